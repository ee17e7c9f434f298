/*
 * Drives a grid of picked images followed by one trailing tile that opens the Album picker.
 * Picking replaces the adapter's items with one tile per chosen file plus that trailing tile, and
 * the result is kept so the picker reopens with the current picks checked. Tapping a picked image
 * previews it in the library's gallery. Its delete icon removes the tile from the adapter list and
 * the matching file from the kept result, keeping the two in step.
 */
package com.jalretec.Binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.jalretec.Bean.ImgChoose;
import com.jalretec.Module.R;
import com.jalretec.UI.WidgetUI;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.Util;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

public class ImgChooseViewBinder extends ItemViewBinder<ImgChoose, ImgChooseViewBinder.ViewHolder> {

    /**
     * Refreshed from the adapter's items on each bind; the delete handler removes tiles from it.
     */
    private List<ImgChoose> list;
    /**
     * Last picker result, passed back as the checked list and trimmed when an image is deleted.
     */
    private ArrayList<AlbumFile> mAlbumFiles;

    @NonNull
    @Override
    protected ImgChooseViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_img_select, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ImgChoose imgChoose) {
        list = (List<ImgChoose>) getAdapter().getItems();
        Context context = holder.itemView.getContext();
        // isAdd false marks the trailing tile that opens the picker. True marks a picked image
        // whose path is in getUrl, and only those tiles show a delete icon.
        if (!imgChoose.isAdd()) {
            holder.imageView.setImageResource(R.mipmap.pic_add);
            holder.imageDelete.setVisibility(View.GONE);
        } else {
            ImageLoader.loadCenterCrop(context, imgChoose.getUrl(), holder.imageView, R.mipmap.empty);
            holder.imageDelete.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(view -> {
            if (!imgChoose.isAdd()) {
                selectImage(context);
            } else {
                showImage(context, imgChoose.getUrl());
            }
        });
        holder.imageDelete.setOnClickListener(view -> {
            // Read at click time because earlier deletions shift this holder. NO_POSITION means
            // the holder is no longer bound, and removing at that index would throw.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ImgChoose removed = list.remove(position);
            getAdapter().notifyItemRemoved(position);
            // Only the first file with the same path is dropped, so the next picker opens without
            // it checked.
            if (mAlbumFiles != null) {
                for (int i = 0; i < mAlbumFiles.size(); i++) {
                    if (TextUtils.equals(mAlbumFiles.get(i).getPath(), removed.getUrl())) {
                        mAlbumFiles.remove(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Opens the gallery on the single tapped path and ignores its result.
     */
    private void showImage(Context context, String path) {
        ArrayList<String> filePaths = new ArrayList<>();
        filePaths.add(path);
        Album.gallery(context)
                .checkedList(filePaths)
                .widget(WidgetUI.LightBuild(context))
                .onResult(result -> {

                })
                .start();
    }

    private void selectImage(Context context) {
        Album.image(context) // 选择图片。
                .multipleChoice() // 多选。
                .camera(true) // 允许使用照相机。
                .columnCount(2) // 列数。
                .selectCount(5) // 最多选择的数量。
                .checkedList(mAlbumFiles)
                .widget(WidgetUI.LightBuild(context))
                .onResult(result -> {
                    // The result replaces the whole selection. For example, picking 3 files gives
                    // 3 image tiles plus one add tile, 4 items in all; with the cap of 5 there are
                    // at most 6.
                    mAlbumFiles = result;
                    Items items = new Items();
                    for (AlbumFile mAlbumFile : mAlbumFiles) {
                        ImgChoose addBean = new ImgChoose();
                        addBean.setAdd(true);
                        addBean.setUrl(mAlbumFile.getPath());
                        items.add(addBean);
                    }
                    ImgChoose addBean = new ImgChoose();
                    addBean.setAdd(false);
                    items.add(addBean);
                    getAdapter().setItems(items);
                    getAdapter().notifyDataSetChanged();
                })
                .onCancel(album -> Util.showToastLong("已取消"))
                .start();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView imageDelete;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_choose);
            imageDelete = itemView.findViewById(R.id.img_delete);
        }
    }
}
