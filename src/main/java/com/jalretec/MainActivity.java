/*
 * Hosts the app's five bottom tabs as fragments in a non-swipeable pager and, on creation, wires
 * up the NIM message observer, event-bus subscriptions, a remote config fetch and, for logged-in
 * users, the unclaimed-coupon popup. Incoming messages and bus events reach the tab fragments only
 * through their isAdded guards. Coupons are split by type into newItems (type 1) and huoDongItems
 * (type 0), and the type-1 dialog is shown first. Claiming through getReceiveRedPacket then opens
 * the type-0 dialog, using the shared dialog, btnGet, img_close and showed fields. onDestroy
 * dismisses the coupon dialog and unregisters the observer.
 */
package com.jalretec;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalretec.Adapter.BasePageAdapter;
import com.jalretec.Adapter.FarmGoodsType.FarmImagesAdapter;
import com.jalretec.Adapter.RedPacket.UnReceiveAdapter;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.RedPacket.UnReceive;
import com.jalretec.Module.Base.BaseVersionUpdateActivity;
import com.jalretec.Module.Dynamic.DynamicFt;
import com.jalretec.Module.Loaction.LocationFt;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.Mine.MineFt;
import com.jalretec.Module.Mine.Notice.NoticeListActivity;
import com.jalretec.Module.Mine.Order.TradeOrderActivity;
import com.jalretec.Module.Mine.Order.TradeOrderDetailActivity;
import com.jalretec.Module.Mine.PinTuan.PinTuanActivity;
import com.jalretec.Module.Mine.Sale.AfterSaleDetailAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Recommend.RecommendFt;
import com.jalretec.Module.Shop.ShopFt;
import com.jalretec.UI.NoScrollViewPager;
import com.jalretec.Util.Constant;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.api.NimUIKit;
import com.jalretec.WyServer.business.customMessage.ActionAttachment;
import com.jalretec.WyServer.business.uinfo.UserInfoHelper;
import com.jalretec.WyServer.common.util.sys.ScreenUtil;
import com.jalretec.views.PhotoViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;
import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.relex.circleindicator.CircleIndicator;

import org.json.JSONObject;

