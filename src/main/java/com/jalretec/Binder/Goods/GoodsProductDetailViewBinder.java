/*
 * Renders goods detail description entries, each as text when its type is 1 and as an image
 * otherwise. Tapping an entry of type 2 collects every non-text entry from the adapter's item list
 * into a URL list. It then opens the Album gallery on that list, starting at the tapped entry's
 * position. htmlContent holds either the text or the image URL, depending on the type.
 */
package com.jalretec.Binder.Goods;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.jalretec.App.BaseApplication;
import com.jalretec.Bean.Goods.GoodsBean;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class GoodsProductDetailViewBinder extends ItemViewBinder<GoodsBean.DataBean.DescAppBean, GoodsProductDetailViewBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_goods_product_details, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GoodsBean.DataBean.DescAppBean item) {
        // Both visibilities are set on every bind, because a recycled holder may last have shown
        // the other kind of entry.
        if (item.getType() == 1) {
            holder.txtInfo.setText(item.getHtmlContent());
            holder.imgInfo.setVisibility(View.GONE);
            holder.txtInfo.setVisibility(View.VISIBLE);
        } else {
            holder.txtInfo.setVisibility(View.GONE);
            holder.imgInfo.setVisibility(View.VISIBLE);
            ImageLoader.loadCenterCropWithSizeByRatioMatchParent(holder.itemView.getContext(), item.getHtmlContent(), holder.imgInfo);
        }

        // The listener is replaced on each bind, so it always refers to the current item. The
        // gallery opens only for type 2, so entries of any other non-text type show an image but
        // ignore taps.
        holder.imgInfo.setOnClickListener(view -> {
            if (item.getType() == 2) {
                // Only image items are added; the tapped image's index is taken from its place
                // among them. The cast requires the adapter's items to be an ArrayList.
                List<GoodsBean.DataBean.DescAppBean> list = (ArrayList<GoodsBean.DataBean.DescAppBean>) getAdapter().getItems();
                ArrayList<String> mPhotoes = new ArrayList<>();
                int current = 0;
                // For entries [text, A, text, B], tapping B adds A (size becomes 1); at B, current
                // is set to 1 before B is added. The gallery then gets [A, B] at position 1.
                for (GoodsBean.DataBean.DescAppBean bean : list) {
                    if (bean.getType() == 1) {
                        continue;
                    }
                    // Identity comparison picks the tapped object itself, so two entries with the
                    // same URL still resolve to the right index.
                    if (bean == item) {
                        current = mPhotoes.size();
                    }
                    mPhotoes.add(bean.getHtmlContent());
                }
                // The dark gallery theme is built from the application context, and the activity
                // is started from the row's context.
                Album.gallery(holder.itemView.getContext())
                        .checkedList(mPhotoes) // 当前预览图片的集合。
                        .currentPosition(current) // 当前预览图片的索引。
                        // 配置主题。
                        .widget(Widget.newDarkBuilder(BaseApplication.AppContext)
                                .title("查看图片")
                                .build())
                        .start();
            }

        });
    }


    /**
     * Caches the text and image views, one of which each bind hides.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtInfo;
        ImageView imgInfo;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtInfo = itemView.findViewById(R.id.txt_detail);
            imgInfo = itemView.findViewById(R.id.img_detail);
        }
    }
}
