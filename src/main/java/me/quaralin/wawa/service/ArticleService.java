/*
 * Declares the server's HTTP endpoints for articles, topics, search, merchants, events, coupons,
 * red packs and cities, as a Retrofit interface that the RestAdapter turns into a proxy. Each
 * method returns an RxJava Observable, and no request goes out until it is subscribed. @Path
 * values fill URL template segments, @Query values become query parameters in declaration order,
 * and the single @Body object is serialized by the adapter's converter. Most list endpoints take
 * int skip and limit, and location-aware ones take the located latitude and longitude as doubles,
 * so those values are always sent.
 */
package me.quaralin.wawa.service;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.FeedbackRequest;
import me.quaralin.wawa.service.domain.envelope.AdvertEnvelope;
import me.quaralin.wawa.service.domain.envelope.ArticleDetailEnvelope;
import me.quaralin.wawa.service.domain.envelope.ArticleEnvelope;
import me.quaralin.wawa.service.domain.envelope.BusinessDistrictArticleEnvelope;
import me.quaralin.wawa.service.domain.envelope.BusinessDistrictEnvelope;
import me.quaralin.wawa.service.domain.envelope.CategoriesEnvelope;
import me.quaralin.wawa.service.domain.envelope.CityEnvelope;
import me.quaralin.wawa.service.domain.envelope.CityLocationEnvelope;
import me.quaralin.wawa.service.domain.envelope.CollectListEnvelope;
import me.quaralin.wawa.service.domain.envelope.CommentDetailEnvelope;
import me.quaralin.wawa.service.domain.envelope.CouponEventDetailEnvelope;
import me.quaralin.wawa.service.domain.envelope.CouponEventEnvelope;
import me.quaralin.wawa.service.domain.envelope.DetailSnapUpEnvelope;
import me.quaralin.wawa.service.domain.envelope.DictionaryEnvelope;
import me.quaralin.wawa.service.domain.envelope.EntranceEnvelope;
import me.quaralin.wawa.service.domain.envelope.HandPickItemEnvelope;
import me.quaralin.wawa.service.domain.envelope.HandpickEnvelope;
import me.quaralin.wawa.service.domain.envelope.KeywordsEnvelope;
import me.quaralin.wawa.service.domain.envelope.MerchantDetailEnvelope;
import me.quaralin.wawa.service.domain.envelope.MerchantEnvelope;
import me.quaralin.wawa.service.domain.envelope.NewTopicEnvelope;
import me.quaralin.wawa.service.domain.envelope.PartakesEnvelope;
import me.quaralin.wawa.service.domain.envelope.ParticipatorRankEnvelope;
import me.quaralin.wawa.service.domain.envelope.RichRedPackPolicyEnvelope;
import me.quaralin.wawa.service.domain.envelope.SearchArticleEnvelope;
import me.quaralin.wawa.service.domain.envelope.SearchEntryEnvelope;
import me.quaralin.wawa.service.domain.envelope.SearchTopicEnvelope;
import me.quaralin.wawa.service.domain.envelope.ShopArticleEnvelope;
import me.quaralin.wawa.service.domain.envelope.SnapUpEnvelope;
import me.quaralin.wawa.service.domain.envelope.TopicDetailEnvelope;
import me.quaralin.wawa.service.domain.envelope.TopicEnvelope;
import me.quaralin.wawa.service.domain.envelope.VideoEnvelope;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Two methods, getNewTopicEnvelope and getTopicEnvelope, send the identical GET /topic/topics with
 * the same five parameters. They differ only in the envelope class the converter parses the
 * response into, so changing that endpoint means changing both declarations.
 */
public interface ArticleService {

    /**
     * Path values are URL-encoded into the template, so id "42" gives /coupon/couponEvent/42. A
     * null id makes Retrofit throw IllegalArgumentException while building the call rather than
     * sending a request.
     */
    @GET("/coupon/couponEvent/{couponEventId}")
    Observable<CouponEventDetailEnvelope> getCouponEventDetailEnvelope(@Path("couponEventId")String id);

    /**
     * A null cityId is left out of the query string, so the call becomes a bare GET
     * /video/entryList. A value of "5" gives /video/entryList?cityId=5.
     */
    @GET("/video/entryList")
    Observable<VideoEnvelope> getVideoEnvelope(@Query("cityId")String cityid);

    /**
     * The request object is serialized as the POST body by the RestAdapter's converter. The reply
     * is parsed only as the plain Envelope type, so no endpoint-specific payload is read from it.
     */
    @POST("/other/feedback")
    Observable<Envelope> sendFeedbackRequestEnvelope(@Body FeedbackRequest request);

