/*
 * Renders a goods-card chat bubble from an ActionAttachment and opens the goods detail screen when
 * the card is tapped. inflateContentView looks up the views and picks the left or right bubble
 * style from the message direction. bindContentView then fills title, price and image from the
 * current message's attachment and keeps that attachment for the click handler. The layout
 * returned by getContentResId must contain the four view ids looked up in initViewByeType.
 */
package com.jalretec.WyServer.business.customMessage;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Util.ImageLoader;
import com.jalretec.WyServer.business.session.viewholder.MsgViewHolderBase;
import com.jalretec.WyServer.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.jalretec.WyServer.common.util.sys.ScreenUtil;
import com.jalretec.WyServer.impl.NimUIKitImpl;

public class ActionMsgViewHolder extends MsgViewHolderBase {
    private RelativeLayout rlRoot;
    private ImageView imgView;
    private TextView txtInfo;
    private TextView txtPrice;
    /**
     * Reassigned on every bind, so onItemClick reads the attachment of the message currently
     * shown.
     */
    private ActionAttachment goodsAttachment;

    public ActionMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        initViewByeType(0);
    }

    @Override
    protected void bindContentView() {
        goodsAttachment = (ActionAttachment) message.getAttachment();
        try {
            if (goodsAttachment != null) {
                String title = "";
                // Titles longer than nine characters are cut to their first eight plus "...". A
                // ten-character title shows eight characters and the ellipsis, while a
                // nine-character title is shown whole.
                if (goodsAttachment.getTitle() != null && goodsAttachment.getTitle().length() > 9) {
                    title = goodsAttachment.getTitle().substring(0, 8) + "...";
                } else {
                    title = goodsAttachment.getTitle();

                }
                txtInfo.setText( title);
                txtPrice.setText(goodsAttachment.getPrice());
                ImageLoader.loadCenterCrop(context, goodsAttachment.getImgUrl(), imgView, R.mipmap.empty, R.mipmap.icon_no_pic);
                // The click listener is attached again on every bind, and only when the message
                // has an attachment.
                rlRoot.setOnClickListener(v -> onItemClick());
            }
        } catch (Exception exception) {

        }


    }

    /**
     * Only view type 0 is handled; any other value leaves the view fields unassigned.
     */
    private void initViewByeType(int viewtype) {
        if (viewtype == 0) {
            imgView = (ImageView) findViewById(R.id.img_goods_nim_message_info);
            txtInfo = (TextView) findViewById(R.id.txt_info);
            txtPrice = (TextView) findViewById(R.id.txt_price);
            rlRoot = (RelativeLayout) findViewById(R.id.rl_root);

            // Received messages use the left background with 15dp padding on the left. Sent
            // messages use the right background and mirror that padding to the right.
            if (isReceivedMessage()) {
                rlRoot.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
                rlRoot.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            } else {
                rlRoot.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
                rlRoot.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            }
        }
    }

    @Override
    protected void onItemClick() {
        try {
            Intent intent = new Intent(context, GoodsDetailInfoAct.class);
            // The id travels as a string, so it is converted to an Integer here. A non-numeric id
            // throws NumberFormatException, which is caught, and no screen is started.
            intent.putExtra("goods_id", Integer.valueOf(goodsAttachment.getId()));
            context.startActivity(intent);
        } catch (NumberFormatException e) {

        }

    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_custom_message_url;
    }
}
