/*
 * Declares account, article, payment, red-pack and messaging HTTP endpoints as a Retrofit
 * interface, so Retrofit builds the implementation at runtime and the annotations here are the
 * whole request contract. Each method maps its arguments onto the request: @Path values fill the
 * braces in the URL by name, @Query values become query-string parameters, and @Body objects are
 * serialized by the adapter's converter. Every method returns an RxJava Observable of an envelope
 * type, so callers pick the threads and receive network or conversion failures through onError.
 * The interface holds no state, and no call depends on another at this level.
 */
package me.quaralin.wawa.service;

import me.quaralin.wawa.domain.PublishCommentRequest;
import me.quaralin.wawa.service.domain.ActiveRedPackRequest;
import me.quaralin.wawa.service.domain.BindOperateRequest;
import me.quaralin.wawa.service.domain.BonusRequest;
import me.quaralin.wawa.service.domain.CarnivalRequest;
import me.quaralin.wawa.service.domain.CashRequest;
import me.quaralin.wawa.service.domain.CategoryRequest;
import me.quaralin.wawa.service.domain.CouponPayRequest;
import me.quaralin.wawa.service.domain.EmptyRequest;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.FeedbackRequest;
import me.quaralin.wawa.service.domain.LaunchRedPackRequest;
import me.quaralin.wawa.service.domain.LoginRequest;
import me.quaralin.wawa.service.domain.PayRequest;
import me.quaralin.wawa.service.domain.PaymentPasswordResetRequest;
import me.quaralin.wawa.service.domain.ProfileEditRequest;
import me.quaralin.wawa.service.domain.RichmanRequest;
import me.quaralin.wawa.service.domain.SendRichLikedRequest;
import me.quaralin.wawa.service.domain.SendRichRedPackRequest;
import me.quaralin.wawa.service.domain.SetPaymentPasswordRequest;
import me.quaralin.wawa.service.domain.ShopRecommendRequest;
import me.quaralin.wawa.service.domain.TopUpRequest;
import me.quaralin.wawa.service.domain.UpdatePaymentPasswordRequest;
import me.quaralin.wawa.service.domain.VerifyLoginPasswordRequest;
import me.quaralin.wawa.service.domain.VerifyPaymentPasswordRequest;
import me.quaralin.wawa.service.domain.envelope.ArticleDetailEnvelope;
import me.quaralin.wawa.service.domain.envelope.BonusResponseEnvelope;
import me.quaralin.wawa.service.domain.envelope.CarnivalEnvelope;
import me.quaralin.wawa.service.domain.envelope.CashBillsEnvelope;
import me.quaralin.wawa.service.domain.envelope.CashHistoryEnvelope;
import me.quaralin.wawa.service.domain.envelope.CategoriesEnvelope;
import me.quaralin.wawa.service.domain.envelope.CityFavoriteEnvelope;
import me.quaralin.wawa.service.domain.envelope.ConsumingLogsEnvelope;
import me.quaralin.wawa.service.domain.envelope.CouponEnvelope;
import me.quaralin.wawa.service.domain.envelope.CouponPreparePayEnvelope;
import me.quaralin.wawa.service.domain.envelope.DetailSnapUpEnvelope;
import me.quaralin.wawa.service.domain.envelope.FavoriteEnvelope;
import me.quaralin.wawa.service.domain.envelope.IncomeCountEnvelope;
import me.quaralin.wawa.service.domain.envelope.IncomeRecordEnvelope;
import me.quaralin.wawa.service.domain.envelope.IncomeShareEnvelope;
import me.quaralin.wawa.service.domain.envelope.MessageEnvelop;
import me.quaralin.wawa.service.domain.envelope.MyGainsEnvelope;
import me.quaralin.wawa.service.domain.envelope.NotificationEnvelop;
import me.quaralin.wawa.service.domain.envelope.OrderResponseEnvelope;
import me.quaralin.wawa.service.domain.envelope.PayResponseEnvelope;
import me.quaralin.wawa.service.domain.envelope.PreparePayEnvelope;
import me.quaralin.wawa.service.domain.envelope.RedPackCarnivalEnvelope;
import me.quaralin.wawa.service.domain.envelope.RedPackStatusEnvelope;
import me.quaralin.wawa.service.domain.envelope.RedpackHistoryEnvelope;
import me.quaralin.wawa.service.domain.envelope.RichEnvelope;
import me.quaralin.wawa.service.domain.envelope.RichRedPackRankEnvelope;
import me.quaralin.wawa.service.domain.envelope.RichRedPackRecordEnvelope;
import me.quaralin.wawa.service.domain.envelope.RichmanRedpackEnvelope;
import me.quaralin.wawa.service.domain.envelope.RichmanRedpacksEnvelope;
import me.quaralin.wawa.service.domain.envelope.SendRichRedPackResponseEnvelope;
import me.quaralin.wawa.service.domain.envelope.SubscribeArticlesEnvelope;
import me.quaralin.wawa.service.domain.envelope.SysMessagesEnvelope;
import me.quaralin.wawa.service.domain.envelope.SysNotificationEnvelop;
import me.quaralin.wawa.service.domain.envelope.TreasureHistoryEnvelope;
import me.quaralin.wawa.service.domain.envelope.TreasureResponseEnvelope;
import me.quaralin.wawa.service.domain.envelope.UserEnvelope;
import me.quaralin.wawa.service.domain.envelope.VerifyPaymentPasswordEnvelope;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface UserService {
    /**
     * Shares its URL with unbindProfile; only the HTTP verb differs, POST here and DELETE there,
     * and both send the same BindOperateRequest body.
     */
    @POST("/account/profile/bind")
    Observable<Envelope> bindProfile(@Body BindOperateRequest request);

    /**
     * The platform argument is substituted into the path, so sendCouponPayRequest(p, r) posts to
     * /pay/p/coupon/couponOrder. sendPayRequest and sendTopUpEnvelope use the same placeholder and
     * return the same PayResponseEnvelope type.
     */
    @POST("/pay/{platform}/coupon/couponOrder")
    Observable<PayResponseEnvelope> sendCouponPayRequest(@Path("platform") String platform, @Body CouponPayRequest couponPayRequest);

    /**
     * The wire names differ from the Java names: lat and lon go out as locatedLat and locatedLon.
     * For example, id a1 with limit 5 requests
     * /article/a1?collectorsLimit=5&locatedLat=..&locatedLon=.., with collectorsLimit passed as a
     * long.
     */
    @GET("/article/{articleId}")
    Observable<ArticleDetailEnvelope> getArticleDetailWithTokenEnvelope(@Path("articleId") String articleId, @Query("collectorsLimit") long collectorsLimit, @Query("locatedLat") double lat, @Query("locatedLon") double lon);

    /**
     * Returns the same IncomeShareEnvelope type as getIncomeShareEnvelope but reads a different
     * history URL. Skip and limit are plain query values, so (20, 10) yields ?skip=20&limit=10.
     */
    @GET("/account/income/consumption/bonus/history")
    Observable<IncomeShareEnvelope> getBonusEnvelope(@Query("skip") int skip, @Query("limit") int limit);

    @POST("/richman/redpack/share/bonus")
    Observable<BonusResponseEnvelope> getBonusResponseEnvelope(@Body BonusRequest request);

    /**
     * POST and GET on this path are separate endpoints. This one sends a CarnivalRequest and
     * yields a CarnivalEnvelope, while getRedPackCarnivalEnvelope reads with a cityId query and
     * yields a RedPackCarnivalEnvelope.
     */
    @POST("/richman/redpack/carnival")
    Observable<CarnivalEnvelope> getCarnivalEnvelope(@Body CarnivalRequest request);

    @GET("/account/cash/bills")
    Observable<CashBillsEnvelope> getCashBillsEnvelope(@Query("skip") int skip, @Query("limit") int limit);

    /**
     * Posts a CashRequest, and the result is typed only as the generic Envelope, unlike the cash
     * history and bill reads, which have their own envelopes.
     */
    @POST("/account/cash")
    Observable<Envelope> getCashEnvelope(@Body CashRequest request);

    @GET("/account/income/richman/redpack/cash/history")
    Observable<CashHistoryEnvelope> getCashHistoryEnvelope(@Query("skip") int skip, @Query("limit") int limit);

    @GET("/city/cities/_filter/collectedArticle")
    Observable<CityFavoriteEnvelope> getCityFavoriteEnvelope();

    /**
     * Shares its URL with getDeleteCollectEnvelope, which uses DELETE instead of POST. Both take
     * the article from the path and carry an EmptyRequest body.
     */
    @POST("/article/{articleId}/collect")
    Observable<Envelope> getCollectEnvelope(@Path("articleId") String articleId, @Body EmptyRequest request);

    @GET("/account/consumingLog/consumingLogs")
    Observable<ConsumingLogsEnvelope> getConsumingLogsEnvelope(@Query("skip") int skip, @Query("limit") int limit);

    @GET("/account/vouchers")
    Observable<CouponEnvelope> getCouponEnvelope(@Query("skip") int skip, @Query("limit") int limit);

    /**
     * Parallels getPreparePayEnvelope, but it is keyed by a coupon event id instead of a shop id
     * and returns the coupon-specific envelope.
     */
    @GET("/coupon/couponEvent/{couponEventId}/preparePay")
    Observable<CouponPreparePayEnvelope> getCouponPreparePayEnvelope(@Path("couponEventId") String couponEventId);

    @DELETE("/article/{articleId}/collect")
    Observable<Envelope> getDeleteCollectEnvelope(@Path("articleId") String articleId, @Body EmptyRequest request);

    @GET("/merchant/event/{eventId}")
    Observable<DetailSnapUpEnvelope> getDetailSnapUpEnvelope(@Path("eventId") String eventId);

    /**
     * Here cityId is a query value, not a path segment. Combined with paging, ("c1", 0, 10)
     * requests ?cityId=c1&skip=0&limit=10.
     */
    @GET("/article/articles/_filter/collected")
    Observable<FavoriteEnvelope> getFavoriteEnvelope(@Query("cityId") String cityId, @Query("skip") int skip, @Query("limit") int limit);

    @GET("/account/income/history/count")
    Observable<IncomeCountEnvelope> getIncomeCountEnvelope();

    @GET("/account/income/recharge/history")
    Observable<IncomeRecordEnvelope> getIncomeRecordEnvelope(@Query("skip") int skip, @Query("limit") int limit);

    @GET("/account/income/richman/redpack/share/history")
    Observable<IncomeShareEnvelope> getIncomeShareEnvelope(@Query("skip") int skip, @Query("limit") int limit);

    @GET("/article/reply/replies")
    Observable<MessageEnvelop> getMessageEnvelope(@Query("skip") int skip, @Query("limit") int limit);

    /**
     * Both path segments are filled by their annotation names, not by argument position. So
     * getMyGainsEnvelope("a", "t", 0, 20) requests /article/a/treasure/t/gains?skip=0&limit=20.
     */
    @GET("/article/{articleId}/treasure/{treasure}/gains")
    Observable<MyGainsEnvelope> getMyGainsEnvelope(@Path("articleId") String articleId, @Path("treasure") String treasure, @Query("skip") int skip, @Query("limit") int limit);

    /**
     * Takes no arguments and returns the reply-count envelope. sendCompletion posts to the same
     * reply area with an empty body.
     */
    @GET("/article/reply/amount")
    Observable<NotificationEnvelop> getNotification();

    /**
     * The order number is placed straight into the path, and the result is an
     * OrderResponseEnvelope distinct from the PayResponseEnvelope that the pay methods return.
     */
    @GET("/pay/order/{orderNo}")
    Observable<OrderResponseEnvelope> getOrderResponseEnvelope(@Path("orderNo") String orderNo);

    @POST("/merchant/event/{eventId}/participate")
    Observable<Envelope> getParticipateEnvelope(@Path("eventId") String eventId, @Body EmptyRequest request);

    @GET("/merchant/shop/{shopId}/preparePay")
    Observable<PreparePayEnvelope> getPreparePayEnvelope(@Path("shopId") String shopId);

    /**
     * Same path as getCarnivalEnvelope, but it uses GET with a cityId query and returns a
     * different envelope type.
     */
    @GET("/richman/redpack/carnival")
    Observable<RedPackCarnivalEnvelope> getRedPackCarnivalEnvelope(@Query("cityId") String cityId);

    @GET("/redpack/status")
    Observable<RedPackStatusEnvelope> getRedPackStatusEnvelope();

    @GET("/account/income/redpack/history")
    Observable<RedpackHistoryEnvelope> getRedpackHistoryEnvelope(@Query("skip") int skip, @Query("limit") int limit);

    @GET("/richman/redpack/ranking")
    Observable<RichEnvelope> getRichEnvelope(@Query("cityId") String cityId, @Query("skip") int skip, @Query("limit") int limit);

    /**
     * Uses two int window sizes instead of skip/limit paging, so (3, 3) requests
     * ?maxBefore=3&maxBehind=3.
     */
    @GET("/richman/redpack/ranking/_filter/relative")
    Observable<RichRedPackRankEnvelope> getRichRedPackRankEnvelope(@Query("maxBefore") int maxBefore, @Query("maxBehind") int maxBehind);

    @GET("/richman/redpacks/_filter/sent")
    Observable<RichRedPackRecordEnvelope> getRichRedPackRecordEnvelope(@Query("skip") int skip, @Query("limit") int limit);

    @POST("/richman/redpack")
    Observable<RichmanRedpackEnvelope> getRichmanRedpackEnvelope(@Body RichmanRequest request);

    /**
     * Same city-plus-paging query shape as getRichEnvelope, but on the list URL, returning
     * RichmanRedpacksEnvelope.
     */
    @GET("/richman/redpacks")
    Observable<RichmanRedpacksEnvelope> getRichmanRedpacksEnvelope(@Query("cityId") String cityId, @Query("skip") int skip, @Query("limit") int limit);

    @POST("/merchant/shop/recommend")
    Observable<Envelope> getShopRecommendEnvelope(@Body ShopRecommendRequest request);

    /**
     * The widest query set here: city, paging and location. Lat and lon are sent as locatedLat and
     * locatedLon, as in getArticleDetailWithTokenEnvelope.
     */
    @GET("/article/articles/_filter/subscribed")
    Observable<SubscribeArticlesEnvelope> getSubscribeArticlesEnvelope(@Query("cityId") String cityId, @Query("skip") int skip, @Query("limit") int limit, @Query("locatedLat") double lat, @Query("locatedLon") double lon);

    @POST("/article/tag/subscribe")
    Observable<Envelope> getSubscribeEnvelope(@Body CategoryRequest request);

    @GET("/message/messages")
    Observable<SysMessagesEnvelope> getSysMessagesEnvelope(@Query("skip") int skip, @Query("limit") int limit);

    @GET("/message/new")
    Observable<SysNotificationEnvelop> getSysNotification();

    /**
     * Both arguments are query values, so ("t", "c1") requests /article/tag/tags?type=t&cityId=c1.
     */
    @GET("/article/tag/tags")
    Observable<CategoriesEnvelope> getTokenCategoriesEnvelope(@Query("type") String type, @Query("cityId") String cityId);

    @GET("/account/income/treasure/history")
    Observable<TreasureHistoryEnvelope> getTreasureHistoryEnvelope(@Query("skip") int skip, @Query("limit") int limit);

    /**
     * The article id comes from the path and the body is an EmptyRequest. The treasure result is
     * typed as TreasureResponseEnvelope.
     */
    @POST("/article/{articleId}/treasure")
    Observable<TreasureResponseEnvelope> getTreasureResponseEnvelope(@Path("articleId") String articleId, @Body EmptyRequest request);

    /**
     * Returns the same UserEnvelope type as updateProfile, so both calls give callers a user
     * payload in one shape.
     */
    @POST("/account/login")
    Observable<UserEnvelope> login(@Body LoginRequest request);

    @POST("/article/comment")
    Observable<Envelope> publishCommentEnvelope(@Body PublishCommentRequest request);

    /**
     * Pairs by URL with verifyLoginPassword, which posts to reset1. This reset2 call returns only
     * the generic Envelope.
     */
    @POST("/account/paymentPassword/reset2")
    Observable<Envelope> resetPaymentPassword(@Body PaymentPasswordResetRequest request);

    @POST("/redpack/active")
    Observable<Envelope> sendActiveRequestEnvelope(@Body ActiveRedPackRequest request);

    /**
     * Sends nothing but an EmptyRequest body, so the URL alone identifies the action.
     */
    @POST("/article/reply/replies/completion")
    Observable<Envelope> sendCompletion(@Body EmptyRequest request);

    @POST("/other/feedback")
    Observable<Envelope> sendFeedbackRequestEnvelope(@Body FeedbackRequest request);

    @POST("/redpack/launch")
    Observable<Envelope> sendLaunchRequestEnvelope(@Body LaunchRedPackRequest request);

    @POST("/pay/{platform}/unifiedOrder")
    Observable<PayResponseEnvelope> sendPayRequest(@Path("platform") String platform, @Body PayRequest request);

    /**
     * Combines a path id for the target account with a SendRichLikedRequest body.
     */
    @POST("/richman/{richManAccountId}/like")
    Observable<Envelope> sendRichManLike(@Path("richManAccountId") String richManAccountId, @Body SendRichLikedRequest request);

    @POST("/richman/redpack/send")
    Observable<SendRichRedPackResponseEnvelope> sendRichRedPackEnvelope(@Body SendRichRedPackRequest request);

    @POST("/pay/{platform}/rechargeOrder")
    Observable<PayResponseEnvelope> sendTopUpEnvelope(@Path("platform") String platform, @Body TopUpRequest request);

    /**
     * The only PUT in this interface. It replaces the payment password with a
     * SetPaymentPasswordRequest body and returns the generic Envelope.
     */
    @PUT("/account/paymentPassword")
    Observable<Envelope> setPaymentPassword(@Body SetPaymentPasswordRequest request);

    @DELETE("/account/profile/bind")
    Observable<Envelope> unbindProfile(@Body BindOperateRequest request);

    /**
     * Pairs by URL with verifyPaymentPassword, which posts to step1 and returns a typed envelope.
     * This step2 call returns only Envelope.
     */
    @POST("/account/paymentPassword/step2")
    Observable<Envelope> updatePaymentPassword(@Body UpdatePaymentPasswordRequest request);

    @POST("/account/profile")
    Observable<UserEnvelope> updateProfile(@Body ProfileEditRequest request);

    /**
     * Posts to the reset1 URL and returns the same VerifyPaymentPasswordEnvelope type as
     * verifyPaymentPassword.
     */
    @POST("/account/paymentPassword/reset1")
    Observable<VerifyPaymentPasswordEnvelope> verifyLoginPassword(@Body VerifyLoginPasswordRequest request);

    @POST("/account/paymentPassword/step1")
    Observable<VerifyPaymentPasswordEnvelope> verifyPaymentPassword(@Body VerifyPaymentPasswordRequest request);
}