    /**
     * lat and lon are primitives, so they are always sent as String.valueOf renders them. Topic
     * "7" at 31.5, 121.25 requests /topic/7?locatedLat=31.5&locatedLon=121.25, and a caller
     * without a location must still pass some number.
     */
    @GET("/topic/{topicId}")
    Observable<TopicDetailEnvelope> getTopicDetailEnvelope(@Path("topicId") String id,
                                                           @Query("locatedLat") double lat,
                                                           @Query("locatedLon") double lon);

    /**
     * This search is unpaged. The separate searches on /search/article and /search/topic add skip
     * and limit for paging, and of those two only the article search also takes coordinates.
     */
    @GET("/search")
    Observable<SearchEntryEnvelope> getSearchEntryEnvelope(@Query("q") String q,
                                                           @Query("cityId") String cityId,
                                                           @Query("locatedLat") double locatedLat,
                                                           @Query("locatedLon") double locatedLon);

    /**
     * Parameters appear in the URL in declaration order, so account "a1" with skip 20 and limit 10
     * requests /article/articles/_filter/account/a1?skip=20&limit=10. The shop and region filters
     * below follow the same skip/limit pattern, with the region call placing them after its
     * coordinates.
     */
    @GET("/article/articles/_filter/account/{accountId}")
    Observable<ArticleEnvelope> getArticlesByAccountId(@Path("accountId")String accountId,
                                                       @Query("skip")int skip,
                                                       @Query("limit")int limit);
    /**
     * 搜索文章
     */
    @GET("/search/article")
    Observable<SearchArticleEnvelope> getSearchArticleEnvelope(@Query("q") String q,
                                                               @Query("cityId") String cityId,
                                                               @Query("skip") int skip,
                                                               @Query("limit") int limit,
                                                               @Query("locatedLat") double locatedLat,
                                                               @Query("locatedLon") double locatedLon);

    /**
     * 店铺详情 进 店铺文章
     */
    @GET("/article/articles/_filter/shop/{shopId}")
    Observable<ShopArticleEnvelope> getShopArticleEnvelope(@Path("shopId") String shopId,
                                                           @Query("skip") int skip,
                                                           @Query("limit") int limit);


    /**
     * 商圈查找文章
     */
    @GET("/article/articles/_filter/region")
    Observable<BusinessDistrictArticleEnvelope> BusinessDistrictArticleEnvelope
    (@Query("cityId") String cityId,
     @Query("bdId") String bdId,
     @Query("locatedLat")double locatedLat,
     @Query("locatedLon")double locatedLon,
     @Query("skip") int skip,
     @Query("limit") int limit);

    /**
     * 搜索话题
     */
    @GET("/search/topic")
    Observable<SearchTopicEnvelope> getSearchTopicEnvelope(@Query("q") String q,
                                                           @Query("cityId") String cityId,
                                                           @Query("skip") int skip,
                                                           @Query("limit") int limit);

    /**
     * 热门关键词
     */
    @GET("/article/keyword/hotKeywords")
    Observable<KeywordsEnvelope> getHotKeywordsEnvelope(@Query("cityId")  String cityId);



    /**
     * 精选文章
     */
    @GET("/article/articles/_filter/bestChoice")
    Observable<HandpickEnvelope> getHandpickEnvelope(@Query("tagId") String tagId,
                                                     @Query("cityId") String cityId,
                                                     @Query("skip") int skip,
                                                     @Query("limit") int limit);

    /**
     * 精选 分类
     */
    @GET("/article/tag/tags/_filter/handpick")
    Observable<HandPickItemEnvelope> getHandPickEnvelope(@Query("cityId") String cityId);

    /**
     * collectorsLimit is declared long, unlike the int limit parameters elsewhere, and is sent
     * alongside the coordinates. The full collector list of an article has its own paged call,
     * getCollectListEnvelope, on /article/{articleId}/collectors.
     */
    @GET("/article/{articleId}")
    Observable<ArticleDetailEnvelope> getArticleDetailEnvelope(@Path("articleId")  String id,
                                                               @Query("collectorsLimit") long collectorsLimit,
                                                               @Query("locatedLat") double locatedLat,
                                                               @Query("locatedLon") double locatedLon);
    /**
     * 文章 收藏者列表
     */
    @GET("/article/{articleId}/collectors")
    Observable<CollectListEnvelope> getCollectListEnvelope(@Path("articleId") String id,
                                                           @Query("skip")int skip,
                                                           @Query("limit") int limit);
    /**
     * 文章 评论列表
     */
    @GET("/article/{articleId}/comment/comments")
    Observable<CommentDetailEnvelope> getCommentDetailEnvelope(@Path("articleId")  String id,
                                                               @Query("skip") int skip,
                                                               @Query("limit") int limit);

    /**
     * 新话题
     */
    @GET("/topic/topics")
    Observable<NewTopicEnvelope> getNewTopicEnvelope(@Query("locatedLat") double locatedLat,
                                                     @Query("locatedLon") double locatedLon,
                                                     @Query("cityId") String cityId,
                                                     @Query("skip") int skip,
                                                     @Query("limit") int limit);

