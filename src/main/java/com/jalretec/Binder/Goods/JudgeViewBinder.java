/*
 * Binds employee entries of a Judge response into rows inflated from item_judge, each showing an
 * image scaled with fit-center and a line of text content.
 */
package com.jalretec.Binder.Goods;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalretec.Bean.Recommend.Judge;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class JudgeViewBinder extends ItemViewBinder<Judge.DataBean.EmployeeBean, JudgeViewBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_judge, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Judge.DataBean.EmployeeBean item) {
        // The image source and two mipmap resources are passed to ImageLoader, which performs the
        // load into the row's image view.
        ImageLoader.loadFitCenter(holder.itemView.getContext(), item.getImages(), holder.imgYuanGong, R.mipmap.empty, R.mipmap.icon_no_pic);
        holder.txtInfo.setText(item.getContent());
    }

    /**
     * Looks up the image and text views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgYuanGong;
        TextView txtInfo;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgYuanGong = itemView.findViewById(R.id.img_yuangong);
            txtInfo = itemView.findViewById(R.id.txt_info);
        }
    }
}
