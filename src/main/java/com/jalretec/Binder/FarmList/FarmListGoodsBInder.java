/*
 * Binds one farm product to a list row: it shows the product's image, name and formatted price,
 * and gives the row two click actions. Tapping the cart icon sends an add-to-cart request through
 * ShopModel, but only when inventory is above zero. A success reply with status "200" raises RxBus
 * events and shows a toast. Tapping the row opens GoodsDetailInfoAct with the product id.
 */
package com.jalretec.Binder.FarmList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalretec.Bean.Order.SuccessBean;
import com.jalretec.Bean.farmGoods.FarmListGoodsBean;
import com.jalretec.CallBack.StringCallBack;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;
import com.jalretec.Module.Recommend.models.IModel;
import com.jalretec.Module.Shop.presenter.models.ShopModel;
import com.jalretec.RxBus;
import com.jalretec.Util.Util;

import java.text.DecimalFormat;
import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class FarmListGoodsBInder extends ItemViewBinder<FarmListGoodsBean, FarmListGoodsBInder.ViewHolder> {
    private String TAG = FarmListGoodsBInder.class.getSimpleName();


    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

    IModel farmListFarmsModel = new FarmListFarmsModel();
    ShopModel shopModel = new ShopModel();
    Gson gson = new Gson();

    @Override
    protected void onBindViewHolder(@NonNull FarmListGoodsBInder.ViewHolder holder, @NonNull final FarmListGoodsBean bean) {
        Context context = holder.itemView.getContext();
        // With no image URL the placeholder is set directly; a recycled row would otherwise keep
        // the previous product's picture.
        if (!Util.isEmptyStr(bean.getCharacterImage())) {
            Glide.with(context).load(bean.getCharacterImage()).apply(new RequestOptions().placeholder(R.mipmap.icon_placeholder)
                    .error(R.mipmap.icon_placeholder)
                    .centerCrop()).into(holder.iv_pic);
        } else {
            holder.iv_pic.setImageResource(R.mipmap.icon_placeholder);
        }
        holder.tv_gname.setText(bean.getName());
        // The price is shown only if both checks pass; otherwise the text is cleared, so a
        // recycled row never keeps an old price.
        if (!Util.isObjectEmpty(bean.getShop_price()) && !Util.isEmptyStr("" + bean.getShop_price())) {
            try {
                // Concatenating with "" turns any price type into text before parsing; for example
                // 12.5 parses to 12.5 and is then passed to Util.formatNumber with the "0.00"
                // pattern.
                holder.tv_price.setText(Util.formatNumber(decimalFormat, Double.parseDouble("" + bean.getShop_price())));
            } catch (Exception e) {
                // Text that Double.parseDouble cannot read, such as "abc", lands here and shows
                // "0.0".
                holder.tv_price.setText("0.0");
            }
        } else {
            holder.tv_price.setText("");
        }
        // New listeners are made on every bind so each one holds the bean now shown; listeners
        // from an earlier bind would act on the wrong product.
        holder.iv_addcart.setOnClickListener(new AddShopCartListener(bean));
        holder.itemView.setOnClickListener(new GoodsDetailListener(bean));

    }

    /**
     * 加入购物车
     */
    class AddShopCartListener implements View.OnClickListener {
        FarmListGoodsBean bean;

        public AddShopCartListener(FarmListGoodsBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(android.view.View v) {
            // A stock of zero or less sends no request and only shows the sold-out toast.
            if (bean.getInventory_nums() > 0) {
                HashMap<String, Object> map = new HashMap<>();
                // Each tap asks to add exactly one unit, sent as the string "1".
                map.put("cart_nums", "1");
                map.put("farmId", bean.getFarm());
                map.put("goodsId", bean.getId());
                // If reading the first character entry throws, the character key is left out.
                // The request is still sent with whatever keys were set.
                try {
                    map.put("character", (bean.getCharacter_goods().get(0)).getId());
                } catch (Exception e) { }

                // Only onSuccess acts on the reply; failure, error and complete do nothing, so a
                // failed add gives no feedback.
                shopModel.addShopCart(map, new StringCallBack() {
                    @Override
                    public void onSuccess(String strJson) {
                        if (!Util.isEmptyStr(strJson)) {
                            // This local bean hides the listener's product bean inside the
                            // callback; from here on, bean means the parsed reply.
                            SuccessBean bean = gson.fromJson(strJson.toString(), new TypeToken<SuccessBean>() {
                            }.getType());
                            if (bean.getStatus().equals("200")) {
                                // The detail screen is told to refresh its cart count only when
                                // that activity is already in the stack.
                                if(ActivityUtils.isActivityExistsInStack(GoodsDetailInfoAct.class)){
                                    RxBus.getInstance().post("RX_BUS_GOODS_DETAIL_INFO_ACT", "updateCartNum");
                                }
                                // Any exception from this post is swallowed, so the success toast
                                // below still shows.
                                try {
                                    RxBus.getInstance().post("RX_BUS_SHOP", 1);
                                } catch (Exception e) { }
                                Toast.makeText(v.getContext(), "添加购物车成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String strJson) {
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                Toast.makeText(v.getContext(), "该商品已售罄", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 商品信息
     */
    class GoodsDetailListener implements View.OnClickListener {
        FarmListGoodsBean bean;

        public GoodsDetailListener(FarmListGoodsBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(android.view.View view) {
            // The cast requires the row to have been inflated with an Activity context; any other
            // context type throws ClassCastException here.
            Intent intent = new Intent((Activity) view.getContext(), GoodsDetailInfoAct.class);
            intent.putExtra("goods_id", this.bean.getId());
            ActivityUtils.startActivity(intent);
        }
    }

    @NonNull
    @Override
    protected FarmListGoodsBInder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View root = inflater.inflate(R.layout.item_farmlist_goods, parent, false);
        return new ViewHolder(root);
    }


    /**
     * Looks up the four row views once, so binds don't search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_gname;
        TextView tv_price;
        ImageView iv_addcart;

        ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_gname = view.findViewById(R.id.tv_gname);
            tv_price = view.findViewById(R.id.tv_price);
            iv_addcart = view.findViewById(R.id.iv_addcart);
        }
    }
}
