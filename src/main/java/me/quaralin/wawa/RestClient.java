/*
 * Adapts four injected remote services into the calls that the app's screens use, and each method
 * calls exactly one service method and returns an Observable. Many methods pass the service
 * Observable straight through. The rest map each emitted envelope: they check its Meta status
 * code, throw MetaException (or TokenExpiredException for certain codes) when it is not 200, then
 * copy content fields into Info view objects wrapped in a page object. Some mappers emit null
 * instead of throwing, and several prepend a header row of a distinct type when skip is 0. The
 * only state is the four service references set once by the constructor.
 */
package me.quaralin.wawa;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.quaralin.wawa.domain.ArticleInfo;
import me.quaralin.wawa.domain.ArticlePageInfo;
import me.quaralin.wawa.domain.Articles;
import me.quaralin.wawa.domain.BusinessDistrictInfo;
import me.quaralin.wawa.domain.BusinessDistrictPageInfo;
import me.quaralin.wawa.domain.CashBillsInfo;
import me.quaralin.wawa.domain.CashBillsPagerInfo;
import me.quaralin.wawa.domain.CashHistorInfo;
import me.quaralin.wawa.domain.CashHistorPagerInfo;
import me.quaralin.wawa.domain.CategoriesInfo;
import me.quaralin.wawa.domain.ConsumptionLogsInfo;
import me.quaralin.wawa.domain.ConsumptionLogsPagerInfo;
import me.quaralin.wawa.domain.CouponEventInfo;
import me.quaralin.wawa.domain.CouponEventPageInfo;
import me.quaralin.wawa.domain.FavoriteInfo;
import me.quaralin.wawa.domain.FavoritePageInfo;
import me.quaralin.wawa.domain.HandpickInfo;
import me.quaralin.wawa.domain.HandpickPageInfo;
import me.quaralin.wawa.domain.IncomeRecordInfo;
import me.quaralin.wawa.domain.IncomeRecordPageInfo;
import me.quaralin.wawa.domain.IncomeShareInfo;
import me.quaralin.wawa.domain.IncomeSharePagerInfo;
import me.quaralin.wawa.domain.MerchantInfo;
import me.quaralin.wawa.domain.MerchantPagerInfo;
import me.quaralin.wawa.domain.MessageInfo;
import me.quaralin.wawa.domain.MessagePageInfo;
import me.quaralin.wawa.domain.PartakesInfo;
import me.quaralin.wawa.domain.PartakesPagerInfo;
import me.quaralin.wawa.domain.ParticipatorRankInfo;
import me.quaralin.wawa.domain.ParticipatorRankPagerInfo;
import me.quaralin.wawa.domain.PublishCommentRequest;
import me.quaralin.wawa.domain.RichInfo;
import me.quaralin.wawa.domain.RichPageInfo;
import me.quaralin.wawa.domain.RichRedPackPolicyDetail;
import me.quaralin.wawa.domain.RichRedPackPolicyInfo;
import me.quaralin.wawa.domain.RichRedPackPolicyItemInfo;
import me.quaralin.wawa.domain.RichRedPackRecordInfo;
import me.quaralin.wawa.domain.RichRedPackRecordPageInfo;
import me.quaralin.wawa.domain.RichmanRedpacksInfo;
import me.quaralin.wawa.domain.RichmanRedpacksPagerInfo;
import me.quaralin.wawa.domain.SearchArticleInfo;
import me.quaralin.wawa.domain.SearchArticlePagerInfo;
import me.quaralin.wawa.domain.SearchEntry;
import me.quaralin.wawa.domain.SearchTopicInfo;
import me.quaralin.wawa.domain.SearchTopicPagerInfo;
import me.quaralin.wawa.domain.SnapUpInfo;
import me.quaralin.wawa.domain.SnapUpPagerInfo;
import me.quaralin.wawa.domain.SubscribeArticlesInfo;
import me.quaralin.wawa.domain.SubscribeArticlesPagerInfo;
import me.quaralin.wawa.domain.SysMessagesInfo;
import me.quaralin.wawa.domain.SysMessagesPagerInfo;
import me.quaralin.wawa.domain.TreasureGainInfo;
import me.quaralin.wawa.domain.TreasureGainPagerInfo;
import me.quaralin.wawa.domain.TreasureHistoryInfo;
import me.quaralin.wawa.domain.TreasureHistoryPageInfo;
import me.quaralin.wawa.domain.UserInfo;
import me.quaralin.wawa.exception.MetaException;
import me.quaralin.wawa.exception.TokenExpiredException;
import me.quaralin.wawa.service.ArticleService;
import me.quaralin.wawa.service.LoginService;
import me.quaralin.wawa.service.UserService;
import me.quaralin.wawa.service.VersionService;
import me.quaralin.wawa.service.domain.ActiveRedPackRequest;
import me.quaralin.wawa.service.domain.Article;
import me.quaralin.wawa.service.domain.ArticleDetail;
import me.quaralin.wawa.service.domain.BindOperateRequest;
import me.quaralin.wawa.service.domain.CarnivalRequest;
import me.quaralin.wawa.service.domain.CashBills;
import me.quaralin.wawa.service.domain.CashHistory;
import me.quaralin.wawa.service.domain.CashRequest;
import me.quaralin.wawa.service.domain.Categories;
import me.quaralin.wawa.service.domain.CategoryRequest;
import me.quaralin.wawa.service.domain.CommentDetail;
import me.quaralin.wawa.service.domain.ConsumingLogs;
import me.quaralin.wawa.service.domain.CouponEvent;
import me.quaralin.wawa.service.domain.CouponPayRequest;
import me.quaralin.wawa.service.domain.DetailSnapUp;
import me.quaralin.wawa.service.domain.EmptyRequest;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.Favorite;
import me.quaralin.wawa.service.domain.FeedbackRequest;
import me.quaralin.wawa.service.domain.Gains;
import me.quaralin.wawa.service.domain.IncomeRecode;
import me.quaralin.wawa.service.domain.IncomeShare;
import me.quaralin.wawa.service.domain.LaunchRedPackRequest;
import me.quaralin.wawa.service.domain.LoginBind;
import me.quaralin.wawa.service.domain.LoginRequest;
import me.quaralin.wawa.service.domain.Message;
import me.quaralin.wawa.service.domain.Meta;
import me.quaralin.wawa.service.domain.Partakes;
import me.quaralin.wawa.service.domain.ParticipatorRank;
import me.quaralin.wawa.service.domain.PasswordResetRequest;
import me.quaralin.wawa.service.domain.PayRequest;
import me.quaralin.wawa.service.domain.PaymentPasswordResetRequest;
import me.quaralin.wawa.service.domain.ProfileEditRequest;
import me.quaralin.wawa.service.domain.Rank;
import me.quaralin.wawa.service.domain.RedPackPolicy;
import me.quaralin.wawa.service.domain.RedPackPolicyItem;
import me.quaralin.wawa.service.domain.RedpackHistory;
import me.quaralin.wawa.service.domain.RegisterRequest;
import me.quaralin.wawa.service.domain.RichRedPackPolicy;
import me.quaralin.wawa.service.domain.RichRedPackRecord;
import me.quaralin.wawa.service.domain.RichmanRedpacks;
import me.quaralin.wawa.service.domain.RichmanRequest;
import me.quaralin.wawa.service.domain.SMSMessage;
import me.quaralin.wawa.service.domain.SendRichLikedRequest;
import me.quaralin.wawa.service.domain.SendRichRedPackRequest;
import me.quaralin.wawa.service.domain.SetPaymentPasswordRequest;
import me.quaralin.wawa.service.domain.Shop;
import me.quaralin.wawa.service.domain.ShopRecommendRequest;
import me.quaralin.wawa.service.domain.SnapUp;
import me.quaralin.wawa.service.domain.Store;
import me.quaralin.wawa.service.domain.SysMessages;
import me.quaralin.wawa.service.domain.TopUpRequest;
import me.quaralin.wawa.service.domain.Topic;
import me.quaralin.wawa.service.domain.Topics;
import me.quaralin.wawa.service.domain.UpdatePaymentPasswordRequest;
import me.quaralin.wawa.service.domain.User;
import me.quaralin.wawa.service.domain.VerifyLoginPasswordRequest;
import me.quaralin.wawa.service.domain.VerifyPaymentPasswordRequest;
import me.quaralin.wawa.service.domain.envelope.AccountEnvelope;
import me.quaralin.wawa.service.domain.envelope.AdvertEnvelope;
import me.quaralin.wawa.service.domain.envelope.ArticleDetailEnvelope;
import me.quaralin.wawa.service.domain.envelope.ArticleEnvelope;
import me.quaralin.wawa.service.domain.envelope.BusinessDistrictArticleEnvelope;
import me.quaralin.wawa.service.domain.envelope.BusinessDistrictEnvelope;
import me.quaralin.wawa.service.domain.envelope.CarnivalEnvelope;
import me.quaralin.wawa.service.domain.envelope.CashBillsEnvelope;
import me.quaralin.wawa.service.domain.envelope.CashHistoryEnvelope;
import me.quaralin.wawa.service.domain.envelope.CategoriesEnvelope;
import me.quaralin.wawa.service.domain.envelope.CityEnvelope;
import me.quaralin.wawa.service.domain.envelope.CityFavoriteEnvelope;
import me.quaralin.wawa.service.domain.envelope.CityLocationEnvelope;
import me.quaralin.wawa.service.domain.envelope.CollectListEnvelope;
import me.quaralin.wawa.service.domain.envelope.CommentDetailEnvelope;
import me.quaralin.wawa.service.domain.envelope.ConsumingLogsEnvelope;
import me.quaralin.wawa.service.domain.envelope.CouponEnvelope;
import me.quaralin.wawa.service.domain.envelope.CouponEventDetailEnvelope;
import me.quaralin.wawa.service.domain.envelope.CouponEventEnvelope;
import me.quaralin.wawa.service.domain.envelope.CouponPreparePayEnvelope;
import me.quaralin.wawa.service.domain.envelope.DetailSnapUpEnvelope;
import me.quaralin.wawa.service.domain.envelope.DictionaryEnvelope;
import me.quaralin.wawa.service.domain.envelope.EntranceEnvelope;
import me.quaralin.wawa.service.domain.envelope.FavoriteEnvelope;
import me.quaralin.wawa.service.domain.envelope.HandPickItemEnvelope;
import me.quaralin.wawa.service.domain.envelope.HandpickEnvelope;
import me.quaralin.wawa.service.domain.envelope.IncomeCountEnvelope;
import me.quaralin.wawa.service.domain.envelope.IncomeRecordEnvelope;
import me.quaralin.wawa.service.domain.envelope.IncomeShareEnvelope;
import me.quaralin.wawa.service.domain.envelope.KeywordsEnvelope;
import me.quaralin.wawa.service.domain.envelope.MerchantDetailEnvelope;
import me.quaralin.wawa.service.domain.envelope.MerchantEnvelope;
import me.quaralin.wawa.service.domain.envelope.MessageEnvelop;
import me.quaralin.wawa.service.domain.envelope.MyGainsEnvelope;
import me.quaralin.wawa.service.domain.envelope.NewTopicEnvelope;
import me.quaralin.wawa.service.domain.envelope.NotificationEnvelop;
import me.quaralin.wawa.service.domain.envelope.OrderResponseEnvelope;
import me.quaralin.wawa.service.domain.envelope.PartakesEnvelope;
import me.quaralin.wawa.service.domain.envelope.ParticipatorRankEnvelope;
import me.quaralin.wawa.service.domain.envelope.PayResponseEnvelope;
import me.quaralin.wawa.service.domain.envelope.PreparePayEnvelope;
import me.quaralin.wawa.service.domain.envelope.RedPackCarnivalEnvelope;
import me.quaralin.wawa.service.domain.envelope.RedPackStatusEnvelope;
import me.quaralin.wawa.service.domain.envelope.RedpackHistoryEnvelope;
import me.quaralin.wawa.service.domain.envelope.RegisterStatusEnvelope;
import me.quaralin.wawa.service.domain.envelope.RichEnvelope;
import me.quaralin.wawa.service.domain.envelope.RichRedPackPolicyEnvelope;
import me.quaralin.wawa.service.domain.envelope.RichRedPackRankEnvelope;
import me.quaralin.wawa.service.domain.envelope.RichRedPackRecordEnvelope;
import me.quaralin.wawa.service.domain.envelope.RichmanRedpackEnvelope;
import me.quaralin.wawa.service.domain.envelope.RichmanRedpacksEnvelope;
import me.quaralin.wawa.service.domain.envelope.SearchArticleEnvelope;
import me.quaralin.wawa.service.domain.envelope.SearchEntryEnvelope;
import me.quaralin.wawa.service.domain.envelope.SearchTopicEnvelope;
import me.quaralin.wawa.service.domain.envelope.SendRichRedPackResponseEnvelope;
import me.quaralin.wawa.service.domain.envelope.ShopArticleEnvelope;
import me.quaralin.wawa.service.domain.envelope.SnapUpEnvelope;
import me.quaralin.wawa.service.domain.envelope.SubscribeArticlesEnvelope;
import me.quaralin.wawa.service.domain.envelope.SysMessagesEnvelope;
import me.quaralin.wawa.service.domain.envelope.SysNotificationEnvelop;
import me.quaralin.wawa.service.domain.envelope.TopicDetailEnvelope;
import me.quaralin.wawa.service.domain.envelope.TopicEnvelope;
import me.quaralin.wawa.service.domain.envelope.TreasureHistoryEnvelope;
import me.quaralin.wawa.service.domain.envelope.TreasureResponseEnvelope;
import me.quaralin.wawa.service.domain.envelope.UserEnvelope;
import me.quaralin.wawa.service.domain.envelope.VerifyPaymentPasswordEnvelope;
import me.quaralin.wawa.service.domain.envelope.VideoEnvelope;

