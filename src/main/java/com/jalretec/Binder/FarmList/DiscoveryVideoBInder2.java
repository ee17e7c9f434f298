/*
 * Binds discovery entries into cells built from item_discovery_video2, using the same drawing and
 * tap handling as the first binder, but with a different way of tracking requests in flight.
 * onBindViewHolder draws from the bean and installs new listeners. LikeListener checks
 * pendingPraise, updates the cell on screen, then calls postDiscoverPraise, which marks the bean
 * and sends the request. Success flips the bean's is_praise flag. Failure or error clears the mark
 * and rebinds every row through notifyDataSetChanged, so cells redraw from the bean's unchanged
 * state.
 */
package com.jalretec.Binder.FarmList;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalretec.App.BaseApplication;
import com.jalretec.Bean.farmGoods.DynamicDiscoveryBean;
import com.jalretec.CallBack.StringCallBack;
import com.jalretec.Module.Dynamic.Foods.FoodsContentActivity;
import com.jalretec.Module.Dynamic.Foods.FoodsVideoContentActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;
import com.jalretec.Module.Recommend.models.IModel;
import com.jalretec.Util.LogUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Same binding as DiscoveryVideoBInder but inflates item_discovery_video2. It binds a
 * DynamicDiscoveryBean to thumbnail, video badge, title and like toggle, and keeps no per-row
 * state other than which beans have a like request in flight.
 */
public class DiscoveryVideoBInder2 extends ItemViewBinder<DynamicDiscoveryBean, DiscoveryVideoBInder2.ViewHolder> {

