/*
 * Drives the account ("mine") page: it shows the nickname, account and avatar held by SettingUtil,
 * sends each tap to its own screen, and lists pending trade orders. initView finds the views,
 * makes the badges and builds the list adapter over the shared oldItems list. When a login token
 * exists, fetchData and onLoadData ask the presenter for the first order page. The presenter
 * reports back through setAdapter, which sets the badge counts from the first order, keeps at most
 * two orders with status below 4 in oldItems, and switches the header between its pending and
 * empty states.
 */
package com.jalretec.Module.Mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.jalretec.Bean.Order.TradeOrderBean;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.Mine.History.HistoryAct;
import com.jalretec.Module.Mine.Notice.NoticeListAct;
import com.jalretec.Module.Mine.Order.TradeOrderActivity;
import com.jalretec.Module.Mine.Order.models.TradeOrderListPresenter;
import com.jalretec.Module.Mine.PinTuan.PinTuanActivity;
import com.jalretec.Module.Mine.PinTuan.PinTuanMineActivity;
import com.jalretec.Module.Mine.RedPacket.RedPacketActivity;
import com.jalretec.Module.Mine.Sale.AfterSaleListAct;
import com.jalretec.Module.Mine.Setting.CustomerInfoAct;
import com.jalretec.Module.Mine.Setting.SettingAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.fragment.IFarmOrderList;
import com.jalretec.Register;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.autosize.utils.AutoSizeUtils;

import q.rorbin.badgeview.QBadgeView;

/**
 * 我的
 */
public class MineFt extends ListBaseFragment<IFarmOrderList.Presenter> implements View.OnClickListener, IFarmOrderList.View {
    /**
     * Also used as the Bundle key under which newInstance stores the title.
     */
    public static final String TAG = "MineFt";

    ImageView imgSetting;
    ImageView imgNotice;
    ImageView imgUser;
    TextView txtNickname;
    RelativeLayout rlCustomer;
    TextView txtPhone;
    TextView txtAllOrder;
    LinearLayout llPayment;
    private ImageView imgPayment;
    LinearLayout llReceived;
    private ImageView imgReceived;
    LinearLayout llDelivery;
    private ImageView imgDelivery;
    LinearLayout llService;
    RelativeLayout rlOrderAll;
    RelativeLayout rlZuji;
    RelativeLayout rlhongbao;
    NestedScrollView scrollView;
    RelativeLayout rl_pintuan;
    RelativeLayout rl_pintuan_item;
    View viewLine;
    TextView txtOrderStatus;
    TextView txt_tequan;
    TextView txt_tequan_count;
    LinearLayout ll_pintuan;
    private QBadgeView noticeBadge;
    private QBadgeView paymentBadge;
    private QBadgeView receivedBadge;
    private QBadgeView deliveryBadge;

    /**
     * Span settings for txt_tequan; each map holds a "color", "from" and "to" entry, and the list
     * is cleared before it is filled, so rebuilding the view does not stack up old spans.
     */
    private List<HashMap<String, Object>> textSpanDatas = new ArrayList<>();