import rx.Observable;
import rx.functions.Func1;

/**
 * A mapped method ends in one of three ways, and callers must handle each: a populated page
 * object, an error raised by throwing inside the map function, or, for the mappers that end in
 * return null, a null value emitted as an ordinary item. RxJava 1 delivers an exception thrown
 * inside map to the subscriber's error callback. It also lets a map function emit null, so
 * subscribers of those methods must null-check before rendering.
 */
public class RestClient {

    /**
     * Used for list, search, detail and dictionary-style calls. In the paired methods
     * getArticleDetail and sendFeedbackRequest, this is the service chosen when loginStatus is
     * false.
     */
    private ArticleService articleService;

    /**
     * Serves SMS, captcha, login, register, password reset and account lookup calls.
     * loginWithToken does not use it; it sends its LoginRequest through userService instead.
     */
    private LoginService loginService;

    /**
     * Serves per-user calls such as records, payments, favourites and notifications. It is the
     * service chosen in getArticleDetail and sendFeedbackRequest when loginStatus is true.
     */
    private UserService userService;

    /**
     * Only getVersion reads this field.
     */
    private VersionService versionService;

    /**
     * Filled by constructor injection (javax.inject). No method in this class reassigns the four
     * fields, so an instance keeps the same services for its whole life and holds no other mutable
     * state.
     */
    @Inject
    public RestClient(ArticleService articleService, LoginService loginService, UserService userService, VersionService versionService) {
        this.articleService = articleService;
        this.loginService = loginService;
        this.userService = userService;
        this.versionService = versionService;
    }


    /**
     * Returns the raw envelope without checking its status; the caller must inspect the Meta
     * itself.
     */
    public Observable<Envelope> getShopRecommend(ShopRecommendRequest request) {
        return userService.getShopRecommendEnvelope(request);
    }


    /**
     * 获取系统消息
     * @param skip
     * @param limit
     * @return
     */
    public Observable<SysMessagesPagerInfo> getSysMessages(int skip,int limit){
        // Requests one page of system messages with skip and limit passed through unchanged. The
        // map function then runs once for each envelope the service emits, turning it into a
        // pager.
        return userService.getSysMessagesEnvelope(skip,limit).map(new Func1<SysMessagesEnvelope, SysMessagesPagerInfo>() {
            @Override
            public SysMessagesPagerInfo call(SysMessagesEnvelope sysMessagesEnvelope) {

                // Any status other than 200 aborts the mapping with a MetaException that carries
                // the whole Meta, so the subscriber can read the server's code and message. No
                // status is singled out as token expiry in this method.
                if (sysMessagesEnvelope.getMeta().getStatusCode() != 200) {
                    throw new MetaException(sysMessagesEnvelope.getMeta());
                }

                List<SysMessagesInfo> list = new ArrayList<>();

                // Copies id, title, content and createDate field by field, in the order the server
                // returned them. An empty content list yields a pager holding an empty list rather
                // than null.
                for (int i=0;i<sysMessagesEnvelope.getContent().size();i++){
                    SysMessages sysMessages = sysMessagesEnvelope.getContent().get(i);
                    SysMessagesInfo sysMessagesInfo = new SysMessagesInfo();
                    sysMessagesInfo.setId(sysMessages.getId());
                    sysMessagesInfo.setTitle(sysMessages.getTitle());
                    sysMessagesInfo.setContent(sysMessages.getContent());
                    sysMessagesInfo.setCreateDate(sysMessages.getCreateDate());

                    list.add(sysMessagesInfo);
                }
                SysMessagesPagerInfo sysMessagesPagerInfo = new SysMessagesPagerInfo();
                sysMessagesPagerInfo.setSysMessagesInfos(list);
                return sysMessagesPagerInfo;
            }
        });
    }



    /**
     * 获取抢购活动排行榜
     * @param eventId
     * @param skip
     * @param limit
     * @param page
     * @return
     */
    public Observable<ParticipatorRankPagerInfo> getParticipateRank(String eventId,int skip,int limit,final int page){
        // The request uses only eventId, skip and limit. page is declared final so the anonymous
        // mapper can capture it, and it serves only to number the rows.
        return articleService.getParticipatorRankEnvelope(eventId,skip,limit).map(new Func1<ParticipatorRankEnvelope, ParticipatorRankPagerInfo>() {
            @Override
            public ParticipatorRankPagerInfo call(ParticipatorRankEnvelope participatorRankEnvelope) {

                // A non-200 status becomes a MetaException. There is no separate token-expiry
                // branch here, unlike getRichmanRedpacks or getPartakes.
                if (participatorRankEnvelope.getMeta().getStatusCode() != 200) {
                    throw new MetaException(participatorRankEnvelope.getMeta());
                }

                List<ParticipatorRankInfo> list = new ArrayList<>();

                for (int i=0;i<participatorRankEnvelope.getContent().size();i++){
                    ParticipatorRank participatorRank = participatorRankEnvelope.getContent().get(i);
                    ParticipatorRankInfo participatorRankInfo = new ParticipatorRankInfo();
                    participatorRankInfo.setAwardCount(participatorRank.getAwardCount());
                    participatorRankInfo.setBoostCount(participatorRank.getBoostCount());
                    // A rank entry may come without a profile. In that case avatar, name and
                    // resume stay unset on the row, while the award count, boost count and
                    // terminated flag are still copied.
                    if (participatorRank.getProfile() != null) {
                        participatorRankInfo.setAvatar(participatorRank.getProfile().getAvatar());
                        participatorRankInfo.setName(participatorRank.getProfile().getName());
                        participatorRankInfo.setResume(participatorRank.getProfile().getResume());
                    }
                    participatorRankInfo.setTerminated(participatorRank.isTerminated());
                    // The position is page * 10 + (i + 1). Page 0 numbers its rows 1, 2, 3, and
                    // page 2 starts at 21. The step of 10 is fixed and does not follow limit or
                    // skip, so positions line up across pages only while each page holds ten rows.
                    participatorRankInfo.setPosition(page * 10 + (i + 1));
                    list.add(participatorRankInfo);
                }
                ParticipatorRankPagerInfo participatorRankPagerInfo = new ParticipatorRankPagerInfo();
                participatorRankPagerInfo.setParticipatorRankInfos(list);

                return participatorRankPagerInfo;
            }
        });
    }



    /**
     * 参与活动
     * @param eventId
     * @return
     */
    public Observable<Meta> getParticipate(String eventId){
        // Posts an EmptyRequest body to join the event and passes back the Meta with no status
        // check. Success or failure is decided by the caller reading the returned code, and a
        // non-200 reply is not raised as an error.
        return userService.getParticipateEnvelope(eventId,new EmptyRequest()).map(new Func1<Envelope, Meta>() {
            @Override
            public Meta call(Envelope envelope) {
                return envelope.getMeta();
            }
        });
    }

    /**
     * 获取抢购活动详情
     * @param eventId
     * @return
     */
    public Observable<DetailSnapUp> getDetailSnapUp(String eventId){
        // After the 200 check, the content object is returned as is, with no conversion into an
        // Info type.
        return articleService.getDetailSnapUpEnvelope(eventId).map(new Func1<DetailSnapUpEnvelope, DetailSnapUp>() {
            @Override
            public DetailSnapUp call(DetailSnapUpEnvelope detailSnapUpEnvelope) {

                if(detailSnapUpEnvelope.getMeta().getStatusCode() != 200){
                    throw new MetaException(detailSnapUpEnvelope.getMeta());
                }

                return detailSnapUpEnvelope.getContent();
            }
        });
    }

    /**
     * 获取抢购活动列表
     * @param cityId
     * @param skip
     * @param limit
     * @return
     */
    public Observable<SnapUpPagerInfo> getSnapUp(String cityId,int skip,int limit){
        // Lists snap-up events for a city, one SnapUpInfo per event, in server order.
        return articleService.getSnapUpEnvelope(cityId,skip,limit).map(new Func1<SnapUpEnvelope, SnapUpPagerInfo>() {
            @Override
            public SnapUpPagerInfo call(SnapUpEnvelope snapUpEnvelope) {

                // A non-200 status becomes a MetaException before any content is read.
                if(snapUpEnvelope.getMeta().getStatusCode() != 200){
                    throw new MetaException(snapUpEnvelope.getMeta());
                }

                List<SnapUpInfo> list = new ArrayList<>();
                // For each event, the summary fields are copied and the nested store is reduced to
                // its name alone. systemTime is copied per item next to dueDate, so each row
                // carries both values as the server sent them.
                for (SnapUp snapUp:snapUpEnvelope.getContent()){
                    SnapUpInfo snapUpInfo = new SnapUpInfo();
                    snapUpInfo.setAwardCount(snapUp.getAwardCount());
                    snapUpInfo.setDueDate(snapUp.getDueDate());
                    snapUpInfo.setId(snapUp.getId());
                    snapUpInfo.setImage(snapUp.getImage());
                    snapUpInfo.setParticipatorCount(snapUp.getParticipatorCount());
                    snapUpInfo.setStoreName(snapUp.getStore().getName());
                    snapUpInfo.setTitle(snapUp.getTitle());
                    snapUpInfo.setTypeName(snapUp.getTypeName());
                    snapUpInfo.setSystemTime(snapUp.getSystemTime());
                    list.add(snapUpInfo);
                }
                SnapUpPagerInfo snapUpPagerInfo = new SnapUpPagerInfo();
                snapUpPagerInfo.setSnapUpInfo(list);

                return snapUpPagerInfo;
            }
        });
    }



    /**
     * 获取分享的boost记录
     * @param skip
     * @param limit
     * @return
     */
    public Observable<IncomeSharePagerInfo> getIncomeCount(int skip,int limit){
        // This paged overload of getIncomeCount copies only bonusAmount and time from each share
        // record. The no-argument overload further down returns a raw envelope from a different
        // endpoint instead.
        return userService.getIncomeShareEnvelope(skip,limit).map(new Func1<IncomeShareEnvelope, IncomeSharePagerInfo>() {
            @Override
            public IncomeSharePagerInfo call(IncomeShareEnvelope incomeShareEnvelope) {

                if (incomeShareEnvelope.getMeta().getStatusCode() != 200) {
                    throw new MetaException(incomeShareEnvelope.getMeta());
                }

                List<IncomeShareInfo> list = new ArrayList<>();
                // An empty content list produces a pager with an empty list. A non-200 status was
                // already turned into a MetaException above.
                for (IncomeShare incomeShare:incomeShareEnvelope.getContent()){
                    IncomeShareInfo incomeShareInfo = new IncomeShareInfo();
                    incomeShareInfo.setBonusAmount(incomeShare.getBonusAmount());
                    incomeShareInfo.setTime(incomeShare.getTime());

                    list.add(incomeShareInfo);
                }

                IncomeSharePagerInfo incomeSharePagerInfo = new IncomeSharePagerInfo();
                incomeSharePagerInfo.setIncomeShareInfos(list);

                return incomeSharePagerInfo;
            }
        });
    }

