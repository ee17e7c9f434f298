/*
 * Shows the details of one reserve order: it reads the order id from the launching intent, asks
 * OrderModel for that order's detail, parses the JSON reply with Gson and then fills the screen.
 * The parsed data object and its status are kept in fields, and initTab reads both to fill the
 * texts, total the goods and pick which status labels, time rows and bottom bar are visible,
 * calling addGoodsDetail to rebuild the goods rows. Clicks on back, navigation and the farm row
 * all go through onClick, and the two listeners that read order data are attached only after the
 * data has arrived.
 */
package com.jalretec.Module.Mine.Order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalretec.Bean.Order.ReserveTradeOrderDetailBean;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Mine.Order.models.OrderModel;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmAddressMapActivity;
import com.jalretec.Module.Recommend.activity.farm.FarmListActivity;
import com.jalretec.Util.Util;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * Description:预定订单详情
 */
public class ReserveOrderDetailActivity extends BaseActivity implements View.OnClickListener{

    private String TAG = "ReserveOrderDetailActivity";

    @BindView(R.id.tv_title)
    TextView m_tv_title;

    @BindView(R.id.tv_order_status)
    TextView m_tv_order_status;

    @BindView(R.id.tv_order_close_time)
    TextView m_tv_order_close_time;

    @BindView(R.id.tv_other_order_status)
    TextView m_tv_other_order_status;

    @BindView(R.id.tv_order_finish)
    TextView m_tv_order_finish;

    @BindView(R.id.tv_order_cancel)
    TextView m_tv_order_cancel;

    //收货地址
    @BindView(R.id.tv_receive)
    TextView m_tv_receive;

    @BindView(R.id.tv_phone)
    TextView m_tv_phone;

    @BindView(R.id.tv_address)
    TextView m_tv_address;

    //送货上门
    @BindView(R.id.tv_receive_time)
    TextView m_tv_receive_time;

    //客户自提
    @BindView(R.id.tv_customer_pick)
    TextView m_tv_customer_pick;//自提点

    @BindView(R.id.tv_customer_pick_address)
    TextView m_tv_customer_pick_address;//自提点地址

    @BindView(R.id.tv_customer_pick_user)
    TextView m_tv_customer_pick_user;//自提点联系人

    //联系人
    @BindView(R.id.tv_pick_user)
    TextView m_tv_pick_user;

    //联系人电话
    @BindView(R.id.tv_pick_phone)
    TextView m_tv_pick_phone;

    //配送方式
    @BindView(R.id.tv_delivery_method)
    TextView m_tv_delivery_method;

    @BindView(R.id.btn_nati)
    Button m_btn_nati;
    //牧场详情
    @BindView(R.id.rl_farm_name_detail)
    RelativeLayout m_rl_farm_name_detail;

    @BindView(R.id.ll_goods)
    LinearLayout m_ll_goods;

    @BindView(R.id.tv_shops_total)
    TextView m_tv_shops_total;

    @BindView(R.id.tv_order_total)
    TextView m_tv_order_total;

    @BindView(R.id.tv_payment_total)
    TextView m_tv_payment_total;

    @BindView(R.id.tv_fname)
    TextView m_tv_fname;
    //留言
    @BindView(R.id.tv_leave_message)
    TextView m_tv_leave_message;

    @BindView(R.id.tv_order_code)
    TextView m_tv_order_code;

    //==========时间
    @BindView(R.id.tv_order_createtime)
    TextView m_tv_order_createtime;

    @BindView(R.id.tv_order_paymenttime)
    TextView m_tv_order_paymenttime;

    @BindView(R.id.tv_order_deliverytime)
    TextView m_tv_order_deliverytime;

    @BindView(R.id.tv_order_receivetime)
    TextView m_tv_order_receivetime;

    @BindView(R.id.tv_order_finishtime)
    TextView m_tv_order_finishtime;

    @BindView(R.id.tv_order_godeliverytime)
    TextView m_tv_order_godeliverytime;

    @BindView(R.id.tv_order_canceltime)
    TextView m_tv_order_canceltime;

