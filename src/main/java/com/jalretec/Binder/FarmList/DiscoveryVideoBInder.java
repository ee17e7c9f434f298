/*
 * Renders discovery entries (image or video posts) as RecyclerView cells for a multitype adapter
 * and handles two taps per cell. onBindViewHolder draws everything from the bean's current fields
 * and installs fresh listeners on each bind. On a like tap, LikeListener first updates the cell on
 * screen, then calls postDiscoverPraise, which sends the request through the model. On success the
 * callback flips the bean's is_praise flag. On failure or error it rebinds only that row, so the
 * cell is redrawn from the bean's unchanged state. The praising set is shared by the click path
 * and the callbacks, and allows one request per bean at a time.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a DynamicDiscoveryBean into one list cell: thumbnail, video badge, title and a like
 * toggle. The binder keeps only the set of rows with a like request in flight, and each row
 * reads and writes its own bean.
 */
public class DiscoveryVideoBInder extends ItemViewBinder<DynamicDiscoveryBean, DiscoveryVideoBInder.ViewHolder> {

    private String TAG= "DiscoveryVideoBInder";
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * One options object serves every row: the placeholder shows while loading and on a failed
     * load, and the image is center-cropped into the thumbnail view.
     */
    RequestOptions options= new RequestOptions().placeholder(R.mipmap.icon_placeholder)
            .error(R.mipmap.icon_placeholder)
            .centerCrop();
    /**
     * Created once in the constructor, so every like request from every row goes through this
     * single instance.
     */
    private IModel farmListFarmsModel;
    /**
     * Backed by an IdentityHashMap, so membership is by reference: two distinct bean objects that
     * compare equal are tracked separately. Beans are added in LikeListener.onClick and removed by
     * the success, failure and error callbacks.
     */
    private final Set<DynamicDiscoveryBean> praising =
            Collections.newSetFromMap(new IdentityHashMap<DynamicDiscoveryBean, Boolean>());
    public DiscoveryVideoBInder(){
        farmListFarmsModel=new FarmListFarmsModel();
    }
    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the cell itself; attaching here
        // would add it to the parent twice.
        View root = inflater.inflate(R.layout.item_discovery_video, parent, false);
        return new ViewHolder(root);
    }




    @Override
    protected void onBindViewHolder(ViewHolder holder, DynamicDiscoveryBean bean) {
        Context context=holder.itemView.getContext();
        LogUtil.logi(TAG,"DynamicDiscoveryBean video-url"+bean.getThumbnail());
        // With an empty thumbnail, Glide is skipped and the placeholder is set directly. Setting
        // it explicitly matters because a recycled holder still shows the image from the row it
        // was last bound to.
        if (!Util.isEmptyStr(bean.getThumbnail())){

            Glide.with(context)
                    .load(bean.getThumbnail())
                    .apply(options)
                    .into(holder.iv_pic);
        }else {
            holder.iv_pic.setImageResource(R.mipmap.icon_placeholder);
        }
        // Only the value 1 counts as video; any other value hides the badge, and ImageViewClick
        // then opens the image screen instead.
        if (bean.getVideo()==1){
            holder.iv_video_flag.setVisibility(View.VISIBLE);
        }else {
            holder.iv_video_flag.setVisibility(View.GONE);
        }

        holder.tv_gname.setText(bean.getTitle());
        // Both listeners are rebuilt on every bind, so they capture this bean rather than one from
        // the holder's earlier use.
        holder.itemView.setOnClickListener(new ImageViewClick(holder.getAdapterPosition(),bean));
        holder.rl_video_like.setOnClickListener(new LikeListener(bean, holder));
        // Liked rows get an orange icon and count, other rows white. The failure callbacks rely on
        // this path reading only the bean to undo the change made in onClick.
        Drawable drawable_default = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_video_like);
        if (bean.isIs_praise()) {
            Drawable mDrawable = Util.tintDrawable(drawable_default, ColorStateList.valueOf(Color.parseColor("#F67F00")));
            holder.iv_video_like.setImageDrawable(mDrawable);
        } else {
            Drawable mDrawable = Util.tintDrawable(drawable_default, ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            holder.iv_video_like.setImageDrawable(mDrawable);
        }
        holder.tv_video_like_count.setTextColor(bean.isIs_praise()?Color.parseColor("#F67F00"):Color.WHITE);
        // Concatenating with an empty string selects setText(CharSequence); passing an int alone
        // would be read as a string resource id.
        holder.tv_video_like_count.setText(""+bean.getLikecount());
    }

    /**
     * 提交点赞或取消点赞
     */
    private void postDiscoverPraise(DynamicDiscoveryBean bean) {
        // The only parameter is the bean id; like or unlike is not sent, and onSuccess infers
        // which one happened from the bean's current flag.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("discovery_id", bean.getId() + "");
        farmListFarmsModel.postDiscoverPraise(hashMap, new StringCallBack() {
            @Override
            public void onSuccess(String response) {
                // Removing the bean first lets the next tap through. Success flips is_praise but
                // neither changes likecount nor rebinds, so the view drawn in onClick stays on
                // screen.
                praising.remove(bean);

                // Example: is_praise false becomes true with the liked toast; true becomes false
                // with the other toast.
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
                // Rebinding redraws the icon, colour and count from the bean, whose flag was never
                // changed, which reverts what onClick drew.
                praising.remove(bean);
                refreshRow(bean);
            }

            // Nothing to clear here; each of the other three callbacks removes the bean itself.
            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                praising.remove(bean);
                refreshRow(bean);
            }
        });

    }

    /**
     * Finds the bean's current position with List.indexOf, so by equals, and refreshes only that
     * row. A bean no longer in the list gives -1 and is ignored.
     */
    private void refreshRow(DynamicDiscoveryBean bean) {
        int position = getAdapter().getItems().indexOf(bean);
        if (position >= 0) {
            getAdapter().notifyItemChanged(position);
        }
    }

    /**
     * Like toggle for one row; it keeps the holder it was bound with so the tap can change that
     * cell's views at once.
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

            // Without a saved login token, the tap only opens the login screen: no view change and
            // no request.
            if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())){
                ActivityUtils.startActivity(LoginAct.class);

                return;
            }
            // Set.add returns false if the bean is already present, so a tap while its request is
            // pending is dropped; checking and marking happen in one call.
            if (!praising.add(bean)) {
                return;
            }

            Drawable drawable_default = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_video_like);
            // Example: not liked with count 12 shows 13 in orange and posts. Already liked shows
            // the stored count in white and posts.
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
     * Opens a detail screen for the tapped cell; the bean's video flag picks which screen.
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

            // Video beans go to the video screen as "videoBean" with type 2; others go to the
            // content screen as "imageBean". putExtra compiles only because the bean is
            // Serializable or Parcelable.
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
     * Looks up the child views once per inflated cell, so binding does no findViewById calls.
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
            // Alpha 15 out of 255 gives a black overlay of about 6%. It is set once here because
            // it is the same for every row.
            rl_layer.setBackgroundColor(Color.argb(15,0,0,0));
        }
    }

}