    /**
     * 获取boost记录
     * @param skip
     * @param limit
     * @return
     */
    public Observable<IncomeSharePagerInfo> getBonus(int skip,int limit){
        // Fills the same IncomeShareInfo type as the paged getIncomeCount, but from the bonus
        // endpoint. It also copies dueCharges, orderNo and shopName, so one list renderer can show
        // either result, with the extra fields left unset for share records.
        return userService.getBonusEnvelope(skip,limit).map(new Func1<IncomeShareEnvelope, IncomeSharePagerInfo>() {
            @Override
            public IncomeSharePagerInfo call(IncomeShareEnvelope incomeShareEnvelope) {

                // A non-200 status becomes a MetaException; there is no separate token-expiry
                // handling here.
                if (incomeShareEnvelope.getMeta().getStatusCode() != 200) {
                    throw new MetaException(incomeShareEnvelope.getMeta());
                }

                List<IncomeShareInfo> list = new ArrayList<>();
                for (IncomeShare incomeShare:incomeShareEnvelope.getContent()){
                    IncomeShareInfo incomeShareInfo = new IncomeShareInfo();
                    incomeShareInfo.setBonusAmount(incomeShare.getBonusAmount());
                    incomeShareInfo.setTime(incomeShare.getTime());
                    incomeShareInfo.setDueCharges(incomeShare.getDueCharges());
                    incomeShareInfo.setOrderNo(incomeShare.getOrderNo());
                    incomeShareInfo.setShopName(incomeShare.getShopName());

                    list.add(incomeShareInfo);
                }

                IncomeSharePagerInfo incomeSharePagerInfo = new IncomeSharePagerInfo();
                incomeSharePagerInfo.setIncomeShareInfos(list);

                return incomeSharePagerInfo;
            }
        });
    }



    /**
     * 获取总共分享的收益
     * @return
     */
    public Observable<IncomeCountEnvelope> getIncomeCount(){
        // Passes the count envelope through untouched. Unlike the paged overload, there is no
        // status check, so a non-200 reply arrives as a normal value.
        return userService.getIncomeCountEnvelope();
    }



    /**
     * 获取提现记录
     * @param skip
     * @param limit
     * @return
     */
    public Observable<CashHistorPagerInfo> getCashHistory(int skip,int limit,final int page){
        // page is captured only to number rows, as in getParticipateRank. skip and limit alone
        // shape the request.
        return userService.getCashHistoryEnvelope(skip,limit).map(new Func1<CashHistoryEnvelope, CashHistorPagerInfo>() {
            @Override
            public CashHistorPagerInfo call(CashHistoryEnvelope cashHistoryEnvelope) {

                if (cashHistoryEnvelope.getMeta().getStatusCode() != 200) {
                    throw new MetaException(cashHistoryEnvelope.getMeta());
                }

                List<CashHistorInfo> list = new ArrayList<>();
                for (int i=0;i<cashHistoryEnvelope.getContent().size();i++){
                    CashHistorInfo consumptionLogsInfo = new CashHistorInfo();
                    CashHistory cashHistory = cashHistoryEnvelope.getContent().get(i);
                    consumptionLogsInfo.setAmount(cashHistory.getAmount());
                    consumptionLogsInfo.setTime(cashHistory.getTime());
                    consumptionLogsInfo.setRedPackId(cashHistory.getRedPackId());
                    // The position uses the same fixed step of 10: page 1, i 0 gives 11. The
                    // counter i restarts at 0 for every envelope, so numbering depends entirely on
                    // the page argument the caller supplies.
                    consumptionLogsInfo.setPosition(page * 10 + (i + 1));
                    // The rich-man profile is optional. When it is missing, the row keeps its
                    // amount, time, redPackId and position but has no avatar, resume or name.
                    if (cashHistory.getRichMan() != null){
                        consumptionLogsInfo.setAvatar(cashHistory.getRichMan().getAvatar());
                        consumptionLogsInfo.setResume(cashHistory.getRichMan().getResume());
                        consumptionLogsInfo.setName(cashHistory.getRichMan().getName());
                    }

                    list.add(consumptionLogsInfo);
                }

                CashHistorPagerInfo cashHistorPagerInfo = new CashHistorPagerInfo();
                cashHistorPagerInfo.setCashHistorInfos(list);

                return cashHistorPagerInfo;
            }
        });
    }


    /**
     * 获取红包使用记录
     * @param skip
     * @param limit
     * @return
     */
    public Observable<IncomeRecordPageInfo> getRedpackHistory(int skip,int limit){
        // Unlike the throwing mappers, this method never raises an error for a bad status. A
        // non-200 status, a null content list and an empty content list all fall through to return
        // null, which RxJava 1 emits as an ordinary item.
        return userService.getRedpackHistoryEnvelope(skip,limit).map(new Func1<RedpackHistoryEnvelope, IncomeRecordPageInfo>() {
            @Override
            public IncomeRecordPageInfo call(RedpackHistoryEnvelope envelope) {
                if (envelope.getMeta().getStatusCode() == 200) {
                    List<RedpackHistory> redpackHistories = envelope.getContent();

                    // Only a non-empty list produces a page. Each history entry keeps just its
                    // amount and time, reusing the IncomeRecordInfo type that getIncomeRecord also
                    // fills.
                    if (redpackHistories != null && !redpackHistories.isEmpty()) {
                        List<IncomeRecordInfo> infos = new ArrayList<>();
                        for (RedpackHistory item: redpackHistories) {
                            IncomeRecordInfo info = new IncomeRecordInfo();
                            info.setAmount(item.getAmount());
                            info.setTime(item.getTime());
                            infos.add(info);
                        }

                        IncomeRecordPageInfo info = new IncomeRecordPageInfo();
                        info.setIncomeRecordInfoList(infos);
                        return info;
                    }
                }
                return null;
            }
        });
    }



    /**
     * 获取消费记录
     * @param skip
     * @param limit
     * @return
     */
    public Observable<ConsumptionLogsPagerInfo> getConsumptionLogs(int skip,int limit){
        // Turns one page of consumption logs into a pager, copying every field of each log one to
        // one. The row order is the server's order.
        return userService.getConsumingLogsEnvelope(skip,limit).map(new Func1<ConsumingLogsEnvelope, ConsumptionLogsPagerInfo>() {
            @Override
            public ConsumptionLogsPagerInfo call(ConsumingLogsEnvelope consumingLogsEnvelope) {

                // A non-200 status becomes a MetaException before the list is touched.
                if (consumingLogsEnvelope.getMeta().getStatusCode() != 200) {
                    throw new MetaException(consumingLogsEnvelope.getMeta());
                }

                List<ConsumptionLogsInfo> list = new ArrayList<>();
                // An index loop is used, but the index plays no part in the mapping; each log
                // produces exactly one ConsumptionLogsInfo.
                for (int i=0;i<consumingLogsEnvelope.getContent().size();i++){
                    ConsumptionLogsInfo consumptionLogsInfo = new ConsumptionLogsInfo();
                    ConsumingLogs consumingLogs = consumingLogsEnvelope.getContent().get(i);
                    consumptionLogsInfo.setOrderId(consumingLogs.getOrderId());
                    consumptionLogsInfo.setShopName(consumingLogs.getShopName());
                    consumptionLogsInfo.setMerchantName(consumingLogs.getMerchantName());
                    consumptionLogsInfo.setOriginalCost(consumingLogs.getOriginalCost());
                    consumptionLogsInfo.setPreferentialCost(consumingLogs.getPreferentialCost());
                    consumptionLogsInfo.setDivideAmount(consumingLogs.getDivideAmount());
                    consumptionLogsInfo.setBalanceCost(consumingLogs.getBalanceCost());
                    consumptionLogsInfo.setRealCost(consumingLogs.getRealCost());
                    consumptionLogsInfo.setPlatform(consumingLogs.getPlatform());
                    consumptionLogsInfo.setPayTime(consumingLogs.getPayTime());
                    consumptionLogsInfo.setConsumeType(consumingLogs.getConsumeType());

                    list.add(consumptionLogsInfo);
                }

                ConsumptionLogsPagerInfo consumptionLogsPagerInfo = new ConsumptionLogsPagerInfo();
                consumptionLogsPagerInfo.setConsumptionLogsInfos(list);

                return consumptionLogsPagerInfo;
            }
        });
    }


    /**
     * 消费订单
     * @param shopId
     * @return
     */
    public Observable<PreparePayEnvelope> getPreparePay(String shopId){
        // Returns the prepare-pay envelope for the given shop unchanged; status checking is left
        // to the caller.
        return userService.getPreparePayEnvelope(shopId);
    }




    /**
     *  校验存钱罐密码及红包可用性
     * @param request
     * @return
     */
    public Observable<RichmanRedpackEnvelope> getRichmanRedpack(RichmanRequest request) {
        // Sends the request and returns the raw envelope, so the caller must read its Meta to
        // learn the outcome.
        return userService.getRichmanRedpackEnvelope(request);
    }



    /**
     * 领取红包
     * @param cityId
     * @param skip
     * @param limit
     * @return
     */
    public Observable<RichmanRedpacksPagerInfo> getRichmanRedpacks(String cityId,int skip,int limit){
        // This mapper has three outcomes. A 200 status yields a pager, 10000 raises
        // TokenExpiredException, and any other code raises MetaException, so subscribers can tell
        // the 10000 case apart by exception type.
        return userService.getRichmanRedpacksEnvelope(cityId,skip,limit).map(new Func1<RichmanRedpacksEnvelope, RichmanRedpacksPagerInfo>() {
            @Override
            public RichmanRedpacksPagerInfo call(RichmanRedpacksEnvelope richmanRedpacksEnvelope) {

                if (richmanRedpacksEnvelope.getMeta().getStatusCode() == 200) {
                    List<RichmanRedpacksInfo> list = new ArrayList<>();
                    // Each redpack becomes one row carrying amount, id, availability, createDate
                    // and the ended flag. The loop does not set a type on these data rows.
                    for (int i=0;i<richmanRedpacksEnvelope.getContent().size();i++){
                        RichmanRedpacksInfo richmanRedpacksInfo = new RichmanRedpacksInfo();
                        RichmanRedpacks richmanRedpacks = richmanRedpacksEnvelope.getContent().get(i);
                        richmanRedpacksInfo.setAmount(richmanRedpacks.getAmount());
                        richmanRedpacksInfo.setId(richmanRedpacks.getId());
                        richmanRedpacksInfo.setAvailable(richmanRedpacks.getAvailable());
                        richmanRedpacksInfo.setCreateDate(richmanRedpacks.getCreateDate());
                        richmanRedpacksInfo.setEnded(richmanRedpacks.getEnded());
                        // The rich-man profile is optional. Without it, the row has no avatar,
                        // gender or name.
                        if (richmanRedpacks.getRichMan() != null){
                            richmanRedpacksInfo.setAvatar(richmanRedpacks.getRichMan().getAvatar());
                            richmanRedpacksInfo.setGender(richmanRedpacks.getRichMan().getGender());
                            richmanRedpacksInfo.setName(richmanRedpacks.getRichMan().getName());
                        }

                        list.add(richmanRedpacksInfo);
                    }
                    // On the first page only (skip 0), a blank item of type 1 is inserted at index
                    // 0 after the loop, so it comes before every redpack. For example, skip 0 with
                    // three redpacks yields four entries, the first being the blank type-1 item,
                    // while skip 10 yields just the three.
                    if (skip == 0) {
                        RichmanRedpacksInfo richmanRedpacksInfo = new RichmanRedpacksInfo();
                        richmanRedpacksInfo.setType(1);
                        list.add(0, richmanRedpacksInfo);
                    }

                    RichmanRedpacksPagerInfo richmanRedpacksPagerInfo = new RichmanRedpacksPagerInfo();
                    richmanRedpacksPagerInfo.setRichmanRedpacksInfos(list);

                    return richmanRedpacksPagerInfo;
                }else if (richmanRedpacksEnvelope.getMeta().getStatusCode() == 10000) {
                    throw new TokenExpiredException(richmanRedpacksEnvelope.getMeta());
                } else {
                    throw new MetaException(richmanRedpacksEnvelope.getMeta());
                }

            }
        });
    }



