/*
 * Trampoline activity opened from an IM notification. It reads the notified message list from the
 * intent and routes only the first message. If MainActivity is already in the stack, custom
 * messages from session jx_ysk open order, after-sale or group-buy screens by attachment type, and
 * any other session opens a P2P chat. Otherwise MainActivity is started with extras that describe
 * the jump.
 */
package com.jalretec.Module.Base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.jalretec.MainActivity;
import com.jalretec.Module.Mine.Order.TradeOrderDetailActivity;
import com.jalretec.Module.Mine.PinTuan.PinTuanActivity;
import com.jalretec.Module.Mine.Sale.AfterSaleDetailAct;
import com.jalretec.WyServer.api.NimUIKit;
import com.jalretec.WyServer.business.customMessage.ActionAttachment;

import java.util.ArrayList;

public class MessageComingAct extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMessages();
    }

    /**
     * 获取通知消息数据
     */
    private void getMessages() {
        // If the list under this extra is absent or empty, the screen closes without opening
        // anything.
        ArrayList<IMMessage> message = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (message == null || message.size() <= 0) {
            finish();
            return;
        }
        try {
            IMMessage data = message.get(0);
            String sessionId = data.getSessionId();
            ActionAttachment attachment = null;
            // Only session jx_ysk counts as custom and its attachment is cast to ActionAttachment;
            // any other session leaves attachment null and is handled as a chat.
            if (sessionId.equals("jx_ysk")) { //自定义消息
                attachment = (ActionAttachment) data.getAttachment();
            }
            //消息处理
            if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {//当前项目已经启动！
                Intent intent;
                if (attachment != null) {
                    // Type "1" opens order detail and "2" after-sale detail, each given an int id,
                    // with "" giving 0 and "42" giving 42. Any other type opens the group-buy
                    // screen with no id.
                    if (attachment.getType().equals("1")) { //订单通知
                        intent = new Intent(this, TradeOrderDetailActivity.class);
                        intent.putExtra("id", TextUtils.isEmpty(attachment.getId()) ? 0 : Integer.valueOf(attachment.getId()));
                    } else if (attachment.getType().equals("2")) { //售后通知
                        intent = new Intent(this, AfterSaleDetailAct.class);
                        intent.putExtra("id", TextUtils.isEmpty(attachment.getId()) ? 0 : Integer.valueOf(attachment.getId()));
                    } else { //拼团通知
                        intent = new Intent(this, PinTuanActivity.class);
                    }
                    ActivityUtils.startActivity(intent);
                } else {//聊天会话
                    NimUIKit.startP2PSession(this, sessionId);
                }
                finish();
            } else { //项目没有启动
                // Cold start: MainActivity gets the session id plus either INTENT_WY 2 with
                // jump_type and the raw string id, or INTENT_WY 1 for a chat.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("INTENT_WY_SESSION_ID", sessionId);
                if (attachment != null) {
                    intent.putExtra("INTENT_WY", 2);
                    intent.putExtra("jump_type", attachment.getType());
                    intent.putExtra("id", attachment.getId());
                } else {
                    intent.putExtra("INTENT_WY", 1); //聊天会话
                }
                ActivityUtils.startActivity(intent);
                finish();
            }
        } catch (NullPointerException ignored) {
            // A null session id or a null attachment field ends up here and only closes the
            // screen.
            Log.e("TAG", "通知传参异常");
            finish();
        }
    }
}
