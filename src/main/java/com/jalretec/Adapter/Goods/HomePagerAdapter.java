/*
 * Renders the home page as one multi-type list. Each item's view type picks a layout registered in
 * the constructor, and convert binds that item into its holder as a banner header, a category grid
 * or a recommend section. The List, Grid and List_Type_2 sections share two helpers: one shows or
 * hides a title image, the other a content image. Each then fills a nested RecyclerView with a
 * RecommendGoodsAdapter, whose mode number selects which views of the child layout get bound. The
 * WaterFall section fills five fixed image slots instead. Each click handler builds an Intent and
 * starts a goods detail, farm, category, location or web screen through ActivityUtils, reading the
 * context from the holder at click time.
 */
package com.jalretec.Adapter.Goods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.GlideImageLoader;
import com.jalretec.Adapter.HomePageMultipleItem;
import com.jalretec.Bean.Goods.GoodsCategoryBean;
import com.jalretec.Bean.Recommend.HomePage;
import com.jalretec.Module.Loaction.LocationActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Module.Recommend.activity.farm.FarmAllCategoryActivity;
import com.jalretec.Module.Recommend.activity.farm.FarmCategoryActivity;
import com.jalretec.Module.Recommend.activity.farm.FarmListActivity;
import com.jalretec.Module.Web.WebViewAct;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.common.util.sys.ScreenUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 适配器
 */
public class HomePagerAdapter extends BaseMultiItemQuickAdapter<HomePageMultipleItem, BaseViewHolder> {


    /**
     * View types: TOP is the banner header, Category the category grid, and the other four are
     * recommend sections. Every type returned by an item needs a layout registered here.
     */
    public HomePagerAdapter(List<HomePageMultipleItem> data) {
        super(data);

        addItemType(HomePageMultipleItem.TOP, R.layout.multiple_item_home_top);
        addItemType(HomePageMultipleItem.Category, R.layout.multiple_item_home_category);
        addItemType(HomePageMultipleItem.List, R.layout.multiple_item_list);
        addItemType(HomePageMultipleItem.Grid, R.layout.multiple_item_grid);
        addItemType(HomePageMultipleItem.WaterFall, R.layout.multiple_item_water_fall);
        addItemType(HomePageMultipleItem.List_Type_2, R.layout.multiple_item_type2_list);
    }

    /**
     * A type of 0 opens the screen for all categories with no extras. Any other type puts the
     * whole bean into the Intent as "top_category", so FarmCategoryActivity receives the tapped
     * category itself and not just its id.
     */
    private void jumpToAct(Context context, GoodsCategoryBean.DataBean dataBean) {
        if (dataBean.getType() == 0) {
            ActivityUtils.startActivity(FarmAllCategoryActivity.class);
        } else {
            Intent intent = new Intent(context, FarmCategoryActivity.class);
            intent.putExtra("top_category", dataBean);
            ActivityUtils.startActivity(intent);
        }
    }


