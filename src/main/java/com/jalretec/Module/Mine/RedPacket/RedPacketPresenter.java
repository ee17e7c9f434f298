/*
 * Loads red packets for the fragment through one of two requests, chosen by the map. A map with
 * mount goes to couponUsable as a single unpaged request; any other map goes to couponList through
 * JsonUtil.getBody and is paged by its page key. Both results pass through an IO-thread flatMap
 * that yields an empty list on a non-200 status or null data. A main-thread handler then stops the
 * loading indicator and appends to listItems. page, map and status are shared between the calls
 * and the asynchronous handlers.
 */
package com.jalretec.Module.Mine.RedPacket;

import android.annotation.SuppressLint;

import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.RedPacket.RedPacket;
import com.jalretec.Bean.RedPacket.UnReceive;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.SettingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedPacketPresenter implements IRedPacket.Presenter {

    /**
     * Both request types append here. Only doRefresh or a first page clears it.
     */
    private List<Object> listItems = new ArrayList<>();
    /**
     * Page of the paged request. buildUsableConnect neither reads nor changes it, so in picker
     * mode it stays 1 and hideLoading stops the main indicator.
     */
    private int page = 1;
    private Map<String, Object> map = new HashMap<>();
    private IRedPacket.View view;
    /**
     * Written in flatMap on the IO thread and read by the main-thread handler of the same request.
     */
    private int status;

    RedPacketPresenter(IRedPacket.View view) {
        this.view = view;
    }

    @Override
    @SuppressLint("CheckResult")
    public void doLoadData(Object... args) {
        if (args != null) {
            // Expects args[0] to be a HashMap. The fragment builds one, and doRefresh and
            // doLoadMoreData pass this map back.
            map = (HashMap<String, Object>) args[0];
        }

        // A first page replaces the list; a later page extends it.
        if (page == 1) {
            listItems.clear();
        }

        if (map.containsKey("mount"))
            buildUsableConnect((HashMap<String, Object>) map);//使用优惠券列表
        else {
            // The map's page is read only after the clear above, so that clear tested the page
            // left by the previous call or by doLoadMoreData.
            page = (int) map.get("page");
            buildConnect((HashMap<String, Object>) map);//领取优惠券列表
        }

    }

    /**
     * 隐藏当前加载状态的UI
     */
    private void hideLoading() {
        if (page > 1) {
            view.onHideLoadMore();
        } else {
            view.onHideLoading();
        }
    }

    @Override
    public void doLoadDataError() {
    }

    @Override
    public void doRefresh() {
        listItems.clear();
        // Only the paged request carries a page key; a mount map is reloaded unchanged.
        if (map.containsKey("page"))
            map.put("page", 1);
        doLoadData(map);
    }

    /**
     * 加载更多数据
     */
    @Override
    public void doLoadMoreData() {
        // Example: page 1 becomes 2 and is written to the map; doLoadData reads 2 back and keeps
        // listItems so the new page is appended.
        page++;
        map.put("page", page);
        doLoadData(map);
    }

    /**
     * 设置Adapter的数据
     *
     * @param items List集合
     */
    @Override
    public void doSetAdapter(List<Object> items) {
        view.setAdapter(items);
    }

    /**
     * 没有更多数据了
     */
    @Override
    public void doShowNoMore() {
        view.onShowNoMore();
    }

    /**
     * 领取信息
     */
    @SuppressLint("CheckResult")
    private void buildConnect(HashMap<String, Object> map) {
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .couponList(JsonUtil.getBody(map))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(packet -> {
                    // Starts empty so that a non-200 status or a null list becomes an empty result
                    // rather than an error.
                    List<RedPacket.DataBean.ListBean> newList = new ArrayList<>();

                    status = packet.getStatus();
                    //判断请求状态码
                    if (status == 200 && packet.getData().getList() != null) {
                        newList = packet.getData().getList();
                        SettingUtil.getInstance().setServerTime(packet.getDate());
                        return Observable.fromIterable(newList);
                    }

                    return Observable.fromIterable(newList);
                })
                .toList()
                .compose(view.bindToLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {

                    hideLoading();

                    // If the status check returns false, page is stepped back but the map keeps
                    // the raised value. The next doLoadMoreData writes page plus one over it, so
                    // it asks for the same page again.
                    if (!ExceptionUtil.getIsStatusError(status)) {
                        if (page > 1) page--;
                        return;
                    }

                    // Example: page 3 returns 0 items while 20 are held, so the no-more footer
                    // shows; with 0 held, the empty state shows instead.
                    if (list.size() > 0) {
                        listItems.addAll(list);
                        doSetAdapter(listItems);
                    } else if (listItems.size() == 0) {
                        view.onNoData();
                    } else {
                        doShowNoMore();
                    }

                }, e -> {
                    hideLoading();
                    // On an error, the lowered page is also written back to the map, so the field
                    // and the map agree.
                    if (page > 1) {
                        page--;
                        map.put("page", page);
                    }
                    ExceptionUtil.getExceptionInfo(e);
                });
    }

    /**
     * 使用优惠券
     */
    @SuppressLint("CheckResult")
    private void buildUsableConnect(HashMap<String, Object> map) {

        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .couponUsable(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(receive -> {
                    // The usable response holds its items directly in getData rather than in a
                    // nested list, and no server time is stored here.
                    List<UnReceive.DataBean> newList = new ArrayList<>();

                    status = receive.getStatus();
                    //判断请求状态码
                    if (status == 200 && receive.getData() != null) {
                        newList = receive.getData();
                        return Observable.fromIterable(newList);
                    }

                    return Observable.fromIterable(newList);
                })
                .toList()
                .compose(view.bindToLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {

                    hideLoading();

                    // There is no page to step back here, since this request is never paged.
                    if (!ExceptionUtil.getIsStatusError(status))
                        return;

                    // Any empty result shows the empty state; a single unpaged list has no no-more
                    // footer.
                    if (list.size() > 0) {
                        listItems.addAll(list);
                        doSetAdapter(listItems);
                    } else {
                        view.onNoData();
                    }

                }, e -> {
                    hideLoading();
                    ExceptionUtil.getExceptionInfo(e);
                });
    }
}