    /**
     * Lists merchants for a city with scope, filter, assort, location and paging all forwarded to
     * the service. A 200 status yields a pager, 11017 raises TokenExpiredException and anything
     * else raises MetaException.
     */
    public Observable<MerchantPagerInfo> getMerchant(String cityId, String scope, String filter, String assort, double locatedLat, double locatedLon, int skip, int limit)  {
        return articleService.getMerchantEnvelope(cityId,scope,filter,assort, locatedLat, locatedLon, skip, limit).map(new Func1<MerchantEnvelope, MerchantPagerInfo>() {
            @Override
            public MerchantPagerInfo call(MerchantEnvelope merchantEnvelope) {

                if (merchantEnvelope.getMeta().getStatusCode() == 200) {
                    List<MerchantInfo> list = new ArrayList<>();
                    for (int i=0;i<merchantEnvelope.getContent().size();i++){
                        MerchantInfo merchantInfo = new MerchantInfo();
                        Shop shop = merchantEnvelope.getContent().get(i);
                        // Each Shop entry wraps an inner shop object, which supplies id, name,
                        // article count, distance, promotions, top image and the coupon flag. The
                        // filter value is read from the outer wrapper instead.
                        merchantInfo.setId(shop.getShop().getId());
                        merchantInfo.setName(shop.getShop().getName());
                        merchantInfo.setArticleCount(shop.getShop().getArticleCount());
                        merchantInfo.setDistance(shop.getShop().getDistance());
                        merchantInfo.setPromotionText(shop.getShop().getPromotionText());
                        merchantInfo.setTopImage(shop.getShop().getTopImage());
                        merchantInfo.setPromotions(shop.getShop().getPromotions());
                        // Every merchant row is given type 1; no header row is added by this
                        // method.
                        merchantInfo.setType(1);
                        merchantInfo.setFileter(shop.getFilter());
                        merchantInfo.setShowCoupon(shop.getShop().isShowCoupon());

                        list.add(merchantInfo);
                    }
                    MerchantPagerInfo merchantPagerInfo = new MerchantPagerInfo();
                    merchantPagerInfo.setMerchantInfoList(list);

                    return merchantPagerInfo;
                }else if (merchantEnvelope.getMeta().getStatusCode() == 11017) {
                    throw new TokenExpiredException(merchantEnvelope.getMeta());
                } else {
                    throw new MetaException(merchantEnvelope.getMeta());
                }

            }
        });
    }


    /**
     * Returns the hot-keyword envelope for the city unchanged.
     */
    public Observable<KeywordsEnvelope> getHotKeywords(String cityId) {
        return articleService.getHotKeywordsEnvelope(cityId);
    }

    /**
     * Returns the city list envelope unchanged.
     */
    public Observable<CityEnvelope> getCities() {
        return articleService.getCityEnvelope();
    }

    /**
     * Forwards the boxed coordinates as given and returns the raw location envelope.
     */
    public Observable<CityLocationEnvelope> getCityLocation(Double locatedLat, Double locatedLon) {
        return articleService.getCityLocationEnvelope(locatedLat,locatedLon);
    }

    /**
     * Always asks the version service for the "android" entry and returns its result as an array
     * of untyped maps, with no status check or conversion.
     */
    public Observable<Map[]> getVersion() {
        return versionService.getVersionEnvelope("android");
    }



    /**
     * 最新文章分类
     * @param type
     * @param cityId
     * @return
     */
    public Observable<CategoriesEnvelope> getCategories(String type, String cityId) {
        // Uses articleService, unlike getTokenCategories, which sends the same type and cityId
        // through userService.
        return articleService.getCategoriesEnvelope(type, cityId);
    }


    /**
     * 最新文章分类(带token)
     * @param type
     * @param cityId
     * @return
     */
    public Observable<CategoriesEnvelope> getTokenCategories(String type, String cityId) {
        // Same arguments as getCategories but routed through userService, returning the same
        // envelope type unchanged.
        return userService.getTokenCategoriesEnvelope(type, cityId);
    }


    /**
     * Passes the category request through and returns the raw envelope.
     */
    public Observable<Envelope> getSubscribe(CategoryRequest amount) {
        return userService.getSubscribeEnvelope(amount);
    }

    /**
     * Passes the cash request through; the caller must check the returned Meta.
     */
    public Observable<Envelope> getCash(CashRequest amount) {
        return userService.getCashEnvelope(amount);
    }

    public Observable<SubscribeArticlesPagerInfo> getSubscribeArticles(String cityId, int skip, int limit, Double locatedLat, Double locatedLon) {

        // Returns a pager of subscribed articles, or null when the status is not 200 or the
        // content is null or empty. No exception is raised for a bad status.
        return userService.getSubscribeArticlesEnvelope(cityId, skip, limit, locatedLat, locatedLon).map(new Func1<SubscribeArticlesEnvelope, SubscribeArticlesPagerInfo>() {
            @Override
            public SubscribeArticlesPagerInfo call(SubscribeArticlesEnvelope subscribeArticlesEnvelope) {

                if (subscribeArticlesEnvelope.getMeta().getStatusCode() == 200) {

                    if (subscribeArticlesEnvelope.getContent() != null && !subscribeArticlesEnvelope.getContent().isEmpty()) {

                        List<SubscribeArticlesInfo> subscribeArticlesInfoList = new ArrayList<SubscribeArticlesInfo>();

                        for (Article article: subscribeArticlesEnvelope.getContent()) {

                            SubscribeArticlesInfo subscribeArticlesInfo = new SubscribeArticlesInfo();

                            subscribeArticlesInfo.setId(article.getId());
                            subscribeArticlesInfo.setTitle(article.getTitle());
                            subscribeArticlesInfo.setTitleImage(article.getTitleImage());

                            // Store data is optional. Without a store, the row has no store id,
                            // store name or distance.
                            Store store = article.getStore();
                            if (store != null) {
                                subscribeArticlesInfo.setStoreId(store.getId());
                                subscribeArticlesInfo.setStoreName(store.getName());
                                subscribeArticlesInfo.setDistance(store.getDistance());
                            }

                            // Treasure data is optional. When present, its id, validTime, total
                            // and done amounts and myLoot are flattened onto the row.
                            if (article.getTreasure() != null) {
                                subscribeArticlesInfo.setTreasureId(article.getTreasure().getId());
                                subscribeArticlesInfo.setValidTime(article.getTreasure().getValidTime());
                                subscribeArticlesInfo.setTotalAmount(article.getTreasure().getTotalAmount());
                                subscribeArticlesInfo.setDoneAmount(article.getTreasure().getDoneAmount());
                                subscribeArticlesInfo.setMyLoot(article.getTreasure().getMyLoot());
                            }

                            // Tags are converted to CategoriesInfo items only when the list is
                            // non-empty. Otherwise setTags is never called, and the row keeps
                            // whatever default SubscribeArticlesInfo gives that field.
                            if (article.getTags().size() != 0) {
                                List<CategoriesInfo> categoriesInfos = new ArrayList<CategoriesInfo>();
                                for (Categories categories: article.getTags()) {
                                    CategoriesInfo categoriesInfo = new CategoriesInfo();
                                    categoriesInfo.setId(categories.getId());
                                    categoriesInfo.setName(categories.getName());
                                    categoriesInfos.add(categoriesInfo);
                                }
                                subscribeArticlesInfo.setTags(categoriesInfos);
                            }

                            subscribeArticlesInfoList.add(subscribeArticlesInfo);
                        }

                        SubscribeArticlesPagerInfo info = new SubscribeArticlesPagerInfo();
                        info.setSubscribeArticlesInfoList(subscribeArticlesInfoList);
                        return info;
                    }
                }
                // Reached for a non-200 status and for a 200 status with no articles. Subscribers
                // therefore cannot tell an empty page from a failed request.
                return null;
            }
        });

    }


    /**
     * 获取提现列表
     * @param skip
     * @param limit
     * @return
     */
    public Observable<CashBillsPagerInfo> getCashBills(int skip,int limit){
        // Pages through cash withdrawal bills, copying amount, bill number, request time and
        // status per bill.
        return userService.getCashBillsEnvelope(skip,limit).map(new Func1<CashBillsEnvelope, CashBillsPagerInfo>() {
            @Override
            public CashBillsPagerInfo call(CashBillsEnvelope cashBillsEnvelope) {

                // A non-200 status becomes a MetaException.
                if (cashBillsEnvelope.getMeta().getStatusCode() != 200) {
                    throw new MetaException(cashBillsEnvelope.getMeta());
                }

                List<CashBillsInfo> list = new ArrayList<>();

                for (int i=0;i<cashBillsEnvelope.getContent().size();i++){
                    CashBills cashBills = cashBillsEnvelope.getContent().get(i);
                    CashBillsInfo cashBillsInfo = new CashBillsInfo();
                    cashBillsInfo.setAmount(cashBills.getAmount());
                    cashBillsInfo.setBillNo(cashBills.getBillNo());
                    cashBillsInfo.setRequestTime(cashBills.getRequestTime());
                    cashBillsInfo.setStatus(cashBills.getStatus());

                    list.add(cashBillsInfo);
                }
                CashBillsPagerInfo cashBillsPagerInfo = new CashBillsPagerInfo();
                cashBillsPagerInfo.setCashBillsInfos(list);

                return cashBillsPagerInfo;
            }
        });
    }




    /**
     * 获取抽奖记录
     * @param launcherId
     * @param skip
     * @param limit
     * @param page
     * @return
     */
    public Observable<PartakesPagerInfo> getPartakes(String launcherId,int skip, int limit,int page){
        // Lists participants of a launcher's draw. page is used only for numbering the rows; skip
        // decides whether a header row is added.
        return articleService.getPartakesEnvelope(launcherId,skip,limit).map(new Func1<PartakesEnvelope, PartakesPagerInfo>() {
            @Override
            public PartakesPagerInfo call(PartakesEnvelope partakesEnvelope) {

                if (partakesEnvelope.getMeta().getStatusCode() == 200) {
                    List<PartakesInfo> list = new ArrayList<>();

                    // On the first page (skip 0), a blank item of type 0 is added before any
                    // participant row, so the first page holds one more entry than the server
                    // returned.
                    if (skip == 0) {
                        PartakesInfo partakesInfo = new PartakesInfo();
                        partakesInfo.setType(0);
                        list.add(partakesInfo);
                    }
                    // The completion flag is computed once per envelope. Gain amounts are copied
                    // only when the draw's status string equals "completed"; otherwise rows carry
                    // names, avatars and positions without a gain.
                    Boolean status = partakesEnvelope.getContent().getStatus().equals("completed");

                    for (int i = 0; i < partakesEnvelope.getContent().getPartakes().size(); i++) {
                        User user = partakesEnvelope.getContent().getPartakes().get(i).getProfile();
                        PartakesInfo partakesInfo = new PartakesInfo();
                        partakesInfo.setName(user.getName());
                        partakesInfo.setAvatar(user.getAvatar());
                        // Participant rows step by 5 per page, not 10: page 1, i 0 gives 6 and
                        // page 0 gives 1 to 5. Each participant row is marked type 1.
                        partakesInfo.setPosition(page * 5 + (i + 1));
                        partakesInfo.setType(1);

                        if (status) {
                            partakesInfo.setGain(partakesEnvelope.getContent().getPartakes().get(i).getGain());
                        }
                        list.add(partakesInfo);
                    }

                    PartakesPagerInfo partakesPagerInfo = new PartakesPagerInfo();
                    partakesPagerInfo.setPartakesInfos(list);

                    return partakesPagerInfo;
                } else if (partakesEnvelope.getMeta().getStatusCode() == 10000) {
                    throw new TokenExpiredException(partakesEnvelope.getMeta());
                } else {
                    throw new MetaException(partakesEnvelope.getMeta());
                }
            }
        });
    }




