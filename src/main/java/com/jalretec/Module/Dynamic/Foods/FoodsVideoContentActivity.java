/*
 * Plays one video passed in through the intent, shows its title, like state and comment entry, and
 * loads a list of goods to show beside it. initView reads the "type" and "videoBean" extras: type
 * 1 asks for associated goods, type 2 asks the discovery endpoint for recommended goods, and a
 * non-empty result goes through setAdapter, which builds the bottom-sheet dialog, reveals the
 * goods icon and sets its badge. Like taps go through FarmListFarmsModel to one of two praise
 * endpoints chosen by type, then flip the bean's is_praise flag and icon when the response
 * arrives. A connectivity receiver registered in onCreate and unregistered in onDestroy warns
 * about network loss or change, and all players are released in onStop.
 */
package com.jalretec.Module.Dynamic.Foods;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalretec.Adapter.Goods.GoodsAdapter;
import com.jalretec.Api.NormalApi;
import com.jalretec.App.BaseApplication;
import com.jalretec.Bean.DeliciousFood.FoodsContent;
import com.jalretec.Bean.DeliciousFood.VideoAssoiatedGoods;
import com.jalretec.Bean.farmGoods.DynamicDiscoveryBean;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Recommend.activity.farm.FarmListDynamicCommentActivity;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;
import com.jalretec.RetrofitFactory;
import com.jalretec.RxBus;
import com.jalretec.UI.MyVideoPlayer;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.NetBroadcastReceiver;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;

import q.rorbin.badgeview.QBadgeView;

/**
 * 美味菜肴视频
 *
 */
