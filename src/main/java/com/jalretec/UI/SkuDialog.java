/*
 * Shows a bottom-sheet dialog where a shopper picks one value from each of up to two specification
 * dimensions of a goods item, then picks a quantity, and either adds the item to the cart or buys
 * it directly. buildConnect fetches the dimensions from the normal or the reservation endpoint and
 * turns them into two item lists, which two TagFlowLayout grids display. A click on either grid
 * reruns the matching updateSelectGuiGe method. That method filters the other grid, copies the
 * matched variant's stock, price, image and activity fields into the shared goodsDataBean, and
 * then refreshes the quantity and the button state. The caller must supply goodsDataBean,
 * currentStatus and the listeners before initData, show or the buttons are used, since these are
 * dereferenced without checks. Selections and load status go back to the goods detail screen as
 * RxBus posts, and putGoodsToShop or putGoodsToOrder turns the final bean into a cart request or
 * an order-screen intent.
 */
package com.jalretec.UI;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalretec.Adapter.Goods.FlowGuiGeAdapter;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.Goods.GoodsBean;
import com.jalretec.Bean.Goods.GoodsGuiGeItem;
import com.jalretec.Bean.Goods.GoodsGuiGeNew;
import com.jalretec.Bean.shop.ShopCartBean;
import com.jalretec.Module.Login.LoginAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Shop.FirmOrderActivity;
import com.jalretec.Module.Shop.presenter.models.ShopModel;
import com.jalretec.RetrofitFactory;
import com.jalretec.RxBus;
import com.jalretec.Util.Constant;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.Items;

/**
 * All selection state lives in fields of one instance, and every server load requests the goods id
 * passed to the constructor.
 */
public class SkuDialog extends Dialog {

    private LinearLayout ll_dinggou, ll_guige, ll_taozhuang;
    private ImageView imgGoods;
    private TextView txt_stock, txt_select_result, txt_num, txt_add, txt_reduce, txt_taocan, txt_guige,txtDingJin,txt_price;
    private Button bottomDialogBtnOk, bottomDialogBtnAddCart, bottomDialogBtnJustBuy;
    /**
     * grid_GuiGe1 shows the first dimension (the package options) and grid_GuiGe2 the second (the
     * specification options); a click in one grid enables or disables entries in the other.
     */
    private TagFlowLayout grid_GuiGe1, grid_GuiGe2;

    /**
     * Items built from the latest server response for the first and second dimensions;
     * buildConnect clears and refills them, and the adapters display these same lists, so
     * setSelect and setEnabled changes appear after notifyDataChanged.
     */
    private Items characterOneItems = new Items();
    private Items characterTwoItems = new Items();
    /**
     * Copies of the two lists taken after a reservation (type 2) load; when both are non-empty,
     * initData in status 4 reuses the existing grids instead of fetching again.
     */
    private Items dingGouCharacterOneItems = new Items();
    private Items dingGouCharacterTwoItems = new Items();
    private FlowGuiGeAdapter adapterOne, adapterTwo;

    /**
     * updateNum keeps this within 1..currentInventoryNums, and it is the quantity sent to the cart
     * or placed in the order bean.
     */
    private int selectNum = 1; //当前选多少个
    /**
     * Taken from the nums of the matched variant; it stays 0 until a variant matches, and while it
     * is 0 updateDialogButtonStatus keeps the confirm buttons disabled.
     */
    private int currentInventoryNums;  //当前库存数量
    private int id;

    /**
     * For every dimension the selected value is matched against the other dimension's innerVal
     * strings, so these strings must equal the keys as the server sends them.
     */
    private String packageSelectItem = ""; //套装主选项-选择结果
    private String packageItemName = ""; //套装主选项-提示语
    private String packageDingGouSelectItem = ""; //套装主选项-预定选择结果

    private String speSelectItem = ""; //规格选项-选择结果
    private String speItemName = ""; //规格选项-提示语
    private String speDingGouSelectItem = ""; //规格选项-预定选择结果

    /**
     * Last response status and message, kept in fields so the error callback can pass them to
     * ExceptionUtil; they still hold the previous response's values if the failing request
     * delivered none.
     */
    private String status;
    private String message;
    private boolean isFromShopCart;   //是否通过购物车进入窗口
    private GoodsBean.DataBean goodsDataBean; //实体类
    /**
     * The confirm button acts on 2 (add to cart) and 3 (buy now), and initData treats 4 as the
     * reservation mode and every other value as a normal load.
     */
    private int currentStatus;   //当前状态: 1 显示加入购物车和立即购买 4 预定
    private View contentView;  //根布局
    private Context context;
    /**
     * Per-unit amount used by updateNum for the deposit label and returned by getGuiGeDingJin.
     */
    private double guiGeDingJin = 0;
    private String dingGouSelectDate;

    /**
     * The callbacks are invoked without null checks: onDialogClose in dismiss when not opened from
     * the cart, and the other two from the confirm, add-to-cart and buy-now buttons, so each must
     * be set before its path can run.
     */
    private OnDialogCloseListener onDialogClose;
    private JustBuyListener justBuyListener;
    private AddToCartListener addToCartListener;
    /**
     * Shared by updateGoodsBean and putGoodsToOrder; each call overwrites its farm fields and
     * replaces its children with one new entry, so a later call changes a bean that an earlier
     * caller still holds.
     */
    private ShopCartBean.DataBean.ListBean tradeShopCartBean = new ShopCartBean.DataBean.ListBean();

    /**
     * Builds the layout and listeners at once; no data is loaded until initData or buildConnect
     * runs.
     */
    public SkuDialog(Context context, int theme, int id) {
        super(context, theme);
        this.context = context;
        this.id = id;
        init();
    }

    /**
     * Changes the behaviour of show, dismiss, the confirm button and buildConnect: from the cart,
     * show reloads every time, dismiss posts nothing, and the server's default selections are not
     * applied.
     */
    public void setFromShopCart(boolean fromShopCart) {
        isFromShopCart = fromShopCart;
    }