    /**
     * Puts the title in the arguments under TAG; the title is never read back in this class.
     */
    public static MineFt newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG, title);
        MineFt fragment = new MineFt();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void butterKnife(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(View view) {
        // Set before super.initView runs, so any base setup that reads canLoadMore sees false; the
        // page only ever asks for one page of orders.
        canLoadMore = false;
        super.initView(view);
        TextView txt_pintuan = view.findViewById(R.id.txt_pintuan);
        Drawable drawableTop = getContext().getResources().getDrawable(R.drawable.icon_pintuan);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon gets an
        // explicit size converted from pt to pixels, here 58 by 58.
        drawableTop.setBounds(0, 0, AutoSizeUtils.pt2px(getContext(), 58), AutoSizeUtils.pt2px(getContext(), 58));
        txt_pintuan.setCompoundDrawables(null, drawableTop, null, null);

        TextView txt_zuji = view.findViewById(R.id.txt_zuji);
        Drawable zuji = getContext().getResources().getDrawable(R.drawable.icon_zuji);
        zuji.setBounds(0, 0, AutoSizeUtils.pt2px(getContext(), 58), AutoSizeUtils.pt2px(getContext(), 58));
        txt_zuji.setCompoundDrawables(null, zuji, null, null);

        TextView txt_hongbao = view.findViewById(R.id.txt_hongbao);
        Drawable hongbao = getContext().getResources().getDrawable(R.drawable.icon_hongbao);
        // The red packet icon is narrower than the others: 48 wide by 58 high.
        hongbao.setBounds(0, 0, AutoSizeUtils.pt2px(getContext(), 48), AutoSizeUtils.pt2px(getContext(), 58));
        txt_hongbao.setCompoundDrawables(null, hongbao, null, null);

        TextView txt_faqi_pintuan = view.findViewById(R.id.txt_faqi_pintuan);
        Drawable drawableRight = getContext().getResources().getDrawable(R.drawable.icon_arrow_right);
        // The right arrow is sized 20 by 28 and placed in the end slot of the text, not on top.
        drawableRight.setBounds(0, 0, AutoSizeUtils.pt2px(getContext(), 20), AutoSizeUtils.pt2px(getContext(), 28));
        txt_faqi_pintuan.setCompoundDrawables(null, null, drawableRight, null);
        txt_tequan_count = view.findViewById(R.id.txt_tequan_count);
        txt_tequan = view.findViewById(R.id.txt_tequan);
        textSpanDatas.clear();
        HashMap<String, Object> textSpanMap = new HashMap<>();
        textSpanMap.put("color", Color.RED);
        textSpanMap.put("from", 2);
        textSpanMap.put("to", 3);
        textSpanDatas.add(textSpanMap);
        // Passes one red range, from 2 to 3, to Util.setTextSpanColor, which applies it to the
        // current text of txt_tequan.
        Util.setTextSpanColor(txt_tequan.getText().toString(), textSpanDatas, txt_tequan);

        imgSetting = view.findViewById(R.id.img_setting);
        imgSetting.setOnClickListener(this);
        imgNotice = view.findViewById(R.id.img_notice);
        imgNotice.setOnClickListener(this);
        imgUser = view.findViewById(R.id.img_user);
        txtNickname = view.findViewById(R.id.txt_nickname);
        rlCustomer = view.findViewById(R.id.rl_customer);
        rlCustomer.setOnClickListener(this);
        txtPhone = view.findViewById(R.id.txt_phone);
        txtAllOrder = view.findViewById(R.id.txt_all_order);
        txtAllOrder.setOnClickListener(this);
        llPayment = view.findViewById(R.id.ll_payment);
        llPayment.setOnClickListener(this);
        imgPayment = view.findViewById(R.id.img_payment);
        llReceived = view.findViewById(R.id.ll_received);
        llReceived.setOnClickListener(this);
        imgReceived = view.findViewById(R.id.img_received);
        llDelivery = view.findViewById(R.id.ll_delivery);
        llDelivery.setOnClickListener(this);
        imgDelivery = view.findViewById(R.id.img_delivery);
        llService = view.findViewById(R.id.ll_service);
        llService.setOnClickListener(this);
        ll_pintuan = view.findViewById(R.id.ll_pintuan);
        // Hidden until setAdapter sees a first order with a positive privilege count.
        ll_pintuan.setVisibility(View.GONE);
        rlOrderAll = view.findViewById(R.id.rl_order_all);
        rlOrderAll.setOnClickListener(this);
        rlZuji = view.findViewById(R.id.rl_zuji);
        rlZuji.setOnClickListener(this);
        rlhongbao = view.findViewById(R.id.rl_hongbao);
        rlhongbao.setOnClickListener(this);
        rl_pintuan = view.findViewById(R.id.rl_pintuan);
        rl_pintuan.setOnClickListener(this);
        rl_pintuan_item = view.findViewById(R.id.rl_pintuan_item);
        rl_pintuan_item.setOnClickListener(this);
        scrollView = view.findViewById(R.id.scroll);
        txtOrderStatus = view.findViewById(R.id.txt_order_status);
        viewLine = view.findViewById(R.id.order_all_line);
        // Must run after imgNotice, imgPayment, imgReceived and imgDelivery are found, because
        // each badge binds to one of those views.
        initBadgeNum();
        // The adapter wraps oldItems, and setAdapter later fills this same list in place.
        adapter = new MultiTypeAdapter(oldItems);
        Register.TradeOrderRegister(adapter);
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls the whole page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Falls back to placeholder text when no nickname or account is stored. The avatar is only
        // loaded when a URL exists; otherwise the layout image stays.
        txtNickname.setText(TextUtils.isEmpty(SettingUtil.getInstance().getNickName()) ? "未设置昵称" : SettingUtil.getInstance().getNickName());
        txtPhone.setText(SettingUtil.getInstance().getAccount().length() == 0 ? "请登录" : SettingUtil.getInstance().getAccount());
        if (SettingUtil.getInstance().getImgUser().length() > 0) {
            ImageLoader.loadCenterCrop(getContext(), SettingUtil.getInstance().getImgUser(), imgUser, R.mipmap.empty, R.mipmap.user_img);
        }

        Context context = getContext();
        MaterialHeader materialHeader = new MaterialHeader(context);
        // Replaces the refresh header that the base class set up with a Material style one.
        smartRefreshLayout.setRefreshHeader(materialHeader);
    }

    /**
     * Shared settings for the three order badges: zero offset and a text size of 9, both passed
     * with the library's dp flag set to true.
     */
    private QBadgeView initBadgeView() {
        QBadgeView badgeView = new QBadgeView(getContext());
        badgeView.setGravityOffset(0, true);
        badgeView.setBadgeTextSize(9, true);
        return badgeView;
    }

    private void initBadgeNum() {
        // The notice badge is set up by hand because it differs from the order badges: text size
        // 6, a red background and pinned to the top end corner.
        noticeBadge = new QBadgeView(getContext());
        noticeBadge.bindTarget(imgNotice);
        noticeBadge.setGravityOffset(0, true);
        noticeBadge.setBadgeTextSize(6, true);
        noticeBadge.setBadgeBackgroundColor(Color.RED);
        noticeBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        paymentBadge = initBadgeView();
        paymentBadge.bindTarget(imgPayment);
        receivedBadge = initBadgeView();
        receivedBadge.bindTarget(imgReceived);
        deliveryBadge = initBadgeView();
        deliveryBadge.bindTarget(imgDelivery);
    }

    @Override
    protected void upRegisterButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Refreshes the profile each time the page comes back, so changes made in the settings or
     * customer screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUserStatus();
    }

    /**
     * Only writes fields whose stored value is not empty, so a cleared nickname or account leaves
     * the old text in place; setNoLoginInfo is what clears them.
     */
    public void updateUserStatus() {
        if (!TextUtils.isEmpty(SettingUtil.getInstance().getNickName())) {
            txtNickname.setText(SettingUtil.getInstance().getNickName());
        }

        if (!TextUtils.isEmpty(SettingUtil.getInstance().getAccount())) {
            txtPhone.setText(SettingUtil.getInstance().getAccount());
        }

        if (!TextUtils.isEmpty(SettingUtil.getInstance().getImgUser())) {

            // Unlike initView, user_img is used both as the placeholder and as the error image
            // here.
            ImageLoader.loadCenterCrop(getContext(), SettingUtil.getInstance().getImgUser(), imgUser, R.mipmap.user_img, R.mipmap.user_img);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_setting:
                ActivityUtils.startActivity(SettingAct.class);
                break;
            case R.id.img_notice:
                // Hides the notice badge before the notice list opens; updateBadge shows it again.
                noticeBadge.hide(false);
                ActivityUtils.startActivity(NoticeListAct.class);
                break;
            case R.id.ll_service:
                ActivityUtils.startActivity(AfterSaleListAct.class);
                break;
            case R.id.rl_customer:
                ActivityUtils.startActivity(CustomerInfoAct.class);
                break;
            case R.id.ll_delivery: {
                Intent intent = new Intent(getActivity(), TradeOrderActivity.class);
                // Each order shortcut opens TradeOrderActivity with its own "order_status" extra:
                // 3 for delivery, 0 for payment and 2 for received.
                intent.putExtra("order_status", 3);
                ActivityUtils.startActivity(intent);
                break;
            }
            case R.id.ll_payment: {
                Intent intent = new Intent(getActivity(), TradeOrderActivity.class);
                intent.putExtra("order_status", 0);
                ActivityUtils.startActivity(intent);
                break;
            }
            case R.id.ll_received: {
                Intent intent = new Intent(getActivity(), TradeOrderActivity.class);
                intent.putExtra("order_status", 2);
                ActivityUtils.startActivity(intent);
                break;
            }
            case R.id.txt_all_order:
                // The all-orders text and the pending-orders row both open the order screen with
                // no status extra.
                ActivityUtils.startActivity(TradeOrderActivity.class);
                break;
            case R.id.rl_order_all:
                ActivityUtils.startActivity(TradeOrderActivity.class);
                break;
            case R.id.rl_pintuan_item:
                ActivityUtils.startActivity(PinTuanActivity.class);
                break;
            case R.id.rl_pintuan:
                ActivityUtils.startActivity(PinTuanMineActivity.class);
                break;
            case R.id.rl_zuji:
                ActivityUtils.startActivity(HistoryAct.class);
                break;
            case R.id.rl_hongbao:
                ActivityUtils.startActivity(RedPacketActivity.class);
                break;
        }
    }

    /**
     * A single space gives the notice badge a blank dot with no number.
     */
    public void updateBadge() {
        noticeBadge.setBadgeText(" ");
    }

    /**
     * Does nothing without a login token. With one, it refreshes the stored profile fields and
     * then requests orders through onLoadData.
     */
    @Override
    public void fetchData() {
        if (!TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
            if (!TextUtils.isEmpty(SettingUtil.getInstance().getNickName())) {
                txtNickname.setText(SettingUtil.getInstance().getNickName());
            }

            if (!TextUtils.isEmpty(SettingUtil.getInstance().getAccount())) {
                txtPhone.setText(SettingUtil.getInstance().getAccount());
            }

            if (!TextUtils.isEmpty(SettingUtil.getInstance().getImgUser())) {

                ImageLoader.loadCenterCrop(getContext(), SettingUtil.getInstance().getImgUser(), imgUser, R.mipmap.user_img, R.mipmap.user_img);
            }
            onLoadData();
        }
    }

    /**
     * The first element carries the summary counts for all three badges and for the group-buy
     * privilege. A NullPointerException thrown while reading them is swallowed, which skips the
     * rest of that block. For example, nonpayment 2, wait 0 and delive 1 show "2" on payment, hide
     * the received badge and show "1" on delivery.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setAdapter(List<?> list) {
        Log.e("TAG", "setAdapter");
        try {
            if (list.size() > 0) {
                TradeOrderBean.DataBean.ListBean bean = (TradeOrderBean.DataBean.ListBean) list.get(0);
                setBadgeCount(paymentBadge, bean.getNonpayment());
                setBadgeCount(receivedBadge, bean.getWait());
                setBadgeCount(deliveryBadge, bean.getDelive());
                if (bean.getCollagePrivileCount() > 0) {
                    ll_pintuan.setVisibility(View.VISIBLE);
                    txt_tequan_count.setText("(共" + bean.getCollagePrivileCount() + "条)");
                } else {
                    ll_pintuan.setVisibility(View.GONE);
                }
            }
        } catch (NullPointerException e) {

        }
        recyclerView.setVisibility(View.VISIBLE);
        Items items = new Items();
        int count = 0;
        for (TradeOrderBean.DataBean.ListBean bean : (List<TradeOrderBean.DataBean.ListBean>) list) {
            // The countdown is hidden on every item the loop visits, even ones skipped for their
            // status, but not on items after the loop stops.
            bean.setHideCountdown(true);
            // Orders with status 4 or above are left out, and the loop stops after two kept
            // orders. For statuses [1, 5, 0, 2], it keeps the orders with 1 and 0 and never
            // reaches 2.
            if (bean.getStatus() >= 4) {
                continue;
            }
            count++;
            items.add(bean);
            if (count == 2) {
                break;
            }
        }
        // oldItems is cleared and refilled in place because the adapter was built on this same
        // list in initView.
        if (oldItems.size() > 0) {
            oldItems.clear();
        }
        oldItems.addAll(items);
        // With no kept orders, the divider is hidden, the empty-state text is shown and the
        // pending-orders row stops taking taps.
        if (items.size() > 0) {
            viewLine.setVisibility(View.VISIBLE);
            txtOrderStatus.setText("全部待处理订单");
            rlOrderAll.setEnabled(true);
        } else {
            viewLine.setVisibility(View.GONE);
            txtOrderStatus.setText("暂无待处理订单");
            rlOrderAll.setEnabled(false);
        }
        adapter.setItems(oldItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Always asks for page 1 with 50 orders, status -1 and search_type 1. Only the first two
     * orders below status 4 are shown. If there is no presenter, the loading indicator is shown
     * but no request is made.
     */
    @Override
    public void onLoadData() {
        onShowLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("page_size", 50);
        map.put("status", -1);
        map.put("search_type", 1);
        if (presenter != null) {
            presenter.doLoadData(map);
        }
    }

    @Override
    public void onNoData() {
    }

    /**
     * Resets the profile and order badges for the logged-out state. It leaves the notice badge and
     * the group-buy section unchanged.
     */
    public void setNoLoginInfo() {
        txtPhone.setText("请登录");
        txtNickname.setText("");
        imgUser.setImageResource(R.mipmap.user_img);
        recyclerView.setVisibility(View.GONE);
        setBadgeCount(paymentBadge, 0);
        setBadgeCount(receivedBadge, 0);
        setBadgeCount(deliveryBadge, 0);
    }

    /**
     * A count of zero or less hides the badge instead of showing "0".
     */
    private void setBadgeCount(QBadgeView qBadgeView, int number) {
        if (number > 0) {
            qBadgeView.setBadgeNumber(number);
        } else {
            qBadgeView.hide(false);
        }
    }

    /**
     * Drops the badge references before the base view teardown; initView makes new ones when the
     * view is built again.
     */
    @Override
    public void onDestroyView() {
        if (noticeBadge != null) {
            noticeBadge = null;
        }
        if (paymentBadge != null) {
            paymentBadge = null;
        }
        if (receivedBadge != null) {
            receivedBadge = null;
        }
        if (deliveryBadge != null) {
            deliveryBadge = null;
        }
        super.onDestroyView();
    }

    /**
     * Creates a TradeOrderListPresenter bound to this fragment only when null is passed in; a
     * non-null argument leaves the field as it was.
     */
    @Override
    public void setPresenter(IFarmOrderList.Presenter presenter) {
        if (presenter == null) {
            this.presenter = new TradeOrderListPresenter(this);
        }
    }
}
