package me.quaralin.wawa.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

import me.quaralin.wawa.R;
import me.quaralin.wawa.domain.ShareContent;

/**
 * Builds share parameters for Sina Weibo, WeChat friends and WeChat Moments, and forwards the SDK
 * result to one CallBack.
 */
public class ShareUtil {

    /**
     * Receives the outcome of one share; the platform-specific action code and result map are
     * dropped before they reach it.
     */
    public interface CallBack {

        void onComplete(Platform platform);

        void onError(Throwable t);

        void onCancel();
    }

    private Context context;

    /**
     * Holds only the most recent caller's callback: every share method overwrites it, so a result
     * arriving after a newer share has started goes to the newer callback.
     */
    private CallBack callBack;

    /**
     * Single listener shared by all platforms; it reads callBack when the SDK answers, not when
     * the share was started.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            // A null callback is allowed and means the result is ignored.
            if (callBack != null) {
                callBack.onComplete(platform);
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if (callBack != null) {
                callBack.onError(throwable);
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (callBack != null) {
                callBack.onCancel();
            }
        }
    };

    public ShareUtil(Context context) {
        this.context = context;
    }

    /**
     * Shares an article to Weibo. Weibo gets one text field, so the city, title and article link
     * are joined into it.
     */
    public void shareToSina(ShareContent shareContent, CallBack callBack) {
        this.callBack = callBack;
        // Called before every share so the SDK is initialised whichever method runs first.
        ShareSDK.initSDK(context);
        String content = "我在" + shareContent.getCity()
                + "用@挖挖 发现了这个 : 【"
                + shareContent.getTitle() + "】"
                + shareContent.getArticleUrl();
        ShareParams shareParams = new ShareParams();
        shareParams.setText(content);
        // Site URL and URL both get the article link.
        shareParams.setSiteUrl(shareContent.getArticleUrl());
        shareParams.setUrl(shareContent.getArticleUrl());
        shareParams.setImageUrl(shareContent.getImageUrl());
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        // The listener must be attached before share() so the result is delivered.
        sinaWeibo.setPlatformActionListener(platformActionListener);
        sinaWeibo.share(shareParams);
    }

    /**
     * Shares an article to WeChat friends as a web page card built from a title, a description, a
     * link and an image.
     */
    public void shareToWechat(ShareContent shareContent, CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        ShareParams sp = new ShareParams();
        // Web page type makes WeChat use the title, text, url and image below as a link card.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("我用挖挖在" + shareContent.getCity()
                + "发现了这个 : 【"
                + shareContent.getTitle() + "】");
        sp.setText(shareContent.getContent());
        sp.setUrl(shareContent.getArticleUrl());
        sp.setImageUrl(shareContent.getImageUrl());

