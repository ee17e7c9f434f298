/*
 * Shows one discovery post. It reads the post from the intent extra "imageBean", requests the
 * post's details by id, fills a header image and an HTML body, and lists recommended goods below
 * them. buildConnect subscribes to the request, keeps the response status in a field for its
 * success handler, and hands the data to initNetData and setAdapter. onDestroy disposes that
 * subscription. An app-bar offset listener fades the toolbar and back icon and moves the title as
 * the header collapses. Like and reply taps need the post and a login token, and a like result
 * flips the post's local flag and its icon.
 */
package com.jalretec.Module.Dynamic.Foods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalretec.Adapter.Goods.GoodsToCartAdapter;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.DeliciousFood.FoodsContent;
import com.jalretec.Bean.farmGoods.DynamicDiscoveryBean;
import com.jalretec.Module.Base.BaseListActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Recommend.activity.farm.FarmListDynamicCommentActivity;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;
import com.jalretec.RetrofitFactory;
import com.jalretec.RxBus;
import com.jalretec.UI.AppBarStateChangeListener;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.SettingUtil;
import com.jalretec.WyServer.common.util.sys.ScreenUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.autosize.utils.AutoSizeUtils;
import me.wcy.htmltext.HtmlImageLoader;
import me.wcy.htmltext.HtmlText;

/**
 * 功能描述：食产识界
 */
public class FoodsContentActivity extends BaseListActivity {