    /**
     * 中奖记录
     * @param articleId
     * @param treasureId
     * @param skip
     * @param limit
     * @return
     */
    public Observable<TreasureGainPagerInfo> getMyGain(String articleId, String treasureId, int skip, int limit,int page){
        // Builds the winners list of a treasure. The first page always starts with a type-0 header
        // describing the current user's own gain, followed by type-1 rows for all gains.
        return userService.getMyGainsEnvelope(articleId,treasureId,skip,limit).map(new Func1<MyGainsEnvelope, TreasureGainPagerInfo>() {
            @Override
            public TreasureGainPagerInfo call(MyGainsEnvelope myGainsEnvelope) {

                if (myGainsEnvelope.getMeta().getStatusCode() == 200) {
                    List<TreasureGainInfo> list = new ArrayList<>();

                    if (skip == 0) {
                        // If the user has a gain, the header carries its amount, time and vendor,
                        // plus name and avatar when a profile exists. With no gain, a blank type-0
                        // header is still added, so the first page is never empty on a 200 status.
                        if (myGainsEnvelope.getContent().getMyGain() != null) {
                            TreasureGainInfo treasureGainInfo = new TreasureGainInfo();
                            if (myGainsEnvelope.getContent().getMyGain().getProfile() != null) {
                                treasureGainInfo.setName(myGainsEnvelope.getContent().getMyGain().getProfile().getName());
                                treasureGainInfo.setAvatar(myGainsEnvelope.getContent().getMyGain().getProfile().getAvatar());
                            }
                            treasureGainInfo.setAmount(myGainsEnvelope.getContent().getMyGain().getAmount());
                            treasureGainInfo.setTime(myGainsEnvelope.getContent().getMyGain().getTime());
                            treasureGainInfo.setVendor(myGainsEnvelope.getContent().getMyGain().getVendor());
                            treasureGainInfo.setType(0);
                            list.add(treasureGainInfo);
                        } else {
                            TreasureGainInfo treasureGainInfo = new TreasureGainInfo();
                            treasureGainInfo.setType(0);
                            list.add(treasureGainInfo);
                        }
                    }

                    // A null or empty gains list adds no rows. Page 0 then holds only the header,
                    // and later pages come back as an empty list rather than null.
                    if (myGainsEnvelope.getContent().getGains() != null && myGainsEnvelope.getContent().getGains().size() != 0) {
                        List<Gains> gainses = myGainsEnvelope.getContent().getGains();
                        for (int i = 0; i < gainses.size(); i++) {
                            Gains gains = gainses.get(i);
                            TreasureGainInfo treasureGainInfo = new TreasureGainInfo();
                            if (gains.getProfile() != null) {
                                treasureGainInfo.setName(gains.getProfile().getName());
                                treasureGainInfo.setAvatar(gains.getProfile().getAvatar());
                            }
                            treasureGainInfo.setAmount(gains.getAmount());
                            treasureGainInfo.setTime(gains.getTime());
                            // Winners are numbered page * 10 + (i + 1), so page 0 starts at 1. The
                            // header row has no position.
                            treasureGainInfo.setPosition(page * 10 + (i + 1));
                            treasureGainInfo.setType(1);

                            list.add(treasureGainInfo);
                        }
                    }

                    TreasureGainPagerInfo treasureGainPagerInfo = new TreasureGainPagerInfo();
                    treasureGainPagerInfo.setTreasureGainInfos(list);

                    return treasureGainPagerInfo;
                } else if (myGainsEnvelope.getMeta().getStatusCode() == 10000) {
                    throw new TokenExpiredException(myGainsEnvelope.getMeta());
                } else {
                    throw new MetaException(myGainsEnvelope.getMeta());
                }
            }
        });
    }


    public Observable<TreasureHistoryPageInfo> getTreasureHistory(int skip, int limit) {
        // Unlike most mappers, this one mixes throwing and null. Error statuses throw, while a 200
        // status with no history emits null.
        return userService.getTreasureHistoryEnvelope(skip, limit).map(new Func1<TreasureHistoryEnvelope, TreasureHistoryPageInfo>() {
            @Override
            public TreasureHistoryPageInfo call(TreasureHistoryEnvelope treasureHistoryEnvelope) {

                if (treasureHistoryEnvelope.getMeta().getStatusCode() == 200) {

                    // The articles come from content.getHistory(), not from content directly. Each
                    // one becomes a row with article id, title and image.
                    List<Article> articles = treasureHistoryEnvelope.getContent().getHistory();

                    if (articles != null && !articles.isEmpty()) {

                        List<TreasureHistoryInfo> treasureHistoryInfos = new ArrayList<>();

                        for (Article article: articles) {
                            TreasureHistoryInfo treasureHistoryInfo = new TreasureHistoryInfo();
                            treasureHistoryInfo.setArticleId(article.getId());
                            treasureHistoryInfo.setTitle(article.getTitle());
                            treasureHistoryInfo.setTitleImage(article.getTitleImage());

                            // The store is optional and contributes only its name.
                            if (article.getStore() != null) {
                                treasureHistoryInfo.setName(article.getStore().getName());
                            }

                            // The treasure is optional and contributes its id, myLoot and the time
                            // the user gained it.
                            if (article.getTreasure() != null) {
                                treasureHistoryInfo.setTreasureId(article.getTreasure().getId());
                                treasureHistoryInfo.setMyLoot(article.getTreasure().getMyLoot());
                                treasureHistoryInfo.setTime(article.getTreasure().getMyGainedTime());
                            }

                            treasureHistoryInfos.add(treasureHistoryInfo);
                        }

                        TreasureHistoryPageInfo info = new TreasureHistoryPageInfo();
                        info.setTreasureHistoryInfoList(treasureHistoryInfos);

                        return info;
                    }

                } else if (treasureHistoryEnvelope.getMeta().getStatusCode() == 10000) {
                    throw new TokenExpiredException(treasureHistoryEnvelope.getMeta());
                } else {
                    throw new MetaException(treasureHistoryEnvelope.getMeta());
                }

                // Reached only when the status was 200 but the history list was null or empty.
                return null;
            }
        });
    }



    /**
     * Reuses the treasure-history endpoint with skip 0 and limit 1, and returns the raw envelope
     * without a status check. The caller reads whatever it needs from the envelope, and at most
     * one history entry is requested.
     */
    public Observable<TreasureHistoryEnvelope> getUserBalance() {
        return userService.getTreasureHistoryEnvelope(0, 1);
    }


    public Observable<List<UserInfo>> getCollectList(String articleId, int skip, int limit){

        // Returns the users who collected an article as a plain list of UserInfo, not a pager.
        return articleService.getCollectListEnvelope(articleId,skip,limit).map(new Func1<CollectListEnvelope, List<UserInfo>>() {
            @Override
            public List<UserInfo> call(CollectListEnvelope collectListEnvelope) {

                // A non-200 status becomes a MetaException before the content is read.
                int statusCode = collectListEnvelope.getMeta().getStatusCode();
                if (200 != statusCode) {
                    throw new MetaException(collectListEnvelope.getMeta());
                }

                List<UserInfo> userInfos = new ArrayList<UserInfo>();

                List<User> userList = collectListEnvelope.getContent();

                // Only name, accountId, avatar and resume are copied from each user, in server
                // order.
                for (User user:userList){
                    UserInfo userInfo = new UserInfo();
                    userInfo.setName(user.getName());
                    userInfo.setAccountId(user.getAccountId());
                    userInfo.setAvatar(user.getAvatar());
                    userInfo.setResume(user.getResume());
                    userInfos.add(userInfo);
                }

                return userInfos;
            }
        });

    }




    public Observable<Topic> getTopicDetail(String topicId, Double locatedLat, Double locatedLon) {
        // Returns the topic content as is once the status is 200; any other status raises
        // MetaException.
        return articleService.getTopicDetailEnvelope(topicId, locatedLat, locatedLon).map(new Func1<TopicDetailEnvelope, Topic>() {
            @Override
            public Topic call(TopicDetailEnvelope topicDetailEnvelope) {

                int statusCode = topicDetailEnvelope.getMeta().getStatusCode();
                if (200 != statusCode) {
                    throw new MetaException(topicDetailEnvelope.getMeta());
                }

                Topic topic = topicDetailEnvelope.getContent();

                return topic;
            }
        });
    }


    /**
     * 搜索文章更多列表
     * @param keyWord
     * @param cityId
     * @param skip
     * @param limit
     * @return
     */
    public Observable<SearchArticlePagerInfo> getSearchMoreArticle(String keyWord,String cityId,int skip,int limit,Double locatedLat, Double locatedLon){
        // This is the paged "more" variant of article search. On the first page it prepends a
        // header row, and it wraps all rows in a pager.
        return articleService.getSearchArticleEnvelope(keyWord,cityId,skip,limit, locatedLat, locatedLon).map(new Func1<SearchArticleEnvelope, SearchArticlePagerInfo>() {
            @Override
            public SearchArticlePagerInfo call(SearchArticleEnvelope searchArticleEnvelope) {

                int statusCode = searchArticleEnvelope.getMeta().getStatusCode();
                if (200 != statusCode) {
                    throw new MetaException(searchArticleEnvelope.getMeta());
                }
                List<SearchArticleInfo> list = new ArrayList<SearchArticleInfo>();

                // When skip is 0, a header item with status 0 is added first; every result row
                // gets status 1. Page 0 with four results therefore yields five entries, and later
                // pages yield just the results.
                if (skip == 0) {
                    SearchArticleInfo searchTopicInfo = new SearchArticleInfo();
                    searchTopicInfo.setStatus(0);
                    list.add(searchTopicInfo);
                }

                // Each result keeps title, distance, id, image and store name.
                for (Articles articles:searchArticleEnvelope.getContent()){
                    SearchArticleInfo searchArticleInfo = new SearchArticleInfo();
                    searchArticleInfo.setStatus(1);
                    searchArticleInfo.setTitle(articles.getTitle());
                    searchArticleInfo.setDistance(articles.getDistance());
                    searchArticleInfo.setId(articles.getId());
                    searchArticleInfo.setImage(articles.getImage());
                    searchArticleInfo.setStoreName(articles.getStoreName());
                    list.add(searchArticleInfo);
                }

                SearchArticlePagerInfo searchArticlePagerInfo = new SearchArticlePagerInfo();
                searchArticlePagerInfo.setSearchArticleInfos(list);

                return searchArticlePagerInfo;
            }
        });

    }


    /**
     * 搜索更多话题列表
     * @param keyWord
     * @param cityId
     * @param skip
     * @param limit
     * @return
     */
    public Observable<SearchTopicPagerInfo> getSearchMoreTopic(String keyWord,String cityId,int skip,int limit){
        // This is the paged "more" variant of topic search, using the same header scheme as the
        // article search: status 0 header on the first page, status 1 rows.
        return articleService.getSearchTopicEnvelope(keyWord, cityId, skip, limit).map(new Func1<SearchTopicEnvelope, SearchTopicPagerInfo>() {
            @Override
            public SearchTopicPagerInfo call(SearchTopicEnvelope searchTopicEnvelope) {

                int statusCode = searchTopicEnvelope.getMeta().getStatusCode();
                if (200 != statusCode) {
                    throw new MetaException(searchTopicEnvelope.getMeta());
                }

                List<SearchTopicInfo> list = new ArrayList<SearchTopicInfo>();
                if (skip == 0) {
                    SearchTopicInfo searchTopicInfo = new SearchTopicInfo();
                    searchTopicInfo.setStatus(0);
                    list.add(searchTopicInfo);
                }
                // Each topic keeps id, date, tag code and title.
                for (Topics topics:searchTopicEnvelope.getContent()){
                    SearchTopicInfo searchTopicInfo = new SearchTopicInfo();
                    searchTopicInfo.setId(topics.getId());
                    searchTopicInfo.setDate(topics.getDate());
                    searchTopicInfo.setTagCode(topics.getTagCode());
                    searchTopicInfo.setTitle(topics.getTitle());
                    searchTopicInfo.setStatus(1);

                    list.add(searchTopicInfo);
                }

                SearchTopicPagerInfo searchTopicPagerInfo = new SearchTopicPagerInfo();
                searchTopicPagerInfo.setSearchTopicInfos(list);

                return searchTopicPagerInfo;
            }
        });
    }

    /**
     * 搜索话题列表
     */
    public Observable<List<Topics>> getSearchTopic(String keyWord, String cityId, int skip, int limit) {
        // Calls the same endpoint as getSearchMoreTopic but returns the raw content list with no
        // header row. Use this variant when no header item is wanted.
        return articleService.getSearchTopicEnvelope(keyWord, cityId, skip, limit).map(new Func1<SearchTopicEnvelope, List<Topics>>() {
            @Override
            public List<Topics> call(SearchTopicEnvelope searchTopicEnvelope) {
                if (200 != searchTopicEnvelope.getMeta().getStatusCode()) {
                    throw new MetaException(searchTopicEnvelope.getMeta());
                }
                return searchTopicEnvelope.getContent();
            }
        });
    }

