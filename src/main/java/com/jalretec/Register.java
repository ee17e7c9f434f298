/*
 * Maps list item classes to the view binders that draw them, with one static method per list
 * screen, each acting on a MultiTypeAdapter that the caller supplies. Call the matching method
 * before giving items to the adapter, because an item whose class has no registration cannot be
 * shown. Most methods link one class to one binder. The two history methods link one class to two
 * binders and pick one per item. The goods detail method registers two classes on one adapter, so
 * both kinds can be mixed in one list.
 */
package com.jalretec;

import com.jalretec.Bean.Goods.GoodsBean;
import com.jalretec.Bean.History.FarmHistoryBean;
import com.jalretec.Bean.History.GoodsHistoryBean;
import com.jalretec.Bean.ImgChoose;
import com.jalretec.Bean.Order.AfterSale;
import com.jalretec.Bean.Order.DeliverOrderBean;
import com.jalretec.Bean.Order.Logistics;
import com.jalretec.Bean.Order.Receiving;
import com.jalretec.Bean.Order.ReserveTradeOrderBean;
import com.jalretec.Bean.Order.TradeOrderBean;
import com.jalretec.Bean.Recommend.Judge;
import com.jalretec.Bean.farmGoods.FarmBean;
import com.jalretec.Bean.farmGoods.FarmGoodsTypeBean;
import com.jalretec.Bean.farmGoods.FarmNewsCommentBean;
import com.jalretec.Bean.shop.AssociationTradeAddressBean;
import com.jalretec.Bean.shop.ShopCartBean;
import com.jalretec.Binder.FarmList.FarmCateGoryBInder;
import com.jalretec.Binder.FarmList.FarmListCertsBInder;
import com.jalretec.Binder.FarmList.FarmListDynamicCommentBinder;
import com.jalretec.Binder.Goods.GoodsDetailFeatureViewBinder;
import com.jalretec.Binder.Goods.GoodsDetailNatureViewBinder;
import com.jalretec.Binder.Goods.GoodsProductDetailViewBinder;
import com.jalretec.Binder.Goods.JudgeViewBinder;
import com.jalretec.Binder.History.FarmHisDateViewBinder;
import com.jalretec.Binder.History.FarmHistoryViewBinder;
import com.jalretec.Binder.History.GoodsHisDateViewBinder;
import com.jalretec.Binder.History.GoodsHistoryViewBinder;
import com.jalretec.Binder.ImgChooseViewBinder;
import com.jalretec.Binder.Order.AfterSaleViewBinder;
import com.jalretec.Binder.Order.ExpressDetailBinder;
import com.jalretec.Binder.Order.LogisticsViewBinder;
import com.jalretec.Binder.Order.ReceivingViewBinder;
import com.jalretec.Binder.Order.ReserveTradeOrderBinder;
import com.jalretec.Binder.Order.TradeOrderBinder;
import com.jalretec.Binder.shop.AssociationTradeAddressBinder;
import com.jalretec.Binder.shop.TradeShopCartBinder;

import me.drakeet.multitype.MultiTypeAdapter;

public class Register {

    /***
     * 注册循环列表
     */
    public static void LogisticsRegister(MultiTypeAdapter adapter) {
        adapter.register(Logistics.class, new LogisticsViewBinder());
    }

    public static void ReceivingRegister(MultiTypeAdapter adapter, String type) {
        // The type string goes to the binder's constructor, so every receiving item in this
        // adapter shares the one type value passed here.
        adapter.register(Receiving.DataBean.class, new ReceivingViewBinder(type));
    }


    public static void FarmProductRegister(MultiTypeAdapter adapter) {
        adapter.register(FarmGoodsTypeBean.class, new FarmCateGoryBInder());
    }

    public static void FarmListCertsRegister(MultiTypeAdapter adapter) {
        adapter.register(FarmBean.DataBean.CertsFarmBean.class, new FarmListCertsBInder());
    }