    @BindView(R.id.btn_copy)
    Button m_btn_copy;

    //==============
    @BindView(R.id.tv_payment_desc)
    TextView m_tv_payment_desc;

    //===========布局 可见不可见
    @BindView(R.id.rl_bottom)
    RelativeLayout m_rl_bottom;

    @BindView(R.id.rl_customer_pickup)
    RelativeLayout m_rl_customer_pickup;

    @BindView(R.id.rl_order_receiveinfo)
    RelativeLayout m_rl_order_receiveinfo;

    @BindView(R.id.ll_delivery_method)
    LinearLayout m_ll_delivery_method;//配送方式

    //=============待付款
    @BindView(R.id.rl_pending_payment)
    RelativeLayout m_rl_pending_payment;
    //==============预定中
    @BindView(R.id.rl_reserveing_order)
    RelativeLayout m_rl_reserveing_order;

    @BindView(R.id.rl_create_time)
    RelativeLayout m_rl_create_time;

    @BindView(R.id.rl_order_canceltime)
    RelativeLayout m_rl_order_canceltime;
    @BindView(R.id.rl_order_finishtime)
    RelativeLayout m_rl_order_finishtime;


    @BindView(R.id.rl_payment_time)
    RelativeLayout m_rl_payment_time;

    @BindView(R.id.rl_delivery_time)
    RelativeLayout m_rl_delivery_time;

    @BindView(R.id.rl_order_receivetime)
    RelativeLayout m_rl_order_receivetime;

    @BindView(R.id.rl_order_godeliverytime)
    RelativeLayout m_rl_order_godeliverytime;

    @BindView(R.id.rl_change_order)
    RelativeLayout m_rl_change_order;

    @BindView(R.id.rl_receive)
    RelativeLayout m_rl_receive;


    /**
     * Issues the detail request and hands the raw reply string to the callback given in onCreate.
     */
    OrderModel orderModel = new OrderModel();

    /**
     * Order status from the reply, using the codes listed above the switch in initTab; the
     * starting 1 is overwritten in the callback before initTab reads it.
     */
    private int status =1;


    /**
     * Read only in the completed-order branch of initTab, where 1 shows the pick-up time row and
     * hides the courier rows, and any other value does the opposite.
     */
    private int type =0;//1，自提点自提

    /**
     * Taken from the intent in onCreate and sent as the orderId request parameter.
     */
    private int id=1;

    /**
     * Data part of the parsed reply; initTab, addGoodsDetail and the farm row click all read it,
     * so it must be set before any of them run.
     */
    private ReserveTradeOrderDetailBean.DataBean mDataBean;

    /**
     * serializeNulls only changes how JSON is written; this class only reads JSON with fromJson.
     */
    Gson gson=new GsonBuilder().serializeNulls().create();

