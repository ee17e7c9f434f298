/*
 * Declares the Retrofit endpoints behind the app's screens: sign-in and profile, startup config,
 * coupons, group buys, home and catalog, cart, orders with WeChat payment and pickup codes,
 * addresses, after-sale, history, farms and discovery posts. Every method carries the same
 * Domain-Name header, so all calls go to one base URL chosen from that value. Most methods return
 * an RxJava Observable, which sends nothing until it is subscribed; the two multipart uploads
 * return a Call, which runs only through execute or enqueue. Callers pass bodies already built,
 * query data as maps or single values, and ids that fill the braces in paths.
 */
package com.jalretec.Api;

import com.jalretec.Bean.DeliciousFood.FoodsContent;
import com.jalretec.Bean.DeliciousFood.VideoAssoiatedGoods;
import com.jalretec.Bean.Goods.GoodsBean;
import com.jalretec.Bean.Goods.GoodsCategoryBean;
import com.jalretec.Bean.Goods.GoodsGuiGeNew;
import com.jalretec.Bean.History.FarmHistoryBean;
import com.jalretec.Bean.History.GoodsHistoryBean;
import com.jalretec.Bean.Order.AfterSale;
import com.jalretec.Bean.Order.AfterSaleDetail;
import com.jalretec.Bean.Order.CheckNewsOrderBean;
import com.jalretec.Bean.Order.DeliverOrderBean;
import com.jalretec.Bean.Order.ExpressInfoBean;
import com.jalretec.Bean.Order.OrderNumBean;
import com.jalretec.Bean.Order.Receiving;
import com.jalretec.Bean.Order.ReceivingAddBean;
import com.jalretec.Bean.Order.ReserveTradeOrderDetailBean;
import com.jalretec.Bean.Order.SuccessBean;
import com.jalretec.Bean.Order.TradeOrderBean;
import com.jalretec.Bean.Order.TradeOrderDetailBean;
import com.jalretec.Bean.Order.WxPayOrderBean;
import com.jalretec.Bean.PinTuan.PinTuanDetail;
import com.jalretec.Bean.PinTuan.PinTuanMineList;
import com.jalretec.Bean.PinTuan.PinTuanPeople;
import com.jalretec.Bean.PinTuan.Pintuan;
import com.jalretec.Bean.Recommend.HomePage;
import com.jalretec.Bean.Recommend.Judge;
import com.jalretec.Bean.RedPacket.RedPacket;
import com.jalretec.Bean.RedPacket.UnReceive;
import com.jalretec.Bean.UserInfo.UserBean;
import com.jalretec.Bean.UserInfo.WxUser;
import com.jalretec.Bean.farmGoods.DynamicDiscoveryBean;
import com.jalretec.Bean.farmGoods.FarmBean;
import com.jalretec.Bean.farmGoods.FarmDynamicBean;
import com.jalretec.Bean.farmGoods.FarmListGoodsBean;
import com.jalretec.Bean.farmGoods.FarmNewsCommentBean;
import com.jalretec.Bean.farmGoods.FirstCategoryBean;
import com.jalretec.Bean.farmGoods.ResponseBean;
import com.jalretec.Bean.farmGoods.SecondCategoryBean;
import com.jalretec.Bean.shop.ShopCartBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app server's calls, relative to the domain "JAVA" (UrlApi.APP_JAVA_DOMAIN_NAME) that
 * RetrofitUrlManager resolves from the Domain-Name header. Bodies are JSON (JsonUtil.getBody).
 * An Observable&lt;String&gt; answer is read by the caller with JsonUtil; a bean answer is the
 * server's {status, message, data} JSON.
 */
public interface NormalApi {

    // ---------- login, register, user ----------

    @Headers("Domain-Name: JAVA")
    @POST("login")
    Observable<String> loginPost(@Body RequestBody body);

    /**
     * Registers the account with the data in the body; codesRegPost below is a separate POST for
     * the registration SMS code.
     */
    @Headers("Domain-Name: JAVA")
    @POST("users/reg")
    Observable<String> usersRegPost(@Body RequestBody body);

    @Headers("Domain-Name: JAVA")
    @POST("codes/reg")
    Observable<String> codesRegPost(@Body RequestBody body);

    @Headers("Domain-Name: JAVA")
    @POST("codes")
    Observable<String> codesPost(@Body RequestBody body);

