/*
 * Shows one after-sale request and lets the user act on it. onCreate reads an int "id" extra and,
 * if it is positive, getAfterSaleDetail fetches the record, switching loadService between loading,
 * error and success pages. updateView fills the goods, order and delivery or pickup views. It then
 * picks which sections, progress circles and button actions to show from a status string, which
 * Util.getAfterSaleStatus derives from the raw status code. Button dialogs send code 3 or 2
 * through UpdateAfterSaleDetail, which opens or refreshes AfterSaleListAct and closes this screen
 * on success. calcRemainTime runs a countdown against the server time that the fetch stores just
 * before updateView.
 */
package com.jalretec.Module.Mine.Sale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.jalretec.Adapter.Goods.SaleAfterImageAdapter;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.Order.AfterSaleDetail;
import com.jalretec.CallBack.ErrorCallback;
import com.jalretec.CallBack.LoadingCallback;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Mine.Order.OrderDeliveryActivity;
import com.jalretec.Module.Mine.Order.OrderExpressDetailActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmImagesActivity;
import com.jalretec.RetrofitFactory;
import com.jalretec.RxBus;
import com.jalretec.Util.Constant;
import com.jalretec.Util.CountDownTimerUtil;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.PermissionUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;

public class AfterSaleDetailAct extends BaseActivity {
    private static final String TAG = "AfterSaleDetailAct";
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_menu)
    TextView txtMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_status_1)
    Button btnStatus1;
    @BindView(R.id.btn_status_2)
    Button btnStatus2;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.txt_farm_title)
    TextView txtFarmTitle;
    @BindView(R.id.img_fg)
    ImageView imgFg;
    @BindView(R.id.txt_goods_title)
    TextView txtGoodsTitle;
    @BindView(R.id.txt_guige)
    TextView txtGuige;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_kuaidi_type)
    TextView txtKuaidiType;
    @BindView(R.id.txt_order_code)
    TextView txtOrderCode;
    @BindView(R.id.txt_shouhuoren)
    TextView txtShouhuoren;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_shoushuo_address)
    TextView txtShoushuoAddress;
    @BindView(R.id.sale_type)
    TextView txtSaleType;
    @BindView(R.id.AppBarLayout01)
    AppBarLayout AppBarLayout01;
    @BindView(R.id.sale_tip)
    TextView saleTip;
    @BindView(R.id.ll_sale_tip)
    LinearLayout llSaleTip;
    @BindView(R.id.txt_order_status)
    TextView txtOrderStatus;
    @BindView(R.id.txt_order_process_1)
    TextView txtOrderProcess1;
    @BindView(R.id.rl_order_process)
    RelativeLayout rlOrderProcess;
    @BindView(R.id.txt_order_process_2)
    TextView txtOrderProcess2;
    @BindView(R.id.txt_order_process_info1)
    TextView txtOrderProcessInfo1;
    @BindView(R.id.txt_order_process_3)
    TextView txtOrderProcess3;
    @BindView(R.id.txt_order_process_info2)
    TextView txtOrderProcessInfo2;
    @BindView(R.id.txt_order_process_info3)
    TextView txtOrderProcessInfo3;
    @BindView(R.id.rl_after_sale_detail)
    RelativeLayout rlAfterSaleDetail;
    @BindView(R.id.txt_after_order_code)
    TextView txtAfterOrderCode;
    @BindView(R.id.txt_problem_time)
    TextView txtProblemTime;
    @BindView(R.id.txt_handle_time)
    TextView txtHandleTime;
    @BindView(R.id.rl_wuliu)
    RelativeLayout rlWuliu;
    @BindView(R.id.txt_wuliu_name)
    TextView txtWuliuName;
    @BindView(R.id.txt_wuliu_phone)
    TextView txtWuliuPhone;

    @BindView(R.id.txt_wuliu_address)
    TextView txtWuliuAddress;
    @BindView(R.id.btn_check_wuliu)
    TextView btnCheckWuliu;
    @BindView(R.id.txt_problem_content)
    ExpandableTextView txtProblemContent;
    @BindView(R.id.recycler_view_problem)
    RecyclerView recyclerViewProblem;
    @BindView(R.id.ll_view_result)
    LinearLayout llViewResult;
    @BindView(R.id.rl_problem)
    RelativeLayout rlProblem;
    @BindView(R.id.rl_wuliu_info)
    RelativeLayout rlWuliuInfo;
    @BindView(R.id.rl_handle_result)
    RelativeLayout rlHandleResult;
    @BindView(R.id.txt_time_left)
    TextView txtTimeLeft;
    @BindView(R.id.ll_tihuo_info)
    LinearLayout llTihuoInfo;
    @BindView(R.id.btn_insert_wuliu)
    TextView btnInsertWuliu;
    @BindView(R.id.btn_edit_wuliu)
    TextView btnEditWuliu;
    @BindView(R.id.txt_take_point)
    TextView txtTakePoint;
    @BindView(R.id.txt_take_address)
    TextView txtTakeAddress;
    @BindView(R.id.txt_take_name_phone)
    TextView txtTakeNamePhone;
    @BindView(R.id.recycler_view_result)
    RecyclerView recyclerViewResult;
    @BindView(R.id.txt_seller_problem_content)
    TextView txtSellerProblemContent;
    @BindView(R.id.txt_tihuo_point)
    TextView txtTihuoPoint;
    @BindView(R.id.txt_tihuo_address)
    TextView txtTihuoAddress;
    @BindView(R.id.txt_tihuo_name_phone)
    TextView txtTihuoNamePhone;
    @BindView(R.id.txt_seller_accept)
    TextView txtSellerAccept;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.expand_collapse)
    ImageButton expandCollapse;

    /**
     * Display status text. updateView sets it from the raw code and compares it against four fixed
     * strings; code 4 overrides it to "已处理". It stays null until the first load.
     */
    String status;

    /**
     * Last loaded response, assigned first thing in updateView. initImgList and the
     * btn_check_wuliu handler read from it.
     */
    AfterSaleDetail afterSaleDetail;
    /**
     * Holds the one running countdown. calcRemainTime cancels the previous one before replacing
     * it, and onDestroy cancels it.
     */
    CountDownTimerUtil util;
    /**
     * Request id from the intent, -1 when the extra is missing. onCreate and onActivityResult load
     * only when it is positive.
     */
    int id;
    /**
     * Kept as fields so the error callback of getAfterSaleDetail can pass the values from the last
     * response to ExceptionUtil.getExceptionInfo.
     */
    private String http_status;
    private String message;

    /**
     * Can run more than once, from the first load, doRefresh or a return from the insert-logistics
     * screen. So it first resets shared state such as the progress circles, then rebinds the
     * button listeners on each run.
     */
    @SuppressLint("SetTextI18n")
    private void updateView(AfterSaleDetail mAfterSaleDetail) {
        afterSaleDetail = mAfterSaleDetail;
        // status holds the mapped text used by the branches below, and status1 holds the raw code
        // used for the countdown and the logistics-button choice.
        status = Util.getAfterSaleStatus(mAfterSaleDetail.getData().getStatus());
        int status1 = mAfterSaleDetail.getData().getStatus();

        // All three progress circles go back to white and grey here, so a reload never keeps the
        // blue from an earlier status. Only the status branches below turn them blue again.
        txtOrderProcess1.setBackgroundResource(R.drawable.circle_white_bg);
        txtOrderProcess1.setTextColor(Color.parseColor("#BBBBBB"));

        txtOrderProcess2.setBackgroundResource(R.drawable.circle_white_bg);
        txtOrderProcess2.setTextColor(Color.parseColor("#BBBBBB"));

        txtOrderProcess3.setBackgroundResource(R.drawable.circle_white_bg);
        txtOrderProcess3.setTextColor(Color.parseColor("#BBBBBB"));

        txtAfterOrderCode.setText("售后编号: " + mAfterSaleDetail.getData().getCode());
        txtProblemTime.setText(mAfterSaleDetail.getData().getCreate());
        txtHandleTime.setText(mAfterSaleDetail.getData().getHandle_time());
        txtProblemContent.setText(mAfterSaleDetail.getData().getDesc());
        txtSellerProblemContent.setText(mAfterSaleDetail.getData().getHandleResult());
        txtFarmTitle.setText(mAfterSaleDetail.getData().getOrder_detail().getFarm_name());
        txtTihuoPoint.setText(mAfterSaleDetail.getData().getTakePointName());
        // Pickup copy joins district and address with a space. The logistics copy below joins them
        // with no separator after its label.
        txtTihuoAddress.setText(mAfterSaleDetail.getData().getDistrict() + " " + mAfterSaleDetail.getData().getAddress());
        txtTihuoNamePhone.setText(mAfterSaleDetail.getData().getContacts() + " " + mAfterSaleDetail.getData().getMobile());

        txtWuliuName.setText("收货人: " + mAfterSaleDetail.getData().getContacts());
        txtWuliuPhone.setText(mAfterSaleDetail.getData().getMobile());
        txtWuliuAddress.setText("收货地址:" + mAfterSaleDetail.getData().getDistrict() + mAfterSaleDetail.getData().getAddress());

        // 平台介入
        btnStatus2.setText("平台介入");
        // btnStatus2 always opens the call dialog, and the number is dialled only on the positive
        // action. The 已完成 and 已取消 branches hide this button.
        btnStatus2.setOnClickListener(v -> DialogUtil.showNormalDialogPositive(AfterSaleDetailAct.this, "是否拨打电话?\n工作时间:9:00-18:00", (dialog, which) -> {
            if (which == DialogAction.POSITIVE) {
                PermissionUtil.callPhone("01012345678");
            }
        }));
        // 超时关闭
        boolean isTimeOut;
        // Only a flag of exactly 1 counts as timed out; any other value is false.
        if (mAfterSaleDetail.getData().getIsTimeOut() == 1) {
            isTimeOut = true;
        } else {
            isTimeOut = false;
        }
        // The end date must match yyyy-MM-dd HH:mm:ss. An empty end date skips the countdown, and
        // any exception from parsing or from calcRemainTime is caught and ignored, so txtTimeLeft
        // keeps its previous text.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (!TextUtils.isEmpty(mAfterSaleDetail.getData().getEndDate()))
                calcRemainTime(dateFormat.parse(mAfterSaleDetail.getData().getEndDate()), new Date(SettingUtil.getInstance().getServerTime()), "还剩 ", status1, isTimeOut);
        } catch (Exception e) {
        }
        ImageLoader.loadCenterCrop(AfterSaleDetailAct.this, mAfterSaleDetail.getData().getGoods_detail().getImage_url(), imgFg, R.mipmap.empty);
        txtGoodsTitle.setText(Util.getString(mAfterSaleDetail.getData().getGoods_detail().getGoods_name(), 20));
        String guige1 = mAfterSaleDetail.getData().getGoods_detail().getGoods_character_one();
        String guige2 = mAfterSaleDetail.getData().getGoods_detail().getGoods_character_two();
        int deliver_way = mAfterSaleDetail.getData().getOrder_detail().getDeliver_way();
        int handleStatus = mAfterSaleDetail.getData().getHandleStatus();
        String type = mAfterSaleDetail.getData().getType();


        // If both specs are present they are joined with "、", and if only the first is present it
        // is shown alone. With no first spec, txtGuige is not set and keeps whatever text it
        // already had.
        if (!TextUtils.isEmpty(guige1) && !TextUtils.isEmpty(guige2)) {
            txtGuige.setText("规格:" + guige1 + "、" + guige2);
        } else if (!TextUtils.isEmpty(guige1)) {
            txtGuige.setText("规格:" + guige1);
        }


        // deliver_way 0 means express delivery; any other value is treated as self pickup, here
        // and in the branch below.
        txtKuaidiType.setText(deliver_way == 0 ? "快递配送" : "自提");
        txtPrice.setText("￥" + mAfterSaleDetail.getData().getGoods_detail().getGoods_price());

        if (deliver_way == 0) {
            txtOrderCode.setText("订单编号:" + mAfterSaleDetail.getData().getOrder_detail().getCode());
            txtShouhuoren.setText("收货人:" + mAfterSaleDetail.getData().getOrder_detail().getContacts());
            txtPhone.setText("手机号码:" + mAfterSaleDetail.getData().getOrder_detail().getMobile());
            txtShoushuoAddress.setText("收货地址:" + mAfterSaleDetail.getData().getOrder_detail().getAddress());
        } else {
            // Pickup orders swap the address line for three take-point lines, built from the
            // take_* fields of the order rather than from the request's own contact fields.
            txtShoushuoAddress.setVisibility(View.GONE);
            txtOrderCode.setText("订单编号:" + mAfterSaleDetail.getData().getOrder_detail().getCode());
            txtShouhuoren.setText("提货人:" + mAfterSaleDetail.getData().getOrder_detail().getTake_contacts());
            txtPhone.setText("手机号码:" + mAfterSaleDetail.getData().getOrder_detail().getTake_mobile());
            txtTakePoint.setVisibility(View.VISIBLE);
            txtTakePoint.setText("自提点:" + mAfterSaleDetail.getData().getOrder_detail().getTake_point_name());
            txtTakeAddress.setVisibility(View.VISIBLE);
            txtTakeAddress.setText(mAfterSaleDetail.getData().getOrder_detail().getTake_district() + " " + mAfterSaleDetail.getData().getOrder_detail().getTake_address());
            txtTakeNamePhone.setVisibility(View.VISIBLE);
            txtTakeNamePhone.setText(mAfterSaleDetail.getData().getOrder_detail().getTake_point_contacts() + " " + mAfterSaleDetail.getData().getOrder_detail().getTake_point_mobile());
        }

        // handleStatus 1 counts as seller agreement; every other value, including 0, gives the
        // refusal texts and a red colour later.
        String saleTipStr = handleStatus == 1 ? "卖家已同意您的售后申请" : "卖家拒绝您的售后申请";
        String saleAcceptStr = handleStatus == 1 ? "同意退款" : "不同意退款";
        txtSellerAccept.setText(saleAcceptStr);
        // Requires a non-null type: "0" shows refund only, and every other value shows refund with
        // return.
        txtSaleType.setText(type.equals("0") ? "仅退款" : "退款退货");


        // Runs after afterSaleDetail has been assigned at the top, because initImgList reads the
        // image lists from that field.
        initImgList();
        // Raw code 4 is forced into the 已处理 branch whatever the mapping returned. That is why the
        // check/edit logistics buttons further down can be reached.
        if (status1 == 4) {
            status = "已处理";
        }
        // Pending: only the first progress circle is blue, the result and logistics sections are
        // hidden, and the main button asks to cancel (code 3).
        if (status.equals("待处理")) {
            txtTimeLeft.setVisibility(View.GONE);
            txtOrderStatus.setText("等待卖家处理");
            llSaleTip.setVisibility(View.GONE);
            txtSellerAccept.setVisibility(View.GONE);
            txtOrderProcess1.setBackgroundResource(R.drawable.circle_bule_bg);
            txtOrderProcess1.setTextColor(Color.WHITE);

            rlHandleResult.setVisibility(View.GONE);
            txtSellerAccept.setVisibility(View.GONE);

            rlWuliu.setVisibility(View.GONE);
            rlWuliuInfo.setVisibility(View.GONE);
            llTihuoInfo.setVisibility(View.GONE);
            btnStatus1.setText("取消售后");
            btnStatus1.setOnClickListener(v -> DialogUtil.showNormalDialogPositive(AfterSaleDetailAct.this, "是否取消售后?", (dialog, which) -> {
                if (which == DialogAction.POSITIVE) {
                    UpdateAfterSaleDetail(id, 3);
                }
            }));

        }
        // Processed. The main button is first chosen by handleStatus (agreed gives 已解决 with code
        // 2, refused gives cancel with code 3). For type "1" the block below then replaces it with
        // cancel. For example, type "1" with handleStatus 1 ends as 取消售后 sending 3.
        if (status.equals("已处理")) {
            txtTimeLeft.setVisibility(View.VISIBLE);
            llTihuoInfo.setVisibility(View.GONE);
            rlWuliu.setVisibility(View.GONE);
            rlWuliuInfo.setVisibility(View.GONE);
            rlHandleResult.setVisibility(View.VISIBLE);
            if (handleStatus == 1) {
                btnStatus1.setText("已解决");
                btnStatus1.setOnClickListener(v -> DialogUtil.showNormalDialogPositive(AfterSaleDetailAct.this, "是否已解决?", (dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        UpdateAfterSaleDetail(id, 2);
                    }
                }));
            } else {

                btnStatus1.setText("取消售后");
                btnStatus1.setOnClickListener(v -> DialogUtil.showNormalDialogPositive(AfterSaleDetailAct.this, "是否取消售后?", (dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        UpdateAfterSaleDetail(id, 3);
                    }
                }));
            }
            // Return-and-refund requests show return details; for refund-only requests the
            // logistics and pickup sections stay hidden as set above.
            if (type.equals("1")) {
                // For pickup orders, the pickup-point block appears only when the raw code is 1
                // and the seller agreed; otherwise both return sections stay hidden.
                if (deliver_way == 1) {
                    if (status1 == 1 && handleStatus == 1) {
                        rlWuliu.setVisibility(View.GONE);
                        llTihuoInfo.setVisibility(View.VISIBLE);

                    } else {
                        rlWuliu.setVisibility(View.GONE);
                        llTihuoInfo.setVisibility(View.GONE);
                    }
                } else {
                    llTihuoInfo.setVisibility(View.GONE);
                    // For express orders, the logistics block appears only after seller agreement.
                    // Raw code 4 shows check and edit, and any other code shows only the insert
                    // button.
                    if (handleStatus == 1) {
                        rlWuliuInfo.setVisibility(View.VISIBLE);
                        rlWuliu.setVisibility(View.VISIBLE);
                        if (status1 == 4) {
                            btnInsertWuliu.setVisibility(View.GONE);
                            btnCheckWuliu.setVisibility(View.VISIBLE);
                            btnEditWuliu.setVisibility(View.VISIBLE);
                        } else {
                            btnInsertWuliu.setVisibility(View.VISIBLE);
                            btnCheckWuliu.setVisibility(View.GONE);
                            btnEditWuliu.setVisibility(View.GONE);
                        }
                    }
                }
                btnStatus1.setText("取消售后");
                btnStatus1.setOnClickListener(v -> DialogUtil.showNormalDialogPositive(AfterSaleDetailAct.this, "是否取消?", (dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        UpdateAfterSaleDetail(id, 3);
                    }
                }));
            }
            // Styling and the seller-decision texts below apply to every processed request,
            // whatever branch picked the button action.
            btnStatus1.setBackgroundResource(R.drawable.btn_fill_green_rectangle_bg);
            btnStatus1.setTextColor(Color.WHITE);
            llSaleTip.setVisibility(View.VISIBLE);
            saleTip.setText(saleTipStr);
            saleTip.setTextColor(handleStatus == 1 ? Color.parseColor("#63B44B") : Color.RED);
            txtSellerAccept.setText(saleAcceptStr);
            txtSellerAccept.setTextColor(handleStatus == 1 ? Color.parseColor("#63B44B") : Color.RED);
            txtOrderStatus.setText("售后已处理");
            txtOrderProcess1.setBackgroundResource(R.drawable.circle_bule_bg);
            txtOrderProcess1.setTextColor(Color.WHITE);
            txtOrderProcess2.setBackgroundResource(R.drawable.circle_bule_bg);
            txtOrderProcess2.setTextColor(Color.WHITE);
        }
        // Completed: all three circles turn blue, the second button is hidden, and the main button
        // becomes the call-platform dialog.
        if (status.equals("已完成")) {

            rlHandleResult.setVisibility(View.VISIBLE);
            llSaleTip.setVisibility(View.GONE);
            rlWuliuInfo.setVisibility(View.GONE);
            rlWuliu.setVisibility(View.GONE);
            llTihuoInfo.setVisibility(View.GONE);

            txtTimeLeft.setVisibility(View.GONE);
            btnStatus2.setVisibility(View.GONE);
            btnStatus1.setText("平台介入");
            btnStatus1.setTextColor(Color.parseColor("#3A3A3A"));
            btnStatus1.setOnClickListener(v -> DialogUtil.showNormalDialogPositive(AfterSaleDetailAct.this, "是否拨打电话?\n工作时间:9:00-18:00", (dialog, which) -> {
                if (which == DialogAction.POSITIVE) {
                    PermissionUtil.callPhone("01012345678");
                }
            }));
            txtOrderStatus.setText("售后已完成");
            txtOrderProcess1.setBackgroundResource(R.drawable.circle_bule_bg);
            txtOrderProcess1.setTextColor(Color.WHITE);
            txtOrderProcess2.setBackgroundResource(R.drawable.circle_bule_bg);
            txtOrderProcess2.setTextColor(Color.WHITE);
            txtOrderProcess3.setBackgroundResource(R.drawable.circle_bule_bg);
            txtOrderProcess3.setTextColor(Color.WHITE);
        }

        // Cancelled: the time text is shown only for a timeout, where calcRemainTime has set it to
        // the timeout label for code 3. The whole progress row is hidden.
        if (status.equals("已取消")) {
            if (isTimeOut) {
                txtTimeLeft.setVisibility(View.VISIBLE);
            }
            llSaleTip.setVisibility(View.GONE);
            rlWuliuInfo.setVisibility(View.GONE);
            rlWuliu.setVisibility(View.GONE);
            llTihuoInfo.setVisibility(View.GONE);

            btnStatus2.setVisibility(View.GONE);
            btnStatus1.setText("平台介入");
            btnStatus1.setTextColor(Color.parseColor("#3A3A3A"));
            btnStatus1.setOnClickListener(v -> DialogUtil.showNormalDialogPositive(AfterSaleDetailAct.this, "是否拨打电话?\n工作时间:9:00-18:00", (dialog, which) -> {
                if (which == DialogAction.POSITIVE) {
                    PermissionUtil.callPhone("01012345678");
                }
            }));
            txtOrderStatus.setText("售后已取消");
            rlOrderProcess.setVisibility(View.GONE);
            rlHandleResult.setVisibility(View.GONE);
            llSaleTip.setVisibility(View.GONE);
        }


    }


    /**
     * Builds one adapter for the problem images and one for the seller's result images. Tapping an
     * image opens FarmImagesActivity with that adapter's full list and the tapped position. Both
     * lists must be non-null for addAll.
     */
    private void initImgList() {
        List<String> datas = afterSaleDetail.getData().getDesc_images();
        List<String> datas2 = afterSaleDetail.getData().getResult_images();
        Items items = new Items();
        items.addAll(datas);
        Items items2 = new Items();
        items2.addAll(datas2);

        SaleAfterImageAdapter saleAfterImageAdapter = new SaleAfterImageAdapter(R.layout.item_img, items);
        SaleAfterImageAdapter saleAfterImageAdapter2 = new SaleAfterImageAdapter(R.layout.item_img, items2);
        recyclerViewProblem.setAdapter(saleAfterImageAdapter);
        recyclerViewResult.setAdapter(saleAfterImageAdapter2);

        saleAfterImageAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Intent intent = new Intent(this, FarmImagesActivity.class);
            // putStringArrayListExtra takes an ArrayList, so this raw cast expects getDesc_images
            // to return an ArrayList at runtime.
            intent.putStringArrayListExtra("photolist", (ArrayList) datas);
            intent.putExtra("position", position);
            ActivityUtils.startActivity(intent);
        });

        saleAfterImageAdapter2.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Intent intent = new Intent(this, FarmImagesActivity.class);
            intent.putStringArrayListExtra("photolist", (ArrayList) datas2);
            intent.putExtra("position", position);
            ActivityUtils.startActivity(intent);
        });

        // An empty list hides its RecyclerView. Neither one is made visible again here.
        if (datas.size() == 0) {
            recyclerViewProblem.setVisibility(View.GONE);
        }
        if (datas2.size() == 0) {
            recyclerViewResult.setVisibility(View.GONE);
        }
    }

    /*
      btn_check_wuliu 查看物流 ||btn_insert_wuliu 补充物流 || btn_edit_wuliu 修改物流

     */
    @OnClick({R.id.txt_back, R.id.rl_after_sale_detail, R.id.btn_status_1, R.id.btn_status_2, R.id.btn_insert_wuliu, R.id.btn_check_wuliu, R.id.btn_edit_wuliu})
    public void onViewClicked(View view) {
        // Only four of the seven bound ids have a case. btn_status_1 and btn_status_2 get their
        // actions from the listeners that updateView sets, which replace the one bound here once
        // data loads.
        switch (view.getId()) {
            // Passes the order code as "id" together with the request's deliver code, so
            // OrderExpressDetailActivity can look up the return shipment.
            case R.id.btn_check_wuliu:
                Intent intent0 = new Intent(this, OrderExpressDetailActivity.class);
                intent0.putExtra("id", afterSaleDetail.getData().getOrder_detail().getCode());
                intent0.putExtra("deliver_code", afterSaleDetail.getData().getDeliverCode());
                ActivityUtils.startActivity(intent0);
                break;
            // Edit is started without a result request, so returning from it does not reload this
            // screen.
            case R.id.btn_edit_wuliu:
                Intent intent2 = new Intent(AfterSaleDetailAct.this, OrderDeliveryActivity.class);
                intent2.putExtra("id", id);
                ActivityUtils.startActivity(intent2);
                break;
            // Insert uses request code 99; onActivityResult reloads the detail on return so the
            // buttons switch to check and edit.
            case R.id.btn_insert_wuliu:

                Intent intent = new Intent(AfterSaleDetailAct.this, OrderDeliveryActivity.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 99);
                break;
            case R.id.txt_back:
                finish();
                break;

        }
    }

    /**
     * Shows the loading page, runs the request on the io scheduler and handles the result on the
     * main thread. Every outcome ends in the success or error page.
     */
    @SuppressLint("CheckResult")
    private void getAfterSaleDetail(int id) {
        loadService.showCallback(LoadingCallback.class);
        RetrofitFactory.getRetrofit().create(NormalApi.class).tradeAfterMarketGetDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((AfterSaleDetail mAfterSaleDetail) -> {
                    //如果StatsCode不为200，显示错误页面
                    http_status = String.valueOf(mAfterSaleDetail.getStatus());
                    // message is replaced only when the response has one; otherwise it keeps the
                    // value from an earlier response.
                    if (mAfterSaleDetail.getMessage() != null) {
                        message = mAfterSaleDetail.getMessage().toString();
                    }

                    // When the status check fails, the error page replaces the loading page.
                    if (!ExceptionUtil.getIsStatusError(http_status)) {
                        loadService.showCallback(ErrorCallback.class);
                        return;
                    }
                    // Views are updated only when data is present with a non-empty code. Otherwise
                    // the success page is still shown over whatever the views held before.
                    if (mAfterSaleDetail.getData() != null && !TextUtils.isEmpty(mAfterSaleDetail.getData().getCode())) {
                        // The server time is stored before updateView because calcRemainTime reads
                        // it back through SettingUtil to measure the time left.
                        SettingUtil.getInstance().setServerTime(mAfterSaleDetail.getDate());
                        updateView(mAfterSaleDetail);
                    }
                    loadService.showSuccess();
                }, throwable -> {
                    // Stream errors pass the status and message from the last response, which can
                    // be null if none arrived yet.
                    ExceptionUtil.getExceptionInfo(throwable, http_status, message);
                    loadService.showCallback(ErrorCallback.class);
                });
    }

    /**
     * Sends the new status code to tradeAfterMarketPatch. Status 3 comes from the cancel dialogs
     * and 2 from the resolved dialog in updateView.
     */
    @SuppressLint("CheckResult")
    //取消售后3 或者已解决2
    private void UpdateAfterSaleDetail(int id, int status) {
        RetrofitFactory.getRetrofit().create(NormalApi.class).tradeAfterMarketPatch(id, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-empty error string from JsonUtil stops here, with no toast and no
                    // navigation, and the screen stays open.
                    String error = JsonUtil.errorString(response);
                    if (error.length() > 0) return;
                    // When the list is already in the stack, it is told to refresh and every
                    // activity above it is finished. Otherwise a new list is opened.
                    if (ActivityUtils.isActivityExistsInStack(AfterSaleListAct.class)) {
                        //售后列表已打开过，关闭当前Activity即可并刷新售后列表
                        RxBus.getInstance().post("RX_BUS_AFTER_SALE_STATUS", Constant.RX_BUS_AFTER_SALE_UPDATE_CODE);//通知list刷新
                        ActivityUtils.finishToActivity(AfterSaleListAct.class, false, true);
                    } else {
                        //未打开过售后列表，自动打开售后列表Activity
                        ActivityUtils.startActivity(AfterSaleListAct.class);
                    }
                    // Runs after both branches, so the toast is shown and this detail screen
                    // closes whether the list was refreshed or newly started; `this` in the lambda
                    // is the activity.
                    Util.showToastLong("操作成功!");
                    ActivityUtils.finishActivity(this);

                }, ExceptionUtil::getExceptionInfo);
    }


    /**
     * Only raw code 1 starts a countdown, and only code 3 with the timeout flag sets the timeout
     * label; any other code leaves txtTimeLeft unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void calcRemainTime(Date targetDate, Date serverTime, String prefix, int statusCode, boolean isTimeOut) {
        if (statusCode == 1) {
            if (util != null) {
                util.cancel();
            }
            try {
                // diff is the time left in milliseconds, fixed when the timer starts. For example,
                // an end of 12:00:00 against a server time of 10:30:00 gives 5,400,000 ms.
                final long diff = targetDate.getTime() - serverTime.getTime();
                // Ticks once every 1000 ms. The listener gets the remaining time split into an
                // array: 3 parts are read as hours and minutes, and 4 parts as days, hours and
                // minutes.
                util = new CountDownTimerUtil(diff, 1000);
                util.start();
                util.setCountDownListener(times1 -> {
                    // Checks the fixed start value, not the remaining time. A zero or negative
                    // diff makes every tick show the timeout label.
                    if (diff > 0) {
                        String time = "";
                        if (times1.length == 3) {
                            time = times1[0] + "小时" + times1[1] + "分";
                        } else if (times1.length == 4) {
                            // Any other array length leaves time empty, so only the prefix and the
                            // suffix are shown.
                            time = times1[0] + "天" + times1[1] + "小时" + times1[2] + "分";
                        }
                        txtTimeLeft.setText(prefix + time + " 售后自动取消");
                        return;
                    }
                    txtTimeLeft.setText("(超时关闭)");
                });
            } catch (Exception e) {
            }
        }
        if (statusCode == 3 && isTimeOut) {
            txtTimeLeft.setText("(超时关闭)");
        }
    }

    @Override
    protected void butterKnife() {
        // Binds the @BindView fields and @OnClick handlers; onCreate uses toolbar right after
        // super.onCreate, so binding has happened by then.
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int layoutId() {
        // Layout inflated for this screen; its ids must match every @BindView above.
        return R.layout.activity_after_sale_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first because it sets up the bound views and loadService used
        // just below.
        super.onCreate(savedInstanceState);
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("售后详情");
        id = getIntent().getIntExtra("id", -1);
        // status is still null here; it is set only in updateView.
        Log.e(TAG, status + "----" + id);

        // Without a positive id, no request is made.
        if (id > 0) {
            getAfterSaleDetail(id);
        }
    }

    @Override
    protected void doRefresh() {
        super.doRefresh();
        // Reloads with the stored id; updateView then resets the circles and rebinds every button
        // listener for the new status.
        getAfterSaleDetail(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after returning from the insert-logistics screen whatever the result code, as
        // long as the id is valid.
        if (requestCode == 99 && id > 0) {
            getAfterSaleDetail(id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to txtTimeLeft after the activity is gone.
        if (util != null)
            util.cancel();
    }
}
