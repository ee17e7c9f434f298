/*
 * Shows tracking details for one shipment. The order id and tracking code come from the launching
 * intent, and OrderModel fetches the courier record for that code. onCreate binds views and sets
 * up a MultiTypeAdapter over oldItems with the express detail item types registered, and only then
 * starts the request. The success callback fills the header text views and appends the trace
 * entries to the list. The failure, error and completion callbacks do nothing here, and the
 * loading dialog is handed to the model along with the callback.
 */
package com.jalretec.Module.Mine.Order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalretec.Bean.Order.DeliverOrderBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Mine.Order.models.OrderModel;
import com.jalretec.Module.R;
import com.jalretec.Register;
import com.jalretec.Util.Util;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class OrderExpressDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView m_tv_title;
    @BindView(R.id.iv_back)
    ImageView m_iv_back;
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    private String TAG = OrderExpressDetailActivity.class.getSimpleName();

    @BindView(R.id.tv_order_code)
    TextView m_tv_order_code;
    @BindView(R.id.tv_express_name)
    TextView m_tv_express_name;
    @BindView(R.id.tv_express_code)
    TextView m_tv_express_code;

    OrderModel orderModel = new OrderModel();
    protected MultiTypeAdapter adapter;
    protected Items oldItems = new Items();

    /**
     * Both start empty and are filled from the intent extras "id" and "deliver_code" in
     * getExpressInfo.
     */
    private String id = "";
    private String deliver_code = "";

    @Override
    protected int layoutId() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        m_iv_back.setOnClickListener(this);
        initTab();
        getExpressInfo();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    private void initTab() {
        m_tv_title.setText("查看物流");
        // The adapter shares oldItems, so adding to that list and calling notifyDataSetChanged is
        // how new rows appear.
        adapter = new MultiTypeAdapter(oldItems);
        Register.ExpressDetailRegister(adapter);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取物流信息
     */
    private void getExpressInfo() {
        showLoadingDialog(true);
        id = getIntent().getStringExtra("id");
        deliver_code = getIntent().getStringExtra("deliver_code");
        Map<String, String> map = new HashMap<>();

        // Concatenating with an empty string turns a missing extra into the text "null" rather
        // than a null value.
        map.put("order", "" + deliver_code);

        orderModel.getDeliverOrder(map, new ObjectCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Object s) {
                // An empty response returns early and leaves the header and the list untouched.
                if (Util.isObjectEmpty(s)) return;
                DeliverOrderBean bean = (DeliverOrderBean) s;
                m_tv_order_code.setText("" + id);
                m_tv_express_name.setText(bean.getData().getExpTextName());
                m_tv_express_code.setText("" + deliver_code);
                // Entries are appended rather than replacing earlier ones, since oldItems is never
                // cleared here.
                oldItems.addAll(bean.getData().getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String failure) {

            }
        }, loadingDialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