    /**
     * 搜索文章列表
     */
    public Observable<List<Articles>> getSearchArticle(String keyWord, String cityId, int skip, int limit, double locatedLat, double locatedLon) {
        // Calls the same endpoint as getSearchMoreArticle but takes primitive coordinates and
        // returns the bare article list without a header row.
        return articleService.getSearchArticleEnvelope(keyWord, cityId, skip, limit, locatedLat, locatedLon).map(new Func1<SearchArticleEnvelope, List<Articles>>() {
            @Override
            public List<Articles> call(SearchArticleEnvelope searchArticleEnvelope) {
                if (200 != searchArticleEnvelope.getMeta().getStatusCode()) {
                    throw new MetaException(searchArticleEnvelope.getMeta());
                }
                return searchArticleEnvelope.getContent();
            }
        });
    }

    /**
     * 搜索分类列表
     * @param keyWord
     * @param cityId
     * @param locatedLat
     * @param locatedLon
     * @return
     */
    public Observable<SearchEntry> getSearchEntry(String keyWord, String cityId, Double locatedLat, Double locatedLon){
        // Returns the search entry content unchanged once the status is 200; any other status
        // raises MetaException.
        return articleService.getSearchEntryEnvelope(keyWord, cityId,locatedLat,locatedLon).map(new Func1<SearchEntryEnvelope, SearchEntry>() {
            @Override
            public SearchEntry call(SearchEntryEnvelope searchEntryEnvelope) {

                int statusCode = searchEntryEnvelope.getMeta().getStatusCode();
                if (200 != statusCode) {
                    throw new MetaException(searchEntryEnvelope.getMeta());
                }

                return searchEntryEnvelope.getContent();
            }
        });
    }

    public Observable<User> getAccountById(String accountId) {
        // Looks up an account and picks one of its users.
        return loginService.getAccountEnvelope(accountId).map(new Func1<AccountEnvelope, User>() {

            @Override
            public User call(AccountEnvelope accountEnvelope) {
                // A non-200 status raises MetaException before any user is examined.
                if (accountEnvelope.getMeta().getStatusCode() != 200) {
                    throw new MetaException(accountEnvelope.getMeta());
                }

                Iterator<User> iterator = accountEnvelope.getContent().iterator();

                while (iterator.hasNext()) {
                    User user = iterator.next();
                    // Returns the first user, in content order, whose profileId starts with
                    // "near". Later matches are ignored, and if no user matches, the mapper emits
                    // null rather than an error.
                    if (user.getProfileId().startsWith("near")) {
                        return user;
                    }
                }

                return null;
            }
        });
    }

    public Observable<AccountEnvelope> getAccount(String accountId) {
        // Returns the same account envelope unfiltered, for callers that need every user in it.
        return loginService.getAccountEnvelope(accountId);
    }

    public Observable<Meta> getDeleteCollect(String articleId) {
        // Sends an empty body to remove the collect mark and passes back only the Meta. A non-200
        // reply is not turned into an error.
        return userService.getDeleteCollectEnvelope(articleId,new EmptyRequest()).map(new Func1<Envelope, Meta>() {
            @Override
            public Meta call(Envelope envelope) {

                return envelope.getMeta();
            }
        });
    }

    public Observable<Meta> getCollect(String articleId) {
       // Sends an empty body to collect the article and returns the Meta without checking it,
       // leaving the success test to the caller.
       return userService.getCollectEnvelope(articleId, new EmptyRequest()).map(new Func1<Envelope, Meta>() {
            @Override
            public Meta call(Envelope envelope) {
                return envelope.getMeta();
            }
        });
    }

    public Observable<Meta> publishCommentEnvelope(PublishCommentRequest message) {
        // Posts the comment and returns only the Meta, so any response content is dropped and the
        // status goes unchecked.
        return userService.publishCommentEnvelope(message).map(new Func1<Envelope, Meta>() {
            @Override
            public Meta call(Envelope commentEnvelope) {
                return commentEnvelope.getMeta();
            }
        });
    }

    public Observable<NewTopicEnvelope> findNewTopic(double locatedLat, double locatedLon, String cityId, int skip, int limit) {
        // Returns the new-topic envelope unchanged, with no status check.
        return articleService.getNewTopicEnvelope(locatedLat, locatedLon, cityId, skip, limit);
    }

    /**
     * 专题分页列表
     */
    public Observable<TopicEnvelope> findTopic(double locatedLat, double locatedLon, int skip, int limit) {
        // Passes null in the third argument position and maps the envelope to itself only to apply
        // the 200 check. The subscriber therefore receives either a checked envelope or a
        // MetaException.
        return articleService.getTopicEnvelope(locatedLat, locatedLon, null, skip, limit).map(new Func1<TopicEnvelope, TopicEnvelope>() {
            @Override
            public TopicEnvelope call(TopicEnvelope topicEnvelope) {
                if (200 != topicEnvelope.getMeta().getStatusCode()) {
                    throw new MetaException(topicEnvelope.getMeta());
                }
                return topicEnvelope;
            }
        });
    }

    public Observable<ArticleDetailEnvelope> getArticleDetail(String articleId, int collectorsLimit, boolean loginStatus, double locatedLat, double locatedLon) {
        // loginStatus picks the endpoint: false goes to articleService, true goes to userService's
        // token variant. The same arguments are forwarded to both, and the raw envelope is
        // returned unchecked.
        return !loginStatus ? articleService.getArticleDetailEnvelope(articleId, collectorsLimit, locatedLat, locatedLon) : userService.getArticleDetailWithTokenEnvelope(articleId, collectorsLimit, locatedLat, locatedLon);
    }

    public Observable<List<CommentDetail>> getCommentDetail(String articleId, int skip, int limit) {
        // Returns the comment list as is once the status is 200; any other status raises
        // MetaException.
        return articleService.getCommentDetailEnvelope(articleId, skip, limit).map(new Func1<CommentDetailEnvelope, List<CommentDetail>>() {
            @Override
            public List<CommentDetail> call(CommentDetailEnvelope commentDetailEnvelope) {

                int statusCode = commentDetailEnvelope.getMeta().getStatusCode();
                if (200 != statusCode) {
                    throw new MetaException(commentDetailEnvelope.getMeta());
                }

                return commentDetailEnvelope.getContent();
            }
        });
    }


    public Observable<HandpickPageInfo> getHandpickPage(String tagId, String cityId, int skip, int limit) {

        // Maps a handpicked-article page. It emits null for a non-200 status or for a null or
        // empty list, and never throws.
        return articleService.getHandpickEnvelope(tagId, cityId, skip, limit).map(new Func1<HandpickEnvelope, HandpickPageInfo>() {
            @Override
            public HandpickPageInfo call(HandpickEnvelope handpickEnvelope) {

                if (handpickEnvelope.getMeta().getStatusCode() == 200) {

                    List<Article> articles = handpickEnvelope.getContent();

                    if (articles != null && !articles.isEmpty()) {

                        List<HandpickInfo> handpickInfoList = new ArrayList<HandpickInfo>();

                        for (Article article: articles) {

                            HandpickInfo handpickInfo = new HandpickInfo();

                            handpickInfo.setId(article.getId());
                            handpickInfo.setTitle(article.getTitle());
                            handpickInfo.setTitleImage(article.getTitleImage());
                            // The showCoupon flag is copied here. getShopArticle fills the same
                            // HandpickInfo type without setting it.
                            handpickInfo.setShowCoupon(article.isShowCoupon());

                            // Store fields and treasure fields are each copied only when present,
                            // so a row may lack the distance or the treasure amounts.
                            Store store = article.getStore();
                            if (store != null) {
                                handpickInfo.setStoreId(store.getId());
                                handpickInfo.setStoreName(store.getName());
                                handpickInfo.setDistance(store.getDistance());
                            }

                            if (article.getTreasure() != null) {
                                handpickInfo.setTreasureId(article.getTreasure().getId());
                                handpickInfo.setValidTime(article.getTreasure().getValidTime());
                                handpickInfo.setTotalAmount(article.getTreasure().getTotalAmount());
                                handpickInfo.setDoneAmount(article.getTreasure().getDoneAmount());
                                handpickInfo.setMyLoot(article.getTreasure().getMyLoot());
                            }

                            handpickInfoList.add(handpickInfo);
                        }

                        HandpickPageInfo info = new HandpickPageInfo();
                        info.setHandpickInfoList(handpickInfoList);

                        return info;
                    }

                }

                // Covers both the failed status and the empty page; the two are indistinguishable
                // to the subscriber.
                return null;
            }
        });
    }
    /**
     * The SMS, captcha, login, register and register-status calls that follow each forward to
     * loginService and return its envelope unchanged.
     */
    public Observable<Envelope> sendSMSMessage(SMSMessage smsMessage) {
        return loginService.sendSMSMessage(smsMessage);
    }

    public Observable<Envelope> verifyCaptcha(SMSMessage smsMessage) {
        return loginService.verifyCaptcha(smsMessage);
    }

    public Observable<UserEnvelope> login(LoginRequest request) {
        return loginService.login(request);
    }

    public Observable<UserEnvelope> register(RegisterRequest request) {
        return loginService.register(request);
    }

    public Observable<RegisterStatusEnvelope> getRegisterStatus(String phoneNumber, String thirdPartyPlatform) {
        return loginService.getRegisterStatus(phoneNumber, thirdPartyPlatform);
    }

    /**
     * Same pass-through pattern as login, for the combined login-and-bind request.
     */
    public Observable<UserEnvelope> loginAndBind(LoginBind loginBind) {
    return loginService.loginAndBind(loginBind);
}



    public Observable<MessagePageInfo> getMessagePage(int skip, int limit) {
        // Maps reply messages for the signed-in user. A 200 status yields a page, even an empty
        // one, 10000 raises TokenExpiredException and anything else raises MetaException.
        return userService.getMessageEnvelope(skip, limit).map(new Func1<MessageEnvelop, MessagePageInfo>() {
            @Override
            public MessagePageInfo call(MessageEnvelop messageEnvelop) {

                if (messageEnvelop.getMeta().getStatusCode() == 200) {

                    List<Message> messageList = messageEnvelop.getContent();

                    List<MessageInfo> list = new ArrayList<MessageInfo>();

                        // Each message keeps its id, article fields, comment and reply content and
                        // reply date.
                        for (Message message: messageList) {
                            MessageInfo data = new MessageInfo();
                            data.setId(message.getId());
                            data.setArticleTitle(message.getArticleTitle());
                            data.setCommentId(message.getCommentId());
                            data.setCommentContent(message.getCommentContent());
                            data.setReplyContent(message.getReplyContent());
                            data.setReplyDate(message.getReplyDate());
                            data.setArticleId(message.getArticleId());
                            data.setArticleImage(message.getArticleImage());
                            // The replying user is optional. When present, its account id, profile
                            // id, name and avatar are added to the row.
                            if (message.getRelyUser() != null) {
                                data.setAccountId(message.getRelyUser().getAccountId());
                                data.setProfileId(message.getRelyUser().getProfileId());
                                data.setUserName(message.getRelyUser().getName());
                                data.setAvatar(message.getRelyUser().getAvatar());
                            }

                            list.add(data);
                        }

                    MessagePageInfo pageInfo = new MessagePageInfo();
                    pageInfo.setMessageInfoList(list);

                    return pageInfo;

                } else if (messageEnvelop.getMeta().getStatusCode() == 10000) {
                    throw new TokenExpiredException(messageEnvelop.getMeta());
                } else {
                    throw new MetaException(messageEnvelop.getMeta());
                }

            }
        });
    }



    public Observable<BusinessDistrictPageInfo> getBusinessDistrictArticles(String cityId, String bdId, double locatedLat, double locatedLon, int skip, int limit) {

            // A non-200 status raises MetaException. There is no token-expiry branch and no null
            // result, so a 200 status with no articles yields an empty page.
            return articleService.BusinessDistrictArticleEnvelope(cityId, bdId, locatedLat, locatedLon, skip, limit).map(new Func1<BusinessDistrictArticleEnvelope, BusinessDistrictPageInfo>() {
                @Override
                public BusinessDistrictPageInfo call(BusinessDistrictArticleEnvelope envelope) {

                    if (envelope.getMeta().getStatusCode() != 200) {
                        throw new MetaException(envelope.getMeta());
                    }

                    List<BusinessDistrictInfo> list = new ArrayList<>();

                    for (Article article: envelope.getContent()) {

                        BusinessDistrictInfo item = new BusinessDistrictInfo();
                        item.setArticleId(article.getId());
                        item.setTitle(article.getTitle());
                        item.setTitleImage(article.getTitleImage());
                        item.setViewedCount(article.getViewedCount());
                        item.setCollectedCount(article.getCollectedCount());

                        // Store details are optional. When present they supply the store name,
                        // address, extended address and distance.
                        if (article.getStore() != null) {
                            item.setStoreName(article.getStore().getName());
                            item.setAddress(article.getStore().getAddress());
                            item.setAddressExtended(article.getStore().getAddressExtended());
                            item.setDistance(article.getStore().getDistance());
                        }

                        list.add(item);
                    }

                    BusinessDistrictPageInfo pageInfo = new BusinessDistrictPageInfo();
                    pageInfo.setBusinessDistrictInfoList(list);
                    return pageInfo;
                }
            });

    }