    /**
     * Sent as an HTTP PATCH even though the name ends in Path; usersPath and usersMobilePath
     * follow the same pattern.
     */
    @Headers("Domain-Name: JAVA")
    @PATCH("users/password")
    Observable<String> usersPasswordPath(@Body RequestBody body);

    /**
     * The only user call typed as a bean; the other calls in this group return raw text for the
     * caller to parse.
     */
    @Headers("Domain-Name: JAVA")
    @GET("users")
    Observable<UserBean> usersGET();

    @Headers("Domain-Name: JAVA")
    @PATCH("users")
    Observable<String> usersPath(@Body RequestBody body);

    @Headers("Domain-Name: JAVA")
    @PATCH("users/mobile")
    Observable<String> usersMobilePath(@Body RequestBody body);

    /**
     * Returns a Call rather than an Observable. A Call can be executed only once, so a retry needs
     * clone(). Each Part in the list becomes one section of the multipart body.
     */
    @Headers("Domain-Name: JAVA")
    @Multipart
    @POST("upload/user-image")
    Call<String> uploadUserImg(@Part List<MultipartBody.Part> parts);

    /**
     * The code becomes ?code=...; Retrofit leaves a Query parameter out when its value is null.
     */
    @Headers("Domain-Name: JAVA")
    @GET("wx/user-info")
    Observable<WxUser> getWxUserInfo(@Query("code") String code);

    /** Sends the SMS code for binding WeChat; a POST because it carries a body. */
    @Headers("Domain-Name: JAVA")
    @POST("binding/codes")
    Observable<String> getBindingCode(@Body RequestBody body);

    /**
     * Links the account using the body's contents; getBindingCode above sends the SMS code that
     * goes in that body.
     */
    @Headers("Domain-Name: JAVA")
    @POST("binding/wx")
    Observable<String> bindingWx(@Body RequestBody body);

    /**
     * POST with no body: Retrofit sends an empty one. The path value is URL-encoded, so a slash in
     * the code becomes %2F and cannot add a path segment.
     */
    @Headers("Domain-Name: JAVA")
    @POST("binding/code/{code}")
    Observable<String> bindingCode(@Path("code") String code);

    @Headers("Domain-Name: JAVA")
    @POST("register/wy")
    Observable<String> registerWy(@Body RequestBody body);

    // ---------- app ----------

    @Headers("Domain-Name: JAVA")
    @GET("app/init-config")
    Observable<String> getAppInitConfig(@QueryMap Map<String, Object> params);

    /**
     * With QueryMap, each entry becomes key=value through toString(). Retrofit throws
     * IllegalArgumentException for a null key or value, so callers must drop empty entries first.
     */
    @Headers("Domain-Name: JAVA")
    @GET("app/status")
    Observable<String> getAppStatus(@QueryMap Map<String, Object> params);

    // ---------- coupons (red packets) ----------

    @Headers("Domain-Name: JAVA")
    @GET("coupon/inviter")
    Observable<String> couponGetinviter();

    /**
     * Shares the UnReceive type with couponUsable, so both lists are read the same way.
     */
    @Headers("Domain-Name: JAVA")
    @GET("coupon/unreceive")
    Observable<UnReceive> couponUnReceive();

    @Headers("Domain-Name: JAVA")
    @POST("coupon/receive")
    Observable<String> couponReceive(@Body RequestBody body);

    @Headers("Domain-Name: JAVA")
    @GET("coupon/usable")
    Observable<UnReceive> couponUsable(@QueryMap Map<String, Object> params);

    /**
     * Fetches a list but uses POST, so filters go in the body rather than in the query string.
     */
    @Headers("Domain-Name: JAVA")
    @POST("coupon/list")
    Observable<RedPacket> couponList(@Body RequestBody body);

    // ---------- group buys ----------

    @Headers("Domain-Name: JAVA")
    @GET("collage/privile-count")
    Observable<String> collagePrivileCount();

    @Headers("Domain-Name: JAVA")
    @GET("collage/team")
    Observable<PinTuanPeople> collageTeamList(@QueryMap Map<String, Object> params);

    /**
     * teamId is a String, so the server's id format reaches the URL as it is, apart from encoding.
     */
    @Headers("Domain-Name: JAVA")
    @GET("collage/team/{teamId}")
    Observable<PinTuanDetail> collageTeamDetail(@Path("teamId") String teamId);

    @Headers("Domain-Name: JAVA")
    @GET("collage/handing")
    Observable<Pintuan> collageHandingList(@QueryMap Map<String, Object> params);

