/*
 * Shows the images of one farm post in an AdapterView. The list size decides which of three
 * ImageView slots each item uses, and a single image with a file also gets a play overlay. Every
 * tap ends in one branch: if the post has a video with a non-empty thumbnail, it opens the video
 * screen; otherwise it opens the image browser at the tapped position. The post bean passed to the
 * constructor stays in mFarmDynamicBean and drives those click decisions.
 */
package com.jalretec.Adapter.FarmGoodsType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalretec.Bean.farmGoods.DynamicDiscoveryBean;
import com.jalretec.Bean.farmGoods.FarmBean;
import com.jalretec.Bean.farmGoods.FarmDynamicBean;
import com.jalretec.Module.Dynamic.Foods.FoodsVideoContentActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmDynamicImagesActivity;
import com.jalretec.Util.Util;

import java.util.ArrayList;
import java.util.List;

public class FarmDynamicPhotoAdapter extends BaseAdapter {

    private Context context;
    /**
     * The images currently shown. This is initially the post's own news_farm list, and update can
     * replace it.
     */
    private List<FarmDynamicBean.DataBean.ListBean.NewsFarmBean> mList;
    RequestOptions options;
    /**
     * The whole post, read by the click handler for its video, content, praise state and id.
     */
    private FarmDynamicBean.DataBean.ListBean mFarmDynamicBean;

    public FarmDynamicPhotoAdapter(Context context, FarmDynamicBean.DataBean.ListBean farmDynamicBean) {
        this.mFarmDynamicBean = farmDynamicBean;
        this.context = context;
        // mList must be non-null from here on, since getCount reads its size without a check.
        this.mList = mFarmDynamicBean.getNews_farm();
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder);

    }

    /**
     * Only the list is replaced. Clicks still read the video and post fields from the bean given
     * to the constructor.
     */
    public void update(List<FarmDynamicBean.DataBean.ListBean.NewsFarmBean> beans) {
        this.mList = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the image bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Freshly inflated views store their holder as a tag so recycled views skip the
        // findViewById calls.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_dynamic_child, null);
            holder = new ViewHolder();
            holder.iv_photo0 = convertView.findViewById(R.id.iv_photo0);
            holder.iv_photo1 = convertView.findViewById(R.id.iv_photo1);
            holder.iv_photo2 = convertView.findViewById(R.id.iv_photo2);
            holder.iv_play = convertView.findViewById(R.id.iv_play);
            holder.rl_play = convertView.findViewById(R.id.rl_play);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // New listeners are attached on every call because a recycled view may now stand for a
        // different position.
        holder.iv_photo0.setOnClickListener(new ImageViewClick(position, mList));
        holder.rl_play.setOnClickListener(new ImageViewClick(position, mList));
        holder.iv_play.setOnClickListener(new ImageViewClick(position, mList));

        holder.iv_photo1.setOnClickListener(new ImageViewClick(position, mList));
        holder.iv_photo2.setOnClickListener(new ImageViewClick(position, mList));

        // The slot depends only on the list size, not the position. With 1 image it uses
        // iv_photo0, with 2 or 4 images iv_photo1, and with any other count, such as 3, iv_photo2.
        // With one image, position is always 0.
        if (mList.size() == 1) {
            if (!Util.isEmptyStr(mList.get(position).getFile())) {
                holder.rl_play.setVisibility(View.VISIBLE);
                // The overlay shows only when the single image has a non-empty file. Its
                // background is black with alpha 40 out of 255, a light dark tint.
                holder.rl_play.setBackgroundColor(Color.argb(40, 0, 0, 0));
            } else {
                holder.rl_play.setVisibility(View.GONE);
            }
            holder.iv_photo0.setVisibility(View.VISIBLE);
            holder.iv_photo1.setVisibility(View.GONE);
            holder.iv_photo2.setVisibility(View.GONE);
            Glide.with(context).load(mList.get(position).getImage()).apply(options).into(holder.iv_photo0);
        } else if (mList.size() == 4 || mList.size() == 2) {
            holder.iv_photo0.setVisibility(View.GONE);
            holder.iv_photo1.setVisibility(View.VISIBLE);
            holder.iv_photo2.setVisibility(View.GONE);
            Glide.with(context).load(mList.get(position).getImage()).apply(options).into(holder.iv_photo1);
            holder.rl_play.setVisibility(View.GONE);
        } else {
            holder.iv_photo0.setVisibility(View.GONE);
            holder.iv_photo1.setVisibility(View.GONE);
            holder.iv_photo2.setVisibility(View.VISIBLE);
            Glide.with(context).load(mList.get(position).getImage()).apply(options).into(holder.iv_photo2);
            holder.rl_play.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Remembers the tapped position and the list at bind time, so the image browser opens at the
     * image that was tapped.
     */
    class ImageViewClick implements View.OnClickListener {
        Context context;
        int position;
        List<FarmDynamicBean.DataBean.ListBean.NewsFarmBean> mList;
        List<FarmBean.DataBean.ImageFarmBean> photoList = new ArrayList<>();

        public ImageViewClick(int position, List<FarmDynamicBean.DataBean.ListBean.NewsFarmBean> mList) {
            context = context;
            this.mList = mList;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            photoList.clear();
            for (int i = 0; i < mList.size(); i++) {
                FarmBean.DataBean.ImageFarmBean farmBean = new FarmBean.DataBean.ImageFarmBean();
                farmBean.setImage(mList.get(i).getImage());
                photoList.add(farmBean);
            }

            // The video branch takes priority. A post with a video thumbnail opens the video
            // screen whichever image was tapped, and position is not used.
            if (!Util.isObjectEmpty(mFarmDynamicBean.getNews_video()) && !Util.isEmptyStr(mFarmDynamicBean.getNews_video().getThumbnail())) {
                Intent intent = new Intent(v.getContext(), FoodsVideoContentActivity.class);
                // The video screen reads "videoBean" as a discovery bean, so the post's fields
                // travel in one.
                DynamicDiscoveryBean.DataBean.ListBean videoBean = new DynamicDiscoveryBean.DataBean.ListBean();
                videoBean.setTitle(mFarmDynamicBean.getContent());
                videoBean.setIs_praise(mFarmDynamicBean.isIs_praised());
                videoBean.setVideoUrl(mFarmDynamicBean.getNews_video().getFile());
                videoBean.setId(mFarmDynamicBean.getId());

                intent.putExtra("videoBean", videoBean);
                intent.putExtra("type", 1);
                v.getContext().startActivity(intent);
            } else {
                // The image browser receives the tapped index under "position" and the whole post
                // under "farmDynamicBean".
                Intent mIntentGL = new Intent(v.getContext(), FarmDynamicImagesActivity.class);
                mIntentGL.putExtra("position", position);
                mIntentGL.putExtra("farmDynamicBean", mFarmDynamicBean);
                v.getContext().startActivity(mIntentGL);
            }
            // The slide-in animation needs an Activity. If the view's context is not an Activity,
            // the cast throws and the exception is swallowed, so the screen still opens, only
            // without the custom transition.
            try {
                ((Activity)v.getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_no);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Caches the row's views. All three photo slots exist in every row and getView toggles their
     * visibility.
     */
    public class ViewHolder {
        public ImageView iv_play;
        public RelativeLayout rl_play;
        public ImageView iv_photo0;
        public ImageView iv_photo1;
        public ImageView iv_photo2;
    }
}
