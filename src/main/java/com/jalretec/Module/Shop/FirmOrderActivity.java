/*
 * Shows an order-confirmation screen for the selected items of one farm's cart entry and submits
 * the order. initData reads the cart entry from the intent, renders one row per selected item,
 * picks the delivery method from what those items support and subscribes to address events.
 * getFarm then loads the farm, fills pickup defaults and starts the address lookup (buildConnect)
 * and the usable-coupon lookup (buildUsableConnect). These lookups and the results from the
 * red-packet and delivery-method screens all write into shared fields (currentDataBean,
 * deliveryMethod, selectId, mount) and into the farm bean held on tradeShopCartBean. commitOrder
 * reads those fields plus the visible texts, so the shown order price and address are what get
 * sent.
 */
package com.jalretec.Module.Shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.Goods.FirmOrderGoodBean;
import com.jalretec.Bean.Order.AddOrderBean;
import com.jalretec.Bean.Order.Receiving;
import com.jalretec.Bean.RedPacket.UnReceive;
import com.jalretec.Bean.farmGoods.FarmBean;
import com.jalretec.Bean.shop.ShopCartBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.MainActivity;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Mine.City.ReceivingListAct;
import com.jalretec.Module.Mine.City.newAddressAct;
import com.jalretec.Module.Mine.Order.models.OrderModel;
import com.jalretec.Module.Mine.RedPacket.RedPacketActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;
import com.jalretec.RetrofitFactory;
import com.jalretec.RxBus;
import com.jalretec.UI.CornerTextView;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.FixInputMethodMemory;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;
import com.jalretec.views.ScrollRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles clicks for the back button, both address rows, the delivery row, the red-packet row and
 * the submit button.
 */
