/*
 * Shows one product's detail screen: a ViewPager with a goods tab and a judge tab, a bottom bar
 * for cart, buy, farm, chat and share, and a badge with the cart count. The goods fragment
 * (tabGoods) holds the loaded GoodsBean, and most actions here read from it. Status changes reach
 * the screen over the RxBus tag registered in onCreate: Integer codes enable or lock the bottom
 * bar, the String "updateCartNum" reloads the badge, and a GoodsBean.DataBean replaces the
 * fragment's data. setGoodsDataBean must run before the add, buy or show1SkuDialog paths, because
 * it creates skuDialog. The group-buy dialog pages its team list through SmartRefreshLayout, and
 * joining a team builds a one-item order that opens FirmOrderActivity.
 */
package com.jalretec.Module.Recommend.GoodsInfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.jalretec.Adapter.BasePageAdapter;
import com.jalretec.Adapter.PinTuan.PinTuanPeopleAdapter;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.Goods.GoodsBean;
import com.jalretec.Bean.PinTuan.PinTuanPeople;
import com.jalretec.Bean.shop.ShopCartBean;
import com.jalretec.Module.Base.BaseShareActivity;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmListActivity;
import com.jalretec.Module.Shop.FirmOrderActivity;
import com.jalretec.Module.Shop.ShopAct;
import com.jalretec.RetrofitFactory;
import com.jalretec.UI.SkuDialog;
import com.jalretec.Util.Constant;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.FixInputMethodMemory;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.api.model.session.SessionCustomization;
import com.jalretec.WyServer.business.customMessage.CustomAction;
import com.jalretec.WyServer.business.session.activity.P2PMessageActivity;
import com.jalretec.WyServer.common.util.sys.ScreenUtil;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.Items;

import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * Takes registerRxBus, observableObj, unRegisterRxBus and showShare from BaseShareActivity; the
 * bus tag is the same for every instance of this screen.
 */
public class GoodsDetailInfoAct extends BaseShareActivity {

