/*
 * Turns each FarmNewsCommentBean into one row of a multitype RecyclerView list. onCreateViewHolder
 * inflates the row, and the ViewHolder looks up its four views once. onBindViewHolder then fills
 * them for each item it is given: the avatar through Glide, the time through TimeUtil, and the
 * comment text. That text is split into three colored spans when the comment replies to a named
 * user.
 */
package com.jalretec.Binder.FarmList;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalretec.Bean.farmGoods.FarmNewsCommentBean;
import com.jalretec.Module.R;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.common.util.sys.TimeUtil;

import me.drakeet.multitype.ItemViewBinder;

public class FarmListDynamicCommentBinder extends ItemViewBinder<FarmNewsCommentBean, FarmListDynamicCommentBinder.ViewHolder> {
    private String TAG = FarmListDynamicCommentBinder.class.getSimpleName();

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing attachToRoot false lets the RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.item_farmlist_dynamiccomment, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FarmNewsCommentBean item) {

        // A null avatar clears any pending Glide request and shows the placeholder; otherwise the
        // placeholder shows while loading and on error.
        if(item.getAvatar() != null){
            Glide.with(holder.itemView.getContext()).load(item.getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).centerCrop()).into(holder.iv_avatar);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.iv_avatar);
            holder.iv_avatar.setImageResource(R.mipmap.icon_placeholder);
        }

        // The username must be non-null, because toString is called on it without a check.
        holder.tv_farmer_name.setText(item.getUsername().toString());
        // Holders are recycled, so the time is cleared first; otherwise a row whose item has no
        // create value would keep the time from the item bound to this holder before.
        holder.tv_create_time.setText("");
        try {
            // The time text is only written for a non-empty create value, and any exception from
            // the formatter leaves the time text empty.
            if (!Util.isEmptyStr(item.getCreate())) {
                holder.tv_create_time.setText(TimeUtil.getTimeFormatText(item.getCreate()));
            }
        } catch (Exception e) {

        }

        // The reply layout is used only when the reply name is non-empty, and the text is built as
        // prefix, name, " :" and content.
        if(!Util.isEmptyStr(item.getReply_name())){
            String comment = "回复"+item.getReply_name()+" :"+item.getContent();
            SpannableString spannableString = new SpannableString(comment);
            // The span offsets depend on the two-character prefix. For reply name "Tom" and
            // content "hi", the text has 9 characters: 0–2 is the prefix, 2–5 is "Tom" in the
            // second color, and 5–9 is " :hi" back in the first color.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3A3A3A")),0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00A0FF")),2, item.getReply_name().length()+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3A3A3A")),item.getReply_name().length()+2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_comment.setText(spannableString);
        }else{
            // setText replaces the whole text, so no colored spans from a reply row bound earlier
            // survive on a plain comment.
            holder.tv_comment.setText(item.getContent());
        }
    }




    /**
     * Holds the row's views so findViewById runs once per inflated row rather than on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_avatar;
        TextView tv_farmer_name;
        TextView tv_create_time;
        TextView tv_comment;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_farmer_name = itemView.findViewById(R.id.tv_farmer_name);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            tv_comment = itemView.findViewById(R.id.tv_comment);
        }
    }


}