    public String getPackageSelectItem() {
        return packageSelectItem;
    }

    public String getPackageItemName() {
        return packageItemName;
    }

    public String getPackageDingGouSelectItem() {
        return packageDingGouSelectItem;
    }

    public String getSpeSelectItem() {
        return speSelectItem;
    }

    public String getSpeItemName() {
        return speItemName;
    }

    public String getSpeDingGouSelectItem() {
        return speDingGouSelectItem;
    }

    public int getId() {
        return id;
    }

    public double getGuiGeDingJin() {
        return guiGeDingJin;
    }

    public int getSelectNum() {
        return selectNum;
    }

    /**
     * Must be set before initData or show, because both read it to choose the endpoint and the
     * visible buttons.
     */
    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public GoodsBean.DataBean getGoodsDataBean() {
        return goodsDataBean;
    }

    /**
     * Must be called before any load or click, since nearly every path reads or writes this bean
     * without a null check.
     */
    public void setGoodsDataBea(GoodsBean.DataBean goodsDataBean) {
        this.goodsDataBean = goodsDataBean;
    }

    /**
     * Reads the layout params after setContentView, because the root was inflated with a null
     * parent and only gets params once the window attaches it; the width becomes the screen width
     * and gravity is bottom, so the dialog sits as a full-width sheet.
     */
    private void init() {
        contentView = View.inflate(context, R.layout.dialog_bottom_guige, null);
        setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        initView();
    }

    @SuppressLint("SetTextI18n")
    public void initView() {
        imgGoods = contentView.findViewById(R.id.img_goods);
        TextView textHide = contentView.findViewById(R.id.txt_hide);
        textHide.setOnClickListener(v -> dismiss());
        txt_num = contentView.findViewById(R.id.txt_num); //数量
        txt_price = contentView.findViewById(R.id.txt_price);
        txt_stock = contentView.findViewById(R.id.txt_kucun); //库存
        txt_select_result = contentView.findViewById(R.id.txt_select_result); //已选择
        txt_taocan = contentView.findViewById(R.id.txt_taocan); //套餐
        txt_guige = contentView.findViewById(R.id.txt_guige); //规格
        txt_add = contentView.findViewById(R.id.txt_add); //+
        txtDingJin = contentView.findViewById(R.id.txt_dingjin);
        ll_taozhuang = contentView.findViewById(R.id.ll_taozhuang);
        ll_guige = contentView.findViewById(R.id.ll_guige);
        ll_dinggou = contentView.findViewById(R.id.ll_dinggou);
        ll_taozhuang.setVisibility(View.GONE);
        ll_guige.setVisibility(View.GONE);
        ll_dinggou.setVisibility(View.GONE);

        grid_GuiGe1 = contentView.findViewById(R.id.grid_GuiGe1);
        grid_GuiGe2 = contentView.findViewById(R.id.grid_GuiGe2);
        // updateNum runs after every click, so the count is clamped to the stock and redrawn even
        // when the button was disabled.
        txt_add.setOnClickListener(v -> {
            if (txt_add.isEnabled()) {
                selectNum += 1;
            }

            updateNum();
        });

        txt_reduce = contentView.findViewById(R.id.txt_jian);
        txt_reduce.setOnClickListener(v -> {
            if (txt_reduce.isEnabled()) {
                selectNum -= 1;
            }
            updateNum();
        });
        bottomDialogBtnOk = contentView.findViewById(R.id.btn_ok);
        // Decides the action from where the dialog was opened, then always closes the dialog.
        bottomDialogBtnOk.setOnClickListener(v -> {
            if (isFromShopCart) {  //来自购物车
                addToCartListener.onAddToCart();

            } else {  //来自其他途径
                // Only statuses 2 and 3 trigger a callback; -1, 0, 1 and 4 just close the dialog.
                switch (currentStatus) {
                    case -1:
                        break;
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        addToCartListener.onAddToCart();
                        break;
                    case 3:
                        justBuyListener.onJustBuyClick();
                        break;
                    case 4:  //预定
                        break;
                }
            }

            // Closing after the callback means that, outside the cart, the selection is posted on
            // RxBus only after the listener has acted.
            dismiss();
        });

        bottomDialogBtnAddCart = contentView.findViewById(R.id.btn_add_cart_dialog);
        // These two buttons do not call dismiss; of the methods here, putGoodsToShop and
        // putGoodsToOrder do that once a login token exists.
        bottomDialogBtnAddCart.setOnClickListener(v -> {
            addToCartListener.onAddToCart();
        });
        bottomDialogBtnJustBuy = contentView.findViewById(R.id.btn_just_buy_dialog);
        bottomDialogBtnJustBuy.setOnClickListener(v -> {
            justBuyListener.onJustBuyClick();
        });
    }

    @SuppressLint("SetTextI18n")
    public void initData() {
        if (currentStatus != 4) {
            // The request runs asynchronously, so the grids fill in after this method returns,
            // while the button visibility below applies at once.
            buildConnect(id, 1);
            if (currentStatus == 1) {
                bottomDialogBtnOk.setVisibility(View.GONE);
                bottomDialogBtnJustBuy.setVisibility(View.VISIBLE);
                bottomDialogBtnAddCart.setVisibility(View.VISIBLE);
            } else {
                bottomDialogBtnOk.setVisibility(View.VISIBLE);
                bottomDialogBtnJustBuy.setVisibility(View.GONE);
                bottomDialogBtnAddCart.setVisibility(View.GONE);
            }
        } else {
            txtDingJin.setVisibility(View.VISIBLE);
            // Both cached lists must be non-empty to skip the request; if a reservation response
            // had only one dimension, every call fetches again.
            if (dingGouCharacterOneItems.size() > 0 && dingGouCharacterTwoItems.size() > 0) {
                ll_taozhuang.setVisibility(View.VISIBLE);
                // Reattaches the adapters from the last load and rebuilds the summary from the
                // reservation-time selections, not from any later clicks.
                grid_GuiGe1.setAdapter(adapterOne);
                ll_guige.setVisibility(View.VISIBLE);
                grid_GuiGe2.setAdapter(adapterTwo);
                txt_taocan.setText(packageItemName);
                txt_guige.setText(speItemName);
                txt_select_result.setText("已选择:“" + packageDingGouSelectItem + "”、“" + speDingGouSelectItem + "”");
            } else {
                buildConnect(id, 2);
            }
        }
    }