    @BindView(R.id.tl_goods_tab)
    SlidingTabLayout tlGoodsTab;
    /**
     * Filled in initView: goods fragment at index 0, judge fragment at index 1, matched to titles
     * by position.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles, in the same order as fragmentList.
     */
    private final String[] titles = new String[]{"商品","品鉴"};
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.img_fenxiang)
    ImageView imgFenxiang;
    @BindView(R.id.btn_add_gouwuche)
    Button btnAddGouwuche;
    @BindView(R.id.btn_just_buy)
    Button btnJustBuy;
    @BindView(R.id.ll_dinggou)
    LinearLayout llDinggou;
    ImageView imgGouwuche;
    @BindView(R.id.txt_error)
    public TextView txtError;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.ll_farm)
    LinearLayout llFarm;
    @BindView(R.id.ll_lianxi)
    LinearLayout llLianxi;
    @BindView(R.id.rl_bottom_tab)
    LinearLayout rlBottomTab;
    /**
     * Stays 0 when the intent has no "goods_id" extra; it is passed as a string to both fragments
     * and as an int to SkuDialog.
     */
    private int id = 0;
    private QBadgeView qBadgeView;
    /**
     * Rebuilt from scratch on every successful cart response.
     */
    private int currentCartNum = 0;
    private GoodsDetailFt tabGoods;
    /**
     * Null until setGoodsDataBean runs; the add, buy, dinggou and show1SkuDialog paths call it
     * without a null check.
     */
    private SkuDialog skuDialog;

    private PinTuanPeopleAdapter pinTuanPeopleAdapter;
    private TextView txt_pintuan_people;
    /**
     * Backing list of the group-buy adapter; after each page that has rows it is replaced with a
     * copy of listItems.
     */
    private Items items = new Items();
    /**
     * Collects every page loaded since the last refresh.
     */
    private List<PinTuanPeople.DataBean.ListBean> listItems = new ArrayList<>();
    /**
     * 1-based page for the team list: reset to 1 on refresh, raised before load-more, lowered
     * again when a load-more fails.
     */
    private int page = 1;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Links the tab strip to the pager, which must already have the adapter that initView
        // sets.
        tlGoodsTab.setViewPager(viewPager);

        registerRxBus("RX_BUS_GOODS_DETAIL_INFO_ACT");
        // Three message types arrive on this subscription: Integer status codes, the String
        // "updateCartNum", and GoodsBean.DataBean updates.
        observableObj.subscribe(o -> {
            if(o instanceof Integer) {
                int data = (int) o;
                // Every open detail screen listens on the same tag, so only the one in front
                // applies a status code.
                if (ActivityUtils.getTopActivity() == GoodsDetailInfoAct.this) {
                    switch (data) {
                        case Constant.RX_BUS_GOODS_DETAIL_INFO_STATUS_SOLD_OUT://说明商品已售罄
                            txtError.setVisibility(View.VISIBLE);
                            txtError.setText("抱歉,商品已售罄");
                            // Sold-out and off-shelf lock the bar the same way: grey colours
                            // first, then every click except farm is disabled.
                            updateBtnColor();
                            prohibitClick();
                            break;
                        case Constant.RX_BUS_GOODS_DETAIL_INFO_STATUS_SOLD_DOWN://说明商品已经下架了
                            txtError.setVisibility(View.VISIBLE);
                            txtError.setText("抱歉,商品已经下架啦");
                            updateBtnColor();
                            prohibitClick();
                            break;

                        case Constant.RX_BUS_GOODS_DETAIL_INFO_STATUS_ERROR://隐藏底部操作栏
                            rlBottomTab.setVisibility(View.GONE);
                            break;

                        case Constant.RX_BUS_GOODS_DETAIL_INFO_STATUS_DATA_LOADED://加载成功,启用购买按键
                            // tabGoods is created in initView and must exist before DATA_LOADED or
                            // DATA_LOADED_ERROR arrives. DATA_LOADED re-enables the buttons that
                            // unEnableButton turns off, unless SOLD_OUT or SOLD_DOWN (posted
                            // before it) locked them.
                            tabGoods.showSuccess();
                            if (txtError.getVisibility() != View.VISIBLE) {
                                btnJustBuy.setEnabled(true);
                                btnAddGouwuche.setEnabled(true);
                            }
                            break;

                        case Constant.RX_BUS_GOODS_DETAIL_INFO_STATUS_DATA_LOADED_ERROR://显示网络错误
                            tabGoods.onShowNetError();
                            break;
                        default:
                            break;
                    }
                }
            }else if(o instanceof String){
                // Any screen gets this, not only the front one, so the badges of detail screens
                // further back also stay current.
                if(o.toString().equals("updateCartNum")){
                    buildConnectCartNum();
                }
            }else if (o instanceof GoodsBean.DataBean){
                // Replaces the fragment's data, then redraws its spec text and activity block from
                // the new bean; nothing happens before tabGoods exists.
                if (ActivityUtils.getTopActivity() == GoodsDetailInfoAct.this){
                    if (tabGoods != null){
                        tabGoods.getBean().setData((GoodsBean.DataBean) o);
                        tabGoods.setSpeText(tabGoods.getBean().getData().getCurrentSelectItems());
                        tabGoods.setGoodsHuodong(tabGoods.getBean().getData().getActivityType(),
                                tabGoods.getBean().getData().getMount(),
                                tabGoods.getBean().getData().getLimit(),
                                tabGoods.getBean().getData().getGoods_price(),
                                tabGoods.getBean().getData().getActivityId(),
                                tabGoods.getBean().getData().getOverTime());
                    }
                }
            }
        });
        // First badge load; it only sends a request when a login token exists.
        buildConnectCartNum();
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        // Calls bind again and unbinds the binder that call returns.
        ButterKnife.bind(this).unbind();
    }

    /**
     * 显示售罄或下架按键颜色
     */
    private void updateBtnColor(){
        // Changes colours only; enabling and disabling are left to prohibitClick and
        // unEnableButton.
        btnAddGouwuche.setBackgroundResource(R.drawable.left_radius_color_aaaaaa);
        btnAddGouwuche.setTextColor(Color.parseColor("#EFF6EC"));
        btnJustBuy.setBackgroundResource(R.drawable.right_radius_color_888888);
        btnJustBuy.setTextColor(Color.parseColor("#D9EDD3"));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void initView() {
        // A present extra that is not an int yields the -1 default.
        if (getIntent().hasExtra("goods_id")) {
            id = getIntent().getIntExtra("goods_id", -1);
        }
        // Cleared so that running initView again does not append a second pair of fragments.
        fragmentList.clear();
        tabGoods = GoodsDetailFt.newInstance(String.valueOf(id));
        JudgeFt judgeFt = JudgeFt.newInstance(String.valueOf(id));
        fragmentList.add(tabGoods);
        fragmentList.add(judgeFt);
        viewPager.setAdapter(new BasePageAdapter(getSupportFragmentManager(), fragmentList, titles));
        // With only two pages, a limit of 10 keeps both fragments alive, so switching tabs never
        // destroys the judge fragment.
        viewPager.setOffscreenPageLimit(10);

        imgGouwuche = findViewById(R.id.img_gouwuche);
        imgGouwuche.setImageResource(R.mipmap.icon_gouwuche);
        // The badge draws on the cart icon; the true flags give the offset and text size in dp.
        qBadgeView = new QBadgeView(this);
        qBadgeView.setGravityOffset((float) 0, true);
        qBadgeView.setBadgeTextSize((float) 10, true);
        qBadgeView.bindTarget(imgGouwuche);

    }
    /** 直接显示SKU */
    public void show1SkuDialog(){
        // Status codes used here: 1 opens the SKU sheet directly, 2 opens it from add-to-cart, 3
        // from just-buy, and 4 is set without showing it.
        skuDialog.setCurrentStatus(1);
        skuDialog.show();
    }

    /** 售罄或下架时禁用除农场之外的点击事件 */
    private void prohibitClick(){
        // Only direct children of the bar are toggled; each is disabled, then the farm entry is
        // turned back on.
        for (int i = 0; i < rlBottomTab.getChildCount(); i++) {
            rlBottomTab.getChildAt(i).setEnabled(false);
            if (rlBottomTab.getChildAt(i).getId() == R.id.ll_farm){
                rlBottomTab.getChildAt(i).setEnabled(true);
            }
        }
    }

    @OnClick({R.id.ll_farm, R.id.btn_add_gouwuche, R.id.btn_just_buy, R.id.txt_back, R.id.img_fenxiang, R.id.img_gouwuche, R.id.ll_dinggou, R.id.ll_lianxi})
    public void onViewClicked(View view) {
        // With no login token, every click except farm, back and share opens the login screen and
        // stops there.
        if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken()) && (view.getId() != R.id.ll_farm && view.getId() != R.id.txt_back && view.getId() != R.id.img_fenxiang)) {
            ActivityUtils.startActivity(LoginAct.class);
            return;
        }
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;

            case R.id.img_fenxiang:
                // Share waits for the goods bean; the link is the config's share_url (or the
                // built-in default) plus "detail/" and the goods id, and it stays empty when no
                // config JSON is found.
                if (tabGoods.getBean() != null){
                    JSONObject jsonObject = JsonUtil.getConfigJson();
                    String url = "";
                    if (jsonObject != null) {
                        url = jsonObject.optString("share_url", "http://h5.shop.example/") + "detail/" + tabGoods.getBean().getData().getId();
                    }
                    Log.e("TAG", url);
                    // Uses the first image as the share picture, so the images list must have at
                    // least one entry.
                    showShare(tabGoods.getBean().getData().getGoods_name(),
                                tabGoods.getBean().getData().getGoods_subname(),
                                    tabGoods.getBean().getData().getFeature_desc(),
                                            url,
                                                tabGoods.getBean().getData().getImages().get(0).getImage_url(),null ,
                                                    tabGoods.getBean().getData().getGoods_price(),
                                                        tabGoods.getBean().getData().getMount());
                }
                break;

            case R.id.img_gouwuche:
                ActivityUtils.startActivity(ShopAct.class);
                break;

            case R.id.btn_add_gouwuche :
                skuDialog.setCurrentStatus(2);
                skuDialog.show();
                break;

            case R.id.btn_just_buy:
                skuDialog.setCurrentStatus(3);
                skuDialog.show();
                break;

            case R.id.ll_dinggou:
                // Only records status 4; the dialog is not shown here.
                skuDialog.setCurrentStatus(4);
                break;

            case R.id.ll_farm:
                // Opens the farm list for this goods' farm_id once the bean has loaded.
                if (tabGoods.getBean() != null){
                    Intent farmIntent= new Intent(this, FarmListActivity.class);
                    farmIntent.putExtra("farm",tabGoods.getBean().getData().getFarm_id());
                    startActivity(farmIntent);
                }
                break;

            case R.id.ll_lianxi:
                // false opens a plain chat; true would also attach a goods card action.
                startP2PWithGoods(false);
                break;
        }
    }


    /**  *********************** 网易云商品消息 ********************* **/

    private void startP2PWithGoods(boolean goods) {
        // Both branches open the chat with the seller's user_name and pass the goods bean; only
        // the goods branch adds a CustomAction built from the bean to the session customization.
        if(tabGoods != null && tabGoods.getBean() != null){
            GoodsBean.DataBean goodsBean = tabGoods.getBean().getData();
            if (goodsBean != null){
                if (goods) {
                    final SessionCustomization customization = new SessionCustomization();
                    customization.actions = new ArrayList<>();
                    CustomAction action = new CustomAction(goodsBean);
                    customization.actions.add(action);
                    // 打开聊天界面
                    P2PMessageActivity.start(this, goodsBean.getUser_name(), customization, null, goodsBean);
                } else {
                    // 打开聊天界面
                    P2PMessageActivity.start(this, goodsBean.getUser_name(), null, null, goodsBean);
                }
            }
        }
    }



    /**
     * 联网获取购物车数量
     */
    @SuppressLint("CheckResult")
    private void buildConnectCartNum() {
        // Logged out: hide the badge and send no request.
        if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
            qBadgeView.hide(false);
            return;
        }
        // Each request keeps its own status, which its callback reads after the stream ends.
        final int[] cartStatus = new int[1];
        RetrofitFactory.getRetrofit().create(NormalApi.class).getTradeShopCart()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(shopCartBean -> {
                    List<ShopCartBean.DataBean.ListBean> list = new ArrayList<>();
                    cartStatus[0] = shopCartBean.getStatus();
                    // A failed status or null list becomes an empty stream, so the subscriber
                    // still runs. The status is kept per request because the callback reads it
                    // after the stream ends, while the pintuan request may be under way too.
                    if (cartStatus[0] == 200 && shopCartBean.getData().getList() != null) {
                        return Observable.fromIterable(shopCartBean.getData().getList());
                    }else {
                        return Observable.fromIterable(list);
                    }
                })
                .toList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(shopCartBeans -> {
                    // The badge changes only when ExceptionUtil.getIsStatusError accepts the saved
                    // status; otherwise it keeps its old value.
                    if (ExceptionUtil.getIsStatusError(cartStatus[0])) {
                        // The count restarts from 0 on every response, since the loop only adds to it.
                        currentCartNum = 0;
                        // Counts child entries across all groups; groups with 2 and 3 children
                        // give a badge of 5. Each group's children list is iterated directly, so
                        // it must not be null.
                        for (ShopCartBean.DataBean.ListBean listBean : shopCartBeans) {
                            for (ShopCartBean.DataBean.ListBean.ChildrenBean beans : listBean.getChildren()) {
                                currentCartNum++;
                            }
                        }
                        // A count of 0 hides the badge rather than showing "0".
                        if (currentCartNum > 0) {
                            qBadgeView.setBadgeNumber(currentCartNum);
                        } else {
                            qBadgeView.hide(false);
                        }
                    }
                }, ExceptionUtil::getExceptionInfo);
    }

    /**
     * Replaced by a new Dialog each time showPinTuanDialog runs.
     */
    Dialog pinTuanDialog;

    @SuppressLint("SetTextI18n")
    public void showPinTuanDialog(int collageId) {
        // Each call builds a new dialog, but items, listItems and page live on the activity, so
        // reopening shows the cached teams without a new request.
        pinTuanDialog = new Dialog(this, R.style.BottomDialog);
        View dialogView = View.inflate(this, R.layout.dialog_pintuan, null);

        // Kept in a field because the request callback rewrites this header text after the dialog
        // is built.
        txt_pintuan_people = dialogView.findViewById(R.id.txt_pintuan_people);
        //将布局设置给Dialog
        pinTuanDialog.setContentView(dialogView);

        // Params are read only after setContentView, because a view inflated with a null root has
        // no layout params until it is added.
        ViewGroup.LayoutParams params = dialogView.getLayoutParams();
        //设置dialog的弹出后占满屏幕的宽度
        params.width = ScreenUtil.screenWidth;
        dialogView.setLayoutParams(params);
        //获得dialog的window窗口
        Window window = pinTuanDialog.getWindow();
        //设置dialog在屏幕中等出现的位置
        window.setGravity(Gravity.BOTTOM);
        //设置窗口弹出动画
        pinTuanDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);


        recyclerPinTuanPepopleView = dialogView.findViewById(R.id.recycler_view);
        Context context = dialogView.getContext();

        //竖直方向的分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the gray item decoration.
        Drawable drawableVertical = GoodsDetailInfoAct.this.getResources().getDrawable(R.drawable.item_decoration_2_gray);
        dividerItemDecoration.setDrawable(drawableVertical);
        recyclerPinTuanPepopleView.addItemDecoration(dividerItemDecoration);


        SmartRefreshLayout refreshLayout = dialogView.findViewById(R.id.refresh_layout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setSpinnerStyle(SpinnerStyle.FixedBehind)
                .setPrimaryColorId(R.color.refresh_color)
                .setAccentColorId(android.R.color.black);
        refreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setSpinnerStyle(SpinnerStyle.FixedBehind)
                .setPrimaryColorId(R.color.refresh_color)
                .setAccentColorId(android.R.color.black);
        // This is a static field, so the empty finish text applies to every ClassicsFooter in the
        // process, not just this one.
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        refreshLayout.setRefreshFooter(footer);


        // A refresh drops the collected pages and reopens load-more. items itself is replaced only
        // when the response has rows.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            listItems.clear();
            page = 1;
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);
            buildPinTuanPeopleAllListData(collageId, refreshLayout);
        });

        // The page is raised before the request; the error path lowers it again so the next
        // load-more asks for the same page.
        refreshLayout.setOnLoadMoreListener((refreshLayout1 -> {
            page = page + 1;
            buildPinTuanPeopleAllListData(collageId, refreshLayout);
        }));

        pinTuanPeopleAdapter = new PinTuanPeopleAdapter(R.layout.item_people_pintuan, items);

        recyclerPinTuanPepopleView.setAdapter(pinTuanPeopleAdapter);
        // The join button checks login first, then orders against the team id of the tapped row.
        pinTuanPeopleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.txt_go_pintuan){
                PinTuanPeople.DataBean.ListBean listBean = (PinTuanPeople.DataBean.ListBean) adapter.getItem(position);
                if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                    ActivityUtils.startActivity(LoginAct.class);
                    return;
                }
                if (listBean != null){
                    addPinTuanOrder(listBean.getId());
                }
            }
        });


        // The first open starts autoRefresh, which runs the refresh listener and loads page 1.
        // Later opens rebuild the header from item 0, whose total the earlier request stored.
        if (items.size() == 0) {
            refreshLayout.autoRefresh();
        }else {
            // The total comes from row 0; initTextSpanDatas fills tabGoods' span list with the
            // ranges that Util.setTextSpanColor then colours.
            txt_pintuan_people.setText(((PinTuanPeople.DataBean.ListBean) pinTuanPeopleAdapter.getItem(0)).getTotal() + "组拼团正在进行,2人成团,立即参与");
            initTextSpanDatas((PinTuanPeople.DataBean.ListBean) pinTuanPeopleAdapter.getItem(0));
            Util.setTextSpanColor(txt_pintuan_people.getText().toString(), tabGoods.getTextSpanDatas(), txt_pintuan_people);
            pinTuanPeopleAdapter.notifyDataSetChanged();
        }
        pinTuanDialog.show();
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void buildPinTuanPeopleAllListData(int collageId, SmartRefreshLayout refreshLayout) {
        // The request asks for 10 teams per page, and page is read when the request is built.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", 10);
        params.put("collageId", collageId);
        // One status slot per request, written on the io thread and read in the callback on the
        // main thread.
        final int[] teamStatus = new int[1];
        RetrofitFactory.getRetrofit().create(NormalApi.class).collageTeamList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(pinTuanPeople -> {
                    List<PinTuanPeople.DataBean.ListBean> list = new ArrayList<>();
                    teamStatus[0] = pinTuanPeople.getStatus();
                    // Only a successful, non-empty page counts. The response total is copied onto
                    // the first row (total 12 gives list.get(0).getTotal() == 12) so the header
                    // can read it from the list later.
                    if (teamStatus[0] == 200 && pinTuanPeople.getData().getList() != null && pinTuanPeople.getData().getList().size() > 0){
                        list = pinTuanPeople.getData().getList();
                        list.get(0).setTotal(pinTuanPeople.getData().getTotal());
                        return Observable.fromIterable(list);
                    }else {
                        return Observable.fromIterable(list);
                    }

                })
                .toList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Stops the spinner that started this request: load-more for pages after 1,
                    // refresh for page 1.
                    if (page > 1) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                    if (ExceptionUtil.getIsStatusError(teamStatus[0])) {
                        if (list.size() > 0){
                            txt_pintuan_people.setText(list.get(0).getTotal() + "组拼团正在进行,2人成团,立即参与");
                            initTextSpanDatas(list.get(0));
                            Util.setTextSpanColor(txt_pintuan_people.getText().toString(), tabGoods.getTextSpanDatas(), txt_pintuan_people);
                            // Adds the new page to listItems, then rebuilds items from all pages,
                            // so the adapter sees page 1 through the current page in order.
                            listItems.addAll(list);
                            items.clear();
                            items.addAll(listItems);
                            pinTuanPeopleAdapter.notifyDataSetChanged();
                        }else {
                            // An empty page after earlier rows marks the end of the list; an empty
                            // first page leaves the footer as it is.
                            if (listItems.size() > 0){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                }, throwable -> {
                    // Rolls back a failed load-more so page still names the last page that loaded.
                    if (page > 1) {
                        refreshLayout.finishLoadMore();
                        page = page - 1;
                    } else {
                        refreshLayout.finishRefresh();
                    }

                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }


    /**
     * Reused across orders, so fields set earlier stay in place unless set again here; the SKU
     * dialog's close handler also overwrites it.
     */
    protected ShopCartBean.DataBean.ListBean tradeShopCartBean;

    /**
     * Builds a one-line order for the current goods, quantity 1, priced at goods_price, with the
     * team id, then opens FirmOrderActivity with it; tabGoods' bean must already be loaded.
     */
    protected void addPinTuanOrder(int teamId) {
        if (tradeShopCartBean == null){
            tradeShopCartBean = new ShopCartBean.DataBean.ListBean();
        }
        tradeShopCartBean.setFarmId(tabGoods.getBean().getData().getFarm_id());
        tradeShopCartBean.setFarmName(tabGoods.getBean().getData().getFarm_name());

        tradeShopCartBean.setTeamId(teamId);

        List<ShopCartBean.DataBean.ListBean.ChildrenBean> list = new ArrayList<>();
        ShopCartBean.DataBean.ListBean.ChildrenBean childrenBean = new ShopCartBean.DataBean.ListBean.ChildrenBean();
        childrenBean.setGoods_ispickup(tabGoods.getBean().getData().isIspickup());
        childrenBean.setGoods_isship(tabGoods.getBean().getData().isIsship());
        childrenBean.setCharacter_id(tabGoods.getBean().getData().getCharacter_id());
        childrenBean.setCharacter_one(tabGoods.getBean().getData().getCharacterOne());
        // The spec names are sent empty; only the spec ids are filled.
        childrenBean.setCharacter_one_name("");
        childrenBean.setCharacter_two(tabGoods.getBean().getData().getCharacterTwo());
        childrenBean.setCharacter_two_name("");
        childrenBean.setGoods_id(tabGoods.getBean().getData().getId());
        childrenBean.setGoods_image(tabGoods.getBean().getData().getImgUrl());
        childrenBean.setGoods_name(tabGoods.getBean().getData().getGoods_name());
        // One unit, selected, with the unit price equal to the shop price, so the total below
        // equals the goods price.
        childrenBean.setNum(1);
        childrenBean.setSelected(true);
        childrenBean.setShop_price(tabGoods.getBean().getData().getGoods_price());
        childrenBean.setUnitPrice(tabGoods.getBean().getData().getGoods_price());
        childrenBean.setActivityType(tabGoods.getBean().getData().getActivityType());
        childrenBean.setOverTime(tabGoods.getBean().getData().getOverTime());
        childrenBean.setActivityId(tabGoods.getBean().getData().getActivityId());
        childrenBean.setMount(tabGoods.getBean().getData().getMount());
        childrenBean.setLimit(tabGoods.getBean().getData().getLimit());
        list.add(childrenBean);
        tradeShopCartBean.setChildren(list);

        tradeShopCartBean.setBuyType("1");
        tradeShopCartBean.setOrderType(2);
        if (!Util.isObjectEmpty(tradeShopCartBean.getChildren())){
            double totalPrice = 0;
            for (int i = 0; i < tradeShopCartBean.getChildren().size(); i++) {
                totalPrice = totalPrice + tradeShopCartBean.getChildren().get(i).getNum() * tradeShopCartBean.getChildren().get(i).getUnitPrice();
            }
            // Locale.US gives a '.' decimal separator, so parseDouble can read the result; 1 ×
            // 19.9 formats as "19.90" and is stored as 19.9.
            DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            String distancePrice = decimalFormat.format(totalPrice);
            tradeShopCartBean.setTotalPrice(Double.parseDouble(distancePrice));
        }

        Intent orderIntent = new Intent(GoodsDetailInfoAct.this, FirmOrderActivity.class);
        orderIntent.putExtra("shop_order", tradeShopCartBean);
        ActivityUtils.startActivity(orderIntent);

    }

    private RecyclerView recyclerPinTuanPepopleView;

    /**
     * Builds a new SkuDialog for this goods id on every call and wires its callbacks: add-to-cart
     * calls putGoodsToShop, just-buy calls putGoodsToOrder, and close copies the dialog's updated
     * bean into tradeShopCartBean. With a null bean, none of the three callbacks does anything.
     */
    protected void setGoodsDataBean(GoodsBean.DataBean goodsBean) {
        skuDialog = new SkuDialog(this,R.style.BottomDialog,id);
        skuDialog.setGoodsDataBea(goodsBean);
        skuDialog.setFromShopCart(false);
        skuDialog.initData();
        skuDialog.setAddToCartListener(() -> {
            if (goodsBean != null){
                skuDialog.putGoodsToShop();
            }
        });
        skuDialog.setJustBuyListener(() -> {
            if (goodsBean != null){
                skuDialog.putGoodsToOrder();
            }
        });
        skuDialog.setOnDialogClose(() -> {
            if (goodsBean != null){
                tradeShopCartBean = skuDialog.updateGoodsBean();
            }
        });
    }



    /**
     * Undone by the DATA_LOADED status, unless txtError is already showing.
     */
    protected void unEnableButton(){
        btnJustBuy.setEnabled(false);
        btnAddGouwuche.setEnabled(false);
    }

    /** 计算拼团数和成团人数的高亮区间 */
    protected void initTextSpanDatas(PinTuanPeople.DataBean.ListBean item){
        tabGoods.getTextSpanDatas().clear();
        HashMap<String, Object> span0 = new HashMap<>();
        span0.put("color",Color.parseColor("#FF6600"));
        //数字位数减一,用于计算第二段高亮的偏移
        int textNum = 1;
        // Total 0 leaves span0 without "from" and "to"; 5 gives [0,1); 150 gives [0,3) with
        // textNum 2. Totals of 1000 or more are still capped at three digits.
        if(item.getTotal() > 0){
            span0.put("from",0);
            span0.put("to",1);
        }
        if(item.getTotal() >= 10){
            span0.put("from",0);
            span0.put("to",2);
        }else {
            textNum = 0;
        }
        if(item.getTotal() >= 100){
            span0.put("from",0);
            span0.put("to",3);
            textNum = 2;
        }

        tabGoods.getTextSpanDatas().add(span0);

        // Start index of the second number, e.g. 11 when total is 150.
        int textNumTwo = textNum + 9;
        HashMap<String, Object> span1 = new HashMap<>();
        span1.put("color",Color.parseColor("#FF6600"));
        // Same digit rule for maxNum: 2 gives [9,10) when total is 5, and 0 leaves span1 without a
        // range.
        if(item.getMaxNum() > 0){
            span1.put("from",textNumTwo);
            span1.put("to",textNumTwo + 1);
        }
        if(item.getMaxNum() >= 10){
            span1.put("from",textNumTwo);
            span1.put("to",textNumTwo + 2);
        }
        if (item.getMaxNum() >= 100){
            span1.put("from",textNumTwo);
            span1.put("to",textNumTwo + 3);
        }
        tabGoods.getTextSpanDatas().add(span1);
    }

    @Override
    protected void onDestroy() {
        // The bus is unregistered under the same tag that onCreate registered.
        super.onDestroy();
        unRegisterRxBus("RX_BUS_GOODS_DETAIL_INFO_ACT");
        FixInputMethodMemory.fixFocusedViewLeak(this, null);
    }
}