    //两位小数
    DecimalFormat decimalFormat=new DecimalFormat("0.00");
    @Override
    protected void initView() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_reserve_trade_orderdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an "id" extra this is -1, and that value is then sent as the orderId.
        id=getIntent().getIntExtra("id",-1);
        // Fills the @BindView fields from this activity's views; the callback below writes to
        // them, so binding comes before the request.
        ButterKnife.bind(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        HashMap<String,String > params=new HashMap<>();
        params.put("orderId", id + "");
        // Views are only filled inside this callback, once the reply string arrives.
        orderModel.getReserveOrderDetail(params, s -> {

            // An empty reply ends the callback early, so the screen keeps its layout defaults and
            // mDataBean stays null.
            if(Util.isObjectEmpty(s)){
                return;
            }

            // The anonymous TypeToken gives Gson the full bean type, so the nested data object and
            // its order lines are built as well.
            ReserveTradeOrderDetailBean mBean=gson.fromJson(s, new TypeToken<ReserveTradeOrderDetailBean>(){}.getType());

            // Status and data are stored first because initTab takes no parameters and reads both
            // fields.
            status=mBean.getData().getStatus();
            mDataBean=mBean.getData();
            initTab();

        });

    }




    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @SuppressLint("SetTextI18n")
    private void initTab() {

        m_tv_title.setText("预定单详情");

        // The pick-up point, place and contact are filled for every order; whether their section
        // is shown is decided at the end of this method.
        m_tv_customer_pick.setText(mDataBean.getTake_info().getTake_point());
        m_tv_customer_pick_address.setText(mDataBean.getTake_info().getTake_place());
        m_tv_customer_pick_user.setText(mDataBean.getTake_info().getTake_contacts() +"    "+mDataBean.getTake_info().getTake_mobile());
        m_tv_pick_user.setText(mDataBean.getUser_name());
        m_tv_pick_phone.setText(mDataBean.getMobile());


        m_tv_fname.setText(mDataBean.getFarm_name());
        //留言
        m_tv_leave_message.setText("留言: "+mDataBean.getLeave_msg());

        m_tv_order_code.setText("订单编号: "+mDataBean.getCode());



        m_tv_order_createtime.setText(mDataBean.getCreate());
        m_tv_order_paymenttime.setText(mDataBean.getPay_time());
        m_tv_order_deliverytime.setText(mDataBean.getDeliver_time());
        // The actual receive time gets no value from the reply; the switch below only changes its
        // visibility.
        m_tv_order_receivetime.setText("");
        m_tv_order_godeliverytime.setText(mDataBean.getTake_time());
        m_tv_order_finishtime.setText(mDataBean.getPerform_time());
        m_tv_order_canceltime.setText(mDataBean.getCancel_time());

        // Adds price times quantity for each order line, e.g. lines of 25.00 x 2 and 10.00 x 3
        // give 50 + 30 = 80.00; an order with no lines gives 0.
        double shp_total=0;
        for(int i=0;i<mDataBean.getOrder_detail().size();i++){
            shp_total=shp_total+mDataBean.getOrder_detail().get(i).getGoods_price()*mDataBean.getOrder_detail().get(i).getGoods_num();
        }

        m_tv_shops_total.setText("¥" +decimalFormat.format(shp_total));
        // Order total and amount paid both show one tenth of the goods total: 80.00 in goods is
        // shown as ¥8.00 on both lines.
        m_tv_order_total.setText("¥" + decimalFormat.format(shp_total*0.1));
        m_tv_payment_total.setText("¥" + decimalFormat.format(shp_total*0.1));
        //=========收获地址
        m_tv_receive.setText("收货人: "+mDataBean.getContacts());
        m_tv_phone.setText(mDataBean.getMobile());
        m_tv_address.setText("收货地址: "+mDataBean.getAddress());

        m_btn_nati.setOnClickListener(this);
        m_rl_farm_name_detail.setOnClickListener(this);

        // The cast requires the copy button's background to be a GradientDrawable; any other
        // drawable type throws ClassCastException here. The stroke is 2 pixels wide.
        GradientDrawable gd=(GradientDrawable)m_btn_copy.getBackground();
        gd.setStroke(2,Color.parseColor("#979797"));

        //0 待付款, 1 预定中, 2 待转单, 3 已完成, 4 已取消
        switch (status){
            // Each listed status rebuilds the goods rows first, then shows one of two status
            // labels: pending payment and awaiting transfer use m_tv_order_status with the
            // close-time line, while the others use m_tv_other_order_status. A status outside 0 to
            // 4 matches no case, so no goods rows are added and only the settings after the switch
            // apply.
            case 0:
                addGoodsDetail();
                m_tv_order_status.setVisibility(View.VISIBLE);
                m_tv_order_close_time.setVisibility(View.VISIBLE);
                m_tv_other_order_status.setVisibility(View.GONE);
                m_tv_order_status.setText("待付款");
                m_tv_order_finish.setVisibility(View.GONE);
                m_tv_order_cancel.setVisibility(View.GONE);

                m_tv_order_receivetime.setVisibility(View.GONE);
                // Pending payment shows its payment block together with the bottom bar.
                m_rl_pending_payment.setVisibility(View.VISIBLE);
                m_rl_bottom.setVisibility(View.VISIBLE);
                break;

            case 1:
                addGoodsDetail();
                m_tv_order_status.setVisibility(View.GONE);
                m_tv_order_close_time.setVisibility(View.GONE);

                m_tv_other_order_status.setVisibility(View.VISIBLE);
                m_tv_other_order_status.setText("预定中");
                m_tv_order_finish.setVisibility(View.GONE);
                m_tv_order_cancel.setVisibility(View.GONE);
                m_tv_order_receivetime.setVisibility(View.GONE);

                // While reserving, the payment time row and the reserving block appear above the
                // bottom bar.
                m_rl_payment_time.setVisibility(View.VISIBLE);
                m_rl_reserveing_order.setVisibility(View.VISIBLE);
                m_rl_bottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                addGoodsDetail();
                m_tv_order_status.setVisibility(View.VISIBLE);
                m_tv_order_close_time.setVisibility(View.VISIBLE);
                m_tv_other_order_status.setVisibility(View.GONE);

                m_tv_order_status.setText("待转单");
                m_tv_order_finish.setVisibility(View.GONE);
                m_tv_order_cancel.setVisibility(View.GONE);
                //实际收货


                m_tv_order_receivetime.setVisibility(View.VISIBLE);

                m_rl_payment_time.setVisibility(View.VISIBLE);
                m_rl_delivery_time.setVisibility(View.VISIBLE);
                m_rl_change_order.setVisibility(View.VISIBLE);
                m_rl_bottom.setVisibility(View.VISIBLE);
                break;

            case 3:
                addGoodsDetail();
                m_tv_order_status.setVisibility(View.GONE);
                m_tv_order_close_time.setVisibility(View.GONE);
                m_tv_other_order_status.setVisibility(View.VISIBLE);
                m_tv_other_order_status.setText("已完成");
                m_tv_order_finish.setVisibility(View.VISIBLE);

                m_tv_order_cancel.setVisibility(View.GONE);


                //预定时间
                m_rl_create_time.setVisibility(View.VISIBLE);
                //支付时间
                m_rl_payment_time.setVisibility(View.VISIBLE);
                m_rl_order_finishtime.setVisibility(View.VISIBLE);
                // Completed orders drop the bottom bar; which delivery rows appear depends on type
                // below.
                m_rl_bottom.setVisibility(View.GONE);

                if(type==1){//自提点自提
                    //自提点不显示快递配送
                    m_rl_receive.setVisibility(View.GONE);
                    m_rl_delivery_time.setVisibility(View.GONE);
                    m_rl_order_receivetime.setVisibility(View.GONE);
                    //客户自提 自提时间
                    m_rl_order_godeliverytime.setVisibility(View.VISIBLE);
                }
                else {
                    //快递配送
                    m_rl_delivery_time.setVisibility(View.VISIBLE);
                    m_rl_order_receivetime.setVisibility(View.VISIBLE);
                    m_rl_order_godeliverytime.setVisibility(View.GONE);
                    m_rl_receive.setVisibility(View.VISIBLE);
                }



                break;

            case 4:
                addGoodsDetail();
                m_tv_order_status.setVisibility(View.GONE);
                m_tv_order_close_time.setVisibility(View.GONE);
                m_tv_other_order_status.setVisibility(View.VISIBLE);
                m_tv_other_order_status.setText("已取消");
                m_tv_order_finish.setVisibility(View.GONE);
                // Cancelled orders show the cancelled label, the creation and cancel time rows,
                // and hide the receive block, pending-payment block and bottom bar.
                m_tv_order_cancel.setVisibility(View.VISIBLE);
                m_tv_order_receivetime.setVisibility(View.GONE);
                m_rl_receive.setVisibility(View.GONE);
                //预定时间
                m_rl_create_time.setVisibility(View.VISIBLE);
                //取消时间
                m_rl_order_canceltime.setVisibility(View.VISIBLE);
                m_rl_pending_payment.setVisibility(View.GONE);
                m_rl_bottom.setVisibility(View.GONE);
                break;
        }

        //=======配送方式

        m_tv_payment_desc.setText("实付款");
        // These lines run after the switch for every status, so the pick-up, receive-info and
        // delivery-method sections end up hidden whatever the status, while the payment label and
        // delivery text are still set.
        m_tv_delivery_method.setText("快递配送");
        m_rl_customer_pickup.setVisibility(View.GONE);//客户自提
        m_rl_order_receiveinfo.setVisibility(View.GONE);//收货地址
        m_ll_delivery_method.setVisibility(View.GONE);//配送方式

    }

