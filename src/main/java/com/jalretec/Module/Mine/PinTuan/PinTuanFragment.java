/*
 * Shows a paged list of group buys and turns a tap on an item's button into a one-item order
 * opened in FirmOrderActivity. initView adds the divider, the load-more listener and the adapter
 * over oldItems. initData subscribes to an event-bus topic that triggers a refresh, then requests
 * page 1 from the presenter. setAdapter refills oldItems in place, so the adapter built in
 * initView keeps seeing current data, and the topic is released in onDestroyView.
 */
package com.jalretec.Module.Mine.PinTuan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalretec.Adapter.PinTuan.PinTuanAdapter;
import com.jalretec.Bean.PinTuan.Pintuan;
import com.jalretec.Bean.shop.ShopCartBean;
import com.jalretec.Module.Base.ListBaseFragment;
import com.jalretec.Module.R;
import com.jalretec.Module.Shop.FirmOrderActivity;
import com.jalretec.Util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;

public class PinTuanFragment extends ListBaseFragment<IPinTuan.Presenter> implements IPinTuan.View {

    public static final String TAG = "PinTuanFragment";
    private PinTuanAdapter adapter;
    /**
     * One cart bean is reused for every tap. Each tap overwrites its farm and team fields and
     * replaces its children list, so only fields this code never sets carry over from an earlier
     * tap.
     */
    private ShopCartBean.DataBean.ListBean tradeShopCartBean = new ShopCartBean.DataBean.ListBean();

    @Override
    protected void butterKnife(View view) {

    }

    /**
     * 接收参数
     */
    public static PinTuanFragment newInstance(String groupId) {
        // The group id is stored in the arguments bundle under the TAG key.
        Bundle args = new Bundle();
        args.putString(TAG, groupId);
        PinTuanFragment fragment = new PinTuanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void upRegisterButterKnife() {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.item_decoration_20_gray));
        recyclerView.addItemDecoration(dividerItemDecoration);

        //刷新
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.doLoadMoreData());

        //适配器
        adapter = new PinTuanAdapter(R.layout.item_pintuan, oldItems);
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            Pintuan.DataBean.ListBean bean = (Pintuan.DataBean.ListBean) adapter1.getItem(position);

            // Only the btn_pintuan child reacts, and a null item from getItem is skipped.
            if (view1.getId() == R.id.btn_pintuan && bean != null) {
                Intent intent = new Intent(getContext(), FirmOrderActivity.class);

                tradeShopCartBean.setFarmId(bean.getFarmId());
                tradeShopCartBean.setFarmName(bean.getFarmName());
                tradeShopCartBean.setTeamId(bean.getId());

                // The order always holds exactly one goods entry built from the tapped item, with
                // quantity 1 and already marked as selected.
                List<ShopCartBean.DataBean.ListBean.ChildrenBean> childrenBeans = new ArrayList<>();
                ShopCartBean.DataBean.ListBean.ChildrenBean goodsBean = new ShopCartBean.DataBean.ListBean.ChildrenBean();
                goodsBean.setGoods_ispickup(bean.isIspickup());
                goodsBean.setGoods_isship(bean.isIsship());
                goodsBean.setCharacter_id(bean.getSaleCharacterId());
                goodsBean.setCharacter_one(bean.getCharacterOne());
                goodsBean.setCharacter_one_name(bean.getCharacterOneName());
                goodsBean.setCharacter_two(bean.getCharacterTwo());
                goodsBean.setCharacter_two_name(bean.getCharacterTwoName());
                goodsBean.setGoods_id(bean.getGoodsId());
                goodsBean.setGoods_image(bean.getGoodsImage());
                goodsBean.setGoods_name(bean.getGoodsName());
                goodsBean.setNum(1);
                goodsBean.setSelected(true);
                // Shop price and unit price are set to 0, and the item's goods price goes into
                // mount instead. The cart total is likewise set to 0 further down.
                goodsBean.setShop_price(0);
                goodsBean.setUnitPrice(0);
                // Activity type and order type are both 3, and the activity id is the same item id
                // that was used as the team id above.
                goodsBean.setActivityType(3);
                goodsBean.setActivityId(bean.getId());
                goodsBean.setMount(bean.getGoodsPrice());
                goodsBean.setLimit(bean.getLimit());

                childrenBeans.add(goodsBean);
                tradeShopCartBean.setChildren(childrenBeans);

                tradeShopCartBean.setTotalPrice(0);

                tradeShopCartBean.setOrderType(3);
                // The receiving activity gets the cart bean under "shop_order" and a true
                // "head_group" flag.
                intent.putExtra("shop_order", tradeShopCartBean);
                intent.putExtra("head_group", true);
                ActivityUtils.startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Every event on this topic reruns onRefresh for as long as the subscription lives.
        registerRxBus("RX_BUS_LAUNCH_PINTUAN");
        observable.subscribe(i -> {
            onRefresh();
        });

        // The first page is requested right after the subscription is set up.
        onLoadData();
    }

    @Override
    public void setAdapter(List<?> listItems) {
        Items newItems = new Items(listItems);
        // oldItems is cleared and refilled rather than replaced, which keeps the adapter bound to
        // the same list object.
        oldItems.clear();
        oldItems.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        // The page size comes from JsonUtil's configured normal size, not a fixed number.
        map.put("page_size", JsonUtil.getConfigPageSizeNormal());
        presenter.doLoadData(map);
    }

    @Override
    public void setPresenter(IPinTuan.Presenter presenter) {
        // A presenter is created only when the argument is null; a non-null presenter that is
        // passed in is not stored.
        if (presenter == null)
            this.presenter = new PinTuanPresenter(this);
    }

    @Override
    public void onDestroyView() {
        // The topic registered in initData is released before the base class tears the view down.
        unRegisterRxBus("RX_BUS_LAUNCH_PINTUAN");
        super.onDestroyView();
    }
}
