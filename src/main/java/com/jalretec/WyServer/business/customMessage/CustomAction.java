/*
 * Input-panel action that packs the goods item given at construction into an ActionAttachment and
 * sends it as a custom message to the current session. It fills only id, title, first image URL
 * and price; type, content and time stay null.
 */
package com.jalretec.WyServer.business.customMessage;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalretec.Bean.Goods.GoodsBean;
import com.jalretec.Module.R;
import com.jalretec.WyServer.business.session.actions.BaseAction;

public class CustomAction extends BaseAction {
    private GoodsBean.DataBean goodsBean;

    public CustomAction() {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_goods);
    }

    public CustomAction(GoodsBean.DataBean goodsBean) {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_goods);
        this.goodsBean = goodsBean;
    }

    @Override
    public void onClick() {
        ActionAttachment chatGoodsAttachment = new ActionAttachment();
        chatGoodsAttachment.setId(goodsBean.getId()+"");
        chatGoodsAttachment.setTitle(goodsBean.getGoods_name());
        // Only the first image's URL is used. If the image list is empty, the URL stays null.
        if(goodsBean.getImages().size()>0){
            chatGoodsAttachment.setImgUrl(goodsBean.getImages().get(0).getImage_url());
        }
        // The price gets a yuan-sign prefix, so 12.5 becomes "￥12.5", and ActionMsgViewHolder
        // shows that text unchanged.
        chatGoodsAttachment.setPrice("￥"+goodsBean.getGoods_price());
        IMMessage msg = MessageBuilder.createCustomMessage(
                getAccount(),
                getSessionType(),
                chatGoodsAttachment);
        sendMessage(msg);
    }
}