        Platform wx= ShareSDK.getPlatform(Wechat.NAME);
        wx.setPlatformActionListener(platformActionListener);
        wx.share(sp);

    }

    /**
     * Same card as shareToWechat, sent to Moments instead.
     */
    public void shareToWechatMoments(ShareContent shareContent, CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        ShareParams sp = new ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("我用挖挖在" + shareContent.getCity()
                + "发现了这个 : 【"
                + shareContent.getTitle() + "】");
        sp.setText(shareContent.getContent());
        sp.setUrl(shareContent.getArticleUrl());
        sp.setImageUrl(shareContent.getImageUrl());

        Platform wxMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wxMoments.setPlatformActionListener(platformActionListener);
        wxMoments.share(sp);

    }

    /**
     * Shares the app download link to Weibo; the link is written into the text because only text
     * and an image are set.
     */
    public void shareAppToSina(CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        String content = "你的身边比你想象的更加精彩。我推荐一个值得拥有的应用@挖挖 -- 每天都让你惊喜连连。"
                + "别犹豫了，你找的就是它 : http://m.share-demo.example/wawa2/download";
        ShareParams sp = new ShareParams();
        sp.setText(content);
        sp.setImageUrl("http://a1.mzstatic.com/us/r30/Purple4/v4/21/23/e7/2123e79d-e27b-ab07-04da-f4ae9151b1a3/icon175x175.jpeg");
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        sinaWeibo.setPlatformActionListener(platformActionListener);
        sinaWeibo.share(sp);
    }

    /**
     * Shares the app download page to WeChat friends, titled with the slogan string resource.
     */
    public void shareAppToWechat(CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        String content = "你的身边比你想象的更加精彩。我推荐一个值得拥有的应用『挖挖』 -- 每天都让你惊喜连连。";
        ShareParams sp = new ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(context.getResources().getString(R.string.slogan));
        sp.setText(content);
        sp.setUrl("http://m.share-demo.example/wawa2/download");
        sp.setImageUrl("http://a1.mzstatic.com/us/r30/Purple4/v4/21/23/e7/2123e79d-e27b-ab07-04da-f4ae9151b1a3/icon175x175.jpeg");

        Platform wx= ShareSDK.getPlatform(Wechat.NAME);
        wx.setPlatformActionListener(platformActionListener);
        wx.share(sp);
    }

    /**
     * Moments card for the app: only a title is set, with no description text.
     */
    public void shareAppToWechatMoments(CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        ShareParams sp = new ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("你的身边比你想象的更加精彩。我推荐一个值得拥有的应用『挖挖』");
        sp.setUrl("http://m.share-demo.example/wawa2/download");
        sp.setImageUrl("http://a1.mzstatic.com/us/r30/Purple4/v4/21/23/e7/2123e79d-e27b-ab07-04da-f4ae9151b1a3/icon175x175.jpeg");

        Platform wxMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wxMoments.setPlatformActionListener(platformActionListener);
        wxMoments.share(sp);
    }

    /**
     * Weibo share for the treasure invite page; the link sits inside the text.
     */
    public void shareTresureToSina(CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        String content = "看攻略、得现金。@挖挖 宝藏等你来挖！http://m.share-demo.example/wawa2/treasure/invite";
        ShareParams sp = new ShareParams();
        sp.setText(content);
        sp.setImageUrl("http://m.share-demo.example/wawa2/resource/images/icon-treasure.png");
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        sinaWeibo.setPlatformActionListener(platformActionListener);
        sinaWeibo.share(sp);
    }

    /**
     * WeChat friends card for the treasure invite page, titled with the slogan.
     */
    public void shareTreasureToWechat(CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        String content = "看攻略、得现金。挖挖宝藏等你来挖！";
        ShareParams sp = new ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(context.getResources().getString(R.string.slogan));
        sp.setText(content);
        sp.setUrl("http://m.share-demo.example/wawa2/treasure/invite");
        sp.setImageUrl("http://m.share-demo.example/wawa2/resource/images/icon-treasure.png");

        Platform wx= ShareSDK.getPlatform(Wechat.NAME);
        wx.setPlatformActionListener(platformActionListener);
        wx.share(sp);
    }

    /**
     * Moments card for the treasure invite page; the slogan-like sentence is used as the title and
     * no text is set.
     */
    public void shareTreasureToWechatMoments(CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        ShareParams sp = new ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("看攻略、得现金。挖挖宝藏等你来挖！");
        sp.setUrl("http://m.share-demo.example/wawa2/treasure/invite");
        sp.setImageUrl("http://m.share-demo.example/wawa2/resource/images/icon-treasure.png");

        Platform wxMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wxMoments.setPlatformActionListener(platformActionListener);
        wxMoments.share(sp);
    }

    /**
     * Weibo share of a red pack invite; accountId is appended as the last path segment of the link
     * in the text.
     */
    public void shareRedPackToSina(String accountId, CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        String content = "快来和我一起瓜分 @挖挖 红包！http://m.share-demo.example/wawa2/redpack/invite/" + accountId;
        ShareParams sp = new ShareParams();
        sp.setText(content);
        sp.setImageUrl("http://m.share-demo.example/wawa2/resource/images/icon-redpack.png");
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        sinaWeibo.setPlatformActionListener(platformActionListener);
        sinaWeibo.share(sp);
    }

    /**
     * WeChat friends card for the same red pack invite page as shareRedPackToSina.
     */
    public void shareRedPackToWechat(String accountId, CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        ShareParams sp = new ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(context.getResources().getString(R.string.slogan));
        sp.setText("快来和我一起瓜分挖挖红包！");
        sp.setUrl("http://m.share-demo.example/wawa2/redpack/invite/" + accountId);
        sp.setImageUrl("http://m.share-demo.example/wawa2/resource/images/icon-redpack.png");

        Platform wx= ShareSDK.getPlatform(Wechat.NAME);
        wx.setPlatformActionListener(platformActionListener);
        wx.share(sp);
    }

    /**
     * Moments card for the red pack invite page; the sentence is the title and no text is set.
     */
    public void shareRedPackToWechatMoments(String accountId, CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        ShareParams sp = new ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("快来和我一起瓜分挖挖红包！");
        sp.setUrl("http://m.share-demo.example/wawa2/redpack/invite/" + accountId);
        sp.setImageUrl("http://m.share-demo.example/wawa2/resource/images/icon-redpack.png");

        Platform wxMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wxMoments.setPlatformActionListener(platformActionListener);
        wxMoments.share(sp);
    }

    /**
     * WeChat friends card asking friends to vote for this account in an event; titleValue is used
     * as the card title unchanged.
     */
    public void shareSnapUpToWechat(String eventId, String accountId, String titleValue, CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        String content = "召唤小伙伴来给我投上一票，助我免费抢奖品";
        ShareParams sp = new ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(titleValue);
        sp.setText(content);
        // eventId goes into the path and accountId into the query string, both concatenated as
        // given without encoding.
        sp.setUrl("http://m.share-demo.example/wawa2/freeevent/" + eventId + "/boost?accountId=" + accountId);

        sp.setImageUrl("http://img.share-demo.example/para_072cf103-6f09-4b2d-ba21-591b3109f1e2_512_512.jpg");

        Platform wx= ShareSDK.getPlatform(Wechat.NAME);
        wx.setPlatformActionListener(platformActionListener);
        wx.share(sp);
    }

    /**
     * Moments version of shareSnapUpToWechat with the same title, text and link.
     */
    public void shareSnapUpToWechatMoments(String eventId, String accountId, String titleValue, CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        String content = "召唤小伙伴来给我投上一票，助我免费抢奖品";
        ShareParams sp = new ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(titleValue);
        sp.setText(content);
        sp.setUrl("http://m.share-demo.example/wawa2/freeevent/" + eventId + "/boost?accountId=" + accountId);
        sp.setImageUrl("http://img.share-demo.example/para_072cf103-6f09-4b2d-ba21-591b3109f1e2_512_512.jpg");

        Platform wxMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wxMoments.setPlatformActionListener(platformActionListener);
        wxMoments.share(sp);
    }

    /**
     * WeChat friends card for a red pack page identified by richId in the link path.
     */
    public void shareRichToWechat(String richId, CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        String content = "快来抢挖挖红包。现金、抵用券，抢到就是赚到。";
        ShareParams sp = new ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("土豪在挖挖发红包啦！快来抢！");
        sp.setText(content);
        sp.setUrl("http://m.share-demo.example/wawa2/rich/pack/" + richId);
        sp.setImageUrl("http://img.share-demo.example/para_3d3b1a36-d9cd-44c3-bc52-4103fc7164b6_300_300.jpg");

        Platform wx= ShareSDK.getPlatform(Wechat.NAME);
        wx.setPlatformActionListener(platformActionListener);
        wx.share(sp);
    }

    /**
     * Moments card for the same red pack page; the text used for friends becomes the title and no
     * text is set.
     */
    public void shareRichToWechatMoments(String richId, CallBack callBack) {
        this.callBack = callBack;
        ShareSDK.initSDK(context);
        ShareParams sp = new ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("快来抢挖挖红包。现金、抵用券，抢到就是赚到。");
        sp.setUrl("http://m.share-demo.example/wawa2/rich/pack/" + richId);
        sp.setImageUrl("http://img.share-demo.example/para_3d3b1a36-d9cd-44c3-bc52-4103fc7164b6_300_300.jpg");

        Platform wxMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wxMoments.setPlatformActionListener(platformActionListener);
        wxMoments.share(sp);
    }
}
