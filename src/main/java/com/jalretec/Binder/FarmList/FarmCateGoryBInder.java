/*
 * Binds one farm entry in a multi-type RecyclerView list: avatar, name, main products, owner,
 * location and distance. Up to two goods rows appear inline and the rest sit behind an
 * expand/collapse toggle. onBindViewHolder fills the holder and resets each piece of per-item
 * state (goods rows, toggle tag, arrow, avatar size, text margins), because a holder is reused for
 * other farms. addGoddsItem builds one goods row with its feature tags, image and price. Tapping
 * the entry opens the farm screen and tapping a goods row opens that product, both with a slide-in
 * transition when the context is an Activity.
 */
package com.jalretec.Binder.FarmList;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jalretec.Bean.farmGoods.FarmGoodsTypeBean;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Recommend.activity.farm.FarmListActivity;
import com.jalretec.Util.LogUtil;
import com.jalretec.Util.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class FarmCateGoryBInder extends ItemViewBinder<FarmGoodsTypeBean, FarmCateGoryBInder.ViewHolder> {

    private String TAG = "FarmCateGoryBInder";
    /**
     * Shared by every goods row this binder builds. It always formats prices with exactly two
     * decimals.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");


    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_farm_category, parent, false);
        return new ViewHolder(root);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FarmGoodsTypeBean bean) {

        // Logs the whole bean as JSON on every bind.
        LogUtil.logi(TAG, "FarmGoodsTypeBean" + new Gson().toJson(bean));

        Context context = holder.itemView.getContext();

        // An empty URL shows the placeholder instead.
        if (!Util.isObjectEmpty(bean.getAvatar_url())) {
            Glide.with(context).load(bean.getAvatar_url())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_farmer_placeholder)
                            .error(R.mipmap.icon_farmer_placeholder).centerCrop())
                    .into(holder.iv_farmer_avatar);
        } else {
            // Clearing first cancels any Glide load still pending for the farm this recycled
            // holder showed before, so that farm's avatar cannot land on top of the placeholder.
            Glide.with(context).clear(holder.iv_farmer_avatar);
            holder.iv_farmer_avatar.setImageResource(R.mipmap.icon_farmer_placeholder);
        }

        holder.tv_fname.setText(bean.getName());
        holder.tv_location.setText(bean.getDistrict());


        // Joins the main products with ", ". For [rice, tea] the loop builds "rice, tea, " and the
        // trim below leaves "rice, tea". An empty or missing list leaves nothing after the label.
        String proStr = "";
        if (!Util.isObjectEmpty(bean.getMain_list())) {

            for (int i = 0; i < bean.getMain_list().size(); i++) {
                proStr += bean.getMain_list().get(i) + ", ";
            }

            // drop the trailing ", "
            if (!Util.isEmptyStr(proStr))
                proStr = proStr.substring(0, proStr.length() - 2);

        }
        holder.tv_zhuchan.setText(Util.getStringTwo("主产: " + proStr, 10));
        holder.tv_lishu.setText(Util.getString("隶属: " + bean.getReal_name(), 10));

        Drawable locationDrawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.icon_farm_location);
        // Compound drawables are drawn only with explicit bounds. The icon is sized 22 by 26 pt,
        // converted to pixels, so it scales with the AutoSize layout.
        locationDrawable.setBounds(0, 0, AutoSizeUtils.pt2px(holder.itemView.getContext(), 22),
                AutoSizeUtils.pt2px(holder.itemView.getContext(), 26));
        holder.tv_location.setCompoundDrawables(locationDrawable, null, null, null);
        // Province name followed directly by county name, with no separator between them.
        holder.tv_location.setText(bean.getDistrict_detail().getProvinceName() + bean.getDistrict_detail().getCountyName());


        Drawable distanceDrawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.icon_farm_distance);
        distanceDrawable.setBounds(0, 0, AutoSizeUtils.pt2px(holder.itemView.getContext(), 22),
                AutoSizeUtils.pt2px(holder.itemView.getContext(), 26));
        holder.tv_range.setCompoundDrawables(distanceDrawable, null, null, null);
        holder.tv_range.setText(Util.getRanceDistance(bean.getDistance()));


        // A recycled holder still holds the previous farm's goods rows, expanded state and up
        // arrow, so all three are reset before this farm's goods are added.
        holder.ll_farm_childs.removeAllViews();
        holder.ll_farm_childs_more.removeAllViews();
        holder.tv_more_count.setTag(null);
        holder.iv_arrow.setImageResource(R.mipmap.icon_menu_down);
        if (!Util.isObjectEmpty(bean.getGood_list())) {
            // With 5 goods, rows 0 and 1 go inline, the toggle is shown and its label counts the
            // other 3. With 2 or fewer goods, all of them go inline and the toggle is hidden.
            if (bean.getGood_list().size() > 2) {

                for (int i = 0; i < 2; i++) {
                    addGoddsItem(context, bean.getGood_list().get(i), holder.ll_farm_childs);
                }
                holder.rl_more.setVisibility(View.VISIBLE);
                holder.rl_more_count.setVisibility(View.VISIBLE);

                holder.tv_more_count.setText("查看其他" + (bean.getGood_list().size() - 2) + "个农产品");
                // the tag toggles between "1" (expanded) and "0" (collapsed)
                holder.rl_more_count.setOnClickListener(view -> {

                    // A null tag, the state left by each bind, counts as collapsed, so the first
                    // tap expands.
                    if (holder.tv_more_count.getTag() == null) {
                        holder.tv_more_count.setTag("1");
                    } else {
                        if (holder.tv_more_count.getTag().equals("1")) {
                            holder.tv_more_count.setTag("0");
                        } else {
                            holder.tv_more_count.setTag("1");
                        }
                    }

                    // Expanding appends goods 2 to n-1 to the second container, and collapsing
                    // empties it again, so repeated taps never stack duplicate rows.
                    if (holder.tv_more_count.getTag().equals("1")) {
                        for (int i = 2; i < bean.getGood_list().size(); i++) {
                            addGoddsItem(context, bean.getGood_list().get(i), holder.ll_farm_childs_more);
                            holder.tv_more_count.setText("点击收起");
                            holder.iv_arrow.setImageResource(R.mipmap.icon_menu_up);
                        }
                    } else {
                        holder.ll_farm_childs_more.removeAllViews();
                        holder.tv_more_count.setText("查看其他" + (bean.getGood_list().size() - 2) + "个农产品");
                        holder.iv_arrow.setImageResource(R.mipmap.icon_menu_down);
                    }
                });
            } else {
                holder.rl_more.setVisibility(View.GONE);
                for (int i = 0; i < bean.getGood_list().size(); i++) {
                    addGoddsItem(context, bean.getGood_list().get(i), holder.ll_farm_childs);
                }
            }
        } else {
            holder.rl_more.setVisibility(View.GONE);
            holder.rl_more_count.setVisibility(View.GONE);
        }
        // Opens the farm list screen with this farm's id under the "farm" extra.
        holder.itemView.setOnClickListener(view -> {


            Intent intent = new Intent(context, FarmListActivity.class);
            intent.putExtra("farm", bean.getId());
            context.startActivity(intent);

            // The cast throws when the context is not an Activity; the transition is then skipped
            // and only logged.
            try {
                ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            } catch (Exception e) {
                LogUtil.logi(TAG, "context is not activity");
            }
        });

        // Layout params are changed in place and set again. Both branches assign every value, so a
        // recycled holder never keeps the other mode's sizes.
        ViewGroup.LayoutParams imgParam = holder.iv_farmer_avatar.getLayoutParams();
        // These casts require the parents of tv_lishu and tv_range to supply margin layout params.
        ViewGroup.MarginLayoutParams lishuParam = (ViewGroup.MarginLayoutParams) holder.tv_lishu.getLayoutParams();
        ViewGroup.MarginLayoutParams rangeParam = (ViewGroup.MarginLayoutParams) holder.tv_range.getLayoutParams();


        // noKey mode hides the inline goods and the toggle and shows a 136 pt avatar with 20 pt
        // margins. Otherwise the avatar is 80 pt and the owner and distance lines are indented 80
        // pt.
        if (bean.isNoKey()) {
            Log.e("TAG", "" + bean.isNoKey());
            holder.ll_farm_childs.setVisibility(View.GONE);
            imgParam.height = AutoSizeUtils.pt2px(context, 136);
            imgParam.width = AutoSizeUtils.pt2px(context, 136);

            holder.rl_more.setVisibility(View.GONE);

            holder.iv_farmer_avatar.setLayoutParams(imgParam);

            lishuParam.leftMargin = AutoSizeUtils.pt2px(context, 20);
            rangeParam.leftMargin = AutoSizeUtils.pt2px(context, 20);

            holder.tv_lishu.setLayoutParams(lishuParam);
            holder.tv_range.setLayoutParams(rangeParam);
        } else {
            holder.ll_farm_childs.setVisibility(View.VISIBLE);
            imgParam.height = AutoSizeUtils.pt2px(context, 80);
            imgParam.width = AutoSizeUtils.pt2px(context, 80);

            holder.iv_farmer_avatar.setLayoutParams(imgParam);

            lishuParam.leftMargin = AutoSizeUtils.pt2px(context, 80);
            rangeParam.leftMargin = AutoSizeUtils.pt2px(context, 80);

            holder.tv_lishu.setLayoutParams(lishuParam);
            holder.tv_range.setLayoutParams(rangeParam);
        }
    }


    /**
     * Builds one goods row and appends it to the given container: up to three feature tags,
     * product image, price and name. Tapping the row opens the product detail with its id under
     * "goods_id".
     */
    @SuppressLint("SetTextI18n")
    private void addGoddsItem(Context context, FarmGoodsTypeBean.GoodListBean bean, LinearLayout ll_farm_childs) {
        List<String> fList=new ArrayList<>();
        // Features arrive as one string split on "、". Any failure here is swallowed and leaves the
        // row with no tags. For example "a、b、c、d" gives four entries, of which the cap below shows
        // the first three.
        try{
            if (!Util.isObjectEmpty(bean.getFeature_point())){
                Collections.addAll(fList, bean.getFeature_point().toString().split("、"));
            }
        }catch (Exception e){

        }



        // Inflated without a parent, so the root's own layout attributes are not applied, and
        // addView later gives it the container's default params.
        View itemGoods = LayoutInflater.from(context).inflate(R.layout.item_farm_category_child, null);
        ImageView iv_prod = itemGoods.findViewById(R.id.iv_prod);
        TextView gname = itemGoods.findViewById(R.id.tv_gname);
        TextView price = itemGoods.findViewById(R.id.tv_price);
        LinearLayout ll_feature = itemGoods.findViewById(R.id.ll_feature);
        ll_feature.removeAllViews();
        // show at most three features
        int featureCount= fList.size()>3?3:fList.size();
        for (int i = 0; i < featureCount; i++) {
            View itemFeature = LayoutInflater.from(context).inflate(R.layout.item_farm_category_child_feature, null);
            TextView tv_feature = itemFeature.findViewById(R.id.tv_feature);
            tv_feature.setText(fList.get(i));
            ll_feature.addView(itemFeature);
        }

        // The row is freshly inflated, so no earlier load needs clearing. With no image URL, the
        // layout's own drawable stays.
        if (!Util.isEmptyStr(bean.getCharacterImage())) {
            Glide.with(context).load(bean.getCharacterImage())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_placeholder)
                            .error(R.mipmap.icon_placeholder).centerCrop())
                    .into(iv_prod);
        }
        // A price of 12.5 shows as "¥ 12.50".
        price.setText("¥ " + decimalFormat.format(bean.getShop_price()));
        gname.setText(bean.getName());
        ll_farm_childs.addView(itemGoods);

        itemGoods.setOnClickListener(view -> {
            Intent intent = new Intent(context, GoodsDetailInfoAct.class);
            intent.putExtra("goods_id", bean.getId());
            context.startActivity(intent);

            try {
                ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            } catch (Exception e) {
                LogUtil.logi(TAG, "context is not activity");
            }
        });
    }


    /**
     * Holds the item's views, looked up once by id when the row layout is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_farmer_avatar;
        TextView tv_fname;
        TextView tv_zhuchan;
        TextView tv_location;
        TextView tv_range;
        LinearLayout ll_farm_childs;
        TextView tv_lishu;
        RelativeLayout rl_more;
        TextView tv_more_count;
        RelativeLayout rl_more_count;
        ImageView iv_arrow;
        LinearLayout ll_farm_childs_more;
        ImageView iv_range;

        ViewHolder(View itemView) {
            super(itemView);
            iv_farmer_avatar = itemView.findViewById(R.id.iv_farmer_avatar);
            tv_fname = itemView.findViewById(R.id.tv_fname);
            tv_zhuchan = itemView.findViewById(R.id.tv_zhuchan);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_range = itemView.findViewById(R.id.tv_range);
            ll_farm_childs = itemView.findViewById(R.id.ll_farm_childs);
            tv_lishu = itemView.findViewById(R.id.tv_lishu);
            rl_more = itemView.findViewById(R.id.rl_more);
            tv_more_count = itemView.findViewById(R.id.tv_more_count);
            rl_more_count = itemView.findViewById(R.id.rl_more_count);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            ll_farm_childs_more = itemView.findViewById(R.id.ll_farm_childs_more);
            iv_range = itemView.findViewById(R.id.iv_range);
        }
    }
}
