/*
 * Binds one certificate image of a farm into a RecyclerView cell, using shared Glide options. A
 * tap rebuilds the list of every adapter item's image URL, in adapter order. It then starts
 * FarmImagesActivity with that list as "photolist" and the tapped cell's index as "position", so
 * the viewer can open on the chosen certificate.
 */
package com.jalretec.Binder.FarmList;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalretec.Bean.farmGoods.FarmBean;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmImagesActivity;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class FarmListCertsBInder extends ItemViewBinder<FarmBean.DataBean.CertsFarmBean, FarmListCertsBInder.ViewHolder> {

    private String TAG = "FarmListCertsBInder";
    /**
     * One options object reused by every bind. Both loading and failure fall back to
     * icon_placeholder.
     */
    RequestOptions options = new RequestOptions()
            .placeholder( R.mipmap.icon_placeholder )
            .error( R.mipmap.icon_placeholder )
            .centerCrop();;


    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_farm_certificate_child, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FarmBean.DataBean.CertsFarmBean bean) {

        Context context = holder.itemView.getContext();

        Glide.with( context ).load( bean.getImage() ).apply(options).into( holder.iv_pic );

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> photos=new ArrayList<>();
                // The cast requires that every adapter item is a CertsFarmBean. The items are read
                // when tapped, not when bound, so later changes to the list are included.
                List<FarmBean.DataBean.CertsFarmBean> items = (List<FarmBean.DataBean.CertsFarmBean>) getAdapter().getItems();
                for (int i = 0; i < items.size(); i++) {
                    photos.add(items.get(i).getImage());
                }

                Intent intent = new Intent(context, FarmImagesActivity.class);
                // The holder's adapter position doubles as the index into photos, since both lists
                // share the adapter's order.
                intent.putExtra("position",getPosition(holder));
                intent.putStringArrayListExtra("photolist", (ArrayList) photos);
                ActivityUtils.startActivity(intent);
            }
        });
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;

        ViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