    private void addGoodsDetail() {
        // Clearing first means a repeated call replaces the goods rows instead of adding
        // duplicates.
        m_ll_goods.removeAllViews();
        for(int i=0;i<mDataBean.getOrder_detail().size();i++){
            // Inflating with a null parent leaves the row's root layout attributes unapplied;
            // addView then gives it the container's default layout params.
            View itemview=getLayoutInflater().inflate(R.layout.item_goods_style2,null);
            ImageView iv_prod=itemview.findViewById(R.id.iv_prod);
            TextView tv_gname=itemview.findViewById(R.id.tv_gname);
            TextView tv_spec=itemview.findViewById(R.id.tv_spec);
            TextView tv_price=itemview.findViewById(R.id.tv_price);
            TextView tv_num=itemview.findViewById(R.id.tv_num);
            //客服
            Button btn_customer_service=itemview.findViewById(R.id.btn_customer_service);

            // The placeholder shows while the image loads and again if loading fails; centerCrop
            // fills the image view and trims the overflow.
            Glide.with(this).load(mDataBean.getOrder_detail().get(i).getImage_url())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_placeholder)
                            .error(R.mipmap.icon_placeholder).
                                    centerCrop()).into(iv_prod);

            tv_gname.setText(mDataBean.getOrder_detail().get(i).getGoods_name());
            // The two goods characteristics are joined with two spaces; a missing one is printed
            // as "null" by string concatenation.
            tv_spec.setText(mDataBean.getOrder_detail().get(i).getGoods_character_one()+"  "+mDataBean.getOrder_detail().get(i).getGoods_character_two());
            tv_price.setText("¥"+decimalFormat.format(mDataBean.getOrder_detail().get(i).getGoods_price()));