    @Override
    public void show() {
        // Only the cart path loads here; otherwise the grids show whatever an earlier initData or
        // buildConnect produced, and only the button set is refreshed.
        if (isFromShopCart) {
            initData();
        } else {
            if (currentStatus == 1) {
                bottomDialogBtnOk.setVisibility(View.GONE);
                bottomDialogBtnJustBuy.setVisibility(View.VISIBLE);
                bottomDialogBtnAddCart.setVisibility(View.VISIBLE);
            } else {
                bottomDialogBtnOk.setVisibility(View.VISIBLE);
                bottomDialogBtnJustBuy.setVisibility(View.GONE);
                bottomDialogBtnAddCart.setVisibility(View.GONE);
            }
        }
        // super.show runs last, so the window first appears with the correct buttons.
        super.show();
    }

    @Override
    public void dismiss() {
        //不是来自购物车时回传当前选择结果
        if (!isFromShopCart) {
            // Posts the bean with its summary string on every close, including closes through
            // putGoodsToShop and putGoodsToOrder, and then calls onDialogClose.
            RxBus.getInstance().post("RX_BUS_GOODS_DETAIL_INFO_ACT", getSelectItem());
            onDialogClose.onDialogClose();
        }
        super.dismiss();
    }

    /**
     * Builds the quoted summary stored in goodsDataBean: package "A" with spec "B" gives "A"、"B",
     * package "A" with no spec gives "A", and package "" with spec "B" gives ""、"B".
     */
    private GoodsBean.DataBean getSelectItem() {
        String currentSelectResult;
        if (TextUtils.isEmpty(speSelectItem)) {
            currentSelectResult = "\"" + packageSelectItem + "\"";
        } else {
            currentSelectResult = "\"" + packageSelectItem + "\"、\"" + speSelectItem + "\"";
        }
        // Clears the summary only when both selections are empty, overriding the quoted empty
        // string built above.
        if ((TextUtils.isEmpty(packageSelectItem)) && TextUtils.isEmpty(speSelectItem)) {
            currentSelectResult = "";
        }
        goodsDataBean.setCurrentSelectItems(currentSelectResult);
        return goodsDataBean;
    }