    /**
     * Returns the notification envelope unchanged.
     */
    public Observable<NotificationEnvelop> getNotification() {
        return userService.getNotification();
    }


    /**
     * Returns the system notification envelope unchanged.
     */
    public Observable<SysNotificationEnvelop> getSysNotification() {
        return userService.getSysNotification();
    }






    /**
     * Sends an EmptyRequest body and returns the raw envelope for the caller to check.
     */
    public Observable<Envelope> sendCompletion() {
        return userService.sendCompletion(new EmptyRequest());
    }



    public Observable<FavoritePageInfo> getFavorite(String cityId, int skip, int limit) {
        // Maps a favourites page. A 200 status yields a page, 10000 raises TokenExpiredException
        // and anything else raises MetaException.
        return userService.getFavoriteEnvelope(cityId, skip, limit).map(new Func1<FavoriteEnvelope, FavoritePageInfo>() {
            @Override
            public FavoritePageInfo call(FavoriteEnvelope favoriteEnvelope) {

                if (favoriteEnvelope.getMeta().getStatusCode() == 200) {

                    List<FavoriteInfo> list = new ArrayList<FavoriteInfo>();

                    // A count header is added only on the first page and only when the total count
                    // is positive. Page 0 with count 0 therefore has no header, and later pages
                    // never have one.
                    if (skip == 0 && favoriteEnvelope.getContent().getCount() > 0) {
                        FavoriteInfo header = new FavoriteInfo();
                        header.setCount(favoriteEnvelope.getContent().getCount());
                        list.add(header);
                    }

                    for (Favorite favorite: favoriteEnvelope.getContent().getList()) {
                        FavoriteInfo body = new FavoriteInfo();
                        // Every favourite row gets type 1. The header row is left with the type
                        // FavoriteInfo starts with, which is how a list can tell the two apart.
                        body.setType(1);
                        body.setId(favorite.getId());
                        body.setTitle(favorite.getTitle());
                        body.setStoreName(favorite.getStoreName());
                        // The row's title image comes from the favourite's img field.
                        body.setTitleImage(favorite.getImg());
                        list.add(body);
                    }

                    FavoritePageInfo pageInfo = new FavoritePageInfo();
                    pageInfo.setFavoriteInfoList(list);
                    return pageInfo;
                }

                else if (favoriteEnvelope.getMeta().getStatusCode() == 10000) {
                    throw new TokenExpiredException(favoriteEnvelope.getMeta());
                } else {
                    throw new MetaException(favoriteEnvelope.getMeta());
                }

            }
        });
    }


    public Observable<ArticlePageInfo> getArticleByAccountId(String accountId, int skip, int limit) {
        // Lists articles by an account. A 200 status yields a page, 10000 raises
        // TokenExpiredException and anything else raises MetaException.
        return articleService.getArticlesByAccountId(accountId, skip, limit).map(new Func1<ArticleEnvelope, ArticlePageInfo>() {
            @Override
            public ArticlePageInfo call(ArticleEnvelope articleEnvelope) {

                if (articleEnvelope.getMeta().getStatusCode() == 200) {

                    List<ArticleInfo> list = new ArrayList<ArticleInfo>();

                    // On the first page with a positive count, a type-1 header carrying the count
                    // is added. Article rows are type 2, so page 0 with count 7 and three articles
                    // gives four entries.
                    if (skip == 0 && articleEnvelope.getContent().getCount() > 0) {
                        ArticleInfo title = new ArticleInfo();
                        title.setType(1);
                        title.setCount(articleEnvelope.getContent().getCount());
                        list.add(title);
                    }

                    for (Article article: articleEnvelope.getContent().getArticles()) {
                        ArticleInfo body = new ArticleInfo();
                        body.setType(2);
                        body.setId(article.getId());
                        body.setTitle(article.getTitle());
                        body.setTitleImage(article.getTitleImage());
                        body.setViewedCount(article.getViewedCount());
                        body.setCollectedCount(article.getCollectedCount());

                        // Store id and name are copied only when the article has a store.
                        if (article.getStore() != null) {
                            body.setStroeId(article.getStore().getId());
                            body.setStroeName(article.getStore().getName());
                        }

                        list.add(body);
                    }

                    ArticlePageInfo pageInfo = new ArticlePageInfo();
                    pageInfo.setArticleInfoList(list);
                    return pageInfo;
                }

                else if (articleEnvelope.getMeta().getStatusCode() == 10000) {
                    throw new TokenExpiredException(articleEnvelope.getMeta());
                } else {
                    throw new MetaException(articleEnvelope.getMeta());
                }

            }
        });
    }

    /**
     * This and the password and profile-binding calls after it forward their requests unchanged
     * and return the raw envelopes.
     */
    public Observable<UserEnvelope> updateProfile(ProfileEditRequest request) {
        return userService.updateProfile(request);
    }

    public Observable<Envelope> resetPassword(PasswordResetRequest request) {
        return loginService.resetPassword(request);
    }


    public Observable<Envelope> bindProfile(BindOperateRequest bindOperateRequest) {
        return userService.bindProfile(bindOperateRequest);
    }

    public Observable<Envelope> unbindProfile(BindOperateRequest bindOperateRequest) {
        return userService.unbindProfile(bindOperateRequest);

    }

    public Observable<UserEnvelope> loginWithToken(String deviceId, String cityId, String se) {


        // Builds a LoginRequest of type "token" from the device id, city id and se value passed
        // in; no other request fields are set here.
        LoginRequest request = new LoginRequest();
        request.setType("token");
        request.setDeviceId(deviceId);
        request.setCityId(cityId);
        request.setSe(se);

        // Sent through userService.login, whereas login() uses loginService.login. The two routes
        // are not interchangeable for this request.
        return userService.login(request);
    }


    /**
     * Returns the business district envelope, limited by the given count, unchanged.
     */
    public Observable<BusinessDistrictEnvelope> getBusinessDistrict(String cityId, int limit) {
        return articleService.getBusinessDistrictEnvelope(cityId, limit);
    }


    public Observable<TreasureResponseEnvelope> getTreasureResponse(String articleId) {
        // Sends an EmptyRequest body for the article and returns the raw envelope.
        return userService.getTreasureResponseEnvelope(articleId, new EmptyRequest());
    }


    public Observable<RedPackStatusEnvelope> getRedPackStatus() {
        return userService.getRedPackStatusEnvelope();
    }

    /**
     * The launch and activate calls forward their requests and return raw envelopes for the caller
     * to check.
     */
    public Observable<Envelope> sendLaunchReqeust(LaunchRedPackRequest request) {
        return userService.sendLaunchRequestEnvelope(request);
    }

    public Observable<Envelope> sendActiveRequest(ActiveRedPackRequest request) {
        return userService.sendActiveRequestEnvelope(request);
    }


    public Observable<Envelope> sendFeedbackRequest(FeedbackRequest request, boolean loginStatus) {
        // loginStatus picks the endpoint: true sends the feedback through userService, false
        // through articleService. The request object is forwarded unchanged either way.
        return loginStatus ? userService.sendFeedbackRequestEnvelope(request) : articleService.sendFeedbackRequestEnvelope(request);
    }


    public Observable<HandPickItemEnvelope> getHandPick(String cityId) {
        return articleService.getHandPickEnvelope(cityId);
    }


    public Observable<CityFavoriteEnvelope> getCityFavorite() {
        return userService.getCityFavoriteEnvelope();
    }

    /**
     * Forwards the platform string and request unchanged and returns the payment envelope.
     */
    public Observable<PayResponseEnvelope> sendPayRequest(String platform, PayRequest request) {
        return userService.sendPayRequest(platform, request);
    }

    public Observable<OrderResponseEnvelope> getOrderResponose(String orderNo) {
        return userService.getOrderResponseEnvelope(orderNo);
    }


    public Observable<MerchantDetailEnvelope> getMerchantDetail(String merchantId, int branchLimit) {
        return articleService.getMerchantDetailEnvelope(merchantId, branchLimit);
    }


    public Observable<CouponEnvelope> getCoupon(int skip, int limit) {
        return userService.getCouponEnvelope(skip, limit);
    }

    public Observable<IncomeRecordPageInfo> getIncomeRecord(int skip, int limit) {
        // Behaves like getRedpackHistory. A non-200 status or a null or empty list emits null,
        // otherwise each record keeps its amount and time.
        return userService.getIncomeRecordEnvelope(skip, limit).map(new Func1<IncomeRecordEnvelope, IncomeRecordPageInfo>() {
            @Override
            public IncomeRecordPageInfo call(IncomeRecordEnvelope envelope) {
                if (envelope.getMeta().getStatusCode() == 200) {
                    List<IncomeRecode> incomeRecodes = envelope.getContent();

                    if (incomeRecodes != null && !incomeRecodes.isEmpty()) {
                        List<IncomeRecordInfo> infos = new ArrayList<>();
                        for (IncomeRecode item: incomeRecodes) {
                            IncomeRecordInfo info = new IncomeRecordInfo();
                            info.setAmount(item.getAmount());
                            info.setTime(item.getTime());
                            infos.add(info);
                        }

                        IncomeRecordPageInfo info = new IncomeRecordPageInfo();
                        info.setIncomeRecordInfoList(infos);
                        return info;
                    }
                }
                return null;
            }
        });
    }


    public Observable<List<RichRedPackPolicyInfo>> getRichRedPackPolicyList() {
        // Converts the red-pack policy list into a three-level structure: policies, their items
        // and each item's details. It emits null for a non-200 status or a null or empty list.
        return articleService.getRichRedPackPolicyEnvelope().map(new Func1<RichRedPackPolicyEnvelope, List<RichRedPackPolicyInfo>>() {
            @Override
            public List<RichRedPackPolicyInfo> call(RichRedPackPolicyEnvelope envelope) {
                if (envelope.getMeta().getStatusCode() == 200) {
                    List<RichRedPackPolicy> policyList = envelope.getContent();
                    if (policyList != null && !policyList.isEmpty()) {

                        List<RichRedPackPolicyInfo> list = new ArrayList<>();

                        for (RichRedPackPolicy policy: policyList) {
                            RichRedPackPolicyInfo item = new RichRedPackPolicyInfo();
                            item.setTotalAmount(policy.getTotalAmount());

                            List<RedPackPolicy> itemPolicyList = policy.getPolicies();
                            // A policy whose own item list is null or empty is skipped entirely,
                            // because list.add sits inside this check. Such policies never appear
                            // in the result.
                            if (itemPolicyList != null && !itemPolicyList.isEmpty()) {

                                List<RichRedPackPolicyItemInfo> itemList = new ArrayList<>();

                                for (RedPackPolicy itemPolicy: itemPolicyList) {
                                    RichRedPackPolicyItemInfo itemInfo = new RichRedPackPolicyItemInfo();
                                    itemInfo.setId(itemPolicy.getId());

                                    // Cash entries are added first with type 0, then vouchers with
                                    // type 1, in one detail list. Two cash entries and one voucher
                                    // give types 0, 0, 1 in that order.
                                    List<RichRedPackPolicyDetail> policyDetails = new ArrayList<>();

                                    List<RedPackPolicyItem> cash = itemPolicy.getCash();
                                    if (cash != null && !cash.isEmpty()) {
                                        for (RedPackPolicyItem policyItem: cash) {
                                            RichRedPackPolicyDetail detail = new RichRedPackPolicyDetail();
                                            detail.setAmount(policyItem.getAmount());
                                            detail.setQuantity(policyItem.getQuantity());
                                            detail.setType(0);
                                            policyDetails.add(detail);
                                        }
                                    }

                                    List<RedPackPolicyItem> vouchers = itemPolicy.getVouchers();
                                    if (vouchers != null && !vouchers.isEmpty()) {
                                        for (RedPackPolicyItem policyItem: vouchers) {
                                            RichRedPackPolicyDetail detail = new RichRedPackPolicyDetail();
                                            detail.setAmount(policyItem.getAmount());
                                            detail.setQuantity(policyItem.getQuantity());
                                            detail.setType(1);
                                            policyDetails.add(detail);
                                        }
                                    }

                                    itemInfo.setPolicyList(policyDetails);
                                    itemList.add(itemInfo);
                                }
                                item.setPolicyList(itemList);
                                list.add(item);
                            }
                        }

                        // If every policy was skipped, this returns an empty list, not null. That
                        // is distinct from the null returned for a failed status or an empty
                        // reply.
                        return list;
                    }
                }
                return null;
            }
        });
    }

