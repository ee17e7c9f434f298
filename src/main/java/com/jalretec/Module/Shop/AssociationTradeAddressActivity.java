/*
 * Shows a refreshable list of pickup addresses. On create and on each pull-to-refresh it builds a
 * query for page 1 and hands it to the presenter. The presenter reports back through the MvpView
 * callbacks, where showData replaces the list contents and ends the refresh spinner. mCurPage is
 * the state shared between the request builder and showData, and a refresh always resets it to 1.
 */
package com.jalretec.Module.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Mine.City.ReceivingAct;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.fragment.MvpView;
import com.jalretec.Module.Shop.presenter.AssociationTradeAddressPresenter;
import com.jalretec.Register;
import com.jalretec.Util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class AssociationTradeAddressActivity extends BaseActivity implements View.OnClickListener, MvpView {

    private String TAG = "AssociationTradeAddressActivity";

    /**
     * The presenter is created with this activity as its MvpView, so results come back through
     * showData and the other callbacks below.
     */
    AssociationTradeAddressPresenter pickupPresenter = new AssociationTradeAddressPresenter(this);
    private Gson gson = new Gson();

    @BindView(R.id.iv_back) ImageView m_iv_back;
    @BindView(R.id.recycler_view) protected RecyclerView recyclerView;
    @BindView(R.id.refresh_layout) protected SmartRefreshLayout smartRefreshLayout;
    protected MultiTypeAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    protected Items oldItems = new Items();

    /**
     * Page number sent with each request and checked in showData; a pull-to-refresh resets it to
     * 1.
     */
    private int mCurPage = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_association_trade_address;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views used below (m_iv_back, smartRefreshLayout) must already be set when
        // super.onCreate returns, or these calls throw.
        super.onCreate(savedInstanceState);
        TextView mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("选择自提地址");
        m_iv_back.setOnClickListener(this);
        // Resetting the page before the request makes showData handle the response as a fresh
        // first page.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            mCurPage = 1;
            getAssociationTradeAddressRequest();
        });
        initData();
    }

    private void initData() {
        getAssociationTradeAddressRequest();
    }

    private void getAssociationTradeAddressRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + mCurPage);
        // Page size comes from shared configuration, not from a constant in this class.
        params.put("page_size", JsonUtil.getConfigPageSizeNormal() + "");
        params.put("association", "");
        params.put("farm", "");
        params.put("search", "");
        params.put("ordering", "");
        pickupPresenter.getAssociationTradeAddress(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_receive_address:
                startActivity(new Intent(this, ReceivingAct.class));
                break;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showData(Object obj) {
        // A null result for the first page only stops the refresh spinner and leaves the current
        // list on screen.
        if (obj == null && mCurPage == 1) {
            smartRefreshLayout.finishRefresh(0);
            return;
        }
        if (mCurPage == 1) {
            // Expects the presenter to pass a List on success; any other type fails this cast.
            List items = (List) obj;
            // first page replaces whatever was shown before
            oldItems.clear();
            oldItems.addAll(items);
            // A new adapter is built and its item types registered on every first-page load, then
            // attached to the RecyclerView.
            adapter = new MultiTypeAdapter(oldItems);
            Register.AssociationTradeAddressRegister(adapter);
            recyclerView.setAdapter(adapter);
        }
        // finishRefresh(0) ends the spinner with no delay once a non-null result has been handled.
        smartRefreshLayout.finishRefresh(0);
    }

    @Override
    public void showErrorMessage() {

    }

    @Override
    public void showFailureMessage(String msg) {

    }

}