public class MainActivity extends BaseVersionUpdateActivity {
    private static final String TAG = "MainActivity";
    /**
     * Tab order here must match the fragment order in initBottomTabBar: 0 recommend, 1 location, 2
     * dynamic, 3 shop, 4 mine. Positions 3 and 4 are the login-only tabs checked in onResume and
     * onTabSelect.
     */
    private static final String[] titles = {"首页", "农场", "发现", "购物车", "我的"};
    /**
     * Parallel to titles; the tab bar pairs entries by index, so all three arrays need the same
     * length and order.
     */
    private static final int[] normalIcons = {R.mipmap.icon_shouye, R.mipmap.icon_farm_nomal,
            R.mipmap.icon_dongtai, R.mipmap.bottom_tab_shop, R.mipmap.bottom_tab_mine};
    private static final int[] selectIcons = {R.mipmap.icon_shouye_select, R.mipmap.icon_farm,
            R.mipmap.icon_dongtai_select, R.mipmap.bottom_tab_shop_pressed,
            R.mipmap.bottom_tab_mine_pressed};

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tl_bottom_tab)
    JPTabBar tlBottomTab;
    @BindView(R.id.float_menu)
    FloatingActionsMenu floatMenu;

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast, since the gap to 0 is far above 2000 ms.
     */
    private long exitTime = 0;
    private LocationFt locationTab;
    private DynamicFt dynamicTab;
    private RecommendFt recommendTab;
    private ShopFt shopTab;
    private MineFt mineFtTab;

    /**
     * List order defines pager positions, which the hard-coded indexes 0, 3 and 4 elsewhere rely
     * on.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.main;
    }

    /**
     * Type-1 (newcomer) coupons from the latest unclaimed-coupon fetch; cleared once they are
     * claimed.
     */
    private Items newItems;
    /**
     * Type-0 coupons from the same fetch; shown either directly, when there are no type-1 coupons,
     * or after the type-1 claim succeeds.
     */
    private Items huoDongItems;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments are created here before the message observer and bus subscriptions that call
        // into them are registered.
        initBottomTabBar();
        buildConnect();
        checkSdCard();
        registerMessageComing();
        getAppInitConfigData();
        registerRxBusData();
        getTotalUnreadCount();
        //更新用户信息
        UserInfoHelper.updateUserInfo(SettingUtil.getInstance().getImgUser());
        // Only a stored login token triggers the coupon fetch; a logged-out start skips the popup
        // entirely.
        if (!TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
            getCanUseRedPacketList();
        }
        if (SettingUtil.getInstance().isShowGuide()) {
            showGuideDialog();
            SettingUtil.getInstance().setShowGuide(false);//弹出过指南以后，就不在弹了
        }
    }

    /**
     * 领取红包
     */
    @SuppressLint("CheckResult")
    private void getReceiveRedPacket(int[] ids, int type) {
        RetrofitFactory.getRetrofit().create(NormalApi.class).couponReceive(JsonUtil.getBody(ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Both controls were disabled by the click handlers; every response re-enables
                    // them so the user can act again.
                    btnGet.setEnabled(true);
                    img_close.setEnabled(true);
                    String error = JsonUtil.errorString(result);
                    // A non-empty error string leaves the dialog open with nothing else changed,
                    // so the user can press again.
                    if (error.length() > 0) {
                    } else {
//                        官方定义的优惠券类型(type): 1(邀请活动的优惠券，即新人有礼)   0(代金券，即后台发放的平台劵或店铺劵)
                        if (type == 1) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (newItems != null) {
                                newItems.clear();
                            }

                            DialogUtil.showNormalDialog(this, "提示", "领取成功! 可以在 我的->红包中查看红包哟");
                            showed = true;
                            // huoDongItems comes from the same fetch that filled newItems, so this
                            // chains the second dialog right after the first claim.
                            if (huoDongItems.size() > 0) {
                                showDialog(new UnReceiveAdapter(R.layout.item_un_receive_red_packet, huoDongItems));

                            }
                        } else {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (huoDongItems != null) {
                                huoDongItems.clear();
                            }
                            // Skips a second success message when the type-1 claim already showed
                            // one.
                            if (!showed) {
                                DialogUtil.showNormalDialog(this, "提示", "领取成功! 可以在 我的->红包中查看红包哟");
                            }
                        }
                    }
                }, throwable -> {
                    // On a failed request the controls are re-enabled and the dialog is closed, so
                    // the coupons stay unclaimed and are offered again on the next fetch.
                    img_close.setEnabled(true);
                    btnGet.setEnabled(true);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    /**
     * Runs only when a NIM account is stored. A positive total asks the recommend and mine tabs to
     * refresh their badges, while a zero total leaves the badges untouched.
     */
    private void getTotalUnreadCount() {
        String wyAccount = SettingUtil.getInstance().getWYAccount();
        if (!TextUtils.isEmpty(wyAccount)) {
            int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            if (totalUnreadCount > 0) {

                if (recommendTab != null && recommendTab.isAdded()) {
                    recommendTab.updateBadge();
                }


                if (mineFtTab != null && mineFtTab.isAdded()) {
                    mineFtTab.updateBadge();
                }
            }
        }

    }

    /**
     * Kept as a field so the same instance can be passed to the unregister call in onDestroy.
     */
    Observer<List<IMMessage>> incomingMessageObserver;

    private void registerMessageComing() {
        //网易云信接收消息监听
        incomingMessageObserver = imMessages -> {

            if (recommendTab != null && recommendTab.isAdded()) {
                recommendTab.updateBadge();
            }


            if (mineFtTab != null && mineFtTab.isAdded()) {
                mineFtTab.updateBadge();
            }

            //自定义通知来了
            if (imMessages.get(0).getSessionId().equals("jx_ysk")) {
                Log.e("TAG", "通知来了 来自系统通知");
                // The notice list is told to refresh only when that screen is already in the back
                // stack.
                if (ActivityUtils.isActivityExistsInStack(NoticeListActivity.class)) { //通知明细
                    RxBus.getInstance().post("RX_BUS_UPDATE_NOTICE", 1);
                }
                // If a message has no attachment or no type, the NullPointerException is caught
                // and the remaining order refresh steps are skipped silently.
                try {
                    if (mineFtTab != null && mineFtTab.isAdded()) {
                        // An attachment type of "1" drives both order refreshes: the mine tab
                        // reloads now, and an open order list is told to update over the bus.
                        if (((ActionAttachment) imMessages.get(0).getAttachment()).getType().equals("1")) {
                            Log.e("TAG", "通知来了刷新订单");
                            mineFtTab.onRefresh(); // 我的订单
                        }
                    }
                    if (((ActionAttachment) imMessages.get(0).getAttachment()).getType().equals("1") &&
                            ActivityUtils.isActivityExistsInStack(TradeOrderActivity.class)) {  //全部订单列表
                        RxBus.getInstance().post("RX_BUS_UPDATE_ORDER_LIST", 1);
                    }
                } catch (NullPointerException e) {

                }
            }
        };
        // Passing true registers the observer; unRegisterMessageComing passes false with the same
        // instance to remove it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);


    }

    private void unRegisterMessageComing() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
    }

    @SuppressLint("CheckResult")
    private void registerRxBusData() {
        // Each subscribe reads observable right after the preceding registerRxBusInt call, so
        // every register/subscribe pair must stay together and in this order.
        registerRxBusInt("RX_BUS_USER_STATUS");//登录，退出，重新获取更新用户信息呢
        observable.subscribe(integer -> {
            // Login reloads the mine tab and recounts unread messages; a user update only
            // refreshes its status; logout resets it to the logged-out view. Other codes are
            // ignored.
            switch (integer) {
                case Constant.RX_BUS_USER_LOGEDIN_CODE:
                    if (mineFtTab != null && mineFtTab.isAdded()) {
                        mineFtTab.updateUserStatus();
                        mineFtTab.onLoadData();
                        getTotalUnreadCount();
                    }
                    break;
                case Constant.RX_BUS_USER_UPDATE_CODE:
                    if (mineFtTab != null && mineFtTab.isAdded()) {
                        mineFtTab.updateUserStatus();
                    }
                    break;
                case Constant.RX_BUS_USER_LOGED_OUT_CODE:
                    if (mineFtTab != null && mineFtTab.isAdded()) {
                        mineFtTab.setNoLoginInfo();
                    }
                    break;
            }

        });
        registerRxBusInt("RX_BUS_MINE_ORDER");//刷新我的订单
        // Any posted value reloads the mine tab's data.
        observable.subscribe(integer -> {
            if (mineFtTab != null && mineFtTab.isAdded()) {
                mineFtTab.onLoadData();
            }
        });

        registerRxBusInt("RX_BUS_SHOP"); //购物车通知
        observable.subscribe(integer -> {
            if (shopTab != null && shopTab.isAdded()) {
                // A value of 2 only refreshes the cart UI; any other value reloads the cart data.
                if (integer == 2) {
                    shopTab.updateUI();
                } else {
                    shopTab.onLoadData();
                }
            }

        });
    }

    /**
     * Exits only on a second press within 2000 ms. Example: a press at 10000 shows the toast and
     * stores 10000; a press at 11500 (gap 1500) exits, but a press at 12500 (gap 2500) shows the
     * toast again and stores 12500.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - exitTime) < 2000) {
            super.onBackPressed();
        } else {
            Util.showToastLong("再按一次退出程序");
            exitTime = currentTime;
        }
    }

    /**
     * Handles launch extras. INTENT_WY 1 opens a P2P chat for the session id. For INTENT_WY 2,
     * jump_type "1" opens an order detail, "2" an after-sale detail, and anything else the
     * group-buy screen. An empty id is passed on as 0.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        //代表通过点击通知跳转的
        if (getIntent().hasExtra("INTENT_WY")) {
            String sessionId = getIntent().getStringExtra("INTENT_WY_SESSION_ID");
            switch (getIntent().getIntExtra("INTENT_WY", 0)) {
                case 1:  // 取到通知中的sessionId，然后候直接跳转到与其的聊天窗口
                    // 跳转到P2P聊天界面
                    NimUIKit.startP2PSession(this, sessionId);
                    break;
                case 2:
                    Intent intent;
                    String jump_type = getIntent().getStringExtra("jump_type");
                    String id = getIntent().getStringExtra("id");
                    if (jump_type.equals("1")) {
                        intent = new Intent(this, TradeOrderDetailActivity.class);
                        intent.putExtra("id", !TextUtils.isEmpty(id) ? Integer.valueOf(id) : 0);
                    } else if (jump_type.equals("2")) {
                        intent = new Intent(this, AfterSaleDetailAct.class);
                        intent.putExtra("id", !TextUtils.isEmpty(id) ? Integer.valueOf(id) : 0);
                    } else {
                        intent = new Intent(this, PinTuanActivity.class);
                    }
                    ActivityUtils.startActivity(intent);
                    break;
            }
        }
        // getIntExtra returns -1 when the stored extra is not an int, and that value is passed to
        // the detail screen unchanged.
        if (getIntent().hasExtra("INTENT_MAIN_JUMP_GOODS_ID")) {
            int id = getIntent().getIntExtra("INTENT_MAIN_JUMP_GOODS_ID", -1);
            Intent intent = new Intent(this, GoodsDetailInfoAct.class);
            intent.putExtra("goods_id", id);
            startActivity(intent);
        }

    }

    /**
     * Tabs 3 and 4 can be selected while logged out, because onTabSelect only opens the login
     * screen. Returning here still without a token moves the user back to tab 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ((tlBottomTab.getSelectPosition() == 4 || tlBottomTab.getSelectPosition() == 3)
                && TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
            viewPager.setCurrentItem(0);
            tlBottomTab.setSelectTab(0);
        }

        // The logged-yet flag is cleared before fetching, so the coupon popup is requested once
        // after each login rather than on every resume.
        if (!TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken()) && SettingUtil.getInstance().isLogedyet()) {
            SettingUtil.getInstance().setLogedyet(false);
            getCanUseRedPacketList();
        }
    }


    /**
     * Moves the pager without animation and keeps the tab bar's highlight in step; callers pass an
     * index from the titles order.
     */
    public void setCurrentSelect(int position) {
        viewPager.setCurrentItem(position, false);
        tlBottomTab.setSelectTab(position);
    }

    /**
     * Builds the five tab fragments in the order of titles and binds the tab bar to the pager.
     */
    private void initBottomTabBar() {
        locationTab = LocationFt.getInstance();
        dynamicTab = DynamicFt.getInstance();
        recommendTab = RecommendFt.newInstance("");
        shopTab = ShopFt.getInstance();
        mineFtTab = MineFt.newInstance("");
        mFragments.add(recommendTab);
        mFragments.add(locationTab);
        mFragments.add(dynamicTab);
        mFragments.add(shopTab);
        mFragments.add(mineFtTab);
        viewPager.setAdapter(new BasePageAdapter(getSupportFragmentManager(), mFragments, titles));
        // With five pages, a limit of 5 keeps every fragment attached, so bus and message
        // callbacks can reach tabs the user has not opened yet.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setNoScroll(true);
        tlBottomTab.setTitles(titles)
                .setNormalIcons(normalIcons)
                .setSelectedIcons(selectIcons)
                .generate();
        tlBottomTab.setContainer(viewPager);
        tlBottomTab.setTabListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                // Selection is never blocked (onInterruptSelect returns false): the tab switches
                // and the login screen opens on top; onResume later falls back to tab 0 if no
                // token was obtained.
                if ((index == 4 || index == 3)
                        && TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                    ActivityUtils.startActivity(LoginAct.class);
                }
            }

            @Override
            public boolean onInterruptSelect(int index) {
                return false;
            }
        });
    }

    /**
     * Only logs; extras carried by a new intent are not routed through the jump handling in
     * initView.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent");
    }

    /**
     * 获取app初始化配置信息，目前用来判断是否显示 快速切换环境的
     */
    @SuppressLint("CheckResult")
    private void getAppInitConfigData() {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", 2);
        RetrofitFactory.getRetrofit().create(NormalApi.class).getAppInitConfig(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    String error = JsonUtil.errorString(result);
                    if (error.length() > 0) {
                    } else {
                        JSONObject object = new JSONObject(result);
                        // A response without a data object throws JSONException inside the lambda;
                        // RxJava's lambda observer routes that to the error handler below, which
                        // hides the menu.
                        JSONObject objectData = object.getJSONObject("data");
                        boolean isDebug = objectData.optBoolean("isDebug", false);
                        if (isDebug) {
                            floatMenu.setVisibility(View.VISIBLE);
                        } else {
                            floatMenu.setVisibility(View.GONE);
                        }
                        CacheDiskUtils.getInstance().put("APP_CONFIG", object);
                    }
                }, throwable -> {
                    floatMenu.setVisibility(View.GONE);
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    /**
     * 获取可用红包列表
     */
    @SuppressLint("CheckResult")
    private void getCanUseRedPacketList() {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .couponUnReceive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The dialog logic runs only when getIsStatusError returns true for the
                    // response status, and then only with a non-empty data list.
                    if (ExceptionUtil.getIsStatusError(result.getStatus())) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            newItems = getXinRenItems(result);
                            huoDongItems = getHuoDongItems(result);
                            if (newItems.size() > 0) {
                                showDialog(new UnReceiveAdapter(R.layout.item_un_receive_red_packet, newItems));
                            } else {
                                if (huoDongItems.size() > 0) {
                                    showDialog(new UnReceiveAdapter(R.layout.item_un_receive_red_packet, huoDongItems));
                                }
                            }
                        }
                    }
                }, ExceptionUtil::getExceptionInfo);
    }

    /**
     * Keeps only type-1 entries, in response order; coupons of any type other than 0 or 1 land in
     * neither list.
     */
    private Items getXinRenItems(UnReceive unReceive) {
        List<UnReceive.DataBean> items = new ArrayList<>();
        for (UnReceive.DataBean unreceive : unReceive.getData()) {
            if (unreceive.getType() == 1) {
                items.add(unreceive);
            }
        }
        return new Items(items);
    }

    /**
     * Keeps only type-0 entries, the counterpart of getXinRenItems.
     */
    private Items getHuoDongItems(UnReceive unReceive) {
        List<UnReceive.DataBean> items = new ArrayList<>();
        for (UnReceive.DataBean unreceive : unReceive.getData()) {
            if (unreceive.getType() == 0) {
                items.add(unreceive);
            }
        }
        return new Items(items);
    }


    /**
     * Rewrites the two named domains that RetrofitUrlManager maps at runtime; each button sets
     * both keys to one environment's pair of hosts. The toast asks for a restart so every screen
     * uses the new hosts.
     */
    @OnClick({R.id.fl_btn_uat, R.id.fl_btn_168, R.id.fl_btn_pro, R.id.fl_btn_205, R.id.fl_btn_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_btn_uat:
                //uat环境
                RetrofitUrlManager.getInstance().putDomain("PAYTON", "http://uatadmin.example/");
                RetrofitUrlManager.getInstance().putDomain("JAVA", "http://uatappservice.example/");
                break;
            case R.id.fl_btn_168://168
                RetrofitUrlManager.getInstance().putDomain("PAYTON", "http://192.168.11.7/");
                RetrofitUrlManager.getInstance().putDomain("JAVA", "http://192.168.11.168:8088/");
                break;
            case R.id.fl_btn_pro:// 生产环境
                RetrofitUrlManager.getInstance().putDomain("PAYTON", "http://admin.example/");
                RetrofitUrlManager.getInstance().putDomain("JAVA", "http://appservice.example/");
                break;
            case R.id.fl_btn_205://205
                RetrofitUrlManager.getInstance().putDomain("PAYTON", "http://192.168.11.7/");
                RetrofitUrlManager.getInstance().putDomain("JAVA", "http://192.168.11.205:8088/");
                break;
            case R.id.fl_btn_test://测试环境
                RetrofitUrlManager.getInstance().putDomain("PAYTON", "http://192.168.11.7/");
                RetrofitUrlManager.getInstance().putDomain("JAVA", "http://192.168.11.10:9088/");
                break;
        }
        Util.showToastLong("切换成功,请按返回键退出APP再打开");
    }

    /**
     * Holds the most recently shown coupon dialog; the claim callbacks and onDestroy dismiss it
     * through this field.
     */
    Dialog dialog;
    /**
     * btnGet and img_close point at the controls of the dialog that is currently shown, and the
     * claim callbacks re-enable them.
     */
    Button btnGet;
    ImageView img_close;
    /**
     * Set to true after the newcomer success message; this class never resets it.
     */
    private boolean showed;

    /**
     * Builds and shows a centered coupon dialog for one list. The badge image and the claim
     * behaviour are chosen from the first item's type, which holds for every item because each
     * list is filtered by a single type. Its width is the screen width minus 210 pt converted to
     * pixels.
     */
    private void showDialog(UnReceiveAdapter unReceiveAdapter) {
        dialog = new Dialog(this, R.style.BottomDialog);
        View view = View.inflate(this, R.layout.dialog_main_hongbao, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = view.getResources().getDisplayMetrics().widthPixels - AutoSizeUtils.pt2px(view.getContext(), 210);
        view.setLayoutParams(params);
        final RecyclerView recycler_view = view.findViewById(R.id.recycler_view);
        final ImageView txt_red_packet_type = view.findViewById(R.id.txt_red_packet_type);
        img_close = view.findViewById(R.id.img_close);
        btnGet = view.findViewById(R.id.btn_get_red_packet);
//        官方定义的优惠券类型(type): 1(邀请活动的优惠券，即新人有礼)   0(代金券，即后台发放的平台劵或店铺劵)
        int type = ((UnReceive.DataBean) unReceiveAdapter.getItem(0)).getType();

        if (type == 0) {
            txt_red_packet_type.setBackgroundResource(R.mipmap.icon_huodong_red_packet);
        } else if (type == 1) {
            txt_red_packet_type.setBackgroundResource(R.mipmap.icon_xinren_zhuanxiang);
        }
        btnGet.setOnClickListener(v -> {
            // Without a token the login screen opens and the button stays enabled, so the claim
            // can be retried after logging in.
            if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                ActivityUtils.startActivity(LoginAct.class);
            } else {
                btnGet.setEnabled(false);
                // 领取优惠券列表
                int[] ids = new int[unReceiveAdapter.getItemCount()];
                for (int i = 0; i < unReceiveAdapter.getItemCount(); i++) {
                    ids[i] = ((UnReceive.DataBean) unReceiveAdapter.getItem(i)).getId();
                }
                getReceiveRedPacket(ids, type);
            }


        });

        // Closing a type-1 dialog still claims its coupons through the same request as the button,
        // while closing a type-0 dialog only dismisses it.
        img_close.setOnClickListener(v -> {
            img_close.setEnabled(false);
            if (type == 1) {
                int[] ids = new int[unReceiveAdapter.getItemCount()];
                for (int i = 0; i < unReceiveAdapter.getItemCount(); i++) {
                    ids[i] = ((UnReceive.DataBean) unReceiveAdapter.getItem(i)).getId();
                }
                getReceiveRedPacket(ids, type);
            } else {
                dialog.dismiss();
            }


        });

        // Runs once after the first layout (the listener removes itself) and sets the list height
        // from the item count: 1 gives 103 pt, 2 gives 226 pt, and 3 or more give 349 pt. That is
        // about 123 pt per extra row, so lists past three items scroll inside a three-row area.
        recycler_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams linearParams = recycler_view.getLayoutParams();
                recycler_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                switch (unReceiveAdapter.getItemCount()) {
                    case 1:
                        linearParams.height = AutoSizeUtils.pt2px(view.getContext(), 103);
                        break;
                    case 2:
                        linearParams.height = AutoSizeUtils.pt2px(view.getContext(), 226);
                        break;
                    case 3:
                        linearParams.height = AutoSizeUtils.pt2px(view.getContext(), 349);
                        break;
                    default:
                        linearParams.height = AutoSizeUtils.pt2px(view.getContext(), 349);
                        break;
                }
                recycler_view.setLayoutParams(linearParams);
            }
        });

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL);
        mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.item_decoration_15));
        recycler_view.addItemDecoration(mDividerItemDecoration);
        recycler_view.setAdapter(unReceiveAdapter);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 显示 新手引导 界面
     */
    private void showGuideDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View view = View.inflate(this, R.layout.dialog_guide, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ScreenUtil.screenWidth;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
        PhotoViewPager page_view = view.findViewById(R.id.page_view);
        CircleIndicator indicator = view.findViewById(R.id.indicator);
        final List<View> views = new ArrayList<>();
        // Each pass inflates one page and loads the guide image matching its index, center-cropped
        // to the screen size.
        for (int i = 0; i < 5; i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_item_image, null);
            ImageView image_guide = linearLayout.findViewById(R.id.img_guide);
            if (i == 4) {
                image_guide.setOnClickListener(v -> dialog.dismiss());
            }
            switch (i) {
                case 0:
                    ImageLoader.loadCenterCropWithSize(this, ImageUtils.getBitmap(R.mipmap.icon_image_guide_1), image_guide, R.mipmap.icon_no_pic, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
                    break;
                case 1:
                    ImageLoader.loadCenterCropWithSize(this, ImageUtils.getBitmap(R.mipmap.icon_image_guide_2), image_guide, R.mipmap.icon_no_pic, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
                    break;
                case 2:
                    ImageLoader.loadCenterCropWithSize(this, ImageUtils.getBitmap(R.mipmap.icon_image_guide_3), image_guide, R.mipmap.icon_no_pic, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
                    break;
                case 3:
                    ImageLoader.loadCenterCropWithSize(this, ImageUtils.getBitmap(R.mipmap.icon_image_guide_4), image_guide, R.mipmap.icon_no_pic, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
                    break;
                case 4:
                    ImageLoader.loadCenterCropWithSize(this, ImageUtils.getBitmap(R.mipmap.icon_image_guide_5), image_guide, R.mipmap.icon_no_pic, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
                    break;
            }
            views.add(linearLayout);
        }
        // Passing the indicator the pager after the adapter is set lets it size its dots to the
        // five pages.
        page_view.setAdapter(new FarmImagesAdapter(views, null));
        indicator.setViewPager(page_view);
        dialog.show();

    }


    /**
     * The coupon dialog is dismissed before the activity window goes away, and then the bus
     * subscriptions and the NIM observer are released before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        RxBus.getInstance().RxbusClearAll();
        unRegisterMessageComing();
        super.onDestroy();
    }
}