            tv_num.setText("x"+mDataBean.getOrder_detail().get(i).getGoods_num());

            // The per-row customer service button is hidden, and no click listener is set on it
            // here.
            btn_customer_service.setVisibility(View.GONE);

            m_ll_goods.addView(itemview);
        }


    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.btn_nati:
                // Opens the map screen without passing any extras.
                startActivity(new Intent(this, FarmAddressMapActivity.class));
                break;
            case R.id.rl_farm_name_detail:
                Intent intent=new Intent(this, FarmListActivity.class);
                // mDataBean is already set here, because initTab attaches this listener only after
                // the reply has been parsed.
                intent.putExtra("farm",mDataBean.getFarm_id());
                startActivity(intent);
                break;
            //客服
            case R.id.btn_customer_service:
                Util.showToastLong("请拨打电话 0791-");
                break;
            default:
                break;
        }
    }


    //异常操作
    private void doLoadDataError() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * TabLayout选项卡的事件
     */
    class MyTabSelectedListener implements TabLayout.OnTabSelectedListener {

        /**
         * When attached to a TabLayout whose tabs use a custom view containing iv_red_point and
         * tv_tab_title, selecting a tab hides its red point and colours its title with
         * colorPrimary; a tab without a custom view makes mView null, so this line throws.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            tab.getPosition();
            View mView = tab.getCustomView();
            mView.findViewById(R.id.iv_red_point).setVisibility(View.GONE);
            ((TextView) mView.findViewById(R.id.tv_tab_title)).setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        /**
         * Unselecting restores the title colour to text_main_color and leaves the red point
         * hidden.
         */
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

            ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(getResources().getColor(R.color.text_main_color));

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }



}