    @Headers("Domain-Name: JAVA")
    @GET("collage/my")
    Observable<PinTuanMineList> myCollages(@QueryMap Map<String, Object> params);

    // ---------- home ----------

    @Headers("Domain-Name: JAVA")
    @GET("home")
    Observable<HomePage> getHomePage();

    /**
     * Same category tree as getGoodsFirstCategory and getGoodsSecondCategory, but in a single call
     * with no parameters.
     */
    @Headers("Domain-Name: JAVA")
    @GET("category")
    Observable<GoodsCategoryBean> getGoodsCategory();

    // ---------- goods ----------

    @Headers("Domain-Name: JAVA")
    @GET("goods/{id}")
    Observable<GoodsBean> getGoodsDetail(@Path("id") int id);

    /**
     * The same GoodsGuiGeNew type serves both normal and reserve-character lookups, so one parser
     * handles both.
     */
    @Headers("Domain-Name: JAVA")
    @GET("goods/{id}/character")
    Observable<GoodsGuiGeNew> getGoodsCharacter(@Path("id") int id);

    @Headers("Domain-Name: JAVA")
    @GET("goods/{id}/reserve-character")
    Observable<GoodsGuiGeNew> getReserveGoodsCharacter(@Path("id") int id);

    @Headers("Domain-Name: JAVA")
    @GET("goods/{id}/quality")
    Observable<Judge> getGoodsQuality(@Path("id") int id);

    @Headers("Domain-Name: JAVA")
    @GET("goods")
    Observable<FarmListGoodsBean> getGoods(@QueryMap Map<String, Object> params);

    @Headers("Domain-Name: JAVA")
    @GET("category/first")
    Observable<FirstCategoryBean> getGoodsFirstCategory();

    /**
     * Takes a Map of String values, unlike the Object maps above, so callers convert numbers
     * before the call.
     */
    @Headers("Domain-Name: JAVA")
    @GET("category/second")
    Observable<SecondCategoryBean> getGoodsSecondCategory(@QueryMap Map<String, String> params);

    @Headers("Domain-Name: JAVA")
    @GET("hot-recommend")
    Observable<ResponseBean> getHotRecommend(@QueryMap Map<String, String> params);

    // ---------- cart ----------

    @Headers("Domain-Name: JAVA")
    @GET("trade/shopcart")
    Observable<ShopCartBean> getTradeShopCart();

    @Headers("Domain-Name: JAVA")
    @POST("trade/shopcart")
    Observable<String> postTradeShopcart(@Body RequestBody body);

    /**
     * The id picks the cart row and the body carries the new values.
     */
    @Headers("Domain-Name: JAVA")
    @PATCH("trade/shopcart/{id}")
    Observable<String> patchTradeShopcart(@Path("id") int id, @Body RequestBody body);

    @Headers("Domain-Name: JAVA")
    @HTTP(method = "DELETE", path = "trade/shopcart", hasBody = true)
    Observable<String> deleteTradeShopcart(@Body RequestBody body);

    @Headers("Domain-Name: JAVA")
    @GET("trade/address")
    Observable<ResponseBean> getAssociationTradeAddress(@QueryMap Map<String, String> params);

    // ---------- orders ----------

    @Headers("Domain-Name: JAVA")
    @POST("order")
    Observable<String> addOrder(@Body RequestBody body);

    /**
     * Both this and getOrderDetail read their filters from an Object map, unlike the String maps
     * the later order calls use.
     */
    @Headers("Domain-Name: JAVA")
    @GET("order")
    Observable<TradeOrderBean> getOrderList(@QueryMap Map<String, Object> params);

    @Headers("Domain-Name: JAVA")
    @GET("order/num")
    Observable<OrderNumBean> getOrderNum();

    @Headers("Domain-Name: JAVA")
    @GET("order/detail")
    Observable<TradeOrderDetailBean> getOrderDetail(@QueryMap Map<String, Object> params);

    @Headers("Domain-Name: JAVA")
    @POST("order/pay")
    Observable<String> orderPay(@Body RequestBody body);

    @Headers("Domain-Name: JAVA")
    @POST("order/cancel")
    Observable<String> cancelOrder(@Body RequestBody body);

    /**
     * One of several order calls that return SuccessBean rather than raw text.
     */
    @Headers("Domain-Name: JAVA")
    @POST("order/receive")
    Observable<SuccessBean> postReceiveOrder(@Body RequestBody body);

