/*
 * Binds one farm news post per RecyclerView row in a multitype list. onCreateViewHolder inflates
 * the row and caches its views, and onBindViewHolder fills the text, picks one of three photo
 * grids by image count and wires the like and comment taps. A like tap changes the row at once,
 * then sends a praise request through the model. The shared praisePending set allows one open
 * request per post id, and the callback either brings the bean in line or re-binds rows to undo
 * the early change. Each grid gets a FarmDynamicPhotoAdapter whose cells open a video or image
 * screen.
 */
package com.jalretec.Binder.FarmList;

import android.app.Activity;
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalretec.App.BaseApplication;
import com.jalretec.Bean.farmGoods.DynamicDiscoveryBean;
import com.jalretec.Bean.farmGoods.FarmBean;
import com.jalretec.Bean.farmGoods.FarmDynamicBean;
import com.jalretec.CallBack.StringCallBack;
import com.jalretec.Module.Dynamic.Foods.FoodsVideoContentActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmDynamicImagesActivity;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;

public class FarmListDynamicBInder extends ItemViewBinder<FarmDynamicBean, FarmListDynamicBInder.ViewHolder> {

    private String TAG = "FarmListDynamicBInder";
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).centerCrop();
    /**
     * Sends the praise requests; one instance serves every row this binder binds.
     */
    private IModel farmListFarmsModel = new FarmListFarmsModel();
    /**
     * Post ids, as strings, whose praise request is still open. The set is shared by all rows, so
     * a further tap on the same post is ignored until a callback removes the id, even if that post
     * is now bound to a different holder.
     */
    private final Set<String> praisePending = new HashSet<>();
    /**
     * Sends one request for both praise and withdrawal, with the post id under the key farm_new.
     * The response text is not read: onSuccess flips the bean from its own state. onSuccess,
     * onFailure and onError each clear the pending id; onComplete does nothing.
     */
    private void postFarmnewsPraise(FarmDynamicBean bean){
        HashMap<String, String> map = new HashMap<>();
        map.put("farm_new", bean.getId()+"");
        farmListFarmsModel.postFarmnewsPraise(map, new StringCallBack() {
            @Override
            public void onFailure(String res) {
                praisePending.remove(bean.getId()+"");
                // Failure leaves the bean unchanged, so re-binding every row redraws the count and
                // tint from the bean and undoes what the like tap drew early.
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onSuccess(String res) {
                praisePending.remove(bean.getId()+"");
                // The flip starts from the bean's state before the tap, so it matches what the tap
                // already drew. For example, a post with praise 7 that was not praised becomes
                // praised with 8. Success does not re-bind the row, because its views already show
                // these values.
                if (!bean.isIs_praised()){
                    bean.setIs_praised(true);
                    bean.setPraise(bean.getPraise()+1);
                    Toast.makeText(BaseApplication.AppContext,"点赞成功",Toast.LENGTH_SHORT).show();
                }else {
                    bean.setIs_praised(false);
                    bean.setPraise(bean.getPraise()-1);
                    Toast.makeText(BaseApplication.AppContext,"取消",Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError() {
                praisePending.remove(bean.getId()+"");
                // Same undo as onFailure: re-binding shows the unchanged bean again.
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Runs for every bind, including when a holder is reused for another post. For that reason
     * each branch sets all three grid visibilities, and every listener is replaced rather than
     * added.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, FarmDynamicBean bean) {


        Context context = holder.itemView.getContext();
        // Grid choice by photo count: 1 uses gv_photo1, 2 or 4 use gv_photo2, and 3 or 5 or more
        // use gv_photo3. The child adapter repeats this split to pick the matching image view
        // inside each cell.
        if (bean.getNews_farm() != null && !bean.getNews_farm().isEmpty()){
            if (bean.getNews_farm().size() == 1) {
                holder.gv_photo1.setVisibility(View.VISIBLE);
                holder.gv_photo2.setVisibility(View.GONE);
                holder.gv_photo3.setVisibility(View.GONE);
                // A new adapter is built on each bind, and it copies the bean's current list.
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
        }else{

            // With no photos, a video that has a thumbnail is shown as a single photo. This
            // changes the bean itself: news_farm becomes a one-item list holding the video entry,
            // with its image set to the thumbnail. Later binds of this bean therefore take the
            // size-1 branch above.
            if (!Util.isObjectEmpty(bean.getNews_video()) && !Util.isEmptyStr(bean.getNews_video().getThumbnail())){
                List<FarmDynamicBean.NewsFarmBean> list = new ArrayList<>();
                bean.getNews_video().setImage(bean.getNews_video().getThumbnail());
                list.add(bean.getNews_video());
                bean.setNews_farm(list);
                holder.gv_photo1.setVisibility(View.VISIBLE);
                holder.gv_photo2.setVisibility(View.GONE);
                holder.gv_photo3.setVisibility(View.GONE);
                holder.gv_photo1.setAdapter(new FarmDynamicPhotoAdapter(context, bean));
            }else {
                // Neither photos nor a video thumbnail, so all three grids are hidden.
                holder.gv_photo1.setVisibility(View.GONE);
                holder.gv_photo2.setVisibility(View.GONE);
                holder.gv_photo3.setVisibility(View.GONE);
            }
        }

        //时间转换处理
        holder.tv_date.setText("");
        // The date is cleared first so a reused row never keeps another post's date. A missing
        // create value, or one that throws while converting, leaves the date blank, because the
        // exception is swallowed.
        try {
            if (!Util.isEmptyStr(bean.getCreate()))
                holder.tv_date.setText(TimeUtil.getFormatTime(TimeUtil.convert2long(bean.getCreate())));
        }catch (Exception e){

        }
        holder.tv_content.setText(bean.getContent());

        // Posts with 2 or 3 photos allow 2 lines of text; all others allow 4, including posts with
        // no photos. news_farm can still be null here when there were no photos and no video.
        if (bean.getNews_farm() != null && (bean.getNews_farm().size() == 2 || bean.getNews_farm().size() == 3)){
            holder.tv_content.setMaxLines(2);
        }else{
            holder.tv_content.setMaxLines(4);
        }

        holder.tv_place.setText(bean.getFarm_name());
        // Counts come from the bean. A row re-bound while its like request is open therefore shows
        // the count from before the tap.
        holder.tv_like_count.setText(bean.getPraise()+"");
        holder.tv_comment_count.setText(bean.getComment_count()+"");
        // The count text and the heart icon both handle a like tap. Each gets its own listener
        // object, and both share the same bean and holder.
        holder.tv_like_count.setOnClickListener(new LikeListener(bean,holder));
        holder.iv_like.setOnClickListener(new LikeListener(bean,holder));

        // The tint follows the bean's praise state, with one color for not praised and the other
        // for praised. LikeListener draws the same two colors before the request returns.
        if (!bean.isIs_praised()){
            Drawable dlike = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_farm_like);
            Drawable wrapDrawable = Util.tintDrawable(dlike, ColorStateList.valueOf(Color.parseColor("#3A3A3A")));
            holder.iv_like.setImageDrawable(wrapDrawable);
        }else{
            Drawable dlike = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_farm_like);
            Drawable wrapDrawable = Util.tintDrawable(dlike, ColorStateList.valueOf(Color.parseColor("#63B44B")));
            holder.iv_like.setImageDrawable(wrapDrawable);
        }
        // The comment count and the comment icon both open comments for this post.
        holder.tv_comment_count.setOnClickListener(new CommentListener(bean,holder));
        holder.iv_comment.setOnClickListener(new CommentListener(bean,holder));

    }
    /**
     * Opens the comment screen for one post, passing the post id as farm_new and type 1. When no
     * login token is stored, the login screen opens instead.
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
            } else{
                Intent intent = new Intent(view.getContext(), FarmListDynamicCommentActivity.class);
                intent.putExtra("farm_new",bean.getId());
                intent.putExtra("type",1);
                view.getContext().startActivity(intent);
            }

        }
    }
    /**
     * Handles a like tap for the post it was built with. Without a login token it opens the login
     * screen and changes nothing else.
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
            // With a token, praisePending.add returns false when the id is already pending.
            // Repeated taps before the callback are then dropped, with no change to the views.
            if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                ActivityUtils.startActivity(LoginAct.class);
            } else if (praisePending.add(bean.getId()+"")){
                // The count and tint are updated before the request is sent. A praise shows the
                // bound count plus one, for example 7 becomes 8. A withdrawal shows the bound
                // count minus one.
                if (!bean.isIs_praised()){
                    holder.tv_like_count.setText(""+(bean.getPraise()+1));
                    Drawable dlike = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_farm_like);
                    Drawable wrapDrawable = Util.tintDrawable(dlike, ColorStateList.valueOf(Color.parseColor("#63B44B")));
                    holder.iv_like.setImageDrawable(wrapDrawable);
                    // The request is sent only after the views change. Its callback later either
                    // updates the bean or re-binds rows to undo the change.
                    postFarmnewsPraise(bean);
                }else{
                    holder.tv_like_count.setText(""+(bean.getPraise()-1));
                    Drawable dlike = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_farm_like);
                    Drawable wrapDrawable = Util.tintDrawable(dlike, ColorStateList.valueOf(Color.parseColor("#3A3A3A")));
                    holder.iv_like.setImageDrawable(wrapDrawable);
                    postFarmnewsPraise(bean);
                }

            }

        }
    }


    /**
     * Supplies the cells of one photo grid from a copy of the post's news_farm list, taken at
     * construction. The bean is kept so that a tap can check for a video and pass the whole post
     * on.
     */
    class FarmDynamicPhotoAdapter extends BaseAdapter {
        private List<FarmDynamicBean.NewsFarmBean> mList = new ArrayList<>();
        private Context context;
        private FarmDynamicBean mFarmDynamicBean;
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).centerCrop();
        public FarmDynamicPhotoAdapter(Context context, FarmDynamicBean bean) {
            this.context = context;
            mFarmDynamicBean = bean;
            // Because the list is copied, later changes to the bean's list do not reach this
            // adapter; only update changes what it shows.
            mList.clear();
            mList.addAll(bean.getNews_farm());
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position index rather than the list entry.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Uses convertView reuse: a new cell is inflated only when no recycled view is offered,
         * and its child views are cached in the tag. Inflating with a null parent means no layout
         * parameters are taken from a parent.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder vHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_farmlist_dynamic_child, null);
                vHolder = new ViewHolder();
                vHolder.iv_photo0 = (ImageView) view.findViewById(R.id.iv_photo0);
                vHolder.iv_photo1 = (ImageView) view.findViewById(R.id.iv_photo1);
                vHolder.iv_photo2 = (ImageView) view.findViewById(R.id.iv_photo2);
                vHolder.iv_play = (ImageView) view.findViewById(R.id.iv_play);
                vHolder.rl_play = (RelativeLayout) view.findViewById(R.id.rl_play);


                view.setTag(vHolder);
            } else {
                vHolder = (ViewHolder) view.getTag();
            }

            // Listeners are set on every call, since a recycled cell may have served another
            // position. Each listener captures this position and the adapter's list.
            vHolder.iv_photo0.setOnClickListener(new ImageViewClick(position,mList));
            vHolder.rl_play.setOnClickListener(new ImageViewClick(position,mList));
            vHolder.iv_play.setOnClickListener(new ImageViewClick(position,mList));
            vHolder.iv_photo1.setOnClickListener(new ImageViewClick(position,mList));
            vHolder.iv_photo2.setOnClickListener(new ImageViewClick(position,mList));
            // The size split matches onBindViewHolder: a single item uses iv_photo0, 2 or 4 items
            // use iv_photo1, and every other size uses iv_photo2.
            if (mList.size() == 1) {
                // With one item, a non-empty file value shows the play overlay, tinted black at
                // alpha 40 out of 255.
                if (!Util.isEmptyStr(mList.get(position).getFile())){
                    vHolder.rl_play.setVisibility(View.VISIBLE);
                    vHolder.rl_play.setBackgroundColor(Color.argb(40,0,0,0));
                }else
                    vHolder.rl_play.setVisibility(View.GONE);
                vHolder.iv_photo0.setVisibility(View.VISIBLE);
                vHolder.iv_photo1.setVisibility(View.GONE);
                vHolder.iv_photo2.setVisibility(View.GONE);
                Glide.with(context).load(mList.get(position).getImage()).apply(options).into(vHolder.iv_photo0);
            } else if (mList.size() == 4 || mList.size() == 2) {
                vHolder.iv_photo0.setVisibility(View.GONE);
                vHolder.iv_photo1.setVisibility(View.VISIBLE);
                vHolder.iv_photo2.setVisibility(View.GONE);
                Glide.with(context).load(mList.get(position).getImage()).apply(options).into(vHolder.iv_photo1);
                // Cells in grids of more than one item hide the overlay, so only single-item grids
                // ever show it.
                vHolder.rl_play.setVisibility(View.GONE);
            } else {
                vHolder.iv_photo0.setVisibility(View.GONE);
                vHolder.iv_photo1.setVisibility(View.GONE);
                vHolder.iv_photo2.setVisibility(View.VISIBLE);
                Glide.with(context).load(mList.get(position).getImage()).apply(options).into(vHolder.iv_photo2);
                vHolder.rl_play.setVisibility(View.GONE);
            }




            return view;
        }


        /**
         * Opens a viewer for a tapped cell. The choice rests on the post, not on the tapped item:
         * a post whose video has a thumbnail opens the video screen, and any other post opens the
         * image screen with the tapped position.
         */
        class ImageViewClick implements View.OnClickListener {
            Context context;
            List<FarmBean.DataBean.ImageFarmBean> photoList = new ArrayList<>();
            List<FarmDynamicBean.NewsFarmBean> mList;
            int position;
            public ImageViewClick(int position, List<FarmDynamicBean.NewsFarmBean> mList) {
                this.context = context;
                this.mList = mList;
                this.position = position;

            }

            @Override
            public void onClick(View view) {

                // photoList is rebuilt on each tap, with one entry per list item that carries only
                // that item's image.
                photoList.clear();
                for (int i = 0 ; i < mList.size() ; i++){
                    FarmBean.DataBean.ImageFarmBean imageFarmBean = new FarmBean.DataBean.ImageFarmBean();
                    imageFarmBean.setImage(mList.get(i).getImage());
                    photoList.add(imageFarmBean);
                }
                // Same video test as the fallback in onBindViewHolder.
                if (!Util.isObjectEmpty(mFarmDynamicBean.getNews_video()) && !Util.isEmptyStr(mFarmDynamicBean.getNews_video().getThumbnail())){
                    Intent intent = new Intent(view.getContext(), FoodsVideoContentActivity.class);
                    // The video screen takes a DynamicDiscoveryBean. The post's id, text, counts,
                    // date and praise state are copied across, along with the video's name, size,
                    // thumbnail and file, and video is set to 1.
                    DynamicDiscoveryBean videoBean = new DynamicDiscoveryBean();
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

                    intent.putExtra("videoBean",videoBean);
                    intent.putExtra("type",1);
                    view.getContext().startActivity(intent);
                }else{
                    Intent intent = new Intent(view.getContext(), FarmDynamicImagesActivity.class);
                    // Passes the whole post together with the tapped index under the key position.
                    intent.putExtra("position", position);
                    intent.putExtra("farmDynamicBean", mFarmDynamicBean);
                    view.getContext().startActivity(intent);
                }

                // The slide-in transition needs an Activity context. Any other context makes the
                // cast throw, and the catch lets the screen still open without the transition.
                try {

                    ((Activity) view.getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_no);
                } catch (Exception e) {
                }

            }
        }

        /**
         * Caches the views of one grid cell; it is stored in the cell's tag.
         */
        public class ViewHolder {

            public ImageView iv_photo0, iv_photo1, iv_photo2;
            public RelativeLayout rl_play;
            public ImageView iv_play;
        }

        /**
         * Uses the given list itself, not a copy, then redraws the grid. Unlike the constructor,
         * it does not read the bean.
         */
        public void update(List<FarmDynamicBean.NewsFarmBean> list) {
            mList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflates against the parent so the row gets the right layout parameters, but does not
        // attach it, because RecyclerView attaches rows itself.
        View root = inflater.inflate(R.layout.item_farmlist_dynamic, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Holds a row's views, looked up once per inflated row so that later binds avoid repeated
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        MyGridView gv_photo1, gv_photo2, gv_photo3;
        TextView tv_date;
        TextView tv_content;
        TextView tv_place;
        TextView tv_like_count;
        TextView tv_comment_count;
        ImageView iv_like;
        ImageView iv_comment;

        ViewHolder(View itemView) {
            super(itemView);
            gv_photo1 = itemView.findViewById(R.id.gv_photo1);
            gv_photo2 = itemView.findViewById(R.id.gv_photo2);
            gv_photo3 = itemView.findViewById(R.id.gv_photo3);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_place = itemView.findViewById(R.id.tv_place);
            tv_like_count = itemView.findViewById(R.id.tv_like_count);
            tv_comment_count = itemView.findViewById(R.id.tv_comment_count);
            iv_like = itemView.findViewById(R.id.iv_like);
            iv_comment = itemView.findViewById(R.id.iv_comment);

        }
    }
}
