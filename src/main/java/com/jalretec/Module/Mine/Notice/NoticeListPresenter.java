/*
 * Pages through the notices held in one fixed peer-to-peer chat session and hands them to the view
 * as Notice beans. Each request pulls up to pageSize messages before the anchor time. The callback
 * then moves the anchor to the time of the last message returned, so the next load continues where
 * the last one stopped. A refresh clears the accumulated list and resets the anchor to now. Every
 * batch is appended to mListItems and the whole list is passed to the view again.
 */
package com.jalretec.Module.Mine.Notice;

import android.annotation.SuppressLint;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalretec.Bean.Notice.Notice;
import com.jalretec.WyServer.business.customMessage.ActionAttachment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeListPresenter implements INotice.Presenter {
    private static final String TAG = "NoticeListPresenter";
    private INotice.View view;
    /**
     * Holds every notice loaded since the last refresh; the view always receives this whole list,
     * not a single page.
     */
    private List<Notice> mListItems = new ArrayList<>();

    /**
     * Page size of the last load; doLoadMoreData reuses it, so after doRefresh each further page
     * also asks for 10 messages.
     */
    private int pageSize = 10;

    /**
     * Anchor time in milliseconds for the next history pull. Zero means no anchor has been set
     * yet, and doLoadData then replaces it with the current time.
     */
    private long time = 0;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    NoticeListPresenter(INotice.View view) {

        this.view = view;
    }

    @Override
    public void doRefresh() {
        mListItems.clear();
        Log.e("TAG", "当前时间:" + System.currentTimeMillis());
        // The first page is anchored at the current time, so it holds the newest notices.
        time = System.currentTimeMillis();
        doLoadData(10);
    }

    @Override
    public void doLoadDataError() {

        view.onShowNetError();
    }
    @SuppressLint("CheckResult")
    @Override
    public void doLoadData(Object... objects) {
        // The first argument must be a boxed Integer; any other type or an empty argument list
        // throws here.
        pageSize = (int) objects[0];
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        // An empty message carrying only the anchor time marks where the history pull starts in
        // the fixed session.
        IMMessage anchor = MessageBuilder.createEmptyMessage("jx_ysk", SessionTypeEnum.P2P, time);
        NIMClient.getService(MsgService.class).pullMessageHistory(anchor, pageSize, false).setCallback(callback);

    }

    @Override
    public void doLoadMoreData() {

        doLoadData(pageSize);
    }

    @Override
    public void doSetAdapter(List<Notice> items) {

        // If items are already shown, this batch is a load-more page, so the load-more indicator
        // is hidden before appending.
        if (mListItems.size() > 0) {
            view.onHideLoadMore();
        }
        mListItems.addAll(items);
        view.setAdapter(mListItems);

    }

    @Override
    public void doShowNoMore() {

        view.onShowNoMore();
    }


    private RequestCallback<List<IMMessage>> callback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> result, Throwable exception) {
            // A non-success code or an exception shows the network error.
            if (code == ResponseCode.RES_SUCCESS && exception == null) {
                if (result != null && result.size() > 0) {
                    Log.e("TAG", "消息条数:" + result.size());
                    // Moves the anchor to the last returned message's time, so the next
                    // doLoadMoreData request continues after this batch.
                    time = result.get(result.size() - 1).getTime();
                    List<Notice> notices = new ArrayList<>();
                    Notice notice;
                    for (IMMessage imMessage : result) {
                        // Each message is assumed to carry an ActionAttachment; a missing
                        // attachment is caught below as a NullPointerException.
                        ActionAttachment action = (ActionAttachment) imMessage.getAttachment();
                        notice = new Notice();
                        try {
                            notice.setId(action.getId());
                            notice.setTitle(action.getTitle());
                            notice.setContent(action.getContent());
                            notice.setImg(action.getImgUrl());
                            notice.setTime(sdf.format(new Date(imMessage.getTime())));
                            Log.e("TAG", "到达时间:" + imMessage.getTime());
                            notice.setJump_type(action.getType());
                        } catch (NullPointerException e) {
                            Log.e("TAG", "空指针 数据异常");
                        }
                        notices.add(notice);
                    }
                    doSetAdapter(notices);
                } else {
                    // An empty result means no notices at all on the first page, but end of list
                    // once some are shown.
                    if (mListItems.size() == 0) {
                        view.onNoData();
                    } else {
                        doShowNoMore();
                    }
                }
            } else {
                doLoadDataError();
            }
        }
    };
}