    @Headers("Domain-Name: JAVA")
    @GET("order/check-new")
    Observable<CheckNewsOrderBean> getCheckNewOrder(@QueryMap Map<String, String> params);

    @Headers("Domain-Name: JAVA")
    @GET("order/deliver")
    Observable<DeliverOrderBean> getDeliverOrder(@QueryMap Map<String, String> params);

    @Headers("Domain-Name: JAVA")
    @POST("order/deliver")
    Observable<SuccessBean> postOrderDeliver(@Body RequestBody body);

    /**
     * Typed as SuccessBean, while courier details from getDeliver are read into ExpressInfoBean.
     */
    @Headers("Domain-Name: JAVA")
    @GET("order/express-info")
    Observable<SuccessBean> getExpressInfo(@QueryMap Map<String, String> params);

    /**
     * The body holds the pickup code to check, and getTakeCodeStatus reads a code's state by its
     * numeric id.
     */
    @Headers("Domain-Name: JAVA")
    @POST("order/take-code/validate")
    Observable<SuccessBean> postValidateTakeCode(@Body RequestBody body);

    @Headers("Domain-Name: JAVA")
    @GET("order/take-code/{id}/status")
    Observable<String> getTakeCodeStatus(@Path("id") int id);

    /**
     * Returns the raw ResponseBean type, so the element type of its data is not fixed here. The
     * detail call below has its own bean.
     */
    @Headers("Domain-Name: JAVA")
    @GET("order/booking")
    Observable<ResponseBean> getBookingOrderList(@QueryMap Map<String, String> params);

    @Headers("Domain-Name: JAVA")
    @GET("order/booking/detail")
    Observable<ReserveTradeOrderDetailBean> getReserveOrderDetail(@QueryMap Map<String, String> params);

    @Headers("Domain-Name: JAVA")
    @GET("deliver")
    Observable<ExpressInfoBean> getDeliver(@QueryMap Map<String, String> params);

    /**
     * Creates the WeChat payment order whose fields are typed in WxPayOrderBean; wxPayDone reports
     * the result back afterwards.
     */
    @Headers("Domain-Name: JAVA")
    @POST("wx-pay/order")
    Observable<WxPayOrderBean> wxPayOrder(@Body RequestBody body);

    @Headers("Domain-Name: JAVA")
    @POST("wx-pay/done")
    Observable<SuccessBean> wxPayDone(@Body RequestBody body);

    // ---------- receiving addresses ----------

    @Headers("Domain-Name: JAVA")
    @GET("receive-address")
    Observable<Receiving> receiveAddressGet();

    @Headers("Domain-Name: JAVA")
    @POST("receive-address")
    Observable<ReceivingAddBean> receiveAddressPost(@Body RequestBody body);

    /**
     * Reads the PATCH response into Receiving, the same type as the address list from
     * receiveAddressGet.
     */
    @Headers("Domain-Name: JAVA")
    @PATCH("receive-address/{id}")
    Observable<Receiving> receiveAddressPath(@Path("id") int id, @Body RequestBody body);

    /** The same call as receiveAddressPath, read as text. */
    @Headers("Domain-Name: JAVA")
    @PATCH("receive-address/{id}")
    Observable<String> receiveAddressPathString(@Path("id") int id, @Body RequestBody body);

    /**
     * DELETE with no body; the id in the path alone picks the address.
     */
    @Headers("Domain-Name: JAVA")
    @DELETE("receive-address/{id}")
    Observable<String> receiveAddressDelete(@Path("id") int id);

    // ---------- after-sale ----------

    @Headers("Domain-Name: JAVA")
    @Multipart
    @POST("upload/images")
    Call<String> uploadMultiImg(@Part List<MultipartBody.Part> parts);

    /**
     * Creates an after-sale request. Images sent there are uploaded first through uploadMultiImg,
     * which runs as a Call.
     */
    @Headers("Domain-Name: JAVA")
    @POST("trade/after-market")
    Observable<String> tradeAfterMarketPost(@Body RequestBody body);

    /**
     * The page numbers are primitive ints, so both parameters are always sent; page 1 with size 20
     * gives ?page=1&page_size=20.
     */
    @Headers("Domain-Name: JAVA")
    @GET("trade/after-market")
    Observable<AfterSale> tradeAfterMarketGet(@Query("page") int page, @Query("page_size") int pageSize);