    /**
     * Each holder has exactly one view type, so only one branch below runs. List and List_Type_2
     * render the same way, and WaterFall has no content image.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomePageMultipleItem item) {
        if (helper.getItemViewType() == HomePageMultipleItem.TOP) {
            // The TOP item's data bean is read without a null check, so every TOP item must carry
            // one.
            HomePage.DataBean dataBean = item.getDataBean();
            Banner banner = helper.getView(R.id.banner);
            // Holders are recycled, so the banner is made visible again before deciding. Without
            // this, a holder hidden by an earlier bind with no images would stay hidden even once
            // images arrive.
            banner.setVisibility(View.VISIBLE);

            ImageView imageRenZhen = helper.getView(R.id.img_renzhen);

            RelativeLayout relativeLayout = helper.getView(R.id.rl_root);

            if (dataBean.getRoundImages() != null && dataBean.getRoundImages().size() > 0) {
                // The banner is given plain URL strings in the same order as getRoundImages. This
                // lets the click position index that list directly: position 2 is the third round
                // image.
                List<String> images = new ArrayList<>();
                for (HomePage.DataBean.RoundImagesBean roundImagesBean : dataBean.getRoundImages()) {
                    images.add(roundImagesBean.getImageurl());
                }
                banner.setImages(images).setImageLoader(new GlideImageLoader()).start();
                // The action type picks the target. A type of 1 opens goods detail with the id as
                // "goods_id", 2 opens the farm list with the id as "farm", and 3 opens the web
                // view with the advertisement URL as "url". Any other value does nothing.
                banner.setOnBannerListener(position -> {
                    if (dataBean.getRoundImages().get(position).getActiontype() == 1) {
                        Intent intent = new Intent(helper.itemView.getContext(), GoodsDetailInfoAct.class);
                        intent.putExtra("goods_id", dataBean.getRoundImages().get(position).getId());
                        ActivityUtils.startActivity(intent);
                    } else if (dataBean.getRoundImages().get(position).getActiontype() == 2) {
                        Intent intent = new Intent(helper.itemView.getContext(), FarmListActivity.class);
                        intent.putExtra("farm", dataBean.getRoundImages().get(position).getId());
                        ActivityUtils.startActivity(intent);
                    } else if (dataBean.getRoundImages().get(position).getActiontype() == 3) {
                        Intent intent = new Intent(helper.itemView.getContext(), WebViewAct.class);
                        intent.putExtra("url", dataBean.getRoundImages().get(position).getAdvertisementUrl());
                        ActivityUtils.startActivity(intent);
                    }

                });
            } else {
                banner.setVisibility(View.GONE);
            }
            // The background image is loaded onto the root layout on every bind, whether or not
            // the banner has images.
            ImageLoader.loadDrawable(helper.itemView.getContext(), dataBean.getRoundBackImages(), relativeLayout);
            if (TextUtils.isEmpty(dataBean.getRenzhengImage())) {
                imageRenZhen.setVisibility(View.GONE);
            } else {
                // The height is in pt, converted to px below. The width is always the full screen
                // width.
                int height = Util.getImageHeight(dataBean.getRenzhengImage());
                // For example, a height of 200 pt becomes AutoSizeUtils.pt2px(context, 200)
                // pixels, so the image is fit-centred into a box that spans the screen width and
                // is 200 pt tall.
                ImageLoader.loadFitCenterWithSize(helper.itemView.getContext(), dataBean.getRenzhengImage(), imageRenZhen
                        , R.mipmap.icon_no_pic, ScreenUtil.screenWidth
                        , AutoSizeUtils.pt2px(helper.itemView.getContext(), height));
                imageRenZhen.setVisibility(View.VISIBLE);
            }

        }
        // Category items carry a category list instead of a recommend bean. The grid is built only
        // when that list has at least one entry.
        if (helper.getItemViewType() == HomePageMultipleItem.Category) {
            List<GoodsCategoryBean.DataBean> dataList = item.getCategoryList();
            if (dataList != null && dataList.size() > 0) {
                initCategoryGridList(dataList, helper);
            }
        }
        if (helper.getItemViewType() == HomePageMultipleItem.List) {
            // Recommend sections read the recommend bean without a null check, so List, Grid and
            // List_Type_2 items must carry one.
            HomePage.DataBean.RecommendBean recommendBean = item.getRecommendBean();

            ImageView imgView = helper.getView(R.id.img_title);
            checkImageTitleView(recommendBean, imgView, helper.itemView.getContext());

            ImageView infoView = helper.getView(R.id.img_info);
            checkImageContentView(recommendBean, infoView, helper.itemView.getContext());

            // initList chooses the child layout from the bean's type and its number of entries, so
            // List and List_Type_2 differ only in their outer layout.
            initList(recommendBean, helper);
        }
        if (helper.getItemViewType() == HomePageMultipleItem.Grid) {
            HomePage.DataBean.RecommendBean recommendBean = item.getRecommendBean();
            ImageView imgView = helper.getView(R.id.img_title);
            checkImageTitleView(recommendBean, imgView, helper.itemView.getContext());

            ImageView infoView = helper.getView(R.id.img_info);
            checkImageContentView(recommendBean, infoView, helper.itemView.getContext());

            // The Grid section always uses mode 1 of the nested adapter, whatever the bean's type.
            initGridList(recommendBean, helper);
        }
        // WaterFall shows only a title image, then the fixed five-image layout.
        if (helper.getItemViewType() == HomePageMultipleItem.WaterFall) {
            HomePage.DataBean.RecommendBean recommendBean = item.getRecommendBean();
            ImageView imgView = helper.getView(R.id.img_title);
            checkImageTitleView(recommendBean, imgView, helper.itemView.getContext());
            initWaterWall(recommendBean, helper);
        }
        if (helper.getItemViewType() == HomePageMultipleItem.List_Type_2) {
            HomePage.DataBean.RecommendBean recommendBean = item.getRecommendBean();

            ImageView imgView = helper.getView(R.id.img_title);
            checkImageTitleView(recommendBean, imgView, helper.itemView.getContext());

            ImageView infoView = helper.getView(R.id.img_info);
            checkImageContentView(recommendBean, infoView, helper.itemView.getContext());

            initList(recommendBean, helper);
        }
    }

    /**
     * Needs at least five content entries, since the check is size > 4. Entries 0 to 4 go to
     * left-top, left-bottom, right-top, right-center and right-bottom in that order, and any
     * entries after the fifth are ignored. With four or fewer entries the whole block is hidden.
     * getContent is not null-checked here.
     */
    private void initWaterWall(HomePage.DataBean.RecommendBean recommendBean, BaseViewHolder helper) {
        RelativeLayout relativeLayout = helper.getView(R.id.rl_water_fall);
        // The block is made visible again first because a recycled holder may have been hidden by
        // a bind with too few entries.
        relativeLayout.setVisibility(View.VISIBLE);

        ImageView imgLeftTop = helper.getView(R.id.img_left_top);
        ImageView imgLeftBottom = helper.getView(R.id.img_left_bottom);
        ImageView imgRightTop = helper.getView(R.id.img_right_top);
        ImageView imgRightCenter = helper.getView(R.id.img_right_center);
        ImageView imgRightBottom = helper.getView(R.id.img_right_bottom);

        List<HomePage.DataBean.RecommendBean.ContentBean> dataList = recommendBean.getContent();
        if (dataList.size() > 4) {
            ImageLoader.loadFitCenter(helper.itemView.getContext(), dataList.get(0).getImageurl(), imgLeftTop, R.mipmap.empty, R.mipmap.empty);
            ImageLoader.loadFitCenter(helper.itemView.getContext(), dataList.get(1).getImageurl(), imgLeftBottom, R.mipmap.empty, R.mipmap.empty);
            ImageLoader.loadFitCenter(helper.itemView.getContext(), dataList.get(2).getImageurl(), imgRightTop, R.mipmap.empty, R.mipmap.empty);
            ImageLoader.loadFitCenter(helper.itemView.getContext(), dataList.get(3).getImageurl(), imgRightCenter, R.mipmap.empty, R.mipmap.empty);
            ImageLoader.loadFitCenter(helper.itemView.getContext(), dataList.get(4).getImageurl(), imgRightBottom, R.mipmap.empty, R.mipmap.empty);

            // Each slot opens goods detail with its own entry's id. Unlike the list sections, the
            // action type is not checked here.
            imgLeftTop.setOnClickListener(new ImageClick(dataList.get(0).getId(), helper));
            imgLeftBottom.setOnClickListener(new ImageClick(dataList.get(1).getId(), helper));
            imgRightTop.setOnClickListener(new ImageClick(dataList.get(2).getId(), helper));
            imgRightCenter.setOnClickListener(new ImageClick(dataList.get(3).getId(), helper));
            imgRightBottom.setOnClickListener(new ImageClick(dataList.get(4).getId(), helper));

        } else {
            relativeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Wraps the categories for a new RecommendCategoryAdapter and sends each tapped category to
     * jumpToAct, which chooses the screen from its type.
     */
    private void initCategoryGridList(List<GoodsCategoryBean.DataBean> categoryBeanList, BaseViewHolder helper) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        if (categoryBeanList != null && categoryBeanList.size() > 0) {
            // Items holds Objects, which matches the List<Object> that the nested adapters take.
            // The click handler therefore casts each item back to its bean.
            Items items = new Items(categoryBeanList);
            RecommendCategoryAdapter itemAdapter = new RecommendCategoryAdapter(R.layout.item_category_recommend, items);
            // A new adapter is set on each bind, so a recycled holder shows only the current
            // item's categories.
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener((adapter, view, position) -> {
                GoodsCategoryBean.DataBean dataBean = (GoodsCategoryBean.DataBean) adapter.getItem(position);
                jumpToAct(helper.itemView.getContext(), dataBean);
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Mode 1 binds the image, name and price of each entry. Every tap opens goods detail with that
     * entry's id, whatever its action type.
     */
    private void initGridList(HomePage.DataBean.RecommendBean recommendBean, BaseViewHolder helper) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        if (recommendBean.getContent() != null && recommendBean.getContent().size() > 0) {
            Items items = new Items(recommendBean.getContent());
            RecommendGoodsAdapter itemAdapter = new RecommendGoodsAdapter(R.layout.item_goods_list, items, 1);
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener((adapter, view, position) -> {
                HomePage.DataBean.RecommendBean.ContentBean contentBean = (HomePage.DataBean.RecommendBean.ContentBean) adapter.getItem(position);
                Intent intent = new Intent(helper.itemView.getContext(), GoodsDetailInfoAct.class);
                intent.putExtra("goods_id", contentBean.getId());
                ActivityUtils.startActivity(intent);
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the layout and mode from the bean. With type 0 and exactly one entry it uses child_1
     * in mode 3, which binds only the tall image. With type 0 and two or more entries it uses
     * child_3 in mode 5, which binds only the short image. Any other type uses child_2 in mode 4,
     * which binds the image, name, subtitle and price. For example, type 0 with three entries
     * gives child_3 and mode 5.
     */
    private void initList(HomePage.DataBean.RecommendBean recommendBean, BaseViewHolder helper) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        if (recommendBean.getContent() != null && recommendBean.getContent().size() > 0) {
            Items items = new Items(recommendBean.getContent());
            RecommendGoodsAdapter itemAdapter;
            if (recommendBean.getType() == 0) {
                if (recommendBean.getContent().size() == 1) {
                    itemAdapter = new RecommendGoodsAdapter(R.layout.item_recommend_list_child_1, items, 3);
                } else {
                    itemAdapter = new RecommendGoodsAdapter(R.layout.item_recommend_list_child_3, items, 5);
                }
            } else {
                itemAdapter = new RecommendGoodsAdapter(R.layout.item_recommend_list_child_2, items, 4);
            }

            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener((adapter, view, position) -> {
                HomePage.DataBean.RecommendBean.ContentBean contentBean = (HomePage.DataBean.RecommendBean.ContentBean) adapter.getItem(position);
                // Only action types 1 (goods detail with "goods_id") and 5 (location screen)
                // respond. Taps on entries with other action types do nothing.
                if (contentBean.getActiontype() == 1) {
                    Intent intent = new Intent(helper.itemView.getContext(), GoodsDetailInfoAct.class);
                    intent.putExtra("goods_id", contentBean.getId());
                    ActivityUtils.startActivity(intent);
                } else if (contentBean.getActiontype() == 5) {
                    ActivityUtils.startActivity(new Intent(helper.itemView.getContext(), LocationActivity.class));
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the view when the title URL is null or empty, since TextUtils.isEmpty covers both.
     * Otherwise the image is centre-cropped to the full screen width and a fixed height of 100 pt,
     * converted to pixels.
     */
    private void checkImageTitleView(HomePage.DataBean.RecommendBean recommendBean, ImageView imgView, Context context) {
        if (TextUtils.isEmpty(recommendBean.getTitleImage())) {
            imgView.setVisibility(View.GONE);
        } else {
            imgView.setVisibility(View.VISIBLE);
            ImageLoader.loadCenterCropWithSize(context, recommendBean.getTitleImage(), imgView, R.mipmap.icon_no_pic,
                    ScreenUtil.screenWidth, AutoSizeUtils.pt2px(context, 100));
        }
    }

    private void checkImageContentView(HomePage.DataBean.RecommendBean recommendBean, ImageView imgView, Context context) {
        // The view is hidden when there is no recommend item or its image URL is empty. The
        // visibility is set in both branches because recycled holders keep whatever state the last
        // bind left.
        if (recommendBean.getRecommendItem() == null || TextUtils.isEmpty(recommendBean.getRecommendItem().getImageurl())) {
            imgView.setVisibility(View.GONE);
        } else {
            imgView.setVisibility(View.VISIBLE);
            String imgUrl = recommendBean.getRecommendItem().getImageurl();
            // The box height comes from the image's own height, which Util derives from its URL,
            // in three bands. Above 300 the box is 330 pt, from 131 to 300 it is 150 pt, and 130
            // or less gives 100 pt. For example, 200 falls in the middle band and gets a 150 pt
            // box.
            int imgHeight = Util.getImageHeight(imgUrl);
            if (imgHeight > 300) {
                ImageLoader.loadFitCenterWithSize(context, imgUrl, imgView, R.mipmap.icon_no_pic,
                        ScreenUtil.screenWidth, AutoSizeUtils.pt2px(context, 330));
            } else if (imgHeight > 130) {
                ImageLoader.loadFitCenterWithSize(context, imgUrl, imgView, R.mipmap.icon_no_pic,
                        ScreenUtil.screenWidth, AutoSizeUtils.pt2px(context, 150));
            } else {
                ImageLoader.loadFitCenterWithSize(context, imgUrl, imgView, R.mipmap.icon_no_pic,
                        ScreenUtil.screenWidth, AutoSizeUtils.pt2px(context, 100));
            }


            // The recommend item is read again at click time. Action type 5 opens the location
            // screen, 1 opens goods detail with "goods_id", and 2 opens the farm list with "farm".
            // Other values do nothing.
            imgView.setOnClickListener(v -> {
                switch (recommendBean.getRecommendItem().getActiontype()) {
                    case 5:
                        ActivityUtils.startActivity(LocationActivity.class);
                        break;
                    case 1:
                        Intent intent = new Intent(context, GoodsDetailInfoAct.class);
                        intent.putExtra("goods_id", recommendBean.getRecommendItem().getId());
                        ActivityUtils.startActivity(intent);
                        break;
                    case 2:
                        Intent intent2 = new Intent(context, FarmListActivity.class);
                        intent2.putExtra("farm", recommendBean.getRecommendItem().getId());
                        ActivityUtils.startActivity(intent2);
                        break;
                }
            });
        }
    }

    /**
     * The click listener for the WaterFall slots. It keeps the goods id fixed at bind time and
     * keeps the holder only so it can reach a context when clicked.
     */
    class ImageClick implements View.OnClickListener {

        private int id;
        private BaseViewHolder helper;

        public ImageClick(int id, BaseViewHolder helper) {
            this.id = id;
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {

            // The context is taken from the holder's item view when the click happens, not when
            // the listener is created.
            Intent intent = new Intent(helper.itemView.getContext(), GoodsDetailInfoAct.class);
            intent.putExtra("goods_id", id);
            ActivityUtils.startActivity(intent);
        }
    }
}
