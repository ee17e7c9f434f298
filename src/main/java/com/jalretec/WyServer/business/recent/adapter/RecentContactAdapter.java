/*
 * Draws each session row from the SDK's RecentContact and the user profile the SDK returns for it,
 * and uses getDigest to pick a one-line summary of the last message. It draws the list passed in,
 * so the caller must report changes to that list.
 */
package com.jalretec.WyServer.business.recent.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;
import com.jalretec.WyServer.business.customMessage.ActionAttachment;
import com.jalretec.WyServer.common.util.sys.TimeUtil;

import java.util.List;

/**
 * One row per IM session: the other account's avatar and name (from its IM profile, else the
 * account), the last message, its time and the unread count (hidden at 0, "99+" above 99).
 */
public class RecentContactAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

    public RecentContactAdapter(List<RecentContact> data) {
        super(R.layout.nim_recent_contact_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(item.getContactId());
        // Falls back to the bare contact id when there is no profile or its name is empty.
        String name = userInfo != null && !TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName() : item.getContactId();
        helper.setText(R.id.tv_nickname, name);

        ImageView imgHead = helper.getView(R.id.img_head);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageLoader.loadCenterCrop(helper.itemView.getContext(), userInfo.getAvatar(), imgHead, R.mipmap.icon_no_user);
        } else {
            // Set explicitly on the no-avatar path so that a recycled row never keeps the picture
            // of a previous session.
            imgHead.setImageResource(R.mipmap.icon_no_user);
        }

        helper.setText(R.id.tv_message, getDigest(item));
        helper.setText(R.id.tv_date_time, TimeUtil.getFormatTime(item.getTime()));

        TextView unread = helper.getView(R.id.unread_number_tip);
        int unreadCount = item.getUnreadCount();
        unread.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        // For example, 5 shows "5", 150 shows "99+", and 0 hides the badge while its text is still
        // set to "0".
        unread.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
    }

    /**
     * The text of a text message; for a card (ActionAttachment) its title.
     */
    private String getDigest(RecentContact item) {
        // Text messages show their content as stored in the session.
        if (item.getMsgType() == MsgTypeEnum.text) {
            return item.getContent();
        }
        MsgAttachment attachment = item.getAttachment();
        // A card whose title is empty falls through to the fixed label below.
        if (attachment instanceof ActionAttachment && !TextUtils.isEmpty(((ActionAttachment) attachment).getTitle())) {
            return ((ActionAttachment) attachment).getTitle();
        }
        // Every other message type, such as images or cards without a title, gets this fixed
        // label.
        return "[消息]";
    }
}