public class FirmOrderActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_back)
    ImageView m_iv_back;
    @BindView(R.id.tv_receive_address)
    TextView m_tv_receive_address;
    @BindView(R.id.rl_receive_address)
    RelativeLayout m_rl_receive_address;
    @BindView(R.id.rl_no_receive_address)
    RelativeLayout m_rl_no_receive_address;
    @BindView(R.id.tv_receive_contacts)
    TextView m_tv_receive_contacts;
    @BindView(R.id.tv_phone)
    TextView m_tv_phone;
    @BindView(R.id.tv_fname)
    TextView m_tv_fname;
    @BindView(R.id.ll_order_goods)
    LinearLayout m_ll_order_goods;
    @BindView(R.id.tv_price)
    TextView m_tv_price;
    @BindView(R.id.tv_express_price)
    TextView m_tv_express_price;
    @BindView(R.id.tv_total_num)
    TextView m_tv_total_num;
    @BindView(R.id.tv_order_price)
    TextView m_tv_order_price;
    @BindView(R.id.btn_commit)
    Button m_btn_commit;
    @BindView(R.id.et_message)
    EditText m_et_message;
    @BindView(R.id.tv_method)
    TextView m_tv_method;
    /**
     * Used only for the addOrder request in commitOrder.
     */
    private OrderModel orderModel = new OrderModel();
    /**
     * Cart entry passed in under "shop_order". getFarm replaces its farm bean, and the
     * delivery-method result can replace it again; later steps write pickup and contact fields
     * onto that bean.
     */
    private ShopCartBean.DataBean.ListBean tradeShopCartBean;
    /**
     * Holds only the selected children, in cart order; it is the source for the item count and for
     * goods_list when submitting.
     */
    private List<ShopCartBean.DataBean.ListBean.ChildrenBean> mChildrenBeanList = new ArrayList<>();
    /**
     * serializeNulls keeps null fields when serializing; this instance also parses the farm and
     * add-order responses.
     */
    Gson gson = new GsonBuilder().serializeNulls().create();
    /**
     * Status of the last address lookup, read by that lookup's subscriber.
     */
    private String status = "";
    /**
     * Status of the last coupon lookup, kept apart from status so the two concurrent requests do
     * not overwrite each other's value.
     */
    private String usableStatus = "";
    private String message = "";
    private String deliveryMethod = "";//配送方式:0:快递配送;1:到点自提
    /**
     * Every price on screen goes through this format, so 12.5 shows as 12.50.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private FarmListFarmsModel farmListFarmsModel = new FarmListFarmsModel();
    @BindView(R.id.rl_express)
    RelativeLayout m_rl_express;
    @BindView(R.id.rl_delivery)
    RelativeLayout m_rl_delivery;
    /**
     * Both flags start false; initData sets them from what the selected items support, and
     * gotoDeliveryMethod only opens the chooser when pickup is allowed.
     */
    private boolean isShipMethod = false;//快递
    private boolean isPickUpMethod = false;//自提
    /**
     * Amount of the applied coupon; it is subtracted from the cart total to get the shown order
     * price.
     */
    private double mount;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.rl_red_packet)
    RelativeLayout rl_red_packet;
    @BindView(R.id.rl_root)
    ScrollRelativeLayout rl_root;
    /**
     * Read from the "head_group" extra. When true, the red-packet row is hidden, original prices
     * are struck through and a successful order goes to PaymentSuccessActivity.
     */
    private boolean headGroup = false;
    @BindView(R.id.rl_hongbao)
    RelativeLayout rl_hongbao;
    @BindView(R.id.txt_hongbao)
    TextView txt_hongbao;
    /**
     * Coupon id sent as couponId; 0 means no coupon, and commitOrder then leaves the key out.
     */
    private int selectId = 0;
    /**
     * Address currently shown, set by buildConnect or by the address event listener; its id is
     * passed to the address list screen.
     */
    private Receiving.DataBean currentDataBean;

    @Override
    protected int layoutId() {
        return R.layout.activity_firm_order;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before getFarm, because getFarm reads the farm id from the cart entry
        // that initData loads.
        initData();
        ((TextView)findViewById(R.id.tv_title)).setText("订单确认");
        m_iv_back.setOnClickListener(this);
        m_rl_receive_address.setOnClickListener(this);
        m_rl_no_receive_address.setOnClickListener(this);
        m_rl_delivery.setOnClickListener(this);
        m_btn_commit.setOnClickListener(this);
        rl_red_packet.setOnClickListener(this);
        // Stays disabled until buildUsableConnect finishes, whether it succeeds or fails.
        rl_red_packet.setEnabled(false);
        getFarm();
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void initData() {
        tradeShopCartBean = (ShopCartBean.DataBean.ListBean) getIntent().getSerializableExtra("shop_order");
        headGroup = getIntent().getBooleanExtra("head_group",false);
        if (headGroup) {
            rl_red_packet.setVisibility(View.GONE);
        } else {
            rl_red_packet.setVisibility(View.VISIBLE);
        }
        m_tv_fname.setText(tradeShopCartBean.getFarmName());
        m_ll_order_goods.removeAllViews();
        mChildrenBeanList.clear();
        List<ShopCartBean.DataBean.ListBean.ChildrenBean> selectChildrenBeanList = new ArrayList<>();
        // Only selected children are kept. Each one gets a row inflated from item_firm_order_shop
        // and is added both to the local list used for the delivery check and to
        // mChildrenBeanList.
        for (int i = 0; i < tradeShopCartBean.getChildren().size(); i++) {
            if(tradeShopCartBean.getChildren().get(i).isSelected()){
                selectChildrenBeanList.add(tradeShopCartBean.getChildren().get(i));
                mChildrenBeanList.add(tradeShopCartBean.getChildren().get(i));
                ShopCartBean.DataBean.ListBean.ChildrenBean childrenBean = tradeShopCartBean.getChildren().get(i);

                View inflate_order = getLayoutInflater().inflate(R.layout.item_firm_order_shop, null);
                RelativeLayout rl_huodong = inflate_order.findViewById(R.id.rl_huodong);
                CornerTextView txt_flag = inflate_order.findViewById(R.id.txt_flag);
                TextView txt_huodong_info =inflate_order.findViewById(R.id.txt_huodong_info);
                TextView tv_original_price = inflate_order.findViewById(R.id.tv_original_price);
                // For head_group orders or order type 2, getMount is shown with a strike-through
                // as the original price beside the unit price.
                if (headGroup || tradeShopCartBean.getOrderType() == 2) {
                    tv_original_price.setVisibility(View.VISIBLE);
                    tv_original_price.getPaint().setAntiAlias(true);
                    tv_original_price.setPaintFlags(tv_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_original_price.setText("¥ " + childrenBean.getMount());
                } else {
                    tv_original_price.setVisibility(View.GONE);
                }
                
                rl_huodong.setVisibility(View.VISIBLE);
                TextView txt_img_flag_desc = inflate_order.findViewById(R.id.txt_img_flag_desc);
                // Activity type 1 always shows the activity row with the drop, mount minus
                // shop_price; for example 30.0 and 25.5 give 4.50.
                if (childrenBean.getActivityType() == 1) {
                    txt_img_flag_desc.setVisibility(View.GONE);
                    txt_flag.setVisibility(View.VISIBLE);
                    txt_flag.setCornerColor(Color.parseColor("#FF8432"));
                    txt_flag.setText("促销");
                    txt_huodong_info.setText("直降" + decimalFormat.format(childrenBean.getMount() - childrenBean.getShop_price()) + "元");
                } else if (childrenBean.getActivityType() == 2) {
                    txt_img_flag_desc.setVisibility(View.VISIBLE);
                    txt_flag.setVisibility(View.VISIBLE);
                    txt_img_flag_desc.setText("限购" + childrenBean.getLimit() + "件");
                    double cut_price = childrenBean.getMount() - childrenBean.getShop_price();
                    if(cut_price > 0 ){
                        txt_flag.setCornerColor(Color.parseColor("#F20E07"));
                        txt_flag.setText("爆款");
                        if (childrenBean.getMount() - childrenBean.getShop_price() > 0) {
                            txt_huodong_info.setText("直降" + decimalFormat.format(childrenBean.getMount() - childrenBean.getShop_price()) + "元");
                        }
                    }else {
                        rl_huodong.setVisibility(View.GONE);
                    }
                } else {
                    // Any other activity type hides the activity row.
                    txt_img_flag_desc.setVisibility(View.GONE);
                    rl_huodong.setVisibility(View.GONE);
                }

                ImageView iv_pic = inflate_order.findViewById(R.id.iv_pic);
                // The placeholder image is used both while loading and when loading fails.
                Glide.with(this).load(childrenBean.getGoods_image()).apply(new RequestOptions().placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).centerCrop()).into(iv_pic);
                TextView tv_name = inflate_order.findViewById(R.id.tv_name);
                TextView tv_spec = inflate_order.findViewById(R.id.tv_spec);
                TextView tv_price = inflate_order.findViewById(R.id.tv_price);
                TextView tv_num =inflate_order.findViewById(R.id.tv_num);
                tv_name.setText(Util.getString(childrenBean.getGoods_name(),20));
                // The spec line joins both character values when the second exists, otherwise it
                // shows only the first.
                if(!TextUtils.isEmpty(childrenBean.getCharacter_two())){

                    tv_spec.setText(Util.getString("规格: " + childrenBean.getCharacter_one() + "、" + childrenBean.getCharacter_two(),14));
                }else {
                    tv_spec.setText(Util.getString("规格: " + childrenBean.getCharacter_one(),14));
                }

                // The row price uses getUnitPrice, while the struck-through price uses getMount.
                tv_price.setText("¥ " + decimalFormat.format(childrenBean.getUnitPrice()));
                tv_num.setText("x" + childrenBean.getNum());
                m_ll_order_goods.addView(inflate_order);
            }
        }
        // Each selected item contributes a list of codes: "1" when it ships, "2" when it allows
        // pickup. The set that Util.getIntersection returns for these lists decides the method.
        if (!selectChildrenBeanList.isEmpty()) {
            List<List<String>> strings = new ArrayList<>();
            for (int i = 0; i < selectChildrenBeanList.size(); i++) {
                List<String> childStrings = new ArrayList<>();

                if (selectChildrenBeanList.get(i).isGoods_isship()) {
                    childStrings.add("1");
                }

                if (selectChildrenBeanList.get(i).isGoods_ispickup()) {
                    childStrings.add("2");
                }
                strings.add(childStrings);
            }
            Set<String> intersection = Util.getIntersection(strings);
            // A single common code fixes the method: "1" means express only (deliveryMethod "0"),
            // "2" means pickup only ("1"). Any other set size sets both flags and leaves
            // deliveryMethod empty, for example one ship-only item plus one pickup-only item.
            if (intersection.size() == 1) {
                String next = intersection.iterator().next();
                if (next.equals("1")) {
                    deliveryMethod = "0";
                    isShipMethod = true;
                } else {
                    deliveryMethod = "1";
                    isPickUpMethod = true;
                }
            } else {
                isShipMethod = true;
                isPickUpMethod = true;
                deliveryMethod = "";
            }
        }

        // With at least one selected item, deliveryMethod is never empty after this step. Only an
        // empty selection leaves it empty and shows the prompt text.
        if (isShipMethod && isPickUpMethod) {//支持自提和快递 此时配送方式设置为快递配送
            deliveryMethod = "0";
        }

        if (!Util.isEmptyStr(deliveryMethod)) {
            // The express row is only made visible here; it is not touched when the method is
            // pickup.
            if (isShipMethod) {
                m_rl_express.setVisibility(View.VISIBLE);
                m_tv_method.setText("快递配送");
            } else {
                m_tv_method.setText("上门自提");
            }
        } else {
            m_tv_method.setText("请选择");
        }
        // The subtotal always shows the full cart total, even after a coupon is applied.
        m_tv_price.setText("¥ " + decimalFormat.format(tradeShopCartBean.getTotalPrice()));

        // Set when at least one selected item supports shipping. The freight row is then shown at
        // zero; otherwise it is hidden.
        boolean freeDeliverFee = false;
        for (int i = 0; i < mChildrenBeanList.size(); i++) {
            if(mChildrenBeanList.get(i).isGoods_isship()){
                freeDeliverFee = true;
                break;
            }
        }

        if (freeDeliverFee) {
            m_tv_express_price.setVisibility(View.VISIBLE);
            m_tv_express_price.setText("+ ¥ 0.00");//运费为0
        }else {
            m_tv_express_price.setVisibility(View.GONE);
        }
        // The order price starts at the full cart total and is lowered later when a coupon is
        // applied.
        m_tv_order_price.setText("¥ " + decimalFormat.format(tradeShopCartBean.getTotalPrice()));
        // Sums quantities over the selected children; for example, quantities 2 and 3 give a count
        // of 5.
        int num = 0;
        for (ShopCartBean.DataBean.ListBean.ChildrenBean childrenBean:mChildrenBeanList) {
            num += childrenBean.getNum();
        }
        m_tv_total_num.setText("共" + num +"件");
        // Events posted on "RX_BUS_GET_ADDRESS" arrive through observableObj; onDestroy drops the
        // subscription.
        registerRxBus("RX_BUS_GET_ADDRESS");
        observableObj.subscribe(o -> {
            // An address object is applied only once the farm bean exists; before that it falls to
            // the non-Integer branch and is ignored. An address with id -1 switches to the
            // no-address panel.
            if (o instanceof Receiving.DataBean && tradeShopCartBean.getFarmBean() != null) {
                currentDataBean = (Receiving.DataBean) o;
                if (currentDataBean.getId() == -1) {
                    m_rl_no_receive_address.setVisibility(View.VISIBLE);
                    m_rl_receive_address.setVisibility(View.GONE);
                } else {
                    m_rl_no_receive_address.setVisibility(View.GONE);
                    m_rl_receive_address.setVisibility(View.VISIBLE);
                    m_tv_receive_contacts.setText(currentDataBean.getContacts());
                    m_tv_phone.setText(currentDataBean.getMobile());
                    // The chosen address's contact and mobile also become the pickup contact on
                    // the farm bean.
                    tradeShopCartBean.getFarmBean().setTake_contacts(currentDataBean.getContacts());
                    tradeShopCartBean.getFarmBean().setTake_mobile(currentDataBean.getMobile());
                    // The shown text drops the first three characters of the district's whole name
                    // and then appends the street address. commitOrder strips the label prefix
                    // from this same text to build receive_address.
                    m_tv_receive_address.setText("收货地址: " + currentDataBean.getDistrict_detail().getWholeName().substring(3) + currentDataBean.getAddress());

                }
            } else if(!(o instanceof Integer)){
                return;
            }else {
                // An Integer event reloads the address list and selects the address with that id.
                buildConnect(((Integer)o).intValue());
            }

        });

    }

    /**
     * Loads the farm for the cart's farm id and, on success, stores it on the cart entry before
     * anything that writes to it runs.
     */
    private void getFarm() {
        // The dialog is dismissed by buildConnect's callbacks, or here when the lookup fails.
        showLoadingDialog(true);
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",tradeShopCartBean.getFarmId());
        farmListFarmsModel.getFarmById(map, new ObjectCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // An empty response only closes the dialog; the address and delivery rows keep
                // their current state.
                if (Util.isEmptyStr(obj.toString())) {
                    dismissDialog();
                    return;
                }
                // The address and delivery rows are enabled once a farm response arrives;
                // onFailure and onError disable them.
                m_rl_receive_address.setEnabled(true);
                m_rl_delivery.setEnabled(true);
                // The raw response goes through Util.stringToMap and then Util.mapToString before
                // Gson parses it as a farm.
                String s = Util.mapToString(Util.stringToMap(obj.toString()));
                FarmBean.DataBean farmBean = gson.fromJson(s, new TypeToken<FarmBean.DataBean>() {}.getType());
                if (farmBean == null) {
                    dismissDialog();
                    return;
                }
                // The pickup contact defaults to the user's nickname (a fixed placeholder when the
                // nickname is empty) and the stored mobile. buildConnect overwrites both when it
                // finds an address.
                farmBean.setTake_contacts(TextUtils.isEmpty(SettingUtil.getInstance().getNickName()) ? "空白昵称" : SettingUtil.getInstance().getNickName());
                farmBean.setTake_mobile(SettingUtil.getInstance().getMobile());
                tradeShopCartBean.setFarmBean(farmBean);
                // Empty pickup fields are filled first. Then the address lookup with -1 picks the
                // default address, while the coupon lookup runs at the same time.
                initTakePointInfo();
                buildConnect(-1);
                buildUsableConnect();
            }

            @Override
            public void onFailure(String msg) {
                // Unlike onError, a failure shows no toast here.
                dismissDialog();
                m_rl_receive_address.setEnabled(false);
                m_rl_delivery.setEnabled(false);
            }

            @Override
            public void onError() {
                dismissDialog();
                Util.showToastLong("发生错误,请重新打开页面!");
                m_rl_delivery.setEnabled(false);
                m_rl_receive_address.setEnabled(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_weixin_payment:
                commitOrder("1");
                break;
            case R.id.rl_zhifubao_payment:
                commitOrder("0");
                break;
            case R.id.rl_no_receive_address:
            case R.id.rl_receive_address:
                // The visible row decides the target. With an address shown, the list screen opens
                // with the current id, and nothing happens if no address is set yet; otherwise the
                // new-address screen opens. Both screens receive isFirmOrderAddress.
                if(m_rl_no_receive_address.getVisibility() == View.GONE){
                    if (currentDataBean != null) {
                        Intent intent = new Intent(FirmOrderActivity.this, ReceivingListAct.class);
                        intent.putExtra("addressId",currentDataBean.getId());
                        intent.putExtra("isFirmOrderAddress",true);
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(FirmOrderActivity.this, newAddressAct.class);
                    intent.putExtra("isFirmOrderAddress",true);
                    startActivity(intent);
                }
                break;
            case R.id.btn_commit:
                // The submit button always sends pay_way "1".
                commitOrder("1");
                break;
            case R.id.rl_delivery:
                gotoDeliveryMethod();
                break;
            case R.id.rl_red_packet:
                Intent intent = new Intent(this, RedPacketActivity.class);
                // The red-packet screen gets the current coupon id and the cart total as strings;
                // its result returns with request code 1.
                intent.putExtra("order", new String[]{selectId + "", tradeShopCartBean.getTotalPrice() + ""});
                ActivityUtils.startActivityForResult(this, intent, 1);
                break;
        }
    }

    private void gotoDeliveryMethod() {
        // Only opens the chooser when pickup is allowed, so express-only orders cannot change
        // method. The result returns with request code 2.
        if(isPickUpMethod){
            Intent intent = new Intent(this,DeliveryMethodActivity.class);
            intent.putExtra("farmBean",tradeShopCartBean.getFarmBean());
            intent.putExtra("isShipMethod",isShipMethod);
            intent.putExtra("isPickUpMethod",isPickUpMethod);
            intent.putExtra("deliveryMethod",deliveryMethod);
            ActivityUtils.startActivityForResult(this,intent,2);
        }
    }

    /**
     * Validates the inputs, builds the order map and sends it through OrderModel.addOrder.
     */
    private void commitOrder(String pay_way) {
        // Express orders need a shown address: empty address text or a visible no-address panel
        // stops here.
        if (deliveryMethod.equals("0")) {
            if (Util.isEmptyStr(m_tv_receive_address.getText().toString()) || m_rl_no_receive_address.getVisibility() == View.VISIBLE) {
                Util.showToastLong("请选择收货地址");
                return;
            }
        }
        // Runs after the express check, so an empty method is rejected here.
        if (Util.isEmptyStr(deliveryMethod)) {
            Util.showToastLong("请选择配送方式");
            return;
        }
       try {
            HashMap<String,Object> orderInfoMap = new HashMap<>();
            if(selectId!=0) {
                orderInfoMap.put("couponId", selectId);
            }
           // Contact and mobile fall back to the user's nickname (or placeholder) and stored
           // mobile when no address has filled the text fields.
           if (TextUtils.isEmpty(m_tv_receive_contacts.getText().toString())) {
               orderInfoMap.put("contacts", TextUtils.isEmpty(SettingUtil.getInstance().getNickName()) ? "空白昵称" : SettingUtil.getInstance().getNickName());
           } else {
               orderInfoMap.put("contacts",m_tv_receive_contacts.getText().toString());
           }
            orderInfoMap.put("deliver_way",deliveryMethod);
            orderInfoMap.put("farm_id",tradeShopCartBean.getFarmId()+"");
            orderInfoMap.put("farm_name",tradeShopCartBean.getFarmName());
            orderInfoMap.put("leave_msg",m_et_message.getText().toString());
            orderInfoMap.put("mobile",TextUtils.isEmpty(m_tv_phone.getText().toString()) ? SettingUtil.getInstance().getMobile() : m_tv_phone.getText().toString());
           // The amount is parsed back from the displayed order price, so it already includes any
           // coupon discount; for example "¥ 45.00" becomes "45.00".
           orderInfoMap.put("mount", m_tv_order_price.getText().toString().replace("¥", "").trim());
            orderInfoMap.put("orderType",tradeShopCartBean.getOrderType());
            orderInfoMap.put("pay_way", pay_way);
            // collageId comes from the first child of the cart entry, whether or not that child is
            // selected.
            orderInfoMap.put("collageId",tradeShopCartBean.getChildren().get(0).getActivityId());
            orderInfoMap.put("teamId", tradeShopCartBean.getTeamId());
            // buyNums is sent only when buyType is "1", using the first child's quantity.
            if (tradeShopCartBean.getBuyType().equals("1")) {
                orderInfoMap.put("buyNums",tradeShopCartBean.getChildren().get(0).getNum());
            }
            orderInfoMap.put("receive_address",m_tv_receive_address.getText().toString().replace("收货地址: ",""));
            orderInfoMap.put("buyType",tradeShopCartBean.getBuyType());
            // Pickup needs all seven pickup fields on the farm bean. If any is empty, the user is
            // sent to the delivery chooser instead of submitting.
            if (deliveryMethod.equals("1")) {
                if(Util.isEmptyStr(tradeShopCartBean.getFarmBean().getTake_address())
                        || Util.isEmptyStr(tradeShopCartBean.getFarmBean().getTake_contacts())
                        || Util.isEmptyStr(tradeShopCartBean.getFarmBean().getTake_district())
                        || Util.isEmptyStr(tradeShopCartBean.getFarmBean().getTake_mobile())
                        || Util.isEmptyStr(tradeShopCartBean.getFarmBean().getTake_point_contacts())
                        || Util.isEmptyStr(tradeShopCartBean.getFarmBean().getTake_point_mobile())
                        || Util.isEmptyStr(tradeShopCartBean.getFarmBean().getTake_point_name())
                ){
                    Util.showToastLong("请先填写自提信息");
                    gotoDeliveryMethod();
                    return;
                }
                orderInfoMap.put("take_address",tradeShopCartBean.getFarmBean().getTake_address());
                orderInfoMap.put("take_contacts",tradeShopCartBean.getFarmBean().getTake_contacts());
                orderInfoMap.put("take_district",tradeShopCartBean.getFarmBean().getTake_district());
                orderInfoMap.put("take_mobile",tradeShopCartBean.getFarmBean().getTake_mobile());
                orderInfoMap.put("take_point_contacts",tradeShopCartBean.getFarmBean().getTake_point_contacts());
                orderInfoMap.put("take_point_mobile",tradeShopCartBean.getFarmBean().getTake_point_mobile());
                orderInfoMap.put("take_point_name",tradeShopCartBean.getFarmBean().getTake_point_name());
            }else {
                // For express orders the pickup keys are still sent, as empty strings.
                orderInfoMap.put("take_address","");
                orderInfoMap.put("take_contacts","");
                orderInfoMap.put("take_district","");
                orderInfoMap.put("take_mobile","");
                orderInfoMap.put("take_point_contacts","");
                orderInfoMap.put("take_point_mobile","");
                orderInfoMap.put("take_point_name","");
            }

            // Builds one goods entry per selected child, with ids and numbers converted to
            // strings; character_list repeats each character id as an integer in the same order.
            List<FirmOrderGoodBean> firmOrderGoodsBeanList = new ArrayList<>();
            List<Integer> characters = new ArrayList<>();
            for (int i = 0; i < mChildrenBeanList.size(); i++) {
                ShopCartBean.DataBean.ListBean.ChildrenBean childrenBean = mChildrenBeanList.get(i);
                FirmOrderGoodBean firmOrderGoodBean = new FirmOrderGoodBean();
                firmOrderGoodBean.setCart_id(childrenBean.getCart_id()+"");
                firmOrderGoodBean.setCharacter_id(childrenBean.getCharacter_id()+"");
                firmOrderGoodBean.setCharacter_one_value(childrenBean.getCharacter_one());
                firmOrderGoodBean.setCharacter_two_value(childrenBean.getCharacter_two());
                firmOrderGoodBean.setGoods_id(childrenBean.getGoods_id()+"");
                firmOrderGoodBean.setGoods_image(childrenBean.getGoods_image());
                firmOrderGoodBean.setGoods_name(childrenBean.getGoods_name());
                firmOrderGoodBean.setGoods_num(childrenBean.getNum()+"");
                firmOrderGoodBean.setGoods_price(childrenBean.getUnitPrice()+"");
                firmOrderGoodBean.setCharacter_one_name(childrenBean.getCharacter_one_name());
                firmOrderGoodBean.setCharacter_two_name(childrenBean.getCharacter_two_name());
                characters.add(childrenBean.getCharacter_id());
                firmOrderGoodsBeanList.add(firmOrderGoodBean);
            }
            orderInfoMap.put("goods_list", firmOrderGoodsBeanList);
            orderInfoMap.put("character_list",characters);
            // Disabled until a callback arrives so a second tap cannot submit the same order
            // twice. onSuccess, onFailure, onError and onComplete re-enable it.
            m_btn_commit.setEnabled(false);
            showLoadingDialog(true);
            orderModel.addOrder(orderInfoMap, new ObjectCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    // Each callback closes the dialog opened just before the request.
                    dismissDialog();
                    m_btn_commit.setEnabled(true);
                    // A null body, or one where JsonUtil.errorString returns text, ends silently
                    // here.
                    if (obj == null) {
                        return;
                    }

                    if (JsonUtil.errorString(obj.toString()).length() > 0) {
                        return;
                    }
                    AddOrderBean addOrderSuccess = gson.fromJson(obj.toString(), new TypeToken<AddOrderBean>() {}.getType());
                    // Only status 200 leaves the screen; any other status keeps the user here with
                    // the button re-enabled.
                    if (addOrderSuccess.getStatus() == 200) {
                        // head_group orders refresh the order list and go to
                        // PaymentSuccessActivity with the order id. Other orders refresh the shop
                        // and order list only when MainActivity is in the back stack, then open
                        // OrderSuccessActivity with the whole order data.
                        if (headGroup) {
                            RxBus.getInstance().post("RX_BUS_MINE_ORDER", 1);
                            Intent intent = new Intent(FirmOrderActivity.this, PaymentSuccessActivity.class);
                            intent.putExtra("head_group", headGroup);
                            intent.putExtra("order_id", addOrderSuccess.getData().getId());
                            ActivityUtils.startActivity(intent);
                            finish();
                        } else {
                            if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                                RxBus.getInstance().post("RX_BUS_SHOP", 1);
                                RxBus.getInstance().post("RX_BUS_MINE_ORDER", 1);
                            }
                            Intent intent = new Intent(FirmOrderActivity.this, OrderSuccessActivity.class);
                            intent.putExtra("order_bean", addOrderSuccess.getData());
                            ActivityUtils.startActivity(intent);
                            finish();
                        }
                    }
                }
                @Override
                public void onFailure(String msg) {
                    m_btn_commit.setEnabled(true);
                    dismissDialog();
                }

                @Override
                public void onError() {
                    dismissDialog();
                    m_btn_commit.setEnabled(true);
                    Util.showToastLong("提交订单失败,请重试");
                }

                @Override
                public void onComplete() {
                    m_btn_commit.setEnabled(true);
                    dismissDialog();
                }
            });
        } catch (Exception e) {
            // Any exception while building the map or starting the request ends here as a toast.
            // The button is still enabled, because disabling happens only after the map is
            // complete.
            Util.showToastLong("订单支付失败,请重新打开APP支付");
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void buildConnect(int id) {
        RetrofitFactory.getRetrofit()
                .create(NormalApi.class)
                .receiveAddressGet()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Receiving, ObservableSource<Receiving.DataBean>>() {
                    @Override
                    public ObservableSource<Receiving.DataBean> apply(final Receiving receiving) throws Exception {
                        // status and message are written here on the io thread and read by the
                        // subscriber below after observeOn. buildUsableConnect keeps its own
                        // status field.
                        status = String.valueOf(receiving.getStatus());
                        if(receiving.getMessage() != null){
                            message = receiving.getMessage().toString();
                        }
                        // Each item is re-emitted, and toList collects them again so the
                        // subscriber gets one list.
                        return Observable.fromIterable(receiving.getData());
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataBeans -> {
                    // Closes the loading dialog opened in getFarm.
                    dismissDialog();
                    // Nothing is updated unless ExceptionUtil.getIsStatusError returns true for
                    // the stored status.
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        return;
                    }
                    if(dataBeans!=null && dataBeans.size()>0){
                        Receiving.DataBean currentBean = null;
                        if (id < 0) {
                            for (Receiving.DataBean data : dataBeans) {
                                if(data.isIs_default()){
                                    data.setSelect(true);
                                    currentBean = data;
                                    break;
                                }
                            }
                        } else {
                            for (Receiving.DataBean data : dataBeans) {
                                if (id == data.getId()) {
                                    data.setSelect(true);
                                    currentBean = data;
                                    break;
                                }
                            }
                        }
                        if (currentBean == null) {
                            currentBean = dataBeans.get(0);
                            currentBean.setSelect(true);
                        }
                        m_rl_no_receive_address.setVisibility(View.GONE);
                        m_rl_receive_address.setVisibility(View.VISIBLE);
                        currentDataBean = currentBean;
                        // The address texts and pickup contact are only updated when the farm bean
                        // exists.
                        if (tradeShopCartBean.getFarmBean() != null) {
                            tradeShopCartBean.getFarmBean().setTake_contacts(currentDataBean.getContacts());
                            tradeShopCartBean.getFarmBean().setTake_mobile(currentDataBean.getMobile());
                            m_tv_receive_contacts.setText(currentBean.getContacts());
                            m_tv_phone.setText(currentBean.getMobile());
                            m_tv_receive_address.setText("收货地址: " + currentBean.getDistrict_detail().getWholeName().substring(3) + currentBean.getAddress());
                        }
                    }else {
                        // An empty list shows the no-address panel and resets the pickup contact
                        // to the nickname (or placeholder) and the stored mobile.
                        m_rl_no_receive_address.setVisibility(View.VISIBLE);
                        m_rl_receive_address.setVisibility(View.GONE);
                        tradeShopCartBean.getFarmBean().setTake_contacts(TextUtils.isEmpty(SettingUtil.getInstance().getNickName())? "空白昵称" : SettingUtil.getInstance().getNickName());
                        tradeShopCartBean.getFarmBean().setTake_mobile(SettingUtil.getInstance().getMobile());
                    }
                }, throwable -> {
                    // A failed lookup disables the delivery row.
                    dismissDialog();
                    m_rl_delivery.setEnabled(false);
                    ExceptionUtil.getExceptionInfo(throwable,status, message);
                });
    }

    /**
     * Fills each empty pickup field on the farm bean from the farm's own data and leaves non-empty
     * fields untouched; the district becomes province, city and area joined by spaces.
     */
    private void initTakePointInfo() {
        if (tradeShopCartBean.getFarmBean() != null) {
            if (Util.isEmptyStr(tradeShopCartBean.getFarmBean().getTake_point_name())) {
                tradeShopCartBean.getFarmBean().setTake_point_name(tradeShopCartBean.getFarmBean().getName());
            }
            if (Util.isEmptyStr(tradeShopCartBean.getFarmBean().getTake_district())) {
                tradeShopCartBean.getFarmBean().setTake_district(tradeShopCartBean.getFarmBean().getDistrict_detail().getProvinceName() + " " + tradeShopCartBean.getFarmBean().getDistrict_detail().getCityName() + " " + tradeShopCartBean.getFarmBean().getDistrict_detail().getAreaName());
            }
            if (Util.isEmptyStr(tradeShopCartBean.getFarmBean().getTake_address())) {
                tradeShopCartBean.getFarmBean().setTake_address(tradeShopCartBean.getFarmBean().getAddress());
            }
            if (Util.isEmptyStr(tradeShopCartBean.getFarmBean().getTake_point_contacts())) {
                tradeShopCartBean.getFarmBean().setTake_point_contacts(tradeShopCartBean.getFarmBean().getContacts());
            }
            if (Util.isEmptyStr(tradeShopCartBean.getFarmBean().getTake_point_mobile())) {
                tradeShopCartBean.getFarmBean().setTake_point_mobile(tradeShopCartBean.getFarmBean().getMobile());
            }
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void buildUsableConnect() {
        Map<String, Object> map = new HashMap<>();
        map.put("mount", tradeShopCartBean.getTotalPrice());
        RetrofitFactory.getRetrofit()
                .create(NormalApi.class)
                .couponUsable(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<UnReceive, ObservableSource<UnReceive.DataBean>>() {
                    @Override
                    public ObservableSource<UnReceive.DataBean> apply(final UnReceive receive) throws Exception {
                        usableStatus = String.valueOf(receive.getStatus());
                        ArrayList<UnReceive.DataBean> dataBeans = new ArrayList<>();
                        // A missing or empty list becomes an empty stream, so toList still emits
                        // an empty list.
                        if (receive.getData() == null || receive.getData().size() <= 0) {
                            return Observable.fromIterable(dataBeans);
                        }
                        return Observable.fromIterable(receive.getData());
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // The red-packet row becomes clickable whatever the result.
                    rl_red_packet.setEnabled(true);
                    if (!ExceptionUtil.getIsStatusError(usableStatus)) {
                        return;
                    }
                    // The first coupon is applied automatically. For example, a total of 50.0 with
                    // amount 5.0 shows the order price as 45.00 and both discount texts as minus
                    // 5.00.
                    if (bean.size() > 0) {
                        mount = bean.get(0).getMount();
                        selectId = bean.get(0).getId();
                        txtMoney.setText("- ¥ " + decimalFormat.format(mount));
                        m_tv_order_price.setText("¥ " + decimalFormat.format(tradeShopCartBean.getTotalPrice() - mount));
                        txt_hongbao.setText("- ¥ " + decimalFormat.format(mount));
                        rl_hongbao.setVisibility(View.VISIBLE);
                    } else {
                        // With no coupon, selectId keeps its current value.
                        txtMoney.setText("暂无可用红包");
                        rl_hongbao.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    rl_hongbao.setVisibility(View.GONE);
                    rl_red_packet.setEnabled(true);
                    ExceptionUtil.getExceptionInfo(throwable);
                });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the red-packet result, a positive amount is applied to the order price, while zero
        // or a missing extra clears the discount and restores the full total. select_id replaces
        // selectId either way, with 0 when the extra is absent.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                mount = data.getDoubleExtra("select", 0);
                if (mount > 0) {
                    txtMoney.setText("- ¥ " + decimalFormat.format(mount));
                    m_tv_order_price.setText("¥ " + decimalFormat.format(tradeShopCartBean.getTotalPrice() - mount));
                    rl_hongbao.setVisibility(View.VISIBLE);
                    txt_hongbao.setText("- ¥ " + decimalFormat.format(mount));
                } else {
                    rl_hongbao.setVisibility(View.GONE);
                    txtMoney.setText("");
                    m_tv_order_price.setText("¥ " + decimalFormat.format(tradeShopCartBean.getTotalPrice()));
                }
                selectId = data.getIntExtra("select_id", 0);
            }
        } else if (requestCode == 2 && resultCode == 2) {
            // For the delivery result, "0" shows the express row; any other non-empty value hides
            // it and takes the farm bean returned by the chooser, which carries the pickup details
            // that commitOrder checks.
            deliveryMethod = data.getStringExtra("deliveryMethod");
            FarmBean.DataBean farmBean = (FarmBean.DataBean) data.getSerializableExtra("bean");
            if (!Util.isEmptyStr(deliveryMethod)) {
                if (deliveryMethod.equals("0")) {
                    m_rl_express.setVisibility(View.VISIBLE);
                    m_tv_method.setText("快递配送");
                } else {
                    m_rl_express.setVisibility(View.GONE);
                    tradeShopCartBean.setFarmBean(farmBean);
                    m_tv_method.setText("上门自提");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the input method's reference to the message field before the base teardown.
        FixInputMethodMemory.fixFocusedViewLeak(this,m_et_message);
        super.onDestroy();
        // Drops the address-event subscription made in initData.
        unRegisterRxBus("RX_BUS_GET_ADDRESS");
    }
}
