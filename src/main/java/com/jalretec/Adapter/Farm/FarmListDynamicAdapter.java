/*
 * Binds one farm news post per row: its media area, date, text, farm name, like count and comment
 * count, plus tap handlers for the media, like and comment buttons. convert first calls
 * addChildView to rebuild the media area, and taps on that area go to ImageViewClick, which opens
 * either the video screen or the image viewer. A like tap needs a login token, updates the row on
 * screen at once and then calls postFarmnewsPraise, whose callback flips the item's stored flag
 * and count. Later binds draw the heart and count from that stored state, so the bean itself
 * carries the like state between binds.
 */
package com.jalretec.Adapter.Farm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.App.BaseApplication;
import com.jalretec.Bean.farmGoods.DynamicDiscoveryBean;
import com.jalretec.Bean.farmGoods.FarmDynamicBean;
import com.jalretec.Module.Dynamic.Foods.FoodsVideoContentActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmDynamicImagesActivity;
import com.jalretec.Module.Recommend.activity.farm.FarmListDynamicCommentActivity;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;
import com.jalretec.Module.Recommend.models.IModel;
import com.jalretec.UI.CornerImageView;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.common.util.sys.TimeUtil;

import java.util.HashMap;
import java.util.List;

/**
 * des:动态
 */
public class FarmListDynamicAdapter extends BaseHolderAdapter {

    /**
     * One model instance per adapter, created by the instance initializer when the adapter is
     * constructed and used for every like request.
     */
    private IModel farmListFarmsModel;

    {
        farmListFarmsModel = new FarmListFarmsModel();
    }

    public FarmListDynamicAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    /**
     * Click handler for one piece of a post's media. position is the index of the tapped image in
     * news_farm and is only sent to the image viewer.
     */
    class ImageViewClick implements View.OnClickListener {
        private FarmDynamicBean.DataBean.ListBean mFarmDynamicBean;
        int position;

        ImageViewClick(int position, FarmDynamicBean.DataBean.ListBean farmDynamicBean) {
            mFarmDynamicBean = farmDynamicBean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // This is the same test addChildView uses to pick the video layout. A non-null
            // news_video with a non-empty thumbnail means the tap plays video; otherwise it opens
            // the images.
            if (!Util.isObjectEmpty(mFarmDynamicBean.getNews_video()) && !Util.isEmptyStr(mFarmDynamicBean.getNews_video().getThumbnail())) {
                Intent intentMain = new Intent(v.getContext(), FoodsVideoContentActivity.class);
                // 获取视频
                DynamicDiscoveryBean.DataBean.ListBean videoBean = new DynamicDiscoveryBean.DataBean.ListBean();
                // The post's video fields and counters are copied into a DynamicDiscoveryBean, the
                // type handed to the video screen under "videoBean". The id, like state, content
                // and creation time come from the post itself, not from news_video.
                videoBean.setImage(mFarmDynamicBean.getNews_video().getThumbnail());
                videoBean.setName(mFarmDynamicBean.getNews_video().getName());
                videoBean.setSize(mFarmDynamicBean.getNews_video().getSize());
                videoBean.setId(mFarmDynamicBean.getId());
                videoBean.setVideo(1);
                videoBean.setThumbnail(mFarmDynamicBean.getNews_video().getThumbnail());
                videoBean.setVideoUrl(mFarmDynamicBean.getNews_video().getFile());
                videoBean.setLikecount(mFarmDynamicBean.getPraise());
                videoBean.setCommentcount(mFarmDynamicBean.getComment_count());
                videoBean.setTitle(mFarmDynamicBean.getContent());
                videoBean.setCreate(mFarmDynamicBean.getCreate());
                videoBean.setIs_praise(mFarmDynamicBean.isIs_praised());
                intentMain.putExtra("videoBean", videoBean);
                intentMain.putExtra("type", 1);
                v.getContext().startActivity(intentMain);
            } else {
                // The whole post goes along with the tapped index. Posts with a non-empty video
                // thumbnail never reach this branch because of the check above.
                Intent intentMain = new Intent(v.getContext(), FarmDynamicImagesActivity.class);
                intentMain.putExtra("position", position);
                intentMain.putExtra("farmDynamicBean", mFarmDynamicBean);
                ActivityUtils.startActivity(intentMain);
            }
        }
    }

    /**
     * Runs for each bound row. Rows are reused, so every view here is reset from the item. The
     * click listeners are replaced as well, so they capture this row's item and views.
     */
    @SuppressLint("SetTextI18n")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        FarmDynamicBean.DataBean.ListBean item = (FarmDynamicBean.DataBean.ListBean) o;
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvPlace = holder.getView(R.id.tv_place);
        TextView tvGood = holder.getView(R.id.tv_like_count);
        ImageView ivGood = holder.getView(R.id.iv_like);
        TextView tvComment = holder.getView(R.id.tv_comment_count);
        ImageView ivComment = holder.getView(R.id.iv_comment);

