/*
 * Shows one product's detail page inside a GoodsDetailInfoAct host. onLoadData reads the goods id
 * from the arguments and asks the presenter to load it. setAdapter then takes the loaded GoodsBean
 * and fills the banner, titles, spec row and lists, records a browsing-history entry, posts status
 * events over RxBus, and calls initHuodongData to lay out the price and activity rows. The
 * fragment and host call into each other: the fragment casts getActivity() for dialogs, orders and
 * button state, and public methods such as setSpeText, setGoodsHuodong and getBean let the host
 * refresh or read the page. The bean field is shared state that setAdapter must fill before
 * initHuodongData runs, because initHuodongData reads spec data from it.
 */
package com.jalretec.Module.Recommend.GoodsInfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalretec.Adapter.GlideImageLoaderWidthSize;
import com.jalretec.Adapter.Goods.RecommendGoodsAdapter;
import com.jalretec.Adapter.PinTuan.PinTuanPeopleAdapter;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.Goods.GoodsBean;
import com.jalretec.Bean.PinTuan.PinTuanPeople;
import com.jalretec.CallBack.LoadingCallback;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.CallBack.PresenterControl;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Register;
import com.jalretec.RetrofitFactory;
import com.jalretec.RxBus;
import com.jalretec.UI.CornerTextView;
import com.jalretec.UI.ImageLoadRecyclerView;
import com.jalretec.Util.Constant;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.common.util.sys.ScreenUtil;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Every cast of getActivity() below assumes the host is a GoodsDetailInfoAct; any other host would
 * throw ClassCastException.
 */
public class GoodsDetailFt extends ListBaseFragment<IGoodsDetail.Presenter> implements View.OnClickListener, IGoodsDetail.View {
    public static final String TAG = "GoodsDetailFt";
    Banner banner;
    TextView txtSubName;
    TextView txtGoodsTitle;
    TextView txtPirce;
    RelativeLayout rlGuige;
    ImageView imgCanshu;
    TextView txtMore;
    TextView txtTese;
    TextView txtGuige;
    TextView txtChooseGuige;
    ImageLoadRecyclerView recyclerViewDetail;
    RecyclerView recyclerViewRecommend;
    RecyclerView recyclerViewDetailTese;
    private NestedScrollView nestedScrollView;
    /**
     * Goods id copied from the loaded bean in setAdapter; addGoodsZuji sends it, so it must be
     * assigned first.
     */
    private int id;
    /**
     * Banner image URLs; setAdapter appends to this list rather than replacing it.
     */
    List<String> images = new ArrayList<>();
    TextView txt_huodong_info;
    CornerTextView txt_flag;
    TextView txt_original_price;
    private RelativeLayout rl_huodong;
    RelativeLayout rl_pintuan;
    private TextView txt_pintuan_price;
    private TextView txt_xiangou;
    private CountdownView txt_count;
    RecyclerView recycler_pintuan;
    TextView txt_see_more;
    RelativeLayout rl_pintuan_list;
    TextView txt_pintuan_people;
    /**
     * Span specs (keys "color", "from", "to") that Util.setTextSpanColor applies; the same list is
     * reused for the limit text and the group-buy people text, and the host can reach it through
     * getTextSpanDatas.
     */
    private List<HashMap<String, Object>> textSpanDatas = new ArrayList<>();
    /**
     * Backed by the inherited oldItems list, which the team-list callback refills in place before
     * notifying.
     */
    PinTuanPeopleAdapter pinTuanPeopleAdapter;

    public GoodsDetailFt() {
    }

    public List<HashMap<String, Object>> getTextSpanDatas() {
        return textSpanDatas;
    }