    private String TAG= "DiscoveryVideoBInder2";
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Shared Glide setup: the placeholder covers both loading and failed loads, and the image is
     * center-cropped.
     */
    RequestOptions options= new RequestOptions().placeholder(R.mipmap.icon_placeholder)
            .error(R.mipmap.icon_placeholder)
            .centerCrop();
    /**
     * Built once in the constructor; every row's like request uses this single model.
     */
    private IModel farmListFarmsModel;
    /**
     * A HashSet uses the bean's own equals and hashCode, so beans that compare equal share one
     * pending entry. Membership is checked in onClick, added in postDiscoverPraise and cleared by
     * three of the callbacks.
     */
    private final Set<DynamicDiscoveryBean> pendingPraise = new HashSet<>();
    public DiscoveryVideoBInder2(){
        farmListFarmsModel=new FarmListFarmsModel();
    }
    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false; RecyclerView adds the cell to its parent itself.
        View root = inflater.inflate(R.layout.item_discovery_video2, parent, false);
        return new ViewHolder(root);
    }




    @Override
    protected void onBindViewHolder(ViewHolder holder, DynamicDiscoveryBean bean) {
        Context context=holder.itemView.getContext();
        LogUtil.logi(TAG,"DynamicDiscoveryBean video-url"+bean.getThumbnail());
        // An empty thumbnail skips Glide and sets the placeholder directly, so a recycled cell
        // stops showing the previous row's image.
        if (!Util.isEmptyStr(bean.getThumbnail())){

            Glide.with(context)
                    .load(bean.getThumbnail())
                    .apply(options)
                    .into(holder.iv_pic);
        }else {
            holder.iv_pic.setImageResource(R.mipmap.icon_placeholder);
        }
        // A flag value of 1 shows the video badge; every other value hides it and, on tap, leads
        // to the image screen.
        if (bean.getVideo()==1){
            holder.iv_video_flag.setVisibility(View.VISIBLE);
        }else {
            holder.iv_video_flag.setVisibility(View.GONE);
        }

        holder.tv_gname.setText(bean.getTitle());
        // New listeners on every bind keep the captured bean matched to the row now shown by this
        // recycled holder.
        holder.itemView.setOnClickListener(new ImageViewClick(holder.getAdapterPosition(),bean));
        holder.rl_video_like.setOnClickListener(new LikeListener(bean, holder));
        // Colour depends only on is_praise, so rebinding after a failed request redraws the cell
        // as it was before the tap.
        Drawable drawable_default = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_video_like);
        if (bean.isIs_praise()) {
            Drawable mDrawable = Util.tintDrawable(drawable_default, ColorStateList.valueOf(Color.parseColor("#F67F00")));
            holder.iv_video_like.setImageDrawable(mDrawable);
        } else {
            Drawable mDrawable = Util.tintDrawable(drawable_default, ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            holder.iv_video_like.setImageDrawable(mDrawable);
        }
        holder.tv_video_like_count.setTextColor(bean.isIs_praise()?Color.parseColor("#F67F00"):Color.WHITE);
        // The empty-string prefix forces setText(CharSequence) instead of the resource-id
        // overload.
        holder.tv_video_like_count.setText(""+bean.getLikecount());
    }

    /**
     * 提交点赞或取消点赞
     */
    private void postDiscoverPraise(DynamicDiscoveryBean bean) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Only the id is sent; onSuccess decides whether the tap liked or unliked from the bean's
        // flag at that moment.
        hashMap.put("discovery_id", bean.getId() + "");
        // The bean is marked here, just before sending, so any caller of this method gets the
        // guard against duplicate requests.
        pendingPraise.add(bean);
        farmListFarmsModel.postDiscoverPraise(hashMap, new StringCallBack() {
            @Override
            public void onSuccess(String response) {
                // Success leaves likecount alone and rebinds nothing; the cell keeps what onClick
                // drew until its next bind.
                pendingPraise.remove(bean);

                // Example: is_praise false turns true with the liked toast; true turns false with
                // the other toast.
                if (!bean.isIs_praise()) {
                    bean.setIs_praise(true);
                    Toast.makeText(BaseApplication.AppContext, "点赞成功", Toast.LENGTH_SHORT).show();
                } else {
                    bean.setIs_praise(false);
                    Toast.makeText(BaseApplication.AppContext, "取消", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                pendingPraise.remove(bean);
                // notifyDataSetChanged rebinds every visible row, not just this one, and restores
                // the tapped cell from the bean's unchanged flag.
                getAdapter().notifyDataSetChanged();

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                pendingPraise.remove(bean);
                getAdapter().notifyDataSetChanged();

            }
        });

    }

    /**
     * Like toggle bound to one row; it holds that row's holder so the tap can update its views
     * immediately.
     */
    class LikeListener implements View.OnClickListener {

        ViewHolder holder;
        DynamicDiscoveryBean bean;

        public LikeListener(DynamicDiscoveryBean bean, ViewHolder viewHolder) {
            this.holder = viewHolder;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {

            // With no login token, the tap opens the login screen and changes nothing else.
            if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())){
                ActivityUtils.startActivity(LoginAct.class);

                return;
            }
            // This only checks membership; both branches below add the mark by calling
            // postDiscoverPraise.
            if (pendingPraise.contains(bean)) {
                return;
            }

            Drawable drawable_default = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_video_like);
            // Example: an unliked bean with count 7 shows 8 in orange; a liked bean shows its
            // stored count in white. Both then send the request.
            if (!bean.isIs_praise()) {
                holder.tv_video_like_count.setText("" + (bean.getLikecount() + 1));
                holder.tv_video_like_count.setTextColor(Color.parseColor("#F67F00"));
                Drawable mDrawable = Util.tintDrawable(drawable_default, ColorStateList.valueOf(Color.parseColor("#F67F00")));
                holder.iv_video_like.setImageDrawable(mDrawable);
                postDiscoverPraise(bean);
            } else {
                holder.tv_video_like_count.setText("" + bean.getLikecount());
                holder.tv_video_like_count.setTextColor(Color.WHITE);
                Drawable mDrawable = Util.tintDrawable(drawable_default, ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                holder.iv_video_like.setImageDrawable(mDrawable);
                postDiscoverPraise(bean);

            }
        }
    }

    /**
     * Opens a detail screen for the cell; the bean's video flag chooses the activity and the
     * extra's key.
     */
    class ImageViewClick implements View.OnClickListener{

        Context context;
        int position;
        DynamicDiscoveryBean mBean;

        public ImageViewClick(int position,DynamicDiscoveryBean bean){
            this.context=context;
            this.position=position;
            this.mBean=bean;
        }
        @Override
        public void onClick(View v) {

            // Video beans go to the video screen under "videoBean" with type 2; others go to the
            // content screen under "imageBean".
            if (mBean.getVideo()==1){
                Intent intent=new Intent(v.getContext(), FoodsVideoContentActivity.class);
                intent.putExtra("videoBean",mBean);
                intent.putExtra("type",2);
                ActivityUtils.startActivity(intent);

            }else {
                Intent intent=new Intent(v.getContext(), FoodsContentActivity.class);
                intent.putExtra("imageBean",mBean);
                ActivityUtils.startActivity(intent);
            }

        }
    }

    /**
     * Finds each child view once when the cell is inflated, so later binds only set values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_pic;
        TextView tv_gname;
        ImageView iv_video_flag;
        RelativeLayout rl_video_like;
        ImageView iv_video_like;
        TextView tv_video_like_count;

        RelativeLayout rl_layer;

        ViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_gname = itemView.findViewById(R.id.tv_gname);
            iv_video_flag=itemView.findViewById(R.id.iv_video_flag);
            rl_video_like=itemView.findViewById(R.id.rl_video_like);
            iv_video_like=itemView.findViewById(R.id.iv_video_like);
            tv_video_like_count=itemView.findViewById(R.id.tv_video_like_count);

            rl_layer=itemView.findViewById(R.id.rl_layer);
            // The overlay is black at alpha 15 of 255, about 6%, and is set once because it is the
            // same for every row.
            rl_layer.setBackgroundColor(Color.argb(15,0,0,0));
        }
    }

}