        // The media area is rebuilt first. This clears and refills the rl_gridview container and
        // sets or hides the picture-count label.
        addChildView(item, holder);

        // The date is cleared before parsing so a reused row never shows an older date. An empty
        // create string, or any exception while converting or formatting it, leaves the date
        // blank.
        tvDate.setText("");
        try {
            if (!Util.isEmptyStr(item.getCreate()))
                tvDate.setText(TimeUtil.getFormatTime(TimeUtil.convert2long(item.getCreate())));
        } catch (Exception e) {
        }

        tvContent.setText(item.getContent());

        tvPlace.setText(item.getFarm_name());

        // Appending an empty string turns the count into text, because setText with a bare int
        // would be read as a string resource id.
        tvGood.setText(item.getPraise() + "");
        tvComment.setText(item.getComment_count() + "");

        // Without a token the user is sent to login and nothing on the row changes. Example: with
        // praise 5 and not liked, a tap shows 6 with the liked tint and sends the request. Once
        // the callback runs, the item holds true and 6, so the next bind shows the same.
        ivGood.setOnClickListener(v -> {
            if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                ActivityUtils.startActivity(LoginAct.class);
            } else {
                // The count is updated on screen before the request is sent. The liked form shows
                // the stored count plus 1 and the unliked form shows the stored count minus 1,
                // because praise itself is only changed in the callback.
                if (!item.isIs_praised()) {
                    tvGood.setText((item.getPraise() + 1) + "");
                    Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_farm_like);
                    drawable = Util.tintDrawable(drawable, ColorStateList.valueOf(Color.parseColor("#63B44B")));
                    ivGood.setImageDrawable(drawable);
                    postFarmnewsPraise(item);
                } else {
                    tvGood.setText((item.getPraise() - 1) + "");
                    Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_farm_like);
                    drawable = Util.tintDrawable(drawable, ColorStateList.valueOf(Color.parseColor("#3A3A3A")));
                    ivGood.setImageDrawable(drawable);
                    postFarmnewsPraise(item);
                }
            }
        });

        // The heart tint comes from the stored flag on each bind: #63B44B when liked and #3A3A3A
        // when not, the same tints the tap handler applies.
        if (!item.isIs_praised()) {
            Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_farm_like);
            drawable = Util.tintDrawable(drawable, ColorStateList.valueOf(Color.parseColor("#3A3A3A")));
            ivGood.setImageDrawable(drawable);
        } else {
            Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_farm_like);
            drawable = Util.tintDrawable(drawable, ColorStateList.valueOf(Color.parseColor("#63B44B")));
            ivGood.setImageDrawable(drawable);
        }

        // Comments also need a login. The post id goes under "farm_new" with type 1, and the
        // Intent is built from the application context rather than the row's context.
        ivComment.setOnClickListener(v -> {
            if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                ActivityUtils.startActivity(LoginAct.class);
            } else {
                Intent i = new Intent(BaseApplication.AppContext, FarmListDynamicCommentActivity.class);
                i.putExtra("farm_new", item.getId());
                i.putExtra("type", 1);
                ActivityUtils.startActivity(i);
            }
        });
    }

    /**
     * 动态点赞操作
     */
    private void postFarmnewsPraise(FarmDynamicBean.DataBean.ListBean item) {
        // The same call is used to like and to unlike. Only the post id is sent under "farm_new",
        // so the request itself carries no like or unlike flag.
        HashMap map = new HashMap<>();
        map.put("farm_new", item.getId());
        // The callback toggles the stored flag and count so that later binds and taps show the
        // state after the request.
        farmListFarmsModel.postFarmnewsPraise(map, obj -> {
            // The flag is read when the callback runs, not when the tap happened, so the callback
            // flips whatever state the item has at that moment. The count moves by one in the same
            // direction.
            if (!item.isIs_praised()) {
                item.setIs_praised(true);
                item.setPraise(item.getPraise() + 1);
            } else {
                //取消点赞
                item.setIs_praised(false);
                item.setPraise(item.getPraise() - 1);
            }
        });
    }

    /**
     * Empties rl_gridview and inflates one media layout chosen by the content. A video takes
     * priority over images; otherwise the image count picks the one-, two-, three- or four-slot
     * layout.
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    private void addChildView(FarmDynamicBean.DataBean.ListBean item, BaseViewHolder holder) {
        RelativeLayout relativeLayout = holder.getView(R.id.rl_gridview);
        // Without removeAllViews, a reused row would keep the previous post's layout alongside the
        // new one.
        relativeLayout.removeAllViews();
        if (!Util.isObjectEmpty(item.getNews_video()) && !Util.isEmptyStr(item.getNews_video().getThumbnail())) {
            // Inflating with a null parent drops the layout root's own layout_ attributes, which
            // is why the InflateParams warning is suppressed; the view gets default params when it
            // is added.
            View viewVideo = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_staggered_video_view, null);
            RelativeLayout rl_play = viewVideo.findViewById(R.id.rl_play);
            rl_play.setOnClickListener(new ImageViewClick(0, item));
            CornerImageView imgDynamicVideo = viewVideo.findViewById(R.id.img_dynamic);
            ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getNews_video().getThumbnail(), imgDynamicVideo, R.mipmap.empty);
            relativeLayout.addView(viewVideo);
            relativeLayout.setVisibility(View.VISIBLE);
            // Video posts hide the picture count. It is reset here because the image branch may
            // have shown it on this reused row.
            holder.getView(R.id.txt_pic_num).setVisibility(View.GONE);
        } else if (item.getNews_farm() != null && !item.getNews_farm().isEmpty()) {

            TextView txt_pic_num = holder.getView(R.id.txt_pic_num);
            // The label shows the total, for example "共6张" for six images, even though at most
            // four thumbnails are drawn.
            txt_pic_num.setText("共" + item.getNews_farm().size() + "张");
            txt_pic_num.setVisibility(View.VISIBLE);

            if (item.getNews_farm().size() == 1) {
                View view1 = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_staggered_one_item_view, null);
                CornerImageView imgDynamic1 = view1.findViewById(R.id.img_dynamic);
                ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getNews_farm().get(0).getImage(), imgDynamic1, R.mipmap.empty);
                imgDynamic1.setOnClickListener(new ImageViewClick(0, item));
                relativeLayout.addView(view1);
                relativeLayout.setVisibility(View.VISIBLE);

            } else if (item.getNews_farm().size() == 2) {
                View view2 = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_staggered_two_item_view, null);
                CornerImageView imgDynamic21 = view2.findViewById(R.id.img_dynamic_one);
                ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getNews_farm().get(0).getImage(), imgDynamic21, R.mipmap.empty);
                CornerImageView imgDynamic22 = view2.findViewById(R.id.img_dynamic_two);
                ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getNews_farm().get(1).getImage(), imgDynamic22, R.mipmap.empty);
                // Each listener carries its own index, so the viewer receives the image that was
                // tapped.
                imgDynamic21.setOnClickListener(new ImageViewClick(0, item));
                imgDynamic22.setOnClickListener(new ImageViewClick(1, item));
                relativeLayout.addView(view2);
                relativeLayout.setVisibility(View.VISIBLE);

            } else if (item.getNews_farm().size() == 3) {
                View view3 = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_staggered_three_item_view, null);
                CornerImageView imgDynamic31 = view3.findViewById(R.id.img_dynamic_one);
                ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getNews_farm().get(0).getImage(), imgDynamic31, R.mipmap.empty);
                CornerImageView imgDynamic32 = view3.findViewById(R.id.img_dynamic_two);
                ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getNews_farm().get(1).getImage(), imgDynamic32, R.mipmap.empty);
                CornerImageView imgDynamic33 = view3.findViewById(R.id.img_dynamic_three);
                ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getNews_farm().get(2).getImage(), imgDynamic33, R.mipmap.empty);
                imgDynamic31.setOnClickListener(new ImageViewClick(0, item));
                imgDynamic32.setOnClickListener(new ImageViewClick(1, item));
                imgDynamic33.setOnClickListener(new ImageViewClick(2, item));
                relativeLayout.addView(view3);
                relativeLayout.setVisibility(View.VISIBLE);

            } else {
                // Four or more images use this layout, and only indexes 0 to 3 are shown and
                // tappable. For six images, items 4 and 5 get no thumbnail here, but the label
                // still counts them.
                View view4 = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_staggered_four_item_view, null);
                CornerImageView imgDynamic41 = view4.findViewById(R.id.img_dynamic_one);
                ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getNews_farm().get(0).getImage(), imgDynamic41, R.mipmap.empty);
                CornerImageView imgDynamic42 = view4.findViewById(R.id.img_dynamic_two);
                ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getNews_farm().get(1).getImage(), imgDynamic42, R.mipmap.empty);
                CornerImageView imgDynamic43 = view4.findViewById(R.id.img_dynamic_three);
                ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getNews_farm().get(2).getImage(), imgDynamic43, R.mipmap.empty);
                CornerImageView imgDynamic44 = view4.findViewById(R.id.img_dynamic_four);
                ImageLoader.loadCenterCrop(holder.itemView.getContext(), item.getNews_farm().get(3).getImage(), imgDynamic44, R.mipmap.empty);
                imgDynamic41.setOnClickListener(new ImageViewClick(0, item));
                imgDynamic42.setOnClickListener(new ImageViewClick(1, item));
                imgDynamic43.setOnClickListener(new ImageViewClick(2, item));
                imgDynamic44.setOnClickListener(new ImageViewClick(3, item));
                relativeLayout.addView(view4);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // With no usable video and a null or empty image list, the whole media area and the
            // count label are hidden.
            relativeLayout.setVisibility(View.GONE);
            holder.getView(R.id.txt_pic_num).setVisibility(View.GONE);
        }

    }
}
