/*
 * Renders one after-sale request per row and lets the user open its detail screen or cancel it.
 * onBindViewHolder maps the status to the countdown and the cancel button. It fills the farm,
 * goods, spec, quantity, status text and image from the bean's order and goods details, and wires
 * both buttons to that bean. A confirmed cancel calls UpdateAfterSaleDetail, which patches the
 * request on the server off the main thread; on success it posts an RxBus event and shows a toast.
 */
package com.jalretec.Binder.Order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.Order.AfterSale;
import com.jalretec.Module.Mine.Sale.AfterSaleDetailAct;
import com.jalretec.Module.R;
import com.jalretec.RetrofitFactory;
import com.jalretec.RxBus;
import com.jalretec.Util.Constant;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import me.drakeet.multitype.ItemViewBinder;

public class AfterSaleViewBinder extends ItemViewBinder<AfterSale.DataBean.ListBean, AfterSaleViewBinder.ViewHolder> {
    /**
     * A single parser instance belongs to the binder and is reused by every bind, instead of a new
     * one per row.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_after_sale, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull AfterSale.DataBean.ListBean bean) {
        // Captured for the click lambdas below, which start the detail activity and show the
        // dialog from the row's own context.
        Context context = viewHolder.itemView.getContext();
        // Statuses 0, 1, 2 and 3 set the countdown or the cancel button visibility. Any other
        // value leaves both as they are.
        switch (bean.getStatus()) {
            case 0:
                viewHolder.btnCancel.setVisibility(View.VISIBLE);
                break;
            case 1:
                //售后期限
                viewHolder.txtTimeLeft.setVisibility(View.VISIBLE);
                // Cleared first so a recycled row never keeps a countdown computed for an earlier
                // bean when the end date below is empty or unparsable.
                viewHolder.txtTimeLeft.setText("");
                try {
                    // An empty end date skips the countdown. An end date that does not match the
                    // pattern throws ParseException, which is ignored. In both cases txtTimeLeft
                    // is left empty.
                    if(!TextUtils.isEmpty(bean.getEndDate())) {
                        long endtime = sdf.parse(bean.getEndDate()).getTime();
                        // The remaining time counts from the server clock held by SettingUtil, not
                        // the device clock. Example: an end time 90,000 ms past the server time
                        // gives 90,000. An end time that has already passed gives a negative
                        // value, which is still handed to Util.getTimeleft.
                        long remainingTime = endtime - SettingUtil.getInstance().getServerTime();
                        viewHolder.txtTimeLeft.setText(Util.getTimeleft(remainingTime)+"售后结束");
                    }
                } catch (ParseException e) {
                }

                // A request in status 1 shows its countdown but cannot be cancelled from the list.
                viewHolder.btnCancel.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                viewHolder.btnCancel.setVisibility(View.GONE);
                viewHolder.txtTimeLeft.setVisibility(View.GONE);
                break;
        }
        // These calls dereference both the order detail and the goods detail, so every bean bound
        // here needs both.
        viewHolder.txtFarmTitle.setText(bean.getOrder_detail().getFarm_name());
        viewHolder.txtTitle.setText(Util.getString(bean.getGoods_detail().getGoods_name(), 20));
        String spec1 = bean.getGoods_detail().getGoods_character_one();
        String spec2 = bean.getGoods_detail().getGoods_character_two();
        // Two specs are joined with the enumeration comma, and a lone first spec is shown alone.
        // With only the second spec or neither, txtGuige is cleared.
        if (!TextUtils.isEmpty(spec1) && !TextUtils.isEmpty(spec2)) {
            viewHolder.txtGuige.setText("规格:" + spec1 + "、" + spec2);
        } else if (!TextUtils.isEmpty(spec1)) {
            viewHolder.txtGuige.setText("规格:" + spec1);
        } else {
            viewHolder.txtGuige.setText("");
        }
        // The quantity is shown as x followed by the count, so a count of 2 shows as x2.
        viewHolder.txtNum.setText("x" + bean.getGoods_detail().getGoods_num());
        viewHolder.txtStatus.setText(Util.getAfterSaleStatus(bean.getStatus()));
        ImageLoader.loadCenterCrop(viewHolder.itemView.getContext(), bean.getGoods_detail().getImage_url(), viewHolder.imgFg, R.mipmap.empty);
        // The listeners are reassigned on every bind, so a recycled holder acts on the bean it
        // currently shows, not the one it was created for.
        viewHolder.btnDetail.setOnClickListener(view -> {
            Intent intent = new Intent(context, AfterSaleDetailAct.class);
            intent.putExtra("id", bean.getId());
            context.startActivity(intent);
        });
        // Cancelling asks for confirmation first. Only the positive action sends the request, with
        // status 3, which is the status for which the bind hides both the countdown and the cancel
        // button.
        viewHolder.btnCancel.setOnClickListener(view -> DialogUtil.showNormalDialogPositive(context, "是否取消售后?", (dialog, action1) -> {
            if (action1 == DialogAction.POSITIVE) {
                UpdateAfterSaleDetail(bean.getId(), 3);
            }
        }));
    }

    /**
     * Sends the status change for the after-sale id. The call subscribes on the io scheduler and
     * delivers on the main thread, so the toast runs there. A response that JsonUtil reports as an
     * error ends quietly, and a failed call goes to ExceptionUtil. The row itself is not changed
     * here.
     */
    @SuppressLint("CheckResult")
    private void UpdateAfterSaleDetail(int id, int status) {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .tradeAfterMarketPatch(id, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (JsonUtil.errorString(s).length() > 0) {
                        return;
                    }
                    // This event is posted only after a successful cancel.
                    RxBus.getInstance().post("RX_BUS_AFTER_SALE_STATUS", Constant.RX_BUS_AFTER_SALE_UPDATE_CODE);
                    Util.showToastLong("取消售后成功!");
                }, ExceptionUtil::getExceptionInfo);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFg;
        TextView txtTitle, txtGuige, txtFarmTitle, txtStatus, txtNum, txtTimeLeft;
        RelativeLayout rlControl, rlAfterSale;
        Button btnDetail, btnCancel;

        ViewHolder(View view) {
            super(view);
            imgFg = view.findViewById(R.id.img_fg);
            txtTitle = view.findViewById(R.id.txt_title);
            txtGuige = view.findViewById(R.id.txt_guige);
            txtFarmTitle = view.findViewById(R.id.txt_farm_title);
            txtStatus = view.findViewById(R.id.txt_status);
            txtNum = view.findViewById(R.id.txt_num);
            txtTimeLeft = view.findViewById(R.id.txt_time_left);
            rlControl = view.findViewById(R.id.rl_control);
            rlAfterSale = view.findViewById(R.id.rl_after_sale);
            btnDetail = view.findViewById(R.id.btn_detail);
            btnCancel = view.findViewById(R.id.btn_cancel);
        }
    }
}