    /**
     * The id is stored as a string under the key TAG, and onLoadData reads it back with the same
     * key.
     */
    public static GoodsDetailFt newInstance(String id) {
        Bundle args = new Bundle();
        args.putString(TAG, id);
        GoodsDetailFt fragment = new GoodsDetailFt();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(View view) {
        super.initView(view);
        rl_pintuan_list = view.findViewById(R.id.rl_pintuan_list);
        txt_pintuan_people = view.findViewById(R.id.txt_pintuan_people);
        txt_see_more = view.findViewById(R.id.txt_see_more);
        recycler_pintuan = view.findViewById(R.id.recycler_pintuan);
        banner = view.findViewById(R.id.banner);
        //初始化商品广告图
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Setting the height to the screen width makes the banner square on any device.
        params.height = ScreenUtil.screenWidth;
        banner.setLayoutParams(params);
        //初始化商品名称   副标题   价格  参数
        txtSubName = view.findViewById(R.id.txt_goods_subname);
        txtGoodsTitle = view.findViewById(R.id.txt_goods_title);
        txtPirce = view.findViewById(R.id.txt_price);
        rlGuige = view.findViewById(R.id.rl_guige);
        rlGuige.setOnClickListener(this);
        imgCanshu = view.findViewById(R.id.img_canshu);
        txtMore = view.findViewById(R.id.txt_more);
        txtTese = view.findViewById(R.id.txt_tese);
        txt_huodong_info = view.findViewById(R.id.txt_huodong_info);
        txt_flag = view.findViewById(R.id.txt_flag);
        txt_original_price = view.findViewById(R.id.txt_original_price);
        txt_original_price.getPaint().setAntiAlias(true);
        // ORs the strike-through flag into the existing paint flags so the original price shows
        // crossed out without losing other flags.
        txt_original_price.setPaintFlags(txt_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        rl_huodong = view.findViewById(R.id.rl_huodong);
        //初始化规格文字
        txtChooseGuige = view.findViewById(R.id.txt_choose_guige);
        txtChooseGuige.setText("请选择");
        Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_right);
        // setCompoundDrawables draws nothing unless bounds are set, so the arrow is sized to 8x13
        // dp first; the same drawable instance is shared by two TextViews.
        drawable.setBounds(0, 0, Util.dp2Px(8), Util.dp2Px(13));
        txtChooseGuige.setCompoundDrawables(null, null, drawable, null);
        txt_see_more.setCompoundDrawables(null, null, drawable, null);

        txtGuige = view.findViewById(R.id.txt_guige);
        txtGuige.setText("规格");

        nestedScrollView = view.findViewById(R.id.scroll);

        recyclerViewDetailTese = view.findViewById(R.id.recycler_view_tese);
        recyclerViewDetailTese.setNestedScrollingEnabled(false);
        // Nested scrolling is turned off on each inner list so the outer NestedScrollView scrolls
        // the whole page as one.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setNestedScrollingEnabled(false);

        recyclerViewDetail = view.findViewById(R.id.recycler_view_detail);
        recyclerViewDetail.setNestedScrollingEnabled(false);
        recyclerViewDetailTese.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerViewRecommend = view.findViewById(R.id.recycler_recommend);
        recyclerViewRecommend.setNestedScrollingEnabled(false);

        //拼团
        rl_pintuan = view.findViewById(R.id.rl_pintuan);
        txt_pintuan_price = view.findViewById(R.id.txt_pintuan_price);
        txt_xiangou = view.findViewById(R.id.txt_xiangou);
        txt_count = view.findViewById(R.id.txt_count);

        // The adapter is built over oldItems, so refilling that list and calling
        // notifyDataSetChanged updates the rows without creating a new adapter.
        pinTuanPeopleAdapter = new PinTuanPeopleAdapter(R.layout.item_people_pintuan, oldItems);
        DividerItemDecoration item_decoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
        item_decoration.setDrawable(getResources().getDrawable(R.drawable.item_decoration_2_gray));
        recycler_pintuan.addItemDecoration(item_decoration);
        recycler_pintuan.setAdapter(pinTuanPeopleAdapter);
        pinTuanPeopleAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.txt_go_pintuan) {
                PinTuanPeople.DataBean.ListBean dataBean = (PinTuanPeople.DataBean.ListBean) adapter.getItem(position);
                // With no login token the tap opens the login screen; otherwise the host creates
                // an order to join the tapped team by its id.
                if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                    ActivityUtils.startActivity(LoginAct.class);
                } else {
                    if (dataBean != null) {
                        ((GoodsDetailInfoAct) getActivity()).addPinTuanOrder(dataBean.getId());
                    }
                }
            }
        });
    }

    @Override
    protected void butterKnife(View view) {
        // The binding is kept in unbinder so upRegisterButterKnife can release it; the null check
        // there covers the case where binding never ran.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void upRegisterButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void onClick(View view) {
        // The spec row is the only view registered with this listener; it asks the host to show
        // its SKU dialog.
        switch (view.getId()) {
            case R.id.rl_guige:
                ((GoodsDetailInfoAct) getActivity()).show1SkuDialog();
                break;
        }
    }

    /**
     * 用MultiTypeAdapter 渲染商品详情
     *
     * @param data 数据集合
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setAdapter(List<?> data) {
        Items goodsBeanList = new Items();
        Items featureBeans = new Items();
        Items appBeans = new Items();


        // The first element of data must be a GoodsBean; it is stored in bean before anything else
        // reads it, and the host gets the same data.
        bean = (GoodsBean) data.get(0);
        ((GoodsDetailInfoAct) getActivity()).setGoodsDataBean(bean.getData());
        // id is set before addGoodsZuji because that method sends id in its request.
        id = bean.getData().getId();
        //添加足迹
        addGoodsZuji();
        // Status 2 with zero stock posts the sold-out event and status 1 posts the other event;
        // status 2 with stock left posts nothing. Events are posted only when a GoodsDetailInfoAct
        // is in the activity stack.
        if (bean.getData().getStatus() == 2 && bean.getData().getInventory_nums() == 0)//表示售完
        {
            if (ActivityUtils.isActivityExistsInStack(GoodsDetailInfoAct.class)) {
                RxBus.getInstance().post("RX_BUS_GOODS_DETAIL_INFO_ACT", Constant.RX_BUS_GOODS_DETAIL_INFO_STATUS_SOLD_OUT);
            }
        } else if (bean.getData().getStatus() == 1) {
            if (ActivityUtils.isActivityExistsInStack(GoodsDetailInfoAct.class)) {
                RxBus.getInstance().post("RX_BUS_GOODS_DETAIL_INFO_ACT", Constant.RX_BUS_GOODS_DETAIL_INFO_STATUS_SOLD_DOWN);
            }
        }
        //初始化商品图片轮播
        List<GoodsBean.DataBean.ImagesBean> headers = bean.getData().getImages();
        // The banner and the spec thumbnail are set only when at least one image exists, and the
        // first image is used as the thumbnail.
        if (headers != null && headers.size() > 0) {
            for (GoodsBean.DataBean.ImagesBean imagesBean : headers) {
                images.add(imagesBean.getImage_url());
            }
            banner.setImages(images)
                    .setImageLoader(new GlideImageLoaderWidthSize())
                    .start();
            ImageLoader.loadCenterCrop(getContext(), headers.get(0).getImage_url(), imgCanshu, R.mipmap.icon_no_pic, R.mipmap.icon_net_error);
        }
        List<GoodsBean.DataBean.GoodsNatureBean> goodsBeans = bean.getData().getGoods_nature();
        List<GoodsBean.DataBean.GoodsFeatureBean> featureBean = bean.getData().getGoods_feature();
        List<GoodsBean.DataBean.DescAppBean> appBean = bean.getData().getDesc_app();
        List<GoodsBean.DataBean.RecommendBean> recommendBean = bean.getData().getRecommend();


        txtGoodsTitle.setText(bean.getData().getGoods_name());
        if (TextUtils.isEmpty(bean.getData().getGoods_subname())) {
            txtSubName.setVisibility(View.GONE);
        } else {
            txtSubName.setVisibility(View.VISIBLE);
            txtSubName.setText(bean.getData().getGoods_subname());
        }

        //设置活动数据
        initHuodongData(bean.getData().getActivityType(), bean.getData().getMount(), bean.getData().getLimit(), bean.getData().getGoods_price(), bean.getData().getActivityId(), bean.getData().getOverTime());

        //商品特色
        txtTese.setText(bean.getData().getFeature_desc());
        //初始化列表
        if (goodsBeans != null && goodsBeans.size() > 0) {

            // Each non-empty list gets a fresh MultiTypeAdapter with its item binders registered
            // through Register. The app description list uses GoodsDetailProductRegister instead.
            // A null or empty list leaves that RecyclerView as it was.
            MultiTypeAdapter adapter = new MultiTypeAdapter(goodsBeans);
            Register.GoodsDetailRegister(adapter);
            goodsBeanList.addAll(goodsBeans);
            adapter.setItems(goodsBeanList);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
        if (featureBean != null && featureBean.size() > 0) {
            MultiTypeAdapter adapter = new MultiTypeAdapter(featureBeans);
            Register.GoodsDetailRegister(adapter);
            featureBeans.addAll(featureBean);
            adapter.setItems(featureBeans);
            if (recyclerViewDetailTese != null) {
                recyclerViewDetailTese.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
        if (appBean != null && appBean.size() > 0) {
            MultiTypeAdapter adapter = new MultiTypeAdapter(appBeans);
            Register.GoodsDetailProductRegister(adapter);
            appBeans.addAll(appBean);
            adapter.setItems(appBeans);
            if (recyclerViewDetail != null) {
                recyclerViewDetail.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
        if (recommendBean != null && recommendBean.size() > 0) {
            Items items = new Items(recommendBean);
            RecommendGoodsAdapter adapter = new RecommendGoodsAdapter(R.layout.item_goods_list, items, 2);
            if (recyclerViewRecommend != null) {
                recyclerViewRecommend.setAdapter(adapter);
            }
            // Tapping a recommended item opens a new detail activity for it, passing its id under
            // "goods_id".
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                GoodsBean.DataBean.RecommendBean bean2 = (GoodsBean.DataBean.RecommendBean) adapter1.getItem(position);
                Intent intent = new Intent(getContext(), GoodsDetailInfoAct.class);
                intent.putExtra("goods_id", bean2.getId());
                ActivityUtils.startActivity(intent);
            });
        }
    }

    /**
     * 活动价特殊设置
     *
     * @param input     被操作的文字
     * @param priceView textview
     */
    @SuppressLint("SetTextI18n")
    private void spanTextStyle(double input, TextView priceView) {
        // Prints "¥" plus the double and enlarges the integer digits. For example, 49.9 gives
        // "¥49.9"; inText becomes "49 9", so the span covers characters 1 to 3, the "49", at 40 pt
        // converted to pixels.
        try {
            priceView.setText("¥" + input);
            CharSequence text = priceView.getText();
            Spannable spannable = new SpannableString(text);
            String inText = "" + input;
            if (inText.contains(".")) {
                inText = inText.replace(".", " ");
                //启始下标 ~ 截止下标   "具体内容"
                int size = AutoSizeUtils.pt2px(getContext(), 40);
                spannable.setSpan(new AbsoluteSizeSpan(size), 1, inText.split(" ")[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceView.setText(spannable);
            }
        } catch (Exception e) {
            // If span building throws, the price is still shown as plain "¥" plus the value.
            priceView.setText("¥" + input);
        }
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // Loading starts only once the base class has run its fetchData.
        onLoadData();
    }

    @Override
    public void onNoData() {
        super.onNoData();
        // The scroll content is hidden so only the no-data placeholder shows, and the error code is
        // posted to the host.
        nestedScrollView.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.icon_no_pic);
        txtNoData.setText("产品过期或已下架");
        if (ActivityUtils.isActivityExistsInStack(GoodsDetailInfoAct.class)) {
            RxBus.getInstance().post("RX_BUS_GOODS_DETAIL_INFO_ACT", Constant.RX_BUS_GOODS_DETAIL_INFO_STATUS_ERROR);
        }
    }

    @Override
    public void setPresenter(IGoodsDetail.Presenter presenter) {
        if (presenter == null) {
            this.presenter = new GoodsDetailPresenter(this);
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onLoadData() {
        if (getArguments() != null) {
            // The argument string must parse as an int, otherwise Integer.valueOf throws
            // NumberFormatException.
            int goodsId = Integer.valueOf(getArguments().getString(TAG));
            // The loading placeholder is shown before the request; showSuccess switches
            // loadService back to content.
            loadService.showCallback(LoadingCallback.class);
            // After issuing the request, this disables the host's button.
            presenter.doLoadData(goodsId);

            ((GoodsDetailInfoAct) getActivity()).unEnableButton();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_goods_detail;
    }


    //框架页关闭或打开时banner的处理
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (banner != null) {
            // Auto-play runs only while the fragment is started, and onStop stops it again.
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            //结束轮播
            banner.stopAutoPlay();
        }
    }


    /**
     * 添加商品足迹
     */
    @SuppressLint("CheckResult")
    private void addGoodsZuji() {
        // History is recorded only for logged-in users; an empty token skips the request.
        if (SettingUtil.getInstance().getLoginToken().length() == 0) return;
        HashMap<String, Object> map = Util.getParams();
        map.put("goodsId", id);
        // Fire-and-forget request on the IO scheduler: the response goes to JsonUtil::errorString
        // and any error to ExceptionUtil::getExceptionInfo on the main thread.
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .addGoodsHistory(JsonUtil.getBody(map))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(JsonUtil::errorString, ExceptionUtil::getExceptionInfo);
    }

    /**
     * 设置规格信息
     *
     * @param text
     */
    @SuppressLint("SetTextI18n")
    public void setSpeText(String text) {
        // Before initView has bound the views this does nothing. Empty text restores the default
        // labels, and non-empty text shows the chosen spec.
        if (txtGuige == null || txtChooseGuige == null) return;
        if (TextUtils.isEmpty(text)) {
            txtGuige.setText("规格");
            txtChooseGuige.setText("请选择");
        } else {
            txtGuige.setText("规格:" + text);
            txtChooseGuige.setText("其他规格");
        }
    }

    /**
     * 初始化活动数据
     *
     * @param activityType
     * @param price
     * @param limit
     * @param goods_price
     */
    @SuppressLint("SetTextI18n")
    private void initHuodongData(int activityType, double price, int limit, double goods_price, int mActivityId, long mOverTime) {
        // bean is read near the end, so this must run only after setAdapter has set bean. Each
        // call first makes rl_huodong and txtPirce visible so state hidden by an earlier call does
        // not carry over.
        Log.e("TAG", "选择:" + activityType + " " + price + " " + limit + " " + goods_price + " " + mActivityId + " " + mOverTime);
        DecimalFormat df = new DecimalFormat("0.00");
        rl_huodong.setVisibility(View.VISIBLE);
        txtPirce.setVisibility(View.VISIBLE);
        // For example, price 59.9 and goods_price 49.9 give a drop of "10.00". The struck-through
        // original price shows the raw double, and txtPirce shows goods_price through
        // spanTextStyle.
        if (activityType == 1) {
            txt_original_price.setVisibility(View.VISIBLE);
            txt_flag.setVisibility(View.VISIBLE);
            txt_flag.setCornerColor(Color.parseColor("#FF8432"));
            txt_flag.setText("促销");
            txt_huodong_info.setText("直降" + df.format(price - goods_price) + "元");
            txt_original_price.setText("¥" + price);
            spanTextStyle(goods_price, txtPirce);
            rl_pintuan.setVisibility(View.GONE);
            rl_pintuan_list.setVisibility(View.GONE);
        } else if (activityType == 2) {
            txt_original_price.setVisibility(View.VISIBLE);
            txt_flag.setVisibility(View.VISIBLE);
            txt_flag.setCornerColor(Color.parseColor("#F20E07"));
            txt_flag.setText("爆款");
            // When goods_price is not below price, for example both 30, the drop text and the
            // struck-through price are left out and only the purchase limit is shown.
            double discount = price - goods_price;
            if (discount > 0) {
                txt_huodong_info.setText("直降" + df.format(discount) + "元\t\t限购" + limit + "件");
            } else {
                txt_huodong_info.setText("限购" + limit + "件");
            }
            if (discount > 0) {
                txt_original_price.setText("¥" + price);
            } else {
                txt_original_price.setVisibility(View.GONE);
            }
            spanTextStyle(goods_price, txtPirce);
            rl_pintuan.setVisibility(View.GONE);
            rl_pintuan_list.setVisibility(View.GONE);
        } else if (activityType == 3) {
            txt_original_price.setVisibility(View.GONE);
            rl_huodong.setVisibility(View.GONE);
            // In this branch txtPirce shows price while the group price row shows goods_price;
            // txtPirce is hidden when goods_price is 0.
            if (goods_price == 0) {
                txtPirce.setVisibility(View.GONE);
            } else {
                txtPirce.setVisibility(View.VISIBLE);
                spanTextStyle(price, txtPirce);
            }
            rl_pintuan.setVisibility(View.VISIBLE);
            rl_pintuan_list.setVisibility(View.VISIBLE);
            spanTextStyle(goods_price, txt_pintuan_price);
            txt_xiangou.setText("限购" + limit + "件");
            // The list is cleared so that only this one span spec applies to the limit text.
            textSpanDatas.clear();
            HashMap<String, Object> map = new HashMap<>();
            map.put("color", Color.parseColor("#FF6600"));
            map.put("from", 2);
            // The span starts after the two-character prefix and ends after the digits: limit 5
            // gives 2 to 3, and limit 12 gives 2 to 4.
            if (limit > 9) {
                map.put("to", 4);
            } else {
                map.put("to", 3);
            }
            textSpanDatas.add(map);
            Util.setTextSpanColor(txt_xiangou.getText().toString(), textSpanDatas, txt_xiangou);
            // CountdownView.start takes milliseconds, so mOverTime is scaled by 1000, which treats
            // it as seconds.
            txt_count.start(1000 * mOverTime);
            txt_count.setOnCountdownEndListener(cv -> {
                cv.stop();//倒计时结束后，停止倒计时
                cv.allShowZero();
            });
            // "See more" opens the host's group-buy dialog for this activity id.
            txt_see_more.setOnClickListener(v -> {
                ((GoodsDetailInfoAct) getActivity()).showPinTuanDialog(mActivityId);
            });
            //列出拼团用户
            HashMap<String, Object> parmap = new HashMap<>();
            parmap.put("page", 1);//当前页
            parmap.put("collageId", mActivityId);//拼团ID
            parmap.put("page_size", 3);//每页显示条数
            PresenterControl.collageTeamList(new ObjectCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // The callback can arrive after the fragment has left its activity; it returns
                    // without touching views in that case.
                    if (getActivity() == null) return;
                    List<PinTuanPeople.DataBean.ListBean> listBeans = (List<PinTuanPeople.DataBean.ListBean>) data;
                    if (listBeans.size() > 0) {
                        rl_pintuan_list.setVisibility(View.VISIBLE);
                        // The total from the first item is used as the overall team count.
                        txt_pintuan_people.setText(listBeans.get(0).getTotal() + "组拼团正在进行,2人成团,立即参与");
                        ((GoodsDetailInfoAct) getActivity()).initTextSpanDatas(listBeans.get(0));
                        Util.setTextSpanColor(txt_pintuan_people.getText().toString(), textSpanDatas, txt_pintuan_people);
                        // "See more" appears only when more teams exist than the three rows shown.
                        txt_see_more.setVisibility(listBeans.get(0).getTotal() > 3 ? View.VISIBLE : View.GONE);
                        Items items = new Items(listBeans);
                        oldItems.clear();
                        oldItems.addAll(items);
                        // The listener is added before notifyDataSetChanged so it fires on the
                        // layout pass that contains the new rows. It removes itself, so it runs
                        // once per load.
                        recycler_pintuan.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                ViewGroup.LayoutParams layoutParams = recycler_pintuan.getLayoutParams();
                                recycler_pintuan.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // The height is 84 pt per row, capped at three rows; for example,
                                // 2 teams give 168 pt converted to pixels.
                                switch (pinTuanPeopleAdapter.getItemCount()) {
                                    case 1:
                                        layoutParams.height = AutoSizeUtils.pt2px(getContext(), 84);
                                        break;
                                    case 2:
                                        layoutParams.height = AutoSizeUtils.pt2px(getContext(), 84 * 2);
                                        break;
                                    case 3:
                                        layoutParams.height = AutoSizeUtils.pt2px(getContext(), 84 * 3);
                                        break;
                                    default:
                                        layoutParams.height = AutoSizeUtils.pt2px(getContext(), 84 * 3);
                                        break;
                                }
                                recycler_pintuan.setLayoutParams(layoutParams);
                            }
                        });
                        pinTuanPeopleAdapter.notifyDataSetChanged();
                    } else {
                        rl_pintuan_list.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String error) {
                    // On a failure or an error, the team list section is hidden.
                    ExceptionUtil.getIsStatusError(error);
                    rl_pintuan_list.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    rl_pintuan_list.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {

                }
            }, parmap);
        } else {
            // Any other activity type, including 0, hides all activity rows and shows goods_price
            // alone, or nothing when that price is 0.
            txt_original_price.setVisibility(View.GONE);
            rl_huodong.setVisibility(View.GONE);
            rl_pintuan.setVisibility(View.GONE);
            rl_pintuan_list.setVisibility(View.GONE);
            if (goods_price == 0) {
                txtPirce.setVisibility(View.GONE);
            } else {
                txtPirce.setVisibility(View.VISIBLE);
                spanTextStyle(goods_price, txtPirce);
            }
        }

        Log.e("TAG", "规格1:" + bean.getData().getCharacterOneName() + " 规格2:" + bean.getData().getCharacterTwoName());
        Log.e("TAG", "规格1选中:" + bean.getData().getCharacterOne() + " 规格2选中:" + bean.getData().getCharacterTwo());
        Log.e("TAG", "规格1是否选中:" + bean.getData().isOneIsSelect() + "规格2是否选中:" + bean.getData().isTwoIsSelect());

        // When both spec names exist but not both specs are selected, the activity rows are hidden
        // even if the branch above showed them. For example, with only the first spec selected,
        // rl_huodong and rl_pintuan end up hidden; txtPirce is left as set above.
        if (!TextUtils.isEmpty(bean.getData().getCharacterOneName()) && !TextUtils.isEmpty(bean.getData().getCharacterTwoName())) {
            Log.e("TAG", "两个规格");
            if (bean.getData().isOneIsSelect() && bean.getData().isTwoIsSelect()) {
                //已选中两个规格
            } else {
                txt_original_price.setVisibility(View.GONE);
                rl_huodong.setVisibility(View.GONE);
                rl_pintuan.setVisibility(View.GONE);
                rl_pintuan_list.setVisibility(View.GONE);
            }
        }

        // Only the second name is checked, so a goods with no spec names also falls here, and the
        // first-spec selection flag alone decides whether the activity rows stay.
        if (TextUtils.isEmpty(bean.getData().getCharacterTwoName())) {
            Log.e("TAG", "只有一个规格");

            if (bean.getData().isOneIsSelect()) {
                //已选中一个规格
            } else {
                txt_original_price.setVisibility(View.GONE);
                rl_huodong.setVisibility(View.GONE);
                rl_pintuan.setVisibility(View.GONE);
                rl_pintuan_list.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the loading placeholder shown in onLoadData with the page content.
     */
    protected void showSuccess() {
        loadService.showSuccess();
    }

    /**
     * goods_price 活动价 price 原价
     * activityType 活动类型
     * 0-无活动/1-优惠商品/2-商品秒杀/3-拼购商品
     *
     * @param activityType
     * @param price
     * @param limit
     * @param goods_price
     * @param mActivityId
     * @param mOverTime
     */
    public void setGoodsHuodong(int activityType, double price, int limit, double goods_price, int mActivityId, long mOverTime) {
        // Lets the host redraw the price and activity rows with new values; like initHuodongData
        // it needs bean to be set already.
        initHuodongData(activityType, price, limit, goods_price, mActivityId, mOverTime);
    }

    /**
     * Null until setAdapter runs; initHuodongData and getBean both read it.
     */
    private GoodsBean bean;

    //获取商品信息
    public GoodsBean getBean() {
        return bean;
    }
}
