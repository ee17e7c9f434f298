/*
 * Binds one farm news post to a list row: the farmer's avatar and name, the text, farm name,
 * relative post time, like and comment counts, and a photo grid. The grid used depends on how many
 * images the post has. The like tap needs a login token. It first updates the row's count and icon
 * tint without touching the bean, then sends a praise request. On success the callback flips the
 * bean's is_praised flag and moves its count by one. On failure or error the adapter redraws rows
 * from the bean, which puts the old count and tint back. The comment tap also needs a login token
 * and opens the comment screen for the post.
 */
package com.jalretec.Binder.FarmList;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalretec.Adapter.FarmGoodsType.FarmDynamicPhotoAdapter;
import com.jalretec.App.BaseApplication;
import com.jalretec.Bean.farmGoods.FarmDynamicBean;
import com.jalretec.CallBack.StringCallBack;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmListDynamicCommentActivity;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;
import com.jalretec.Module.Recommend.models.IModel;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.common.util.sys.TimeUtil;
import com.jalretec.views.MyGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HomeFarmDynamicBInder extends ItemViewBinder<FarmDynamicBean, HomeFarmDynamicBInder.ViewHolder> {
    private String TAG = "FarmListDynamicBInder";


    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
    /**
     * Sends the praise request used by postFarmnewsPraise.
     */
    private IModel farmListFarmsModel = new FarmListFarmsModel();

    // 点赞
    private void postFarmnewsPraise(final FarmDynamicBean bean) {
        HashMap map = new HashMap<>();
        map.put("farm_new", bean.getId() + "");
        farmListFarmsModel.postFarmnewsPraise(map, new StringCallBack() {
            @Override
            public void onSuccess(String strJson) {
                // The bean is checked here, not when the tap happened, because LikeListener
                // changes only the views and leaves the bean as it was.
                if (!bean.isIs_praised()) {
                    bean.setIs_praised(true);
                    bean.setPraise(bean.getPraise() + 1);
                    Toast.makeText(BaseApplication.AppContext, "点赞成功", Toast.LENGTH_SHORT).show();
                } else {
                    bean.setIs_praised(false);
                    bean.setPraise(bean.getPraise() - 1);
                    Toast.makeText(BaseApplication.AppContext, "取消", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String strJson) {
                Toast.makeText(BaseApplication.AppContext, "操作失败", Toast.LENGTH_SHORT).show();
                // The bean was not changed on failure, so redrawing rebinds every row from it and
                // undoes the count and tint LikeListener showed.
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError() {
                Toast.makeText(BaseApplication.AppContext, "操作失败", Toast.LENGTH_SHORT).show();
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final FarmDynamicBean bean) {
        Context context = holder.itemView.getContext();
        // The avatar goes into iv_prod with the placeholder used while loading and on error.
        Glide.with(context).load(bean.getFarmer_avatar()).apply(new RequestOptions().placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .centerCrop()).into(holder.iv_prod);
        // Grid choice by image count: none means the video branch; 1 uses gv_photo1; 2 or 4 uses
        // gv_photo2; 3, 5 and more use gv_photo3. Exactly one grid is visible after each bind.
        if (bean.getNews_farm() == null || bean.getNews_farm().isEmpty()) {
            // 视频
            if (Util.isObjectEmpty(bean.getNews_video()) || Util.isEmptyStr(bean.getNews_video().getThumbnail())) {
                holder.gv_photo1.setVisibility(View.GONE);
                holder.gv_photo2.setVisibility(View.GONE);
                holder.gv_photo3.setVisibility(View.GONE);
            } else {
                // The video entry's thumbnail is copied into its image and stored on the bean as a
                // one-item list. Later binds of the same bean then take the size-1 branch and give
                // the same single-photo grid.
                List<FarmDynamicBean.NewsFarmBean> list = new ArrayList<>();
                bean.getNews_video().setImage(bean.getNews_video().getThumbnail());
                list.add(bean.getNews_video());
                bean.setNews_farm(list);
                holder.gv_photo1.setVisibility(View.VISIBLE);
                holder.gv_photo2.setVisibility(View.GONE);
                holder.gv_photo3.setVisibility(View.GONE);
                holder.gv_photo1.setAdapter(new FarmDynamicPhotoAdapter(context, bean));
            }
        } else if (bean.getNews_farm().size() == 1) {
            holder.gv_photo1.setVisibility(View.VISIBLE);
            holder.gv_photo2.setVisibility(View.GONE);
            holder.gv_photo3.setVisibility(View.GONE);
            holder.gv_photo1.setAdapter(new FarmDynamicPhotoAdapter(context, bean));
        } else if (bean.getNews_farm().size() == 4 || bean.getNews_farm().size() == 2) {
            holder.gv_photo1.setVisibility(View.GONE);
            holder.gv_photo2.setVisibility(View.VISIBLE);
            holder.gv_photo3.setVisibility(View.GONE);
            holder.gv_photo2.setAdapter(new FarmDynamicPhotoAdapter(context, bean));
        } else {
            holder.gv_photo1.setVisibility(View.GONE);
            holder.gv_photo2.setVisibility(View.GONE);
            holder.gv_photo3.setVisibility(View.VISIBLE);
            holder.gv_photo3.setAdapter(new FarmDynamicPhotoAdapter(context, bean));
        }
        // An empty create value, or any formatting exception, leaves the date text empty.
        holder.tv_create_date.setText("");
        try {
            if (!Util.isEmptyStr(bean.getCreate())) {
                holder.tv_create_date.setText(TimeUtil.getTimeFormatText(bean.getCreate()));
            }
        } catch (Exception e) {
        }
        holder.tv_fname.setText(bean.getFarmer_name());
        holder.tv_dynamic.setText(bean.getContent());
        holder.tv_place.setText(bean.getFarm_name());
        // The counts come from the bean, so after a failed like the redraw shows the stored count
        // again.
        holder.tv_like_count.setText(bean.getPraise() + "");
        holder.tv_comment_count.setText(bean.getComment_count() + "");
        // The icon and the count text get separate but equal listeners, so tapping either one
        // toggles the like.
        holder.tv_like_count.setOnClickListener(new LikeListener(bean, holder));
        holder.iv_like.setOnClickListener(new LikeListener(bean, holder));
        holder.tv_comment_count.setOnClickListener(new CommentListener(bean, holder));
        holder.iv_comment.setOnClickListener(new CommentListener(bean, holder));

        // The tint shows the bean's stored praise state; after a successful toggle it changes only
        // when the row is next bound.
        if (bean.isIs_praised()) {
            Drawable drawable = Util.tintDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_farm_like), ColorStateList.valueOf(Color.parseColor("#63B44B")));
            holder.iv_like.setImageDrawable(drawable);
        } else {
            Drawable drawable = Util.tintDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_farm_like), ColorStateList.valueOf(Color.parseColor("#3A3A3A")));
            holder.iv_like.setImageDrawable(drawable);
        }

    }

    /**
     * Holds the row's views so a tap can show the new count and tint before the server answers.
     */
    class LikeListener implements View.OnClickListener {
        ViewHolder holder;
        FarmDynamicBean bean;

        public LikeListener(FarmDynamicBean bean, ViewHolder holder) {
            this.holder = holder;
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            // With no login token, the tap opens the login screen and sends nothing.
            if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                ActivityUtils.startActivity(LoginAct.class);
            } else {
                if (!bean.isIs_praised()) {
                    // Only the views change here: with praise 5, a like shows 6 and an unlike
                    // shows 4, while the bean keeps 5 until the request succeeds.
                    holder.tv_like_count.setText((bean.getPraise() + 1) + "");
                    Drawable drawable = Util.tintDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_farm_like), ColorStateList.valueOf(Color.parseColor("#63B44B")));
                    holder.iv_like.setImageDrawable(drawable);
                    postFarmnewsPraise(bean);
                } else {
                    holder.tv_like_count.setText((bean.getPraise() - 1) + "");
                    Drawable drawable = Util.tintDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_farm_like), ColorStateList.valueOf(Color.parseColor("#3A3A3A")));
                    holder.iv_like.setImageDrawable(drawable);
                    postFarmnewsPraise(bean);
                }
            }
        }
    }

    /**
     * Opens the comment screen for this post, or the login screen when there is no token.
     */
    class CommentListener implements View.OnClickListener {
        ViewHolder holder;
        FarmDynamicBean bean;

        public CommentListener(FarmDynamicBean bean, ViewHolder holder) {
            this.holder = holder;
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                ActivityUtils.startActivity(LoginAct.class);
            } else {
                // Starting an activity from the application context, which is not an Activity,
                // needs FLAG_ACTIVITY_NEW_TASK; the extras carry the post id under "farm_new" and
                // type 1.
                Intent intent = new Intent(BaseApplication.AppContext, FarmListDynamicCommentActivity.class);
                intent.putExtra("farm_new", this.bean.getId());
                intent.putExtra("type", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.AppContext.startActivity(intent);
            }
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_home_farmdynamic, parent, false);
        return new ViewHolder(root);
    }


    /**
     * Holds the three photo grids, of which onBindViewHolder makes one visible, plus the text and
     * icon views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        MyGridView gv_photo1;
        MyGridView gv_photo2;
        MyGridView gv_photo3;
        TextView tv_create_date;
        TextView tv_dynamic;
        TextView tv_place;
        TextView tv_like_count;
        TextView tv_comment_count;
        ImageView iv_like;
        ImageView iv_comment;
        TextView tv_fname;
        ImageView iv_prod;

        ViewHolder(View view) {
            super(view);
            gv_photo1 = view.findViewById(R.id.gv_photo1);
            gv_photo2 = view.findViewById(R.id.gv_photo2);
            gv_photo3 = view.findViewById(R.id.gv_photo3);
            tv_create_date = view.findViewById(R.id.tv_create_date);
            tv_dynamic = view.findViewById(R.id.tv_dynamic);
            tv_place = view.findViewById(R.id.tv_place);
            tv_like_count = view.findViewById(R.id.tv_like_count);
            tv_comment_count = view.findViewById(R.id.tv_comment_count);
            iv_like = view.findViewById(R.id.iv_like);
            iv_comment = view.findViewById(R.id.iv_comment);
            tv_fname = view.findViewById(R.id.tv_fname);
            iv_prod = view.findViewById(R.id.iv_prod);
        }
    }
}
