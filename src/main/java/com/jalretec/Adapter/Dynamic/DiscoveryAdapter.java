/*
 * Binds discovery feed items into rows showing date, thumbnail, title, like count and comment
 * count. Tapping like needs a stored login token. With one, it flips the item's praise flag and
 * count in place, redraws the row and sends the praise request without reading the reply. Taps on
 * the photo or the row, and on the play controls of video items, open a video or an image detail
 * screen according to the item's video flag. Comment taps open the comment screen with type 2.
 */
package com.jalretec.Adapter.Dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.App.BaseApplication;
import com.jalretec.Bean.farmGoods.DynamicDiscoveryBean;
import com.jalretec.Module.Dynamic.Foods.FoodsContentActivity;
import com.jalretec.Module.Dynamic.Foods.FoodsVideoContentActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmListDynamicCommentActivity;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;
import com.jalretec.Module.Recommend.models.IModel;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.common.util.sys.TimeUtil;

import java.util.HashMap;
import java.util.List;

public class DiscoveryAdapter extends BaseHolderAdapter {
    /**
     * One model per adapter, used only to send praise requests.
     */
    private IModel farmListFarmsModel = new FarmListFarmsModel();

    public DiscoveryAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        Context context = helper.itemView.getContext();
        // Every item must be a discovery ListBean; any other object makes this cast throw
        // ClassCastException.
        final DynamicDiscoveryBean.DataBean.ListBean bean = (DynamicDiscoveryBean.DataBean.ListBean) item;
        TextView tv_create_date = helper.getView(R.id.tv_create_date);
        TextView tv_dynamic = helper.getView(R.id.tv_dynamic);
        TextView tv_place = helper.getView(R.id.tv_place);
        final TextView tv_like_count = helper.getView(R.id.tv_like_count);
        TextView tv_comment_count = helper.getView(R.id.tv_comment_count);
        ImageView iv_like = helper.getView(R.id.iv_like);
        ImageView iv_comment = helper.getView(R.id.iv_comment);
        TextView tv_fname = helper.getView(R.id.tv_fname);
        ImageView iv_prod = helper.getView(R.id.iv_prod);
        ImageView photo1 = helper.getView(R.id.iv_photo0);
        RelativeLayout rl_play = helper.getView(R.id.rl_play);
        ImageView iv_play = helper.getView(R.id.iv_play);
        // An empty create value, or any exception while formatting, leaves the date text empty.
        tv_create_date.setText("");
        try {
            if (!Util.isEmptyStr(bean.getCreate())) {
                tv_create_date.setText(TimeUtil.getTimeFormatText(bean.getCreate()));
            }
        } catch (Exception e) {

        }
        ImageLoader.loadCenterCrop(context, bean.getThumbnail(), photo1, R.mipmap.empty);
        tv_dynamic.setText(bean.getTitle());
        // Appending "" turns the count into text, so setText is not handed a number that it would
        // treat as a resource id.
        tv_like_count.setText(bean.getLikecount() + "");
        tv_comment_count.setText(bean.getCommentcount() + "");
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no login token the login screen opens and neither the count nor the icon
                // changes.
                if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                    ActivityUtils.startActivity(LoginAct.class);
                    return;
                }
                // Toggles the bean in place: a count of 5 that is not praised becomes 6 with the
                // praised tint, and a second tap brings it back to 5 with the plain tint.
                if (!bean.isIs_praise()) {
                    bean.setIs_praise(true);
                    bean.setLikecount(bean.getLikecount() + 1);
                    tv_like_count.setText(bean.getLikecount() + "");
                    iv_like.setImageDrawable(Util.tintDrawable(
                            ContextCompat.getDrawable(helper.itemView.getContext(), R.mipmap.icon_farm_like),
                            ColorStateList.valueOf(Color.parseColor("#63B44B"))));
                } else {
                    bean.setIs_praise(false);
                    bean.setLikecount(bean.getLikecount() - 1);
                    tv_like_count.setText(bean.getLikecount() + "");
                    iv_like.setImageDrawable(Util.tintDrawable(
                            ContextCompat.getDrawable(helper.itemView.getContext(), R.mipmap.icon_farm_like),
                            ColorStateList.valueOf(Color.parseColor("#3A3A3A"))));
                }
                // Rebinds the row through convert, which reads the praise flag again. The bean
                // must therefore be updated before this call, or the tint would go back to its old
                // state.
                notifyItemChanged(helper.getAdapterPosition());
                // The request is sent after the local change. Its callback is empty, so a failed
                // request leaves the toggled state on screen.
                postDiscoverPraise(bean);
            }
        });
        // The position is taken at bind time; ImageViewClick stores it but does not read it when
        // clicked.
        photo1.setOnClickListener(new ImageViewClick(helper.getAdapterPosition(), bean));
        helper.itemView.setOnClickListener(new ImageViewClick(helper.getAdapterPosition(), bean));
        // Only a video value of exactly 1 shows the play controls and gives them click listeners.
        // Any other value hides them.
        if (bean.getVideo() == 1) {
            rl_play.setOnClickListener(new ImageViewClick(helper.getAdapterPosition(), bean));
            iv_play.setOnClickListener(new ImageViewClick(helper.getAdapterPosition(), bean));
            rl_play.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.VISIBLE);
        } else {
            rl_play.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
        }

        tv_comment_count.setOnClickListener(new CommentListener(bean, helper));
        iv_comment.setOnClickListener(new CommentListener(bean, helper));
        // Sets the icon tint on every bind, so a recycled row shows this item's praise state and
        // not the state of the item it held before.
        if (bean.isIs_praise()) {
            iv_like.setImageDrawable(Util.tintDrawable(
                    ContextCompat.getDrawable(context, R.mipmap.icon_farm_like),
                    ColorStateList.valueOf(Color.parseColor("#63B44B"))));
        } else {
            iv_like.setImageDrawable(Util.tintDrawable(
                    ContextCompat.getDrawable(context, R.mipmap.icon_farm_like),
                    ColorStateList.valueOf(Color.parseColor("#3A3A3A"))));
        }
    }


    /**
     * Opens the comment screen for the item, passing its id under "farm_new" and type 2. It does
     * no login check, unlike the like button.
     */
    class CommentListener implements View.OnClickListener {
        BaseViewHolder helper;
        DynamicDiscoveryBean.DataBean.ListBean bean;

        CommentListener(DynamicDiscoveryBean.DataBean.ListBean bean, BaseViewHolder helper) {
            this.helper = helper;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(BaseApplication.AppContext, FarmListDynamicCommentActivity.class);
            intent.putExtra("farm_new", bean.getId());
            intent.putExtra("type", 2);
            // Started from the application context, which needs a new task (Android 9 and later
            // refuse the start otherwise).
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.AppContext.startActivity(intent);
        }
    }

    /**
     * Chooses the detail screen from the bean's video flag when clicked and passes the whole bean
     * along as an extra.
     */
    class ImageViewClick implements View.OnClickListener {
        int position;
        DynamicDiscoveryBean.DataBean.ListBean mBean;

        ImageViewClick(int position, DynamicDiscoveryBean.DataBean.ListBean bean) {
            this.position = position;
            mBean = bean;
        }

        @Override
        public void onClick(View v) {
            if (mBean.getVideo() == 1) {
                Intent intent = new Intent(v.getContext(), FoodsVideoContentActivity.class);
                intent.putExtra("videoBean", mBean);
                // Only the video screen receives the type extra.
                intent.putExtra("type", 2);
                ActivityUtils.startActivity(intent);
            } else {
                Intent intent = new Intent(v.getContext(), FoodsContentActivity.class);
                intent.putExtra("imageBean", mBean);
                ActivityUtils.startActivity(intent);
            }
        }
    }


    /**
     * Sends the item id as a string under "discovery_id". The same request goes out both for
     * praising and for unpraising.
     */
    private void postDiscoverPraise(DynamicDiscoveryBean.DataBean.ListBean item) {
        HashMap map = new HashMap<>();
        map.put("discovery_id", item.getId() + "");
        farmListFarmsModel.postDiscoverPraise(map, result -> {});
    }
}