    /**
     * Farm history lists mix date header rows and record rows within one item class, and the
     * linker below chooses the binder for each item.
     */
    public static void FarmHisRegister(MultiTypeAdapter adapter) {
        adapter.register(FarmHistoryBean.DataBean.ListBean.class)
                .to(
                        new FarmHistoryViewBinder(),
                        new FarmHisDateViewBinder()
                ).withClassLinker((position, item) -> {
            // An item flagged as date only is drawn as a date header. For example, a list of [date
            // item, record, record] shows one header above two record rows.
            if (item.isOnlyDate()) {
                return FarmHisDateViewBinder.class;
            }

            return FarmHistoryViewBinder.class;
        });
    }


    /**
     * Uses the same header and record scheme as the farm history list, applied to goods history
     * items.
     */
    public static void GoodsHisRegister(MultiTypeAdapter adapter) {
        adapter.register(GoodsHistoryBean.DataBean.ListBean.class)
                .to(
                        new GoodsHistoryViewBinder(),
                        new GoodsHisDateViewBinder()
                ).withClassLinker((position, item) -> {
            if (item.isOnlyDate()) {
                return GoodsHisDateViewBinder.class;
            }

            return GoodsHistoryViewBinder.class;
        });
    }

    public static void ImgChooseRegister(MultiTypeAdapter adapter) {
        adapter.register(ImgChoose.class, new ImgChooseViewBinder());
    }

    public static void AfterSaleRegister(MultiTypeAdapter adapter) {
        adapter.register(AfterSale.DataBean.ListBean.class, new AfterSaleViewBinder());
    }

    public static void TradeShopCartListRegister(MultiTypeAdapter adapter) {
        // The registered class is the nested ListBean, so the items must be those entries, not the
        // wrapping ShopCartBean or DataBean.
        adapter.register(ShopCartBean.DataBean.ListBean.class, new TradeShopCartBinder());

    }

    public static void AssociationTradeAddressRegister(MultiTypeAdapter adapter) {
        adapter.register(AssociationTradeAddressBean.class, new AssociationTradeAddressBinder());

    }

    public static void TradeOrderRegister(MultiTypeAdapter adapter) {
        adapter.register(TradeOrderBean.DataBean.ListBean.class, new TradeOrderBinder());
    }

    /**
     * Nature beans and feature beans are two separate classes registered on one adapter, so one
     * list may hold both, each drawn by its own binder.
     */
    public static void GoodsDetailRegister(MultiTypeAdapter adapter) {

        adapter.register(GoodsBean.DataBean.GoodsNatureBean.class, new GoodsDetailNatureViewBinder());
        adapter.register(GoodsBean.DataBean.GoodsFeatureBean.class, new GoodsDetailFeatureViewBinder());
    }

    public static void GoodsDetailProductRegister(MultiTypeAdapter adapter) {
        adapter.register(GoodsBean.DataBean.DescAppBean.class, new GoodsProductDetailViewBinder());
    }

    public static void FarmListDynamicCommentRegister(MultiTypeAdapter adapter) {
        adapter.register(FarmNewsCommentBean.class, new FarmListDynamicCommentBinder());
    }

    public static void ReserveTradeOrderRegister(MultiTypeAdapter adapter) {
        adapter.register(ReserveTradeOrderBean.class, new ReserveTradeOrderBinder());
    }

    public static void ExpressDetailRegister(MultiTypeAdapter adapter) {
        // Items here are the inner DataBean inside DataBeanX, which sits one level below the
        // deliver order bean.
        adapter.register(DeliverOrderBean.DataBeanX.DataBean.class, new ExpressDetailBinder());
    }

    public static void JudgeListRegister(MultiTypeAdapter adapter) {
        // Judge list rows are the employee entries nested in Judge's data, not Judge objects
        // themselves.
        adapter.register(Judge.DataBean.EmployeeBean.class, new JudgeViewBinder());

    }
}