    @BindView(R.id.txt_back)
    ImageView         txtBack;
    //滚动时的标题 只显示1行
    @BindView(R.id.txt_below_title)
    TextView          txtBelowTitle;
    //头标题布局
    @BindView(R.id.toolbar)
    Toolbar            toolbar;
    @BindView(R.id.img_dian_zan)
    ImageView          imgDianZan;
    @BindView(R.id.img_share)
    ImageView          imgShare;
    @BindView(R.id.img_reply)
    ImageView          imgReply;
    @BindView(R.id.AppBarLayout01)
    AppBarLayout       appBarLayout;
    @BindView(R.id.iv_image)
    ImageView          ivImage;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.txt_rich_content)
    TextView             txtRichContent;
    @BindView(R.id.txt_dian_zan)
    TextView             txtDianZan;
    @BindView(R.id.ll_dian_zan)
    LinearLayout         llDianZan;
    @BindView(R.id.txt_share)
    TextView             txtShare;
    @BindView(R.id.ll_share)
    LinearLayout         llShare;
    @BindView(R.id.txt_reply)
    TextView             txtReply;
    @BindView(R.id.ll_reply)
    LinearLayout         llReply;
    @BindView(R.id.ll_logo)
    LinearLayout         llLogo;
    @BindView(R.id.rl_bottom)
    RelativeLayout       rlBottom;
    @BindView(R.id.recycler_view)
    RecyclerView         recyclerView;

    /**
     * Response status, written in the map step of buildConnect and read in its success handler.
     * Both steps run on the main thread because they follow observeOn.
     */
    private int         status;
    /**
     * Starts as "" so the title helpers can run before any post arrives; initView replaces it with
     * the post's title.
     */
    private String      title         = "";
    /**
     * Ratio of the title's travel to the collapsible app-bar height. offChanged recomputes it and
     * multiplies it by the offset to get the title's vertical shift.
     */
    private float       mTitleScale;
    /**
     * Post taken from the intent extra. It stays null when no extra is given, which the click
     * handler checks before a like or reply.
     */
    private DynamicDiscoveryBean.DataBean.ListBean dynamicDiscoveryBean;
    private FarmListFarmsModel farmListFarmsModel = new FarmListFarmsModel();
    /**
     * Handle of the detail request, kept so onDestroy can dispose it and stop a late response from
     * reaching the views.
     */
    private Disposable discoverDisposable;
    /**
     * Read only in offChanged. While it is 0 it lets the title-motion block run on each offset
     * change, and it adds 0 to titleTravel.
     */
    private float mSelfHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Null when no post extra was passed, since buildConnect then never runs.
        if (discoverDisposable != null) {
            discoverDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_foods_content;
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this)
                   .unbind();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // Set before super.initView() so the value is already in place when the base setup runs.
        canLoadMore = false;
        super.initView();

        initToolBar(toolbar, false, "");
        imgReply.setImageResource(R.mipmap.icon_pinglun_black);
        imgShare.setImageResource(R.mipmap.icon_share_black);
        // Like and reply start disabled and are enabled only once a post is found in the intent.
        imgDianZan.setEnabled(false);
        imgReply.setEnabled(false);

        if (getIntent().getSerializableExtra("imageBean") != null) {
            dynamicDiscoveryBean = (DynamicDiscoveryBean.DataBean.ListBean) getIntent().getSerializableExtra("imageBean");
            title = dynamicDiscoveryBean.getTitle();
            boolean isPraise = dynamicDiscoveryBean.isIs_praise();
            imgDianZan.setEnabled(true);
            imgReply.setEnabled(true);
            // The icon mirrors the post's current like flag; postFarmnewsPraise later flips the
            // flag and the icon together.
            if (isPraise) {
                imgDianZan.setImageResource(R.mipmap.icon_dianzan_after_foods);
            } else {
                imgDianZan.setImageResource(R.mipmap.icon_dianzan_foods);
            }

            txtReply.setText(dynamicDiscoveryBean.getCommentcount() + "");

            //网络请求
            buildConnect(dynamicDiscoveryBean.getId());
        }

        final float screenWidth = (float) ScreenUtil.screenWidth;
        // Toolbar height and expanded app-bar height in pixels, converted from 138 pt and 400 pt.
        // Their difference is the span the title moves over.
        final float toolBarHeight = AutoSizeUtils.pt2px(this, 138);
        final float appBarLayoutHeight = AutoSizeUtils.pt2px(this, 400);
        Log.e("TAG", screenWidth + "==" + toolBarHeight + "==" + appBarLayoutHeight);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                //处于展开状态
                if (state == State.EXPANDED) {
                    // Expanded state: a fully transparent toolbar and the white round back icon,
                    // with the title allowed two lines.
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    txtBack.setImageResource(R.mipmap.icon_back_round_white);
                    //展开状态时，两行标题
                    updateTitleTwoLine(title);
                } else if (state != State.COLLAPSED) {//中间状态

                    // Any state other than expanded or collapsed switches to the black back icon;
                    // the collapsed state changes nothing here.
                    txtBack.setImageResource(R.mipmap.icon_back_black);
                }
            }

            @Override
            public void offChanged(int offset) {
                // The size of the offset drives both the fade and the sideways shift. For example,
                // offset -100 gives alpha 100, while -300 is clamped to 255, a fully opaque white
                // toolbar and back icon.
                int ratio = Math.abs(offset);
                int changeAlphaLength =  Math.abs(offset) ;
                if (changeAlphaLength>255)
                    changeAlphaLength = 255;
                txtBack.setImageAlpha(changeAlphaLength);

                // Offset 0 counts as fully expanded, giving the two-line title and resetting the
                // back icon to opaque; any other offset uses the one-line title.
                if (changeAlphaLength<=0){
                    //展开状态时，两行标题
                    updateTitleTwoLine(title);
                    txtBack.setImageAlpha(255);
                }else {
                    updateTitleOneLine(title);
                }
                toolbar.setBackgroundColor(Color.argb(changeAlphaLength , 255, 255, 255));

                if (mSelfHeight == 0) {
                    //动画最多滑y轴距离
                    int sHeight = txtBelowTitle.getHeight();
                    int destHeight = txtBelowTitle.getTop();
                    // With mSelfHeight at 0 this is top - toolBarHeight/2.3. Example with 1 pt = 1
                    // px: top 200 gives 200 - 60 = 140, the scale is 140 / (400 - 138) ≈ 0.534,
                    // and offset -100 moves the title up about 53 px.
                    float titleTravel = destHeight + (mSelfHeight - toolBarHeight) / 2.3f;
                    mTitleScale = titleTravel / (appBarLayoutHeight - toolBarHeight);

                    txtBelowTitle.setTranslationY(mTitleScale * offset);

                    //x轴位移随滑动距离增大
                    float distanceX = (float) (1.0 * (ratio) * 0.15);
                    distanceX = AutoSizeUtils.pt2px(FoodsContentActivity.this, distanceX);
                    txtBelowTitle.setTranslationX(distanceX);
                }
            }
        });
    }


    /**
     * 初始化富文本
     * @param strContent 内容
     */
    private void initRichText(String strContent) {
        // An empty body leaves the TextView untouched.
        if (strContent.length()>0) {
            HtmlText.from(strContent)
                    .setImageLoader(new HtmlImageLoader() {
                        @Override
                        public void loadImage(String url, final me.wcy.htmltext.HtmlImageLoader.Callback callback) {
                            // Glide fetches each image in the HTML as a bitmap, scales it with
                            // fitCenter, and hands it to HtmlText's callback. A failed load is
                            // reported to the same callback.
                            RequestOptions options = new RequestOptions()
                                    .fitCenter();
                            Glide.with(FoodsContentActivity.this)
                                    .asBitmap()
                                    .load(url)
                                    .apply(options)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            callback.onLoadComplete(resource);
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            callback.onLoadFailed();
                                        }
                                    });
                        }

                        @Override
                        public Drawable getDefaultDrawable() {
                            // The same no-picture icon serves as both the placeholder and the
                            // error image.
                            return ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_no_pic);
                        }

                        @Override
                        public Drawable getErrorDrawable() {
                            return ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_no_pic);
                        }

                        @Override
                        public int getMaxWidth() {
                            // Images are limited to the screen width and are not stretched to fill
                            // it, since fitWidth returns false.
                            return ScreenUtil.screenWidth;
                        }

                        @Override
                        public boolean fitWidth() {
                            return false;
                        }
                    })
                    .into(txtRichContent);
        }
    }

    @OnClick({R.id.ll_dian_zan, R.id.ll_share, R.id.ll_reply, R.id.txt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dian_zan:
                // A like needs a loaded post and a login token. With no token the login screen
                // opens and nothing is sent.
                if (dynamicDiscoveryBean == null) return;
                if (TextUtils.isEmpty(SettingUtil.getInstance()
                        .getLoginToken())) {
                    ActivityUtils.startActivity(LoginAct.class);
                    return;
                }
                postFarmnewsPraise(dynamicDiscoveryBean);
                break;
            case R.id.ll_share:
                break;
            case R.id.ll_reply:
                if (dynamicDiscoveryBean == null) return;
                if (TextUtils.isEmpty(SettingUtil.getInstance()
                        .getLoginToken())) {
                    ActivityUtils.startActivity(LoginAct.class);
                    return;
                }
                // The comment screen receives type 2 and the post id under "farm_new".
                Intent intent = new Intent(this, FarmListDynamicCommentActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("farm_new", dynamicDiscoveryBean.getId());
                ActivityUtils.startActivity(intent);
                break;
            case R.id.txt_back:
                finish();
                break;
        }
    }

    /**
     * 折叠状态只显示一行标题
     *
     * @param title 字符串
     */
    private void updateTitleOneLine(String title) {
        // Titles longer than 18 characters are cut to their first 18 plus "...", so a 25-character
        // title becomes 21 characters. The two-line version below cuts at 40.
        if (title.length() > 18) {
            title = title.substring(0, 18) + "...";
        }
        txtBelowTitle.setText( title);
    }

    /**
     * 展开状态时，显示两行标题
     *
     * @param title 字符串
     */
    private void updateTitleTwoLine(String title) {
        if (title.length() > 40) {
            title = title.substring(0, 40) + "...";
        }
        txtBelowTitle.setText( title);
    }

    /**
     * 填充网络数据
     */
    private void initNetData(FoodsContent.DataBean info) {
        //设置头部image
        ImageLoader.loadCenterCropActivity(this, info.getImage(), ivImage, R.mipmap.icon_no_pic, R.mipmap.icon_no_pic);
        //设置内容
        String strContent = info.getContent();
        if (strContent.length()>0) {
            // Every literal "&height=" is removed from the HTML before it is parsed; an empty body
            // is skipped.
            strContent = strContent.replace("&height=","");
            initRichText(strContent);
        }
    }

    /**
     * 发表动态点赞
     */
    private void postFarmnewsPraise(DynamicDiscoveryBean.DataBean.ListBean bean) {
        HashMap<String, Object> baseRequest = new HashMap<>();
        // The id is sent as a string under "discovery_id".
        baseRequest.put("discovery_id", bean.getId() + "");
        farmListFarmsModel.postDiscoverPraise(baseRequest, result -> {
            //点赞的状态
            if (!bean.isIs_praise()) {
                bean.setIs_praise(true);
                imgDianZan.setImageResource(R.mipmap.icon_dianzan_after_foods);
                //通知 更新动态 界面
                RxBus.getInstance().post("RX_BUS_UPDATE_DYNAMIC_LIKE", 1);
            } else {
                bean.setIs_praise(false);
                imgDianZan.setImageResource(R.mipmap.icon_dianzan_foods);
            }
        });
    }

    @Override
    protected void setAdapter(List<?> data) {
        // Items are appended to the inherited oldItems list, and each call sets a new adapter. The
        // cast assumes the list holds RecommendBean items.
        oldItems.addAll(((List<FoodsContent.DataBean.RecommendBean>)data));
        GoodsToCartAdapter adapter = new GoodsToCartAdapter(R.layout.item_farmlist_goods, oldItems);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            FoodsContent.DataBean.RecommendBean bean = ((FoodsContent.DataBean.RecommendBean) adapter1.getItem(position));
            switch (view.getId()) {
                // Only taps on the item picture react; they open goods detail with the item's id.
                case R.id.iv_pic:
                    Intent intent = new Intent(this, GoodsDetailInfoAct.class);
                    intent.putExtra("goods_id", bean.getId());
                    ActivityUtils.startActivity(intent);
                    break;
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    protected void buildConnect(Object... anies) {
        // The first argument must be an Integer post id; anything else fails the cast.
        int id = (int) anies[0];
        discoverDisposable = RetrofitFactory.getRetrofit()
                       .create(NormalApi.class)
                       .getDiscover(id)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .map(info -> {
                           // The status goes into the field so the success handler can still check
                           // it after map passes on only the data.
                           status = info.getStatus();
                           return info.getData();
                       })
                       .subscribe(info -> {
                           // Continues only when ExceptionUtil.getIsStatusError returns true for
                           // the stored status.
                           if (!ExceptionUtil.getIsStatusError(status))
                               return;
                           initNetData(info);

                           //推荐商品
                           if (info.getRecommend()==null || info.getRecommend().size() <=0){
                               // A null or empty recommend list hides the goods header and list;
                               // otherwise both are shown and filled.
                               hideListView();
                           }else {
                               showListView();
                               setAdapter(info.getRecommend());
                           }
                       }, throwable -> {
                           // On a request error the goods section is hidden and the throwable is
                           // passed to ExceptionUtil.
                           hideListView();
                           ExceptionUtil.getExceptionInfo(throwable);
                       });
    }

    private void hideListView(){
        // These views are null once the binding's unbind has cleared them, so a late result
        // changes nothing at that point.
        if (llLogo!=null && recyclerView!=null){
            llLogo.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void showListView(){
        if (llLogo!=null && recyclerView!=null){
            llLogo.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty, so a refresh reloads nothing on this screen.
     */
    @Override
    protected void refreshData() {

    }
}