    @Headers("Domain-Name: JAVA")
    @GET("trade/after-market/{id}")
    Observable<AfterSaleDetail> tradeAfterMarketGetDetail(@Path("id") int id);

    /**
     * The new status goes in the query string, not in a body, so Retrofit sends the PATCH with an
     * empty body.
     */
    @Headers("Domain-Name: JAVA")
    @PATCH("trade/after-market/{id}")
    Observable<String> tradeAfterMarketPatch(@Path("id") int id, @Query("status") int status);

    /**
     * Posts the shipping data for a return that is already open, as a JSON body.
     */
    @Headers("Domain-Name: JAVA")
    @POST("trade/after-market/deliver")
    Observable<String> tradeAfterMarketDeliver(@Body RequestBody body);

    // ---------- history ----------

    @Headers("Domain-Name: JAVA")
    @POST("history/goods")
    Observable<String> addGoodsHistory(@Body RequestBody body);

    /**
     * Like the after-sale list, paging is always explicit through two int query parameters.
     */
    @Headers("Domain-Name: JAVA")
    @GET("history/goods")
    Observable<GoodsHistoryBean> historyGoodsGet(@Query("page") int page, @Query("page_size") int pageSize);

    @Headers("Domain-Name: JAVA")
    @GET("history/farm")
    Observable<FarmHistoryBean> historyFarmGet(@Query("page") int page, @Query("page_size") int pageSize);

    // ---------- farms ----------

    @Headers("Domain-Name: JAVA")
    @GET("farm")
    Observable<ResponseBean> getFarm(@QueryMap Map<String, String> params);

    @Headers("Domain-Name: JAVA")
    @GET("nearby-farm")
    Observable<ResponseBean> getNearbyFarm(@QueryMap Map<String, String> params);

    @Headers("Domain-Name: JAVA")
    @GET("locate-farm")
    Observable<ResponseBean> getLocateFarm(@QueryMap Map<String, String> params);

    /**
     * The int id fills the path directly, so a negative or zero id is still sent as is.
     */
    @Headers("Domain-Name: JAVA")
    @GET("farm/{id}")
    Observable<FarmBean> getFarmById(@Path("id") int id);

    @Headers("Domain-Name: JAVA")
    @GET("farmnews")
    Observable<FarmDynamicBean> getFarmNews(@QueryMap Map<String, Object> params);

    @Headers("Domain-Name: JAVA")
    @POST("farmnews-praise")
    Observable<SuccessBean> postFarmnewsPraise(@Body RequestBody body);

    /**
     * Declares ResponseBean with FarmNewsCommentBean, so the element type is fixed at compile
     * time, unlike the raw ResponseBean returns elsewhere.
     */
    @Headers("Domain-Name: JAVA")
    @GET("farmnews-comment")
    Observable<ResponseBean<FarmNewsCommentBean>> getFarmNewsComment(@QueryMap Map<String, Object> params);

    /**
     * Posting a comment returns text, while liking a post through postFarmnewsPraise returns
     * SuccessBean.
     */
    @Headers("Domain-Name: JAVA")
    @POST("farmnews-comment")
    Observable<String> postFarmnewsComment(@Body RequestBody body);

    // ---------- discovery ----------

    @Headers("Domain-Name: JAVA")
    @GET("discover")
    Observable<DynamicDiscoveryBean> getDiscoveryList(@QueryMap Map<String, Object> params);

    @Headers("Domain-Name: JAVA")
    @GET("discover/{id}")
    Observable<FoodsContent> getDiscover(@Path("id") int id);

    /**
     * Lists the goods linked to one discovery post, by the post's id.
     */
    @Headers("Domain-Name: JAVA")
    @GET("discover/{id}/goods")
    Observable<VideoAssoiatedGoods> getAssociatedGoods(@Path("id") int id);

    @Headers("Domain-Name: JAVA")
    @POST("discover-praise")
    Observable<SuccessBean> postDiscoverPraise(@Body RequestBody body);

    @Headers("Domain-Name: JAVA")
    @GET("discover-comment")
    Observable<ResponseBean<FarmNewsCommentBean>> getDiscoverComment(@QueryMap Map<String, Object> params);

    /**
     * Mirrors postFarmnewsComment for discovery posts, and likewise returns the response as text.
     */
    @Headers("Domain-Name: JAVA")
    @POST("discover-comment")
    Observable<String> postDiscoverComment(@Body RequestBody body);
}
