/*
 * Binds discovery items into grid tiles: a thumbnail under a faint dark layer, a video badge, the
 * title and a like button with its count. Tapping like needs a stored login token. It flips the
 * bean's praise flag and count in place, recolours both the icon and the count text, redraws the
 * tile and sends the praise request without reading the reply. Tapping the tile opens the video or
 * image detail screen according to the video flag.
 */
package com.jalretec.Adapter.Dynamic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.farmGoods.DynamicDiscoveryBean;
import com.jalretec.Module.Dynamic.Foods.FoodsContentActivity;
import com.jalretec.Module.Dynamic.Foods.FoodsVideoContentActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;
import com.jalretec.Module.Recommend.models.IModel;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import java.util.HashMap;
import java.util.List;

public class DiscoveryVideoAdapter extends BaseHolderAdapter {
    /**
     * One model per adapter, used only to send praise requests.
     */
    private IModel farmListFarmsModel = new FarmListFarmsModel();
    public DiscoveryVideoAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_gname = helper.getView(R.id.tv_gname);
        ImageView iv_video_flag = helper.getView(R.id.iv_video_flag);
        RelativeLayout rl_video_like = helper.getView(R.id.rl_video_like);
        final ImageView iv_video_like = helper.getView(R.id.iv_video_like);
        final TextView tv_video_like_count = helper.getView(R.id.tv_video_like_count);
        RelativeLayout rl_layer = helper.getView(R.id.rl_layer);
        // An alpha of 15 out of 255 gives black at about 6% opacity, which lightly darkens the
        // thumbnail.
        rl_layer.setBackgroundColor(Color.argb(15, 0, 0, 0));
        // Every item must be a discovery ListBean; any other object makes this cast throw.
        final DynamicDiscoveryBean.DataBean.ListBean bean = (DynamicDiscoveryBean.DataBean.ListBean) item;
        ImageLoader.loadCenterCrop(helper.itemView.getContext(), bean.getThumbnail(), iv_pic, R.mipmap.empty);
        // The video badge shows only when the video value is exactly 1.
        if (bean.getVideo() == 1) {
            iv_video_flag.setVisibility(View.VISIBLE);
        } else {
            iv_video_flag.setVisibility(View.GONE);
        }
        tv_gname.setText(bean.getTitle());
        helper.itemView.setOnClickListener(new ImageViewClick(helper.getAdapterPosition(), bean));
        rl_video_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no login token the login screen opens and the like state stays as it is.
                if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                    ActivityUtils.startActivity(LoginAct.class);
                    return;
                }
                Drawable drawable = ContextCompat.getDrawable(helper.itemView.getContext(), R.mipmap.icon_video_like);
                // A count of 10 that is not praised becomes 11 with the orange icon and orange
                // text. Tapping again returns it to 10 in white.
                if (!bean.isIs_praise()) {
                    bean.setIs_praise(true);
                    bean.setLikecount(bean.getLikecount() + 1);
                    tv_video_like_count.setText(bean.getLikecount() + "");
                    tv_video_like_count.setTextColor(Color.parseColor("#F67F00"));
                    iv_video_like.setImageDrawable(Util.tintDrawable(
                            drawable,
                            ColorStateList.valueOf(Color.parseColor("#F67F00"))));
                } else {
                    bean.setIs_praise(false);
                    bean.setLikecount(bean.getLikecount() - 1);
                    tv_video_like_count.setText(bean.getLikecount() + "");
                    tv_video_like_count.setTextColor(Color.parseColor("#FFFFFF"));
                    iv_video_like.setImageDrawable(Util.tintDrawable(
                            drawable,
                            ColorStateList.valueOf(Color.parseColor("#FFFFFF"))));
                }
                // Rebinds the tile through convert, which redraws the like state from the bean
                // that was just changed.
                notifyItemChanged(helper.getAdapterPosition());
                // The callback is empty, so the server's reply never changes what the tile shows.
                postDiscoverPraise(bean);
            }
        });
        // Applies the tint and text colour on every bind from the praise flag, so recycled tiles
        // do not keep the colours of the item they showed before.
        Drawable drawable = ContextCompat.getDrawable(helper.itemView.getContext(), R.mipmap.icon_video_like);
        iv_video_like.setImageDrawable(bean.isIs_praise() ?
                Util.tintDrawable(
                        drawable,
                        ColorStateList.valueOf(Color.parseColor("#F67F00"))) :
                Util.tintDrawable(
                        drawable,
                        ColorStateList.valueOf(Color.parseColor("#FFFFFF"))));
        tv_video_like_count.setTextColor(bean.isIs_praise() ? Color.parseColor("#F67F00") : Color.parseColor("#FFFFFF"));
        tv_video_like_count.setText(bean.getLikecount() + "");
    }



    /**
     * Chooses the detail screen from the video flag when clicked. The stored position is never
     * read.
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
     * Sends the item id as a string under "discovery_id". The same request covers praising and
     * unpraising.
     */
    private void postDiscoverPraise(DynamicDiscoveryBean.DataBean.ListBean item) {
        HashMap map = new HashMap<>();
        map.put("discovery_id", item.getId()+"");
        farmListFarmsModel.postDiscoverPraise(map, result -> {});
    }
}
