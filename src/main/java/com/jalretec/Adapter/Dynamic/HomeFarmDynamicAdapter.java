/*
 * Binds farm news items into rows showing the farmer's avatar, a photo grid sized by photo count,
 * the date, the farmer and farm names, the content, and the praise and comment counts. An item
 * with no photos but a video thumbnail has that thumbnail put into its photo list, so the bean is
 * changed by binding. Tapping like needs a stored login token. It toggles the praise flag and
 * count in place, redraws the row and posts a farm news praise request. Comment taps also need a
 * login and then open the comment screen with type 1.
 */
package com.jalretec.Adapter.Dynamic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Adapter.FarmGoodsType.FarmDynamicPhotoAdapter;
import com.jalretec.App.BaseApplication;
import com.jalretec.Bean.farmGoods.FarmDynamicBean;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmListDynamicCommentActivity;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;
import com.jalretec.Module.Recommend.models.IModel;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.common.util.sys.TimeUtil;
import com.jalretec.views.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFarmDynamicAdapter extends BaseHolderAdapter {

    /**
     * One model per adapter, used only to send farm news praise requests.
     */
    private IModel farmListFarmsModel = new FarmListFarmsModel();

    public HomeFarmDynamicAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        // Every item must be a farm news ListBean; any other object makes this cast throw.
        final FarmDynamicBean.DataBean.ListBean bean = (FarmDynamicBean.DataBean.ListBean) item;
        MyGridView gv_photo1 = helper.getView(R.id.gv_photo1);
        MyGridView gv_photo2 = helper.getView(R.id.gv_photo2);
        MyGridView gv_photo3 = helper.getView(R.id.gv_photo3);
        TextView tv_create_date = helper.getView(R.id.tv_create_date);
        TextView tv_dynamic = helper.getView(R.id.tv_dynamic);
        TextView tv_place = helper.getView(R.id.tv_place);
        final TextView tv_like_count = helper.getView(R.id.tv_like_count);
        TextView tv_comment_count = helper.getView(R.id.tv_comment_count);
        ImageView iv_like = helper.getView(R.id.iv_like);
        ImageView iv_comment = helper.getView(R.id.iv_comment);
        TextView tv_fname = helper.getView(R.id.tv_fname);
        ImageView iv_prod = helper.getView(R.id.iv_prod);
        // iv_prod shows the farmer's avatar, not a product image.
        ImageLoader.loadCenterCrop(helper.itemView.getContext(), bean.getFarmer_avatar(), iv_prod, R.mipmap.empty);
        // Picks one of three grids by photo count: 1 goes to gv_photo1, 2 or 4 go to gv_photo2,
        // and any other count such as 3 or 5 goes to gv_photo3. Every branch hides the other grids
        // because rows are recycled.
        if (bean.getNews_farm() != null && !bean.getNews_farm().isEmpty()) {
            if (bean.getNews_farm().size() == 1) {
                gv_photo1.setVisibility(View.VISIBLE);
                gv_photo2.setVisibility(View.GONE);
                gv_photo3.setVisibility(View.GONE);
                gv_photo1.setAdapter(new FarmDynamicPhotoAdapter(helper.itemView.getContext(), bean));
            } else if (bean.getNews_farm().size() == 4 || bean.getNews_farm().size() == 2) {
                gv_photo1.setVisibility(View.GONE);
                gv_photo2.setVisibility(View.VISIBLE);
                gv_photo3.setVisibility(View.GONE);
                gv_photo2.setAdapter(new FarmDynamicPhotoAdapter(helper.itemView.getContext(), bean));
            } else {
                gv_photo1.setVisibility(View.GONE);
                gv_photo2.setVisibility(View.GONE);
                gv_photo3.setVisibility(View.VISIBLE);
                gv_photo3.setAdapter(new FarmDynamicPhotoAdapter(helper.itemView.getContext(), bean));
            }
        } else if (!Util.isObjectEmpty(bean.getNews_video()) && !Util.isEmptyStr(bean.getNews_video().getThumbnail())) {
            // Show the video thumbnail as a single photo
            List<FarmDynamicBean.DataBean.ListBean.NewsFarmBean> newsFarm = new ArrayList<>();
            // Copies the thumbnail into the image field so the photo adapter can show it.
            // Replacing news_farm means later binds of this item take the single-photo branch
            // above.
            bean.getNews_video().setImage(bean.getNews_video().getThumbnail());
            newsFarm.add(bean.getNews_video());
            bean.setNews_farm(newsFarm);
            gv_photo1.setVisibility(View.VISIBLE);
            gv_photo2.setVisibility(View.GONE);
            gv_photo3.setVisibility(View.GONE);
            gv_photo1.setAdapter(new FarmDynamicPhotoAdapter(helper.itemView.getContext(), bean));
        } else {
            // With neither photos nor a video thumbnail, all three grids are hidden.
            gv_photo1.setVisibility(View.GONE);
            gv_photo2.setVisibility(View.GONE);
            gv_photo3.setVisibility(View.GONE);
        }
        // An empty create value, or any formatting exception, leaves the date text empty.
        tv_create_date.setText("");
        try {
            if (!Util.isEmptyStr(bean.getCreate())) {
                tv_create_date.setText(TimeUtil.getTimeFormatText(bean.getCreate()));
            }
        } catch (Exception e) {

        }

        tv_fname.setText(bean.getFarmer_name());
        tv_dynamic.setText(bean.getContent());
        tv_place.setText(bean.getFarm_name());
        // Appending "" passes the count as text rather than as a number setText would read as a
        // resource id.
        tv_like_count.setText(bean.getPraise() + "");
        tv_comment_count.setText(bean.getComment_count() + "");
        tv_like_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no login token the login screen opens and the praise state does not change.
                if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                    ActivityUtils.startActivity(LoginAct.class);
                    return;
                }
                // A praise count of 3 that is not praised becomes 4 with the praised tint. A
                // second tap returns it to 3 with the plain tint.
                if (!bean.isIs_praised()) {
                    bean.setIs_praised(true);
                    bean.setPraise(bean.getPraise() + 1);
                    tv_like_count.setText(bean.getPraise() + "");
                    iv_like.setImageDrawable(Util.tintDrawable(
                            ContextCompat.getDrawable(helper.itemView.getContext(), R.mipmap.icon_farm_like),
                            ColorStateList.valueOf(Color.parseColor("#63B44B"))));
                } else {
                    bean.setIs_praised(false);
                    bean.setPraise(bean.getPraise() - 1);
                    tv_like_count.setText(bean.getPraise() + "");
                    iv_like.setImageDrawable(Util.tintDrawable(
                            ContextCompat.getDrawable(helper.itemView.getContext(), R.mipmap.icon_farm_like),
                            ColorStateList.valueOf(Color.parseColor("#3A3A3A"))));
                }
                // Rebinds the row through convert, which reads is_praised again. The bean must be
                // changed first or the old tint would come back.
                notifyItemChanged(helper.getAdapterPosition());
                // The request is sent after the local change. Its callback is empty, so a failure
                // leaves the toggled state on screen.
                postFarmnewsPraise(bean);
            }
        });
        tv_comment_count.setOnClickListener(new CommentListener(bean, helper));
        iv_comment.setOnClickListener(new CommentListener(bean, helper));
        // Sets the tint on every bind, so recycled rows show this item's praise state.
        if (bean.isIs_praised()) {
            iv_like.setImageDrawable(Util.tintDrawable(
                    ContextCompat.getDrawable(helper.itemView.getContext(), R.mipmap.icon_farm_like),
                    ColorStateList.valueOf(Color.parseColor("#63B44B"))));
        } else {
            iv_like.setImageDrawable(Util.tintDrawable(
                    ContextCompat.getDrawable(helper.itemView.getContext(), R.mipmap.icon_farm_like),
                    ColorStateList.valueOf(Color.parseColor("#3A3A3A"))));
        }

    }

    class LikeListener implements View.OnClickListener {
        BaseViewHolder helper;
        FarmDynamicBean.DataBean.ListBean bean;

        LikeListener(FarmDynamicBean.DataBean.ListBean bean, BaseViewHolder helper) {
            this.helper = helper;
            this.bean = bean;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                ActivityUtils.startActivity(LoginAct.class);
                return;
            }
        }
    }

    /**
     * Needs a login token, then opens the comment screen for the item with its id under "farm_new"
     * and type 1.
     */
    class CommentListener implements View.OnClickListener {
        BaseViewHolder helper;
        FarmDynamicBean.DataBean.ListBean bean;

        CommentListener(FarmDynamicBean.DataBean.ListBean bean, BaseViewHolder helper) {
            this.helper = helper;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                ActivityUtils.startActivity(LoginAct.class);
                return;
            }
            Intent intent = new Intent(BaseApplication.AppContext, FarmListDynamicCommentActivity.class);
            intent.putExtra("farm_new", bean.getId());
            intent.putExtra("type", 1);
            // Started from the application context, which needs a new task (Android 9 and later
            // refuse the start otherwise).
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.AppContext.startActivity(intent);
        }
    }

    /**
     * Sends the item id as a string under "farm_new". The same request is sent for praising and
     * for unpraising.
     */
    private void postFarmnewsPraise(FarmDynamicBean.DataBean.ListBean item) {
        HashMap map = new HashMap<>();
        map.put("farm_new", item.getId() + "");
        farmListFarmsModel.postFarmnewsPraise(map, result -> {});
    }
}