    public Observable<SendRichRedPackResponseEnvelope> sendRichRedPack(SendRichRedPackRequest request) {
        // Forwards the request and returns the raw response envelope.
        return userService.sendRichRedPackEnvelope(request);
    }


    public Observable<RichRedPackRecordPageInfo> getRichRedPackRecord(int skip, int limit) {
        // Maps red-pack records. It emits null for a non-200 status or for a null or empty list.
        return userService.getRichRedPackRecordEnvelope(skip, limit).map(new Func1<RichRedPackRecordEnvelope, RichRedPackRecordPageInfo>() {
            @Override
            public RichRedPackRecordPageInfo call(RichRedPackRecordEnvelope envelope) {

                if (envelope.getMeta().getStatusCode() == 200) {
                    List<RichRedPackRecord> recordList = envelope.getContent();

                    if (recordList != null && !recordList.isEmpty()) {
                        RichRedPackRecordPageInfo info = new RichRedPackRecordPageInfo();

                        List<RichRedPackRecordInfo> list = new ArrayList<>();
                        for (RichRedPackRecord record: recordList) {
                            RichRedPackRecordInfo item = new RichRedPackRecordInfo();
                            item.setAmount(record.getAmount());
                            item.setCreateDate(record.getCreateDate());
                            // The status string maps to numbers: "available" becomes 0, "finished"
                            // becomes 1, and anything else becomes 2, including a null status,
                            // because equals is called on the literals.
                            if ("available".equals(record.getStatus())) {
                                item.setStatus(0);
                            } else if ("finished".equals(record.getStatus())) {
                                item.setStatus(1);
                            } else{
                                item.setStatus(2);
                            }
                            list.add(item);
                        }

                        info.setRichRedPackRecordInfoList(list);
                        return info;
                    }
                }
                return null;
            }
        });
    }



    public Observable<PayResponseEnvelope> sendTopUp(String platform, TopUpRequest request) {
        // Forwards platform and request unchanged and returns the payment envelope.
        return userService.sendTopUpEnvelope(platform, request);
    }


    public Observable<RichRedPackRankEnvelope> getRichRedPackRank(int maxBefore, int maxBehind) {
        // Forwards the two window sizes and returns the rank envelope unchanged.
        return userService.getRichRedPackRankEnvelope(maxBefore, maxBehind);
    }


    public Observable<HandpickPageInfo> getShopArticle(String shopId, int skip, int limit) {
        // Fills the same HandpickPageInfo type as getHandpickPage, but from ArticleDetail items.
        // It emits null for a non-200 status or an empty list.
        return articleService.getShopArticleEnvelope(shopId, skip, limit).map(new Func1<ShopArticleEnvelope, HandpickPageInfo>() {
            @Override
            public HandpickPageInfo call(ShopArticleEnvelope envelope) {
                if (envelope.getMeta().getStatusCode() == 200) {
                    List<ArticleDetail> articleList = envelope.getContent();

                    if (articleList != null && !articleList.isEmpty()) {
                        List<HandpickInfo> list = new ArrayList<>();

                        for (ArticleDetail article: articleList) {


                            HandpickInfo handpickInfo = new HandpickInfo();

                            handpickInfo.setId(article.getId());
                            handpickInfo.setTitle(article.getTitle());
                            handpickInfo.setTitleImage(article.getTitleImage());

                            // Store and treasure fields are each copied only when present;
                            // showCoupon is not set by this method.
                            Store store = article.getStore();
                            if (store != null) {
                                handpickInfo.setStoreId(store.getId());
                                handpickInfo.setStoreName(store.getName());
                                handpickInfo.setDistance(store.getDistance());
                            }

                            if (article.getTreasure() != null) {
                                handpickInfo.setTreasureId(article.getTreasure().getId());
                                handpickInfo.setValidTime(article.getTreasure().getValidTime());
                                handpickInfo.setTotalAmount(article.getTreasure().getTotalAmount());
                                handpickInfo.setDoneAmount(article.getTreasure().getDoneAmount());
                                handpickInfo.setMyLoot(article.getTreasure().getMyLoot());
                            }

                            list.add(handpickInfo);
                        }

                        HandpickPageInfo info = new HandpickPageInfo();
                        info.setHandpickInfoList(list);

                        return info;
                    }
                }
                return null;
            }
        });
    }





    public Observable<RichPageInfo> getRichPageInfo(String cityId, int skip, int limit) {
        // Builds the rich-list page. On the first page, the top three ranks are grouped into one
        // champion entry placed first. It emits null for a non-200 status or an empty list.
        return userService.getRichEnvelope(cityId, skip, limit).map(new Func1<RichEnvelope, RichPageInfo>() {
            @Override
            public RichPageInfo call(RichEnvelope envelope) {

                if (envelope.getMeta().getStatusCode() == 200) {

                    List<Rank> rankList = envelope.getContent();

                    if (rankList != null && !rankList.isEmpty()) {

                        List<RichInfo> richInfoList = new ArrayList<>();

                        // The champion holder is created up front but is added to the list only if
                        // at least one rank was grouped into it.
                        RichInfo champion = new RichInfo();

                        List<RichInfo> champions = new ArrayList<>();

                        for (int i=0; i<rankList.size(); i++) {

                            Rank rank = rankList.get(i);

                            // Only when skip is 0, indexes 0 to 2 go into champions. Every other
                            // rank becomes its own row. On later pages every rank becomes a row,
                            // since skip is non-zero.
                            if (skip == 0 && i < 3) {

                                RichInfo item = new RichInfo();
                                item.setRankNo(rank.getRankNo());
                                if (rank.getProfile() != null) {
                                    item.setAccountId(rank.getProfile().getAccountId());
                                    item.setName(rank.getProfile().getName());
                                    item.setAvatar(rank.getProfile().getAvatar());
                                }
                                // Champion items copy the same profile, amount and like fields as
                                // ordinary rows, but no type is set on them individually.
                                item.setAmount(rank.getTotalAmount());
                                item.setLikedCount(rank.getLikedCount());
                                item.setIsLiked(rank.getIsLiked());
                                champions.add(item);

                            } else {

                                RichInfo item = new RichInfo();
                                item.setRankNo(rank.getRankNo());
                                if (rank.getProfile() != null) {
                                    item.setAccountId(rank.getProfile().getAccountId());
                                    item.setName(rank.getProfile().getName());
                                    item.setAvatar(rank.getProfile().getAvatar());
                                }
                                item.setAmount(rank.getTotalAmount());
                                item.setLikedCount(rank.getLikedCount());
                                item.setIsLiked(rank.getIsLiked());
                                // Ordinary rows are type 1; the champion wrapper added below is
                                // type 0.
                                item.setType(1);
                                richInfoList.add(item);
                            }
                        }

                        // With skip 0 and five ranks, the result is [champion holding ranks 1 to
                        // 3, row 4, row 5]. With only two ranks it is a champion holding both and
                        // no rows.
                        if (champions.size() > 0) {
                            champion.setType(0);
                            champion.setChampions(champions);
                            richInfoList.add(0, champion);
                        }

                        RichPageInfo info = new RichPageInfo();
                        info.setRichInfoList(richInfoList);
                        return info;

                    }

                }
                return null;
            }
        });
    }



    /**
     * Returns the advert envelope unchanged.
     */
    public Observable<AdvertEnvelope> getAdvert() {
        return articleService.getAdvertEnvelope();
    }

    /**
     * This and the payment and login password calls below forward their requests unchanged and
     * return raw envelopes for the caller to check.
     */
    public Observable<Envelope> setPaymentPassword(SetPaymentPasswordRequest request) {
        return userService.setPaymentPassword(request);
    }

    public Observable<VerifyPaymentPasswordEnvelope> verifyPaymentPassword(VerifyPaymentPasswordRequest request) {
        return userService.verifyPaymentPassword(request);
    }

    public Observable<Envelope> updatePaymentPassword(UpdatePaymentPasswordRequest request) {
        return userService.updatePaymentPassword(request);
    }


    public Observable<VerifyPaymentPasswordEnvelope> verifyLoginPassword(VerifyLoginPasswordRequest request) {
        return userService.verifyLoginPassword(request);
    }


    public Observable<Envelope> resetPaymentPassword(PaymentPasswordResetRequest request) {
        return userService.resetPaymentPassword(request);
    }

    /**
     * Returns the carnival envelope for the city unchanged.
     */
    public Observable<RedPackCarnivalEnvelope> getRedPackCarnival(String cityId) {
        return userService.getRedPackCarnivalEnvelope(cityId);
    }


    /**
     * Forwards the carnival request and returns the raw envelope.
     */
    public Observable<CarnivalEnvelope> getCarnivalInfo(CarnivalRequest request) {
        return userService.getCarnivalEnvelope(request);
    }


    /**
     * Returns the dictionary envelope unchanged.
     */
    public Observable<DictionaryEnvelope> getDictionary() {
        return articleService.getDictionaryEnvelope();
    }


    /**
     * Sends the like for the given account and returns the raw envelope.
     */
    public Observable<Envelope> sendRichManLike(String accountId, SendRichLikedRequest request) {
        return userService.sendRichManLike(accountId, request);
    }


    /**
     * Returns the coupon entrance envelope for the city unchanged.
     */
    public Observable<EntranceEnvelope> getCouponEntrance(String cityId) {
        return articleService.getEntranceEnvelope(cityId);
    }


    public Observable<CouponEventPageInfo> getCouponEvent(String cityId, int skip, int limit) {
        // Maps coupon events for a city. It emits null for a non-200 status or a null or empty
        // list, and never throws.
        return articleService.getCouponEventEnvelope(cityId, skip, limit).map(new Func1<CouponEventEnvelope, CouponEventPageInfo>() {
            @Override
            public CouponEventPageInfo call(CouponEventEnvelope envelope) {
                if (envelope.getMeta().getStatusCode() == 200) {

                    List<CouponEvent> response = envelope.getContent();

                    if (response != null && !response.isEmpty()) {

                        List<CouponEventInfo> eventList = new ArrayList<>();

                        for (CouponEvent item: response) {

                            CouponEventInfo event = new CouponEventInfo();
                            event.setId(item.getId());
                            event.setRawPrice(item.getRawPrice());
                            event.setSellingPrice(item.getSellingPrice());
                            event.setRemainCount(item.getRemainCount());
                            event.setCoverImage(item.getCoverImage());

                            // The shop is optional and contributes only its name. The merchant
                            // name is read directly from the event, so it is set even when the
                            // shop is missing.
                            if (item.getShop() != null) {
                                event.setShopName(item.getShop().getName());
                            }

                            event.setMerchantName(item.getMerchantName());

                            eventList.add(event);
                        }

                        CouponEventPageInfo info = new CouponEventPageInfo();
                        info.setCouponEventInfoList(eventList);

                        return info;
                    }
                }
                return null;
            }
        });
    }


    /**
     * Returns the coupon prepare-pay envelope for the event unchanged.
     */
    public Observable<CouponPreparePayEnvelope> getCouponPreparePay(String couponeEventId) {
        return userService.getCouponPreparePayEnvelope(couponeEventId);
    }


    /**
     * Returns the coupon event detail envelope unchanged.
     */
    public Observable<CouponEventDetailEnvelope> getCouponEventDetail(String couponEventId) {
        return articleService.getCouponEventDetailEnvelope(couponEventId);
    }



    /**
     * Forwards platform and request unchanged and returns the payment envelope.
     */
    public Observable<PayResponseEnvelope> sendCouponPayRequest(String platform, CouponPayRequest request) {
        return userService.sendCouponPayRequest(platform, request);
    }


    /**
     * Returns the video envelope for the city unchanged.
     */
    public Observable<VideoEnvelope> getVideoInfo(String cityId) {
        return articleService.getVideoEnvelope(cityId);
    }

}
