/*
 * Keeps one message list, shared with the adapter, and fills it in three ways: the history query
 * at start, the newer-message query run after it and whenever the session changes, and the
 * incoming-message observer. Every path appends through addMessages, which drops messages already
 * shown by uuid, so overlapping queries do no harm. Text is sent directly and added once the SDK
 * confirms it; actions and the goods button send through BaseAction, and their messages arrive
 * through the session-change observer. The observers are registered in initView and removed in
 * onDestroy, and the resumed flag decides whether new arrivals clear the unread count.
 */
package com.jalretec.WyServer.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.jalretec.Bean.Goods.GoodsBean;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.api.model.session.SessionCustomization;
import com.jalretec.WyServer.business.customMessage.CustomAction;
import com.jalretec.WyServer.business.session.actions.BaseAction;
import com.jalretec.WyServer.business.session.module.list.MsgAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天: the one-to-one chat with an IM account. It shows the session's history and the messages
 * that arrive, sends text, offers the customization's actions (such as CustomAction, which sends
 * the goods card) as buttons, and shows the goods the chat was opened from, if any, with a button
 * that sends it as a goods card (CustomAction). While it is in front, the session's unread count
 * is kept at zero.
 */
public class P2PMessageActivity extends BaseActivity {
    /**
     * Intent extra keys; start writes them and initView reads them back.
     */
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_CUSTOMIZATION = "customization";
    private static final String EXTRA_ANCHOR = "anchor";
    private static final String EXTRA_GOODS = "goods";
    /**
     * Messages asked for at a time, older than the anchor at start, newer than the last shown later.
     */
    private static final int MESSAGE_LIMIT = 100;

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.img_goods)
    ImageView imgGoods;
    @BindView(R.id.txt_goods_name)
    TextView txtGoodsName;
    @BindView(R.id.txt_goods_price)
    TextView txtGoodsPrice;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_actions)
    LinearLayout llActions;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.btn_send)
    Button btnSend;

    /**
     * Never null after initView, which turns a missing extra into an empty string, so the
     * observers can call equals on it.
     */
    private String account;
    /**
     * The goods from the Intent, or null; sendGoods builds its card from it.
     */
    private GoodsBean.DataBean goods;
    private final List<IMMessage> messages = new ArrayList<>();
    private MsgAdapter adapter;
    /**
     * True between onResume and onPause; it tells the incoming observer whether the chat is in
     * front.
     */
    private boolean resumed;

    /**
     * Messages that arrive in this session are added and, while the chat is in front, read.
     */
    private final Observer<List<IMMessage>> incomingMessageObserver = imMessages -> {
        // The observer sees messages of every session, so only those whose session id is this
        // account are kept.
        List<IMMessage> mine = new ArrayList<>();
        for (IMMessage message : imMessages) {
            if (account.equals(message.getSessionId())) {
                mine.add(message);
            }
        }
        if (!mine.isEmpty()) {
            addMessages(mine);
            // Messages that arrive while the chat is paused stay unread until onResume clears
            // them.
            if (resumed) {
                clearUnreadCount();
            }
        }
    };

    /**
     * The session changed (a message sent from here, or by an action): the newer messages are
     * fetched.
     */
    private final Observer<List<RecentContact>> recentContactObserver = recentContacts -> {
        for (RecentContact recentContact : recentContacts) {
            if (account.equals(recentContact.getContactId())) {
                // One call is enough however many entries match; addMessages removes any overlap
                // with what is already shown.
                loadNewerMessages();
                return;
            }
        }
    };

    /**
     * Opens the chat with account. customization may add input panel actions, anchor marks the
     * message whose history to show (null: the latest), goods is shown at the top (null: none).
     */
    public static void start(Context context, String account, SessionCustomization customization, IMMessage anchor, GoodsBean.DataBean goods) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        // Customization, anchor and goods travel as serializable extras and may be null; initView
        // casts them back.
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        intent.putExtra(EXTRA_ANCHOR, anchor);
        intent.putExtra(EXTRA_GOODS, goods);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.nim_message_activity;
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
    protected void initView() {
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");

        // The account has to be read before the observers are registered below, since both compare
        // against it.
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        if (account == null) {
            account = "";
        }
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        // The title falls back to the account when there is no profile or its name is empty.
        txtTitle.setText(userInfo != null && !TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName() : account);

        showGoods((GoodsBean.DataBean) getIntent().getSerializableExtra(EXTRA_GOODS));
        showActions((SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION));

        // The adapter is built over the same list that addMessages appends to.
        adapter = new MsgAdapter(messages);
        recyclerView.setAdapter(adapter);

        // Registered before the history load so that nothing arriving in the meantime is missed;
        // addMessages drops any duplicates.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);

        // Loading begins only after the views, actions and observers are ready.
        loadHistory((IMMessage) getIntent().getSerializableExtra(EXTRA_ANCHOR));
    }

    private void showGoods(GoodsBean.DataBean goods) {
        this.goods = goods;
        if (goods == null) {
            llGoods.setVisibility(View.GONE);
            return;
        }
        llGoods.setVisibility(View.VISIBLE);
        txtGoodsName.setText(goods.getGoods_name());
        // The price is shown as stored, with the yuan sign in front.
        txtGoodsPrice.setText("￥" + goods.getGoods_price());
        // Only the first image is shown; without images the view keeps whatever its layout sets.
        if (goods.getImages() != null && goods.getImages().size() > 0) {
            ImageLoader.loadCenterCrop(this, goods.getImages().get(0).getImage_url(), imgGoods, R.mipmap.icon_no_pic);
        }
    }

    /**
     * One button per action, with its icon and title; a tap runs the action in this session.
     */
    private void showActions(SessionCustomization customization) {
        if (customization == null || customization.actions == null || customization.actions.isEmpty()) {
            llActions.setVisibility(View.GONE);
            return;
        }
        llActions.setVisibility(View.VISIBLE);
        for (BaseAction action : customization.actions) {
            // Each action is given this session before it can be tapped, since sendMessage in
            // BaseAction sends to the session it was given.
            action.setSession(account, SessionTypeEnum.P2P);
            TextView button = new TextView(this);
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setGravity(Gravity.CENTER);
            // Padding is 12dp on the sides and 6dp on top and bottom, converted to pixels.
            button.setPadding(Util.dp2Px(12), Util.dp2Px(6), Util.dp2Px(12), Util.dp2Px(6));
            button.setOnClickListener(v -> action.onClick());
            llActions.addView(button);
        }
    }

    /**
     * Shows the messages up to the anchor (or up to now), then any newer ones.
     */
    private void loadHistory(IMMessage anchor) {
        // Without an anchor, an empty message stamped with the current time is the starting point,
        // so the query returns the latest messages, up to MESSAGE_LIMIT of them.
        IMMessage from = anchor != null ? anchor
                : MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, System.currentTimeMillis());
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, MESSAGE_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (code == ResponseCode.RES_SUCCESS && result != null) {
                            addMessages(result);
                        }
                        // The anchor itself is appended after its older messages; if the query
                        // already returned it, the uuid check skips it.
                        if (anchor != null) {
                            addMessages(Collections.singletonList(anchor));
                        }
                        // This runs even when the history query failed, so the newer part is still
                        // fetched.
                        loadNewerMessages();
                    }
                });
    }

    /**
     * Fetches the session's messages newer than the last one shown.
     */
    private void loadNewerMessages() {
        // With nothing shown, an empty message at time 0 makes the query start from the beginning
        // of the session; otherwise it continues after the last message shown.
        IMMessage from = messages.isEmpty()
                ? MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, 0)
                : messages.get(messages.size() - 1);
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(from, QueryDirectionEnum.QUERY_NEW, MESSAGE_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (code == ResponseCode.RES_SUCCESS && result != null) {
                            addMessages(result);
                        }
                    }
                });
    }

    /**
     * Appends the messages not shown yet (by uuid), in the order given, and scrolls to the last.
     */
    private void addMessages(List<IMMessage> newMessages) {
        boolean added = false;
        for (IMMessage message : newMessages) {
            // Duplicates are checked by uuid against the whole list, so the cost grows with the
            // list length times the batch size.
            if (!isShown(message)) {
                messages.add(message);
                added = true;
            }
        }
        // When recyclerView is null the list is still updated, but nothing is redrawn or scrolled.
        if (added && recyclerView != null) {
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    private boolean isShown(IMMessage message) {
        for (IMMessage shown : messages) {
            // TextUtils.equals treats two null uuids as equal.
            if (TextUtils.equals(shown.getUuid(), message.getUuid())) {
                return true;
            }
        }
        return false;
    }

    private void sendText() {
        String text = editMessage.getText().toString();
        // Whitespace-only input sends nothing; otherwise the text goes out untrimmed, so "  hi "
        // keeps its spaces.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code == ResponseCode.RES_SUCCESS) {
                            // The callback may arrive after the views are gone, hence the null
                            // check.
                            if (editMessage != null) {
                                editMessage.setText("");
                            }
                            // The message is added only after the SDK reports success; a failure
                            // leaves the text in the box and shows a toast.
                            addMessages(Collections.singletonList(message));
                        } else {
                            Util.showToastLong("发送失败");
                        }
                    }
                });
    }

    /**
     * Sends the goods shown at the top into this session as a goods card.
     */
    private void sendGoods() {
        // The goods card goes through the same CustomAction as the input panel's action, after it
        // is given this session.
        CustomAction action = new CustomAction(goods);
        action.setSession(account, SessionTypeEnum.P2P);
        action.onClick();
    }

    private void clearUnreadCount() {
        // The count is reset for this one-to-one session only; the recent list reads the new count
        // on its next query.
        NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before clearing, so that messages arriving from now on are marked read as they come.
        resumed = true;
        clearUnreadCount();
    }

    @Override
    protected void onPause() {
        // Cleared before the superclass pauses, so messages that arrive from then on stay unread.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both observers are removed here, matching their registration in initView.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        super.onDestroy();
    }

    @OnClick({R.id.txt_back, R.id.btn_send, R.id.btn_send_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.btn_send:
                sendText();
                break;
            case R.id.btn_send_goods:
                sendGoods();
                break;
        }
    }
}