    /**
     * 更新UI标签
     */
    @SuppressLint("SetTextI18n")
    private void updateNum() {
        //库存不大于1的情况下  加减按钮不可用
        if (currentInventoryNums <= 1) {
            // With stock 0 or 1 the quantity is forced to 1 and both buttons are disabled, even
            // when stock is 0.
            selectNum = 1;
            txt_add.setBackgroundResource(R.mipmap.icon_add);
            txt_reduce.setBackgroundResource(R.mipmap.icon_jian);
            txt_add.setEnabled(false);
            txt_reduce.setEnabled(false);
            txt_num.setText("1");
            // The deposit is quantity × guiGeDingJin / 10; for example quantity 3 and 50.0 give
            // "定金: ￥15.0".
            txtDingJin.setText("定金: ￥"+selectNum*guiGeDingJin/10);
        }
        //库存大于1的情况下
        else {
            // Covers a click past the stock: with stock 5, a sixth click sets selectNum to 6,
            // which is cut back to 5 here, with add disabled and reduce enabled.
            if (selectNum >= currentInventoryNums) {
                selectNum = currentInventoryNums;
                txt_num.setText(selectNum + "");
                txt_add.setBackgroundResource(R.mipmap.icon_add);
                txt_add.setEnabled(false);
                txt_reduce.setBackgroundResource(R.mipmap.icon_jian_green);
                txt_reduce.setEnabled(true);
            } else {
                // Raises 0 (after a reduce click at 1) back to 1 and disables reduce; add stays
                // enabled because the count is below the stock.
                if (selectNum <= 1) {
                    selectNum = 1;
                    txt_reduce.setBackgroundResource(R.mipmap.icon_jian);
                    txt_reduce.setEnabled(false);
                } else {
                    txt_reduce.setBackgroundResource(R.mipmap.icon_jian_green);
                    txt_reduce.setEnabled(true);
                }
                txt_add.setBackgroundResource(R.mipmap.icon_add_green);
                txt_add.setEnabled(true);
            }
            txt_num.setText(String.valueOf(selectNum));
            // Both branches end by writing the clamped count and deposit, so the labels always
            // match selectNum.
            txtDingJin.setText("定金: ￥"+selectNum*guiGeDingJin/10);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateSelectGuiGe1() {
        // With no specification items the section is hidden and the method returns early, skipping
        // the image reload and button update below.
        if (characterTwoItems.size() == 0) {
            if (ll_guige != null) {
                ll_guige.setVisibility(View.GONE);
            }
            return;
        }

        // With no package chosen, the price is zeroed and every specification becomes selectable
        // again.
        if (packageSelectItem.length() == 0) {
            goodsDataBean.setGoods_price(0.0);
            txt_price.setText("");
            for (int j = 0; j < characterTwoItems.size(); j++) {
                ((GoodsGuiGeItem) characterTwoItems.get(j)).setEnabled(true);
            }
        } else {
            boolean enableOne = false;
            // A specification item is enabled only when one of its values has an innerVal equal to
            // the chosen package; the flag ends true on a match, because the loop breaks, and
            // false when the last value checked did not match.
            for (int i = 0; i < characterTwoItems.size(); i++) {
                GoodsGuiGeItem characterTwo = ((GoodsGuiGeItem) characterTwoItems.get(i));
                for (int j = 0; j < characterTwo.getCharacterValue().size(); j++) {
                    GoodsGuiGeItem.CharacterValueBean characterValueBean = characterTwo.getCharacterValue().get(j);
                    if (packageSelectItem.equals(characterValueBean.getInnerVal())) {
                        // Only a selected specification copies its variant data; an unselected one
                        // that matches is just enabled.
                        if (characterTwo.isSelect()) {
                            if (goodsDataBean != null) {
                                goodsDataBean.setCurrent_inventory_nums(characterValueBean.getNums());
                                goodsDataBean.setGoods_price(characterValueBean.getPrice());
                                goodsDataBean.setImgUrl(characterValueBean.getImage());
                                goodsDataBean.setCharacter_id(characterValueBean.getCid());
                                goodsDataBean.setActivityId(characterValueBean.getActivityId());
                                goodsDataBean.setActivityType(characterValueBean.getActivityType());
                                goodsDataBean.setMount(characterValueBean.getMount());
                                goodsDataBean.setLimit(characterValueBean.getLimit());
                                goodsDataBean.setOverTime(characterValueBean.getOverTime());
                                Log.e("TAG", "当前选择:"+characterValueBean.getOverTime());
                            }
                            // Setting the stock here lets the following updateNum clamp the
                            // quantity against the new variant; for example nums 8 shows "库存8件".
                            currentInventoryNums = characterValueBean.getNums();
                            txt_stock.setText("库存" + characterValueBean.getNums() + "件");
                            txt_num.setText("1");
                            txt_price.setText("￥ " + characterValueBean.getPrice());
                            // Activity type 3 shows mount as the price instead of the variant
                            // price.
                            if (characterValueBean.getActivityType() == 3) {
                                txt_price.setText("￥ " + characterValueBean.getMount());
                            }
                        }
                        // Runs on every match, selected or not, so the quantity buttons are
                        // re-evaluated against currentInventoryNums whichever specification
                        // matched.
                        updateNum();
                        enableOne = true;
                        break;
                    } else {
                        enableOne = false;
                    }
                }
                if (!enableOne) {
                    ((GoodsGuiGeItem) characterTwoItems.get(i)).setEnabled(false);
                } else {
                    ((GoodsGuiGeItem) characterTwoItems.get(i)).setEnabled(true);
                }
            }
            // Redraws the specification grid after its enabled flags changed.
            adapterTwo.notifyDataChanged();
        }
        // Reloads the image from goodsDataBean, which the loop above may have replaced with the
        // variant image.
        ImageLoader.loadCenterCrop(context, goodsDataBean.getImgUrl(), imgGoods, R.mipmap.empty, R.mipmap.icon_no_pic);
        updateDialogButtonStatus();
    }

    @SuppressLint("SetTextI18n")
    private void updateSelectGuiGe2() {
        // Returns when there is no specification dimension name, not when the package list is
        // empty as the other method does, and then skips the image and button updates.
        if (speItemName.length() == 0) return;
        // No specification chosen: the price is cleared and all packages become selectable again.
        if (speSelectItem.length() == 0) {
            goodsDataBean.setGoods_price(0.0);
            txt_price.setText("");
            for (int i = 0; i < characterOneItems.size(); i++) {
                ((GoodsGuiGeItem) characterOneItems.get(i)).setEnabled(true);
            }
        } else {
            boolean enable = false;
            // Runs after updateSelectGuiGe1 in buildConnect, so when both find a selected match,
            // the values stored in goodsDataBean are the ones found here.
            for (int i = 0; i < characterOneItems.size(); i++) {
                GoodsGuiGeItem characterOne = ((GoodsGuiGeItem) characterOneItems.get(i));
                for (int j = 0; j < characterOne.getCharacterValue().size(); j++) {
                    GoodsGuiGeItem.CharacterValueBean characterValueBean = characterOne.getCharacterValue().get(j);
                    if (speSelectItem.equals(characterValueBean.getInnerVal())) {
                        if (characterOne.isSelect()) {
                            if (goodsDataBean != null) {
                                goodsDataBean.setCurrent_inventory_nums(characterValueBean.getNums());
                                goodsDataBean.setGoods_price(characterValueBean.getPrice());
                                goodsDataBean.setImgUrl(characterValueBean.getImage());
                                goodsDataBean.setCharacter_id(characterValueBean.getCid());
                                //优惠字段
                                goodsDataBean.setActivityId(characterValueBean.getActivityId());
                                goodsDataBean.setActivityType(characterValueBean.getActivityType());
                                goodsDataBean.setMount(characterValueBean.getMount());
                                goodsDataBean.setLimit(characterValueBean.getLimit());
                                goodsDataBean.setOverTime(characterValueBean.getOverTime());
                                Log.e("TAG", "当前选择:"+characterValueBean.getOverTime());
                            }
                            currentInventoryNums = characterValueBean.getNums();
                            txt_stock.setText("库存" + characterValueBean.getNums() + "件");
                            txt_num.setText("1");
                            txt_price.setText("￥ " + characterValueBean.getPrice());
                            if (characterValueBean.getActivityType() == 3) {
                                txt_price.setText("￥ " + characterValueBean.getMount());
                            }
                        }
                        updateNum();
                        enable = true;
                        break;
                    } else {
                        enable = false;
                    }
                }
                if (!enable) {
                    ((GoodsGuiGeItem) characterOneItems.get(i)).setEnabled(false);
                } else {
                    ((GoodsGuiGeItem) characterOneItems.get(i)).setEnabled(true);
                }
            }
            // Redraws the package grid after its enabled flags changed.
            adapterOne.notifyDataChanged();
        }
        ImageLoader.loadCenterCrop(context, goodsDataBean.getImgUrl(), imgGoods, R.mipmap.empty, R.mipmap.icon_no_pic);
        updateDialogButtonStatus();
    }

    /**
     * 根据套餐选项和规格的长度，去设置shopDialog底部确定按钮是可点击还是不可点击
     */
    private void updateDialogButtonStatus() {
        //1.套餐选项必须选择
        //2.存在规格选项时规格也必须选择, 且库存大于0
        if ((packageSelectItem.length() > 0 && speSelectItem.length() > 0 && currentInventoryNums > 0) ||
                packageSelectItem.length() > 0 && speItemName.length() == 0 && currentInventoryNums > 0) {
            // For example, package "A" with no specification dimension and stock 3 enables the
            // buttons, while a present but unselected specification, or stock 0, disables them.
            if (bottomDialogBtnOk != null) {
                bottomDialogBtnOk.setBackgroundResource(R.drawable.radius_color_63b44b);
                bottomDialogBtnOk.setEnabled(true);
            }
            if (bottomDialogBtnAddCart != null) {
                bottomDialogBtnAddCart.setBackgroundResource(R.drawable.left_radius_color_add8a0);
                bottomDialogBtnAddCart.setEnabled(true);
            }
            if (bottomDialogBtnJustBuy != null) {
                bottomDialogBtnJustBuy.setBackgroundResource(R.drawable.right_radius_color_63b44b);
                bottomDialogBtnJustBuy.setEnabled(true);
            }
        } else {
            if (bottomDialogBtnOk != null) {
                bottomDialogBtnOk.setBackgroundResource(R.drawable.radius_color_888888);
                bottomDialogBtnOk.setEnabled(false);
            }
            if (bottomDialogBtnAddCart != null) {
                bottomDialogBtnAddCart.setBackgroundResource(R.drawable.left_radius_color_aaaaaa);
                bottomDialogBtnAddCart.setEnabled(false);
            }
            if (bottomDialogBtnJustBuy != null) {
                bottomDialogBtnJustBuy.setBackgroundResource(R.drawable.right_radius_color_888888);
                bottomDialogBtnJustBuy.setEnabled(false);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateSelectResult() {
        // Builds the label from whichever selections exist, for example "已选择:“A”" when only the
        // package is chosen.
        if (packageSelectItem.length() > 0 && speSelectItem.length() > 0) {
            txt_select_result.setText("已选择:“" + packageSelectItem + "”、“" + speSelectItem + "”");
        } else if (packageSelectItem.length() > 0) {
            txt_select_result.setText("已选择:“" + packageSelectItem + "”");
        } else if (speSelectItem.length() > 0) {
            txt_select_result.setText("已选择:“" + speSelectItem + "”");
        } else {
            txt_select_result.setText("请选择规格:");
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    public void buildConnect(int id, int type) {

        // The buttons stay disabled while the request runs, so nothing can be confirmed against
        // half-loaded lists.
        bottomDialogBtnAddCart.setEnabled(false);
        bottomDialogBtnOk.setEnabled(false);
        bottomDialogBtnJustBuy.setEnabled(false);

        Observable<GoodsGuiGeNew> observable;
        // Clearing all four lists at the start means a reservation cache is emptied even by a
        // normal (type 1) load.
        characterOneItems.clear();
        characterTwoItems.clear();
        dingGouCharacterOneItems.clear();
        dingGouCharacterTwoItems.clear();
        // Type 1 uses the normal specification endpoint and any other value the reservation
        // endpoint.
        if (type == 1) {
            observable = RetrofitFactory.getRetrofit().create(NormalApi.class).getGoodsCharacter(id);
        } else {
            observable = RetrofitFactory.getRetrofit().create(NormalApi.class).getReserveGoodsCharacter(id);
        }

        //封装到订阅中
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goodsGuiGe -> {
                    // The buttons are re-enabled before the status check; updateSelectGuiGe1 and
                    // updateSelectGuiGe2 may disable them again, and if both return early they
                    // stay enabled.
                    bottomDialogBtnAddCart.setEnabled(true);
                    bottomDialogBtnOk.setEnabled(true);
                    bottomDialogBtnJustBuy.setEnabled(true);
                    status = String.valueOf(goodsGuiGe.getStatus());
                    if (goodsGuiGe.getMessage() != null) {
                        message = goodsGuiGe.getMessage().toString();
                    }

                    //判断状态码
                    if (ExceptionUtil.getIsStatusError(status)) {
                        packageItemName = goodsGuiGe.getData().getCharacterOneName();
                        speItemName = goodsGuiGe.getData().getCharacterTwoName();
                        goodsDataBean.setCharacterOneName(packageItemName);
                        goodsDataBean.setCharacterTwoName(speItemName);
                        //判断当前添加规格是来自购物车还是其他地方
                        if (!isFromShopCart) {
                            // Outside the cart, the server's default selections become the current
                            // ones and are written into the bean before the lists are built, so
                            // the lists can preselect the matching items.
                            packageSelectItem = goodsGuiGe.getData().getMainCharacterOne();
                            speSelectItem = goodsGuiGe.getData().getMainCharacterTwo();
                            goodsDataBean.setMainCharacterOne(packageSelectItem);
                            goodsDataBean.setMainCharacterTwo(speSelectItem);
                            goodsDataBean.setCharacterOne(packageSelectItem);
                            goodsDataBean.setCharacterTwo(speSelectItem);
                        }

                        //初始化集合
                        initGuiGeOneList(goodsGuiGe.getData().getCharacterOne());
                        initGuiGeTwoList(goodsGuiGe.getData().getCharacterTwo());
                        // The reservation caches and selections are taken only after the lists
                        // have been built from this response.
                        if (type != 1) {
                            dingGouCharacterOneItems.addAll(characterOneItems);
                            dingGouCharacterTwoItems.addAll(characterTwoItems);
                            packageDingGouSelectItem = packageSelectItem;
                            speDingGouSelectItem = speSelectItem;
                        }
                        // Order matters: the package filter runs first, then the specification
                        // filter, whose match overwrites the bean fields when both find a selected
                        // variant.
                        updateSelectGuiGe1();
                        updateSelectGuiGe2();

                        // A new listener replaces the previous one on each load; it reads
                        // characterOneItems, which is the list this load just built.
                        grid_GuiGe1.setOnTagClickListener((view, position, parent) -> {
                            view.setEnabled(false);
                            GoodsGuiGeItem characterOneData = (GoodsGuiGeItem) characterOneItems.get(position);
                            // Clicks on disabled items are ignored, but the listener still returns
                            // true, so the flow layout treats the click as handled either way.
                            if (characterOneData.isEnabled()) {
                                if (characterOneData.isSelect()) {
                                    characterOneData.setSelect(false);
                                    packageSelectItem = "";
                                    goodsDataBean.setOneIsSelect(false);
                                    Log.e("TAG", "取消了:" + packageSelectItem);
                                } else {
                                    characterOneData.setSelect(true);
                                    packageSelectItem = characterOneData.getItem();
                                    goodsDataBean.setOneIsSelect(true);
                                    Log.e("TAG", "选中了:" + packageSelectItem);
                                }
                                // Keeps at most one package selected by clearing every other item,
                                // compared by item key.
                                for (Object obj : characterOneItems) {
                                    GoodsGuiGeItem tmp = (GoodsGuiGeItem) obj;
                                    if (!tmp.getItem().equals(characterOneData.getItem())) {
                                        tmp.setSelect(false);
                                    }
                                }
                                goodsDataBean.setCharacterOne(packageSelectItem);

                                ((GoodsGuiGeItem) characterOneItems.get(position)).setType(1);
                                adapterOne.notifyDataChanged();
                                // The specification grid is refiltered before the summary text is
                                // rebuilt.
                                updateSelectGuiGe1();
                                updateSelectResult();
                            }
                            return true;
                        });

                        grid_GuiGe2.setOnTagClickListener((view, position, parent) -> {

                            // Same toggle and single-select logic as the package grid, applied to
                            // the specification list and selection.
                            GoodsGuiGeItem characterTwoData = (GoodsGuiGeItem) characterTwoItems.get(position);
                            if (characterTwoData.isEnabled()) {
                                if (characterTwoData.isSelect()) {
                                    characterTwoData.setSelect(false);
                                    speSelectItem = "";
                                    goodsDataBean.setTwoIsSelect(false);
                                    Log.e("TAG", "取消了:" + speSelectItem);
                                } else {
                                    characterTwoData.setSelect(true);
                                    speSelectItem = characterTwoData.getItem();
                                    goodsDataBean.setTwoIsSelect(true);
                                    Log.e("TAG", "选中了:" + speSelectItem);
                                }
                                for (Object obj : characterTwoItems) {
                                    GoodsGuiGeItem tmp = (GoodsGuiGeItem) obj;
                                    if (!tmp.getItem().equals(characterTwoData.getItem())) {
                                        tmp.setSelect(false);
                                    }
                                }
                                goodsDataBean.setCharacterTwo(speSelectItem);

                                ((GoodsGuiGeItem) characterTwoItems.get(position)).setType(1);
                                adapterTwo.notifyDataChanged();
                                // The package grid is refiltered before the summary text is
                                // rebuilt.
                                updateSelectGuiGe2();
                                updateSelectResult();
                            }
                            return true;
                        });

                        // Only dimensions with a non-empty name are shown; a section hidden by an
                        // earlier load stays hidden here.
                        if (packageItemName.length() > 0) {
                            ll_taozhuang.setVisibility(View.VISIBLE);
                        }
                        if (speItemName.length() > 0) {
                            ll_guige.setVisibility(View.VISIBLE);
                        }

                        // Outside the cart, the defaults applied above are posted at once, so the
                        // detail screen shows them without waiting for dismiss.
                        if (!isFromShopCart) {
                            RxBus.getInstance().post("RX_BUS_GOODS_DETAIL_INFO_ACT", getSelectItem());
                        }
                        // DATA_LOADED is posted after every successful load; the error path posts
                        // DATA_LOADED_ERROR instead.
                        RxBus.getInstance().post("RX_BUS_GOODS_DETAIL_INFO_ACT", Constant.RX_BUS_GOODS_DETAIL_INFO_STATUS_DATA_LOADED);
                    }

                }, throwable -> {
                    // On failure all selection sections are hidden and the buttons stay disabled
                    // until a later successful load.
                    ll_taozhuang.setVisibility(View.GONE);
                    ll_guige.setVisibility(View.GONE);
                    ll_dinggou.setVisibility(View.GONE);
                    bottomDialogBtnAddCart.setEnabled(false);
                    bottomDialogBtnOk.setEnabled(false);
                    bottomDialogBtnJustBuy.setEnabled(false);
                    RxBus.getInstance().post("RX_BUS_GOODS_DETAIL_INFO_ACT", Constant.RX_BUS_GOODS_DETAIL_INFO_STATUS_DATA_LOADED_ERROR);
                    // Uses the status and message fields, which may still hold the values of an
                    // earlier response.
                    ExceptionUtil.getExceptionInfo(throwable, status, message);
                });
    }

    @SuppressLint("SetTextI18n")
    private void initGuiGeOneList(List<GoodsGuiGeNew.DataBean.CharacterOneBean> characterOneData) {
        for (GoodsGuiGeNew.DataBean.CharacterOneBean tmp : characterOneData) {
            GoodsGuiGeItem mItem = new GoodsGuiGeItem();
            mItem.setSelect(false);
            mItem.setItem(tmp.getCharacterkey());
            mItem.setEnabled(true);
            mItem.setType(1);

            List<GoodsGuiGeItem.CharacterValueBean> characterValue = new ArrayList<>();
            for (GoodsGuiGeNew.DataBean.CharacterOneBean.CharacterVauleBean v : tmp.getCharacterVaule()) {
                GoodsGuiGeItem.CharacterValueBean valueBean = new GoodsGuiGeItem.CharacterValueBean();
                valueBean.setCid(v.getCid());
                valueBean.setImage(v.getImage());
                valueBean.setInnerVal(v.getInnerVal());
                valueBean.setNums(v.getNums());
                valueBean.setPrice(v.getPrice());
                valueBean.setActivityType(v.getActivityType());
                valueBean.setMount(v.getMount());
                valueBean.setLimit(v.getLimit());
                valueBean.setActivityId(v.getActivityId());
                valueBean.setOverTime(v.getOverTime());
                characterValue.add(valueBean);

            }
            mItem.setCharacterValue(characterValue);

            // Preselects the entry that equals the current package selection; in the cart path
            // that selection is whatever this instance already held.
            if (packageSelectItem.equals(tmp.getCharacterkey())) {
                mItem.setSelect(true);
                goodsDataBean.setOneIsSelect(true);
            }
            characterOneItems.add(mItem);
        }

        // A new adapter is created on each load, and the status-4 cached path of initData later
        // reattaches the one built last.
        adapterOne = new FlowGuiGeAdapter(characterOneItems, 1, grid_GuiGe1);
        grid_GuiGe1.setAdapter(adapterOne);
        txt_taocan.setText(packageItemName);
        updateSelectResult();
    }

    @SuppressLint("SetTextI18n")
    private void initGuiGeTwoList(List<GoodsGuiGeNew.DataBean.CharacterTwoBean> characterTwoData) {
        for (GoodsGuiGeNew.DataBean.CharacterTwoBean tmp : characterTwoData) {
            GoodsGuiGeItem mItem = new GoodsGuiGeItem();
            mItem.setSelect(false);
            mItem.setItem(tmp.getCharacterkey());
            mItem.setEnabled(true);
            mItem.setType(2);

            List<GoodsGuiGeItem.CharacterValueBean> characterValue = new ArrayList<>();
            for (GoodsGuiGeNew.DataBean.CharacterTwoBean.CharacterVauleBeanX v : tmp.getCharacterVaule()) {
                GoodsGuiGeItem.CharacterValueBean valueBean = new GoodsGuiGeItem.CharacterValueBean();
                valueBean.setCid(v.getCid());
                valueBean.setImage(v.getImage());
                valueBean.setInnerVal(v.getInnerVal());
                valueBean.setNums(v.getNums());
                valueBean.setPrice(v.getPrice());
                valueBean.setActivityType(v.getActivityType());
                valueBean.setMount(v.getMount());
                valueBean.setLimit(v.getLimit());
                valueBean.setActivityId(v.getActivityId());
                valueBean.setOverTime(v.getOverTime());
                characterValue.add(valueBean);
            }
            mItem.setCharacterValue(characterValue);

            // Preselects the entry that equals the current specification selection.
            if (speSelectItem.equals(tmp.getCharacterkey())) {
                mItem.setSelect(true);
                goodsDataBean.setTwoIsSelect(true);
            }
            characterTwoItems.add(mItem);
        }
        // A new adapter per load, wired to the specification grid.
        adapterTwo = new FlowGuiGeAdapter(characterTwoItems, 2, grid_GuiGe2);
        grid_GuiGe2.setAdapter(adapterTwo);
        txt_guige.setText(speItemName);
        updateSelectResult();
    }

    /**
     * 添加到购物车点击接口
     */
    public void putGoodsToShop() {

        if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
            ActivityUtils.startActivity(LoginAct.class);
        } else {
            // Closing first posts the current selection on RxBus before the request is sent.
            dismiss();
            // The request carries the quantity, the variant character id, the farm id and the
            // goods id, all read from goodsDataBean.
            HashMap map = new HashMap<>();
            map.put("cart_nums", selectNum);
            map.put("character", goodsDataBean.getCharacter_id());
            map.put("farmId", goodsDataBean.getFarm_id());
            map.put("goodsId", goodsDataBean.getId());

            ShopModel shopModel = new ShopModel();
            // Runs only on success; it shows a toast, posts 1 on RX_BUS_SHOP, and refreshes the
            // cart count on the detail screen if that screen is in the activity stack.
            shopModel.addShopCart(map, (s) -> {
                Util.showToastLong("加入购物车成功!");
                RxBus.getInstance().post("RX_BUS_SHOP", 1);
                //如果商品详情页在则刷新它
                if (ActivityUtils.isActivityExistsInStack(GoodsDetailInfoAct.class)) {
                    RxBus.getInstance().post("RX_BUS_GOODS_DETAIL_INFO_ACT", "updateCartNum");
                }
            });
        }
    }

    /**
     * Builds a one-entry cart bean from the current selection without leaving the dialog or
     * checking login; the unit price here is always goods_price, with no mount substitution.
     */
    public ShopCartBean.DataBean.ListBean updateGoodsBean(){
        //设置Bean的字段
        tradeShopCartBean.setFarmId(goodsDataBean.getFarm_id());
        tradeShopCartBean.setFarmName(goodsDataBean.getFarm_name());

        List<ShopCartBean.DataBean.ListBean.ChildrenBean> children = new ArrayList<>();
        ShopCartBean.DataBean.ListBean.ChildrenBean storesData = new ShopCartBean.DataBean.ListBean.ChildrenBean();
        storesData.setGoods_ispickup(goodsDataBean.isIspickup());
        storesData.setGoods_isship(goodsDataBean.isIsship());
        storesData.setCharacter_id(goodsDataBean.getCharacter_id());
        storesData.setCharacter_one(goodsDataBean.getCharacterOne());
        storesData.setCharacter_one_name(goodsDataBean.getCharacterOneName());
        storesData.setCharacter_two(goodsDataBean.getCharacterTwo());
        storesData.setCharacter_two_name(goodsDataBean.getCharacterTwoName());
        storesData.setGoods_id(goodsDataBean.getId());
        storesData.setGoods_image(goodsDataBean.getImgUrl());
        storesData.setGoods_name(goodsDataBean.getGoods_name());
        storesData.setNum(selectNum);
        storesData.setSelected(true);
        storesData.setShop_price(goodsDataBean.getGoods_price());
        storesData.setUnitPrice(goodsDataBean.getGoods_price());
        storesData.setActivityType(goodsDataBean.getActivityType());
        storesData.setOverTime(goodsDataBean.getOverTime());
        storesData.setActivityId(goodsDataBean.getActivityId());
        storesData.setMount(goodsDataBean.getMount());
        storesData.setLimit(goodsDataBean.getLimit());

        children.add(storesData);
        tradeShopCartBean.setChildren(children);
        // Order type 2 in this bean, against 0 in putGoodsToOrder; both use buy type "1".
        tradeShopCartBean.setBuyType("1");
        tradeShopCartBean.setOrderType(2);
        // The total is the sum of quantity × unit price; for example 3 × 9.9 = 29.700000000000003
        // is formatted to "29.70" and stored as 29.7.
        if(!Util.isObjectEmpty(tradeShopCartBean.getChildren())){
            double totalPrice = 0;
            for (int i = 0; i < tradeShopCartBean.getChildren().size() ; i++){
                ShopCartBean.DataBean.ListBean.ChildrenBean bean = tradeShopCartBean.getChildren().get(i);
                totalPrice += bean.getNum() * bean.getUnitPrice();
            }
            // US symbols keep '.' as the decimal separator, so Double.parseDouble can read the
            // string in any device locale.
            DecimalFormat decimalFormat=new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足.
            String format = decimalFormat.format(totalPrice);//format 返回的是字符串
            tradeShopCartBean.setTotalPrice(Double.parseDouble(format));
        }
        return tradeShopCartBean;
    }
    /**
     * 在弹窗里面点击立即购买按钮
     */
    public void putGoodsToOrder() {
        if (TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
            ActivityUtils.startActivity(LoginAct.class);
        } else {
            dismiss();
            //设置Bean的字段
            tradeShopCartBean.setFarmId(goodsDataBean.getFarm_id());
            tradeShopCartBean.setFarmName(goodsDataBean.getFarm_name());

            List<ShopCartBean.DataBean.ListBean.ChildrenBean> children = new ArrayList<>();
            ShopCartBean.DataBean.ListBean.ChildrenBean storesData = new ShopCartBean.DataBean.ListBean.ChildrenBean();
            storesData.setGoods_ispickup(goodsDataBean.isIspickup());
            storesData.setGoods_isship(goodsDataBean.isIsship());
            storesData.setCharacter_id(goodsDataBean.getCharacter_id());
            storesData.setCharacter_one(goodsDataBean.getCharacterOne());
            storesData.setCharacter_one_name(goodsDataBean.getCharacterOneName());
            storesData.setCharacter_two(goodsDataBean.getCharacterTwo());
            storesData.setCharacter_two_name(goodsDataBean.getCharacterTwoName());
            storesData.setGoods_id(goodsDataBean.getId());
            storesData.setGoods_image(goodsDataBean.getImgUrl());
            storesData.setGoods_name(goodsDataBean.getGoods_name());
            storesData.setNum(selectNum);
            storesData.setSelected(true);
            storesData.setShop_price(goodsDataBean.getGoods_price());
            storesData.setUnitPrice(goodsDataBean.getGoods_price());
            // 活动类型为3时以mount作为价格
            if (goodsDataBean.getActivityType() == 3) {
                storesData.setShop_price(goodsDataBean.getMount());
                storesData.setUnitPrice(goodsDataBean.getMount());
            }
            storesData.setActivityType(goodsDataBean.getActivityType());
            storesData.setOverTime(goodsDataBean.getOverTime());
            storesData.setActivityId(goodsDataBean.getActivityId());
            storesData.setMount(goodsDataBean.getMount());
            storesData.setLimit(goodsDataBean.getLimit());

            children.add(storesData);
            tradeShopCartBean.setChildren(children);
            tradeShopCartBean.setBuyType("1");
            // Order type 0 is used for the direct purchase.
            tradeShopCartBean.setOrderType(0);
            if(!Util.isObjectEmpty(tradeShopCartBean.getChildren())){
                // The total uses the unit price after the mount substitution, so activity type 3
                // with mount 5 and quantity 2 totals 10.00.
                double totalPrice = 0;
                for (int i = 0; i < tradeShopCartBean.getChildren().size() ; i++){
                    ShopCartBean.DataBean.ListBean.ChildrenBean bean = tradeShopCartBean.getChildren().get(i);
                    totalPrice += bean.getNum() * bean.getUnitPrice();
                }
                DecimalFormat decimalFormat=new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足.
                String format = decimalFormat.format(totalPrice);//format 返回的是字符串
                tradeShopCartBean.setTotalPrice(Double.parseDouble(format));
            }

            //跳到订单界面
            Intent intent = new Intent(context, FirmOrderActivity.class);
            // The shared bean object is passed as an intent extra under "shop_order", which
            // requires it to be Serializable or Parcelable.
            intent.putExtra("shop_order", tradeShopCartBean);
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * 设置接口回调
     */
    public void setJustBuyListener(JustBuyListener justBuyListener) {
        this.justBuyListener = justBuyListener;
    }

    /**
     * Must be set before the add-to-cart button or the cart and status-2 confirm paths run, since
     * it is called unchecked.
     */
    public void setAddToCartListener(AddToCartListener addToCartListener) {
        this.addToCartListener = addToCartListener;
    }

    /**
     * Must be set before the dialog closes when not opened from the cart, since dismiss calls it
     * unchecked.
     */
    public void setOnDialogClose(OnDialogCloseListener onDialogClose) {
        this.onDialogClose = onDialogClose;
    }

    /**
     * Called from dismiss after the selection post, only when the dialog was not opened from the
     * cart.
     */
    public interface OnDialogCloseListener {
        void onDialogClose();
    }

    /**
     * Called by the buy-now button and by the confirm button in status 3.
     */
    public interface JustBuyListener {
        void onJustBuyClick();
    }

    /**
     * Called by the add-to-cart button, by the confirm button when opened from the cart, and in
     * status 2.
     */
    public interface AddToCartListener {
        void onAddToCart();
    }
}