    /**
     * 话题的分页加载
     */
    @GET("/topic/topics")
    Observable<TopicEnvelope> getTopicEnvelope(@Query("locatedLat") double locatedLat,
                                               @Query("locatedLon") double locatedLon,
                                               @Query("cityId") String cityId,
                                               @Query("skip") int skip,
                                               @Query("limit") int limit);

    /**
     * 广告提示
     */
    @GET("/other/prompt")
    Observable<AdvertEnvelope> getAdvertEnvelope();

    /**
     * 限时秒杀
     */
    @GET("/merchant/event/events")
    Observable<SnapUpEnvelope> getSnapUpEnvelope(@Query("cityId") String cityId,
                                                 @Query("skip") int skip,
                                                 @Query("limit") int limit);

    /**
     * 限时秒杀  已参与列表
     */
    @GET("/merchant/event/participator/ranking")
     Observable<ParticipatorRankEnvelope> getParticipatorRankEnvelope(@Query("eventId") String eventId,
                                                                      @Query("skip") int skip,
                                                                      @Query("limit") int limit);

    /**
     * Detail for one event, with its id as a path segment under /merchant/event. The participator
     * ranking call passes the event id differently, as the eventId query value.
     */
    @GET("/merchant/event/{eventId}")
    Observable<DetailSnapUpEnvelope> getDetailSnapUpEnvelope(@Path("eventId") String id);

    /**
     * 富翁红包活动规则
     */
    @GET("/richman/redpack/policies")
    Observable<RichRedPackPolicyEnvelope> getRichRedPackPolicyEnvelope();

    /**
     *周边搜索的数据
     */
    @GET("/merchant/shops")
    Observable<MerchantEnvelope> getMerchantEnvelope(@Query("cityId") String cityId,
                                                     @Query("scope") String scope,
                                                     @Query("filter") String filter,
                                                     @Query("assort") String assort,
                                                     @Query("locatedLat") double locatedLat,
                                                     @Query("locatedLon") double locatedLon,
                                                     @Query("skip") int skip,
                                                     @Query("limit") int limit);

    /**
     * The Java parameter named limit is sent as branchLimit, because only the annotation value
     * decides the query name; renaming the parameter changes nothing on the wire.
     */
    @GET("/merchant/shop/{shopId}")
    Observable<MerchantDetailEnvelope> getMerchantDetailEnvelope(@Path("shopId") String shopId, @Query("branchLimit") int limit);

    /**
     * 红包参与列表
     */
    @GET("/redpack/partakes")
    Observable<PartakesEnvelope> getPartakesEnvelope(@Query("launcherId") String launcherId,
                                                     @Query("skip") int skip,
                                                     @Query("limit") int limit);
    /**
     * 根据定位获取城市
     */
    @GET("/city/_filter/location")
    Observable<CityLocationEnvelope> getCityLocationEnvelope(@Query("locatedLat") double locatedLat,
                                                             @Query("locatedLon") double locatedLon);
    /**
     * 返回城市的信息
     */
    @GET("/city/cities")
    Observable<CityEnvelope> getCityEnvelope();

    /**
     * cityId is a path segment here but a query value on the other city-scoped calls. City "3"
     * with limit 50 gives /city/3/bds?limit=50.
     */
    @GET("/city/{cityId}/bds")
    Observable<BusinessDistrictEnvelope> getBusinessDistrictEnvelope(@Path("cityId") String cityId,
                                                                        @Query("limit") int limit);

    /**
     * Both strings are passed straight through and null values are dropped, so
     * getCategoriesEnvelope(null, "3") requests /article/tag/tags?cityId=3.
     */
    @GET("/article/tag/tags")
    Observable<CategoriesEnvelope> getCategoriesEnvelope(@Query("type") String type,
                                                         @Query("cityId") String cityId);

    /**
     * Takes only the city. The other coupon calls are the paged event list below and
     * getCouponEventDetailEnvelope, which puts an event id in the path.
     */
    @GET("/coupon/entrance")
    Observable<EntranceEnvelope> getEntranceEnvelope(@Query("cityId") String cityId);

    /**
     * Paged with skip and limit after the city, so city "3", skip 0 and limit 20 give
     * /coupon/couponEvents?cityId=3&skip=0&limit=20. Both ints are primitives and are always sent.
     */
    @GET("/coupon/couponEvents")
    Observable<CouponEventEnvelope> getCouponEventEnvelope(@Query("cityId") String cityId,
                                                           @Query("skip") int skip,
                                                           @Query("limit") int limit);

    /**
     * Takes no parameters, like getAdvertEnvelope, getRichRedPackPolicyEnvelope and
     * getCityEnvelope. Each subscription sends a new request, so a caller that needs the tags
     * repeatedly must keep the result itself.
     */
    @GET("/merchant/shop/shopTags")
    Observable<DictionaryEnvelope> getDictionaryEnvelope();
}