public class FoodsVideoContentActivity extends BaseActivity {
    @BindView(R.id.video_player)
    MyVideoPlayer videoPlayer;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_menu)
    TextView txtMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_dian_zan)
    ImageView imgDianZan;
    @BindView(R.id.img_reply)
    ImageView imgReply;
    @BindView(R.id.img_share)
    ImageView imgShare;
    /**
     * Connectivity receiver created and registered by registerNetBroadcast and unregistered in
     * onDestroy.
     */
    private NetBroadcastReceiver netChangeListener;
    private ImageView imgRecommendGoods;
    /**
     * Backing list shared with the goods adapter; setAdapter clears and refills it on each call.
     */
    private Items items = new Items();
    /**
     * Status of the latest response, written by the map or flatMap step and read in the subscribe
     * callback that follows it on the main thread.
     */
    private int status;
    /**
     * Stays null until a non-empty goods list arrives, so showBottomDialog does nothing before
     * then.
     */
    Dialog bottomSheetDialog;
    private FarmListFarmsModel farmListFarmsModel = new FarmListFarmsModel();
    /**
     * Set only when the intent carries "videoBean"; the like and reply handlers read it, and those
     * buttons are enabled only in that case.
     */
    DynamicDiscoveryBean.DataBean.ListBean dynamicDiscoveryBean;
    private int type; //1动态视频  2美食视频
    /**
     * Holds whichever of the two goods requests initView started, so onDestroy can dispose it.
     */
    private Disposable discoverDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerNetBroadcast();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_foods_video_content;
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected void initView() {
        initToolBar(toolbar, false, "");
        imgShare.setImageResource(R.mipmap.icon_share);
        imgReply.setImageResource(R.mipmap.icon_reply);
        imgDianZan.setEnabled(false);
        imgReply.setEnabled(false);
        // Falls back to type 1 (associated goods, farm_new praise) when the extra is missing.
        type= getIntent().getIntExtra("type",1);
        if (getIntent().getSerializableExtra("videoBean") != null) {
            dynamicDiscoveryBean= (DynamicDiscoveryBean.DataBean.ListBean) getIntent().getSerializableExtra("videoBean");
            imgDianZan.setEnabled(true);
            imgReply.setEnabled(true);
            String videoTitle=dynamicDiscoveryBean.getTitle();
            // Long titles are cut: a 40-character title keeps its first 35 characters plus "...",
            // 38 in all.
            if (videoTitle.length() > 35) {
                videoTitle = videoTitle.substring(0, 35) + "...";
            }
            txtTitle.setText(videoTitle);
            if (dynamicDiscoveryBean.isIs_praise()) {
                imgDianZan.setImageResource(R.mipmap.icon_dian_zan_after);
            } else {
                imgDianZan.setImageResource(R.mipmap.icon_dian_zan);
            }
            videoPlayer.setUp(dynamicDiscoveryBean.getVideoUrl(), 2);
            videoPlayer.initVideoStatus();
            if (type==1){
                //（动态内容）关联商品接口
                buildConnectAssociatedGoods(dynamicDiscoveryBean.getId());
            } else if (type==2){
                //（美食内容）推荐商品接口
                buildConnectDiscover(dynamicDiscoveryBean.getId());
            }
        }
        // This icon is not bound by ButterKnife; it starts hidden and only setAdapter makes it
        // visible.
        imgRecommendGoods = findViewById(R.id.img_recommend_goods);
        imgRecommendGoods.setImageResource(R.mipmap.icon_recomment_good);
        imgRecommendGoods.setVisibility(View.GONE);
        imgRecommendGoods.setOnClickListener(v -> showBottomDialog());
    }

    //关联商品右上角角标
    private void initBadgeView(int goodsSize) {
        // A new badge is bound to the icon on each call; both callers pass a size above zero, so
        // the count is always written.
        QBadgeView badgeView = new QBadgeView(this);
        badgeView.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
        badgeView.setBadgeBackgroundColor(Color.WHITE);
        badgeView.setBadgeTextColor(Color.parseColor("#63B44B"));
        badgeView.setGravityOffset(0.0F, true);
        badgeView.setBadgeTextSize(12.0F, true);
        if (goodsSize > 0) {
            badgeView.setBadgeText("" + goodsSize);
        }
        badgeView.bindTarget(imgRecommendGoods);
    }

    public void showWifiDialog() {
        // Called by the network receiver when it reports code 0.
        videoPlayer.showNetChangeDialog();
    }

    @Override
    public void onBackPressed() {
        // When the player library handles back itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops and releases playback whenever the screen is no longer visible.
        JZVideoPlayer.releaseAllVideos();
    }

    @OnClick({R.id.txt_back, R.id.img_dian_zan, R.id.img_share, R.id.img_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.img_dian_zan:
                // With no login token the user is sent to the login screen and no praise request
                // is made.
                if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                    ActivityUtils.startActivity(LoginAct.class);
                    return;
                }
                postFarmnewsPraise(dynamicDiscoveryBean);
                break;
            case R.id.img_share:
                break;
            case R.id.img_reply:
                if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                    ActivityUtils.startActivity(LoginAct.class);
                    return;
                }
                // The comment screen gets the type so it knows which area the item belongs to,
                // plus the item id under "farm_new".
                Intent intent = new Intent(BaseApplication.AppContext, FarmListDynamicCommentActivity.class);
                intent.putExtra("type",type);  //区分美食区和动态区 传参
                intent.putExtra("farm_new", dynamicDiscoveryBean.getId());
                ActivityUtils.startActivity(intent);
                break;
        }
    }

    /**
     * The same endpoint is used to like and unlike: the callback picks the outcome from the local
     * is_praise flag before flipping it, so if is_praise was false it becomes true and the filled
     * icon is shown, otherwise it goes back to false and the plain icon.
     */
    private void postFarmnewsPraise(DynamicDiscoveryBean.DataBean.ListBean farmListBean) {
        final HashMap<String, Object> hashMap = new HashMap<>();
        if (type==1) {//动态区
            hashMap.put("farm_new", farmListBean.getId() + "");
            farmListFarmsModel.postFarmnewsPraise(hashMap, content -> {
                if (!farmListBean.isIs_praise()) {
                    farmListBean.setIs_praise(true);
                    Toast.makeText(BaseApplication.AppContext, "点赞成功", Toast.LENGTH_SHORT).show();
                    imgDianZan.setImageResource(R.mipmap.icon_dian_zan_after);
                    // Only a new like tells other screens through RxBus; undoing a like posts
                    // nothing.
                    RxBus.getInstance().post("RX_BUS_UPDATE_DYNAMIC", 1);
                } else {
                    farmListBean.setIs_praise(false);
                    Toast.makeText(BaseApplication.AppContext, "取消", Toast.LENGTH_SHORT).show();
                    imgDianZan.setImageResource(R.mipmap.icon_dian_zan);
                }
            });
        }else {
            // Any type other than 1 uses the discovery praise endpoint keyed by "discovery_id".
            hashMap.put("discovery_id", farmListBean.getId() + "");
            farmListFarmsModel.postDiscoverPraise(hashMap, content -> {
                // In this branch a new like is announced as RX_BUS_UPDATE_DYNAMIC_LIKE, and
                // unliking posts nothing.
                if (!farmListBean.isIs_praise()) {
                    farmListBean.setIs_praise(true);
                    imgDianZan.setImageResource(R.mipmap.icon_dian_zan_after);
                    if (type==1) {
                        RxBus.getInstance().post("RX_BUS_UPDATE_DYNAMIC", 1);
                    }else {
                        RxBus.getInstance().post("RX_BUS_UPDATE_DYNAMIC_LIKE", 1);
                    }
                } else {
                    farmListBean.setIs_praise(false);
                    imgDianZan.setImageResource(R.mipmap.icon_dian_zan);
                }
            });
        }
    }

    private void showBottomDialog() {
        // Dismissing before showing keeps one visible sheet if the icon is tapped again.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog.show();
        }
    }

    /**
     * Elements are VideoAssoiatedGoods ListBean for type 1 and FoodsContent RecommendBean for type
     * 2, and the item click casts by the same type to read goods_id; each call inflates a new
     * layout and replaces the dialog.
     */
    private void setAdapter(List list) {
        items.clear();
        items.addAll(list);
        imgRecommendGoods.setVisibility(View.VISIBLE);
        View layout = View.inflate(this, R.layout.dialog_recomment_goods, null);
        bottomSheetDialog = DialogUtil.showBottomDialog(this, layout);
        GoodsAdapter goodsAdapter = new GoodsAdapter(R.layout.item_recomment_goods, items,type);
        RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent;
            intent = new Intent(this, GoodsDetailInfoAct.class);
            if (type==1) {
                VideoAssoiatedGoods.DataBean.ListBean goodsBean = (VideoAssoiatedGoods.DataBean.ListBean) adapter.getItem(position);
                intent.putExtra("goods_id", goodsBean.getId());
            }else if (type==2){
                FoodsContent.DataBean.RecommendBean recommendBean=(FoodsContent.DataBean.RecommendBean) adapter.getItem(position);
                intent.putExtra("goods_id",recommendBean.getId());
            }
            ActivityUtils.startActivity(intent);
        });
        // The badge shows the number of goods, e.g. 3 for a list of three.
        initBadgeView(list.size());
    }

    /**
     * 推荐商品
     */
    @SuppressLint("CheckResult")
    protected void buildConnectDiscover(Object... params) {
        // The first argument must be a boxed Integer id; any other type makes this cast throw
        // ClassCastException.
        int id = (int) params[0];
        discoverDisposable = RetrofitFactory.getRetrofit().create(NormalApi.class)
                .getDiscover(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(content -> {
                    status = content.getStatus();
                    return content.getData();
                })
                .subscribe(data -> {
                    // If ExceptionUtil.getIsStatusError rejects the stored status, the data is
                    // dropped and the icon stays hidden.
                    if (!ExceptionUtil.getIsStatusError(status)) return;
                    if (data.getRecommend() != null && data.getRecommend().size() > 0) {
                        setAdapter(data.getRecommend());
                    }
                }, throwable -> {
                    // On failure the icon is hidden and the throwable is handed to ExceptionUtil.
                    imgRecommendGoods.setVisibility(View.GONE);
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    /**
     * 关联商品
     */
    @SuppressLint("CheckResult")
    protected void buildConnectAssociatedGoods(Object... params) {
        int id = (int) params[0];
        discoverDisposable = RetrofitFactory.getRetrofit().create(NormalApi.class)
                .getAssociatedGoods(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(content -> {
                    status = content.getStatus();
                    content.getMessage();
                    if (content.getData().getList() == null || content.getData().getList().size() <= 0) {
                        return Observable.fromIterable(new ArrayList<VideoAssoiatedGoods.DataBean.ListBean>());
                    }
                    return Observable.fromIterable(content.getData().getList());
                })
                .toList()
                .subscribe(goodsBeanList -> {
                    if (!ExceptionUtil.getIsStatusError(status)) return;
                    // An empty list leaves the icon hidden and no dialog built.
                    if (goodsBeanList.size() > 0) {
                        setAdapter(goodsBeanList);
                    }
                }, throwable -> {
                    imgRecommendGoods.setVisibility(View.GONE);
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    protected void registerNetBroadcast() {
        netChangeListener = new NetBroadcastReceiver();
        // Codes other than -1 and 0 are ignored.
        netChangeListener.setOnNetChange(netMobile -> {
            // -1: no network, 0: network type changed
            if (netMobile == -1) {
                Util.showToastLong("亲,您的网络不给力哟~");
            } else if (netMobile == 0) {
                showWifiDialog();
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netChangeListener, filter);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before its reference is dropped, and the pending request is
        // disposed so its callbacks cannot reach views after destroy.
        unregisterReceiver(netChangeListener);
        if (netChangeListener != null) {
            netChangeListener = null;
        }
        if (videoPlayer != null) {
            videoPlayer = null;
        }
        if (discoverDisposable != null) {
            discoverDisposable.dispose();
        }
        super.onDestroy();
    }
}
