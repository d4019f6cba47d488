/*
 * Shows one article: it fetches the detail, flattens it into typed ArticleDetailItem rows for a
 * RecyclerView, and pages its comments in at five at a time. It also handles favoriting, sharing,
 * posting a comment and a timed treasure box. Network calls run on the io scheduler and deliver on
 * the main thread. Their callbacks mutate shared state, such as articleDetailItemList, skip,
 * order, index, loading, empty and Opened. A posted comment returns through GlobalBus to
 * onComments. Treasure and comment results are turned into UI changes by ArticleHandler messages,
 * which onDestroy clears together with the subscriptions and the timer before the views are
 * released.
 */
package me.quaralin.wawa.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.recyclerView.ArticleDetailResultAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.CompletionEvent;
import me.quaralin.wawa.bus.event.LoginEvent;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.domain.ArticleDetailItem;
import me.quaralin.wawa.domain.CouponEventInfo;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.domain.Paragraphs;
import me.quaralin.wawa.domain.PublishCommentRequest;
import me.quaralin.wawa.domain.ShareContent;
import me.quaralin.wawa.domain.UserInfo;
import me.quaralin.wawa.service.domain.ArticleDetail;
import me.quaralin.wawa.service.domain.ArticleMerchant;
import me.quaralin.wawa.service.domain.Author;
import me.quaralin.wawa.service.domain.CommentDetail;
import me.quaralin.wawa.service.domain.CouponEvent;
import me.quaralin.wawa.service.domain.Meta;
import me.quaralin.wawa.service.domain.Store;
import me.quaralin.wawa.service.domain.Tag;
import me.quaralin.wawa.service.domain.Treasure;
import me.quaralin.wawa.service.domain.User;
import me.quaralin.wawa.service.domain.envelope.ArticleDetailEnvelope;
import me.quaralin.wawa.service.domain.envelope.TreasureResponseEnvelope;
import me.quaralin.wawa.util.AnimeUtil;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.view.ProgressDialog;
import me.quaralin.wawa.view.ShareDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Registered as an app bar offset listener only between onResume and onPause, so the toolbar fades
 * only while the screen is in the foreground.
 */
public class ArticleDetailActivity extends SwipeBackActivity implements AppBarLayout.OnOffsetChangedListener {
    @InjectView(R.id.appbar)
    AppBarLayout appBar;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tag)
    LinearLayout tagView;
    @InjectView(R.id.txtType)
    TextView txtType;
    @InjectView(R.id.txtTypeDes)
    TextView txtTypeDes;
    @InjectView(R.id.scan_count)
    TextView scanCount;
    @InjectView(R.id.name)
    TextView titleName;
    @InjectView(R.id.collect_count)
    TextView collectCount;
    @InjectView(R.id.backgroud_img)
    ImageView imgBackground;
    @InjectView(R.id.collect)
    ImageView collect;
    @InjectView(R.id.comment_count)
    TextView commentCount;
    @InjectView(R.id.imgAvatar)
    ImageView imgAvatar;
    @InjectView(R.id.txtName)
    TextView txtName;
    @InjectView(R.id.treasure)
    RelativeLayout treasureArea;
    @InjectView(R.id.imgBox)
    ImageView imgBox;
    @InjectView(R.id.txtTime)
    TextView txtTime;
    @InjectView(R.id.editText)
    EditText editText;
    @InjectView(R.id.btnOK)
    TextView btnSubmit;
    @InjectView(R.id.list)
    RecyclerView recyclerView;

    /**
     * Boxed Boolean that stays null until load() copies the server value. setCollect() ignores a
     * tap on collect before the detail has loaded.
     */
    private Boolean CollectedOrUncollected;
    private ArticleDetailResultAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * When true, tapping the treasure box opens the treasure list. When false, the tap first asks
     * the server to open the box.
     */
    private boolean Opened = false;
    private ObjectAnimator anim;
    private CountDownTimer timer;
    /**
     * Created with the activity, so its handler is bound to the thread that constructs the
     * activity.
     */
    private ArticleHandler handler = new ArticleHandler(this);

    /**
     * Holds every row the adapter shows, in this order: detail rows, the comment title, then
     * comments. Later additions are appended or inserted here and then announced with
     * notifyDataSetChanged.
     */
    private List<ArticleDetailItem> articleDetailItemList = new ArrayList<>();
    private ProgressDialog dialog;
    private RestClient restClient;
    private ShareContent shareContent;
    /**
     * articleId comes from the intent first and is replaced by the id returned in the detail.
     * treasureId is set only when the detail carries a treasure.
     */
    private String articleId, treasureId, backgroundUrl;
    private boolean login_status;
    /**
     * skip is the offset of the next comment page and grows by 5 per non-empty page. index is the
     * number of detail rows, which is also the position of the comment title row. order is the
     * highest comment order seen. lastVisibleItem is refreshed on every scroll.
     */
    private int skip = 0, index = 0, order = 0, lastVisibleItem;
    private GeoPoint geoPoint;
    private Store store;
    /**
     * loading, once true, stops scroll-triggered paging. empty marks that an Empty placeholder row
     * is the last row.
     */
    private boolean loading = false, empty = false;

    /**
     * Several requests share the subscription field (detail, publish). Only the
     * last one assigned is unsubscribed in onDestroy().
     */
    private Subscription subscription, tokenSubscription, addSubscription, removeSubscription, openSubscription, commentSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article_detail);
        // Injection must follow setContentView, because the lookups search the layout it inflates.
        ButterKnife.inject(this);

        // These values are read once here. login_status is later kept current by the bus login and
        // logout handlers.
        restClient = getAndroidComponent().getRestClient();
        login_status = getAndroidComponent().getLoginStatus();
        geoPoint = getAndroidComponent().getGeoPoint();

        dialog = new ProgressDialog(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (tokenSubscription != null) {
            tokenSubscription.unsubscribe();
            tokenSubscription = null;
        }
        if (addSubscription != null) {
            addSubscription.unsubscribe();
            addSubscription = null;
        }
        if (removeSubscription != null) {
            removeSubscription.unsubscribe();
            removeSubscription = null;
        }
        if (openSubscription != null) {
            openSubscription.unsubscribe();
            openSubscription = null;
        }
        if (commentSubscription != null) {
            commentSubscription.unsubscribe();
            commentSubscription = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Reset runs after unsubscribing and removing queued handler messages, so callbacks still
        // in flight are cut off before the view fields become null.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Negative offsets mean the bar is collapsing, and offsetChanged turns that into toolbar
        // opacity.
        offsetChanged(offset);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the removal in onPause, so the listener is never added twice across resume
        // cycles.
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        appBar.removeOnOffsetChangedListener(this);
    }

    @OnClick(R.id.collect)
    public void setCollect() {
        if (!login_status) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            MobclickAgent.onEvent(this, "articleDetail_collectArticle_button");
            // Does nothing if the detail has not loaded yet, because the flag is still null then.
            if (Boolean.FALSE.equals(CollectedOrUncollected)) {
                addFavorite(articleId);
            } else if (CollectedOrUncollected != null) {
                removeFavorite(articleId);
            }
        }
    }

    @OnClick(R.id.collect_count)
    public void onCollect() {
        setCollect();
    }

    @OnClick(R.id.share)
    public void onShare() {
        MobclickAgent.onEvent(this, "articleDetail_shareArticle_button");
        // shareContent is set only by initShareContent during load(), so before the detail arrives
        // the dialog receives null.
        ShareDialog dialog = new ShareDialog(this, shareContent);
        dialog.show();
    }

    @Subscribe
    public void onLogin(LoginEvent events) {

        // Re-reads the login status from the component instead of assuming true, so the stored
        // flag follows the component's value.
        login_status = getAndroidComponent().getLoginStatus();
    }

    @Subscribe
    public void onLogout(LogoutEvent events) {

        login_status = false;
    }

    /**
     * Runs when a CompletionEvent arrives, including the one onSubmit posts after a successful
     * publish. It shows the new comment locally without refetching the page.
     */
    @Subscribe
    public void onComments(CompletionEvent events) {

        String content = events.getContent();
        // The local user record supplies the author fields. When no user is stored, the event is
        // ignored and no row is added.
        UserCache userCache = UserDao.query(this);
        if (userCache != null) {
            // The placeholder was appended as the last row when the first page was empty. It is
            // removed before the real comment is inserted, and empty is cleared so that removal
            // happens only once.
            if (empty) {
                empty = false;
                articleDetailItemList.remove(adapter.getItemCount() - 1);
                adapter.notifyDataSetChanged();
            }

            // Builds the row from the cached user and the event, and stamps it with the current
            // time in milliseconds.
            ArticleDetailItem item = new ArticleDetailItem();
            item.setUserid(userCache.getUserId());
            item.setName(userCache.getUserName());
            if (!TextUtils.isEmpty(userCache.getAvatar())) {
                Image avatar = new Image();
                avatar.setUrl(userCache.getAvatar());
                item.setAvatar(avatar);
            }
            item.setContent(content);
            item.setCreateDate(new Date().getTime());
            item.setMentionid(events.getMentionid());
            item.setMentionName(events.getUserName());
            // The new comment gets the next order after the newest one seen. For example, if order
            // is 12, the row shows 13 and order becomes 13, so a second local post shows 14.
            item.setCommentOrder(order + 1);
            item.setStatus("Comment");
            // index is the position of the comment title row, so index + 1 puts the new comment at
            // the top of the comment list. For example, with 7 detail rows the title is at 7 and
            // the new comment goes to 8.
            articleDetailItemList.add(index + 1, item);
            adapter.notifyDataSetChanged();
            order++;
        }
    }

    /**
     * The navigation icon closes the screen.
     */
    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A deep-link URI takes precedence, and its id query parameter is used. Otherwise the id
        // comes from the "id" extra. If neither is present, articleId stays null when the request
        // is made.
        Uri uri = getIntent().getData();
        if (uri != null) {
            articleId = uri.getQueryParameter("id");
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                articleId = bundle.getString("id");
            }
        }

        getDetailDate(articleId);
    }

    /**
     * Shows the progress dialog and requests the detail. The literal 6 and the login flag are
     * passed through to the client unchanged. On a 200 status, load() builds the screen and
     * dismisses the dialog. Other statuses are posted to ErrorHandler.
     */
    private void getDetailDate(String articleId) {
        dialog.show();
        subscription = restClient.getArticleDetail(articleId, 6, login_status, geoPoint.latitude, geoPoint.longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArticleDetailEnvelope>() {
                    @Override
                    public void call(ArticleDetailEnvelope articleDetailEnvelope) {
                        if (articleDetailEnvelope.getMeta().getStatusCode() == 200) {
                            load(articleDetailEnvelope.getContent());

                            // store and backgroundUrl are saved after load() has already used the
                            // same detail to build the rows.
                            store = articleDetailEnvelope.getContent().getStore();
                            if (articleDetailEnvelope.getContent().getTitleImage() != null) {
                                backgroundUrl = articleDetailEnvelope.getContent().getTitleImage().getUrl();
                            }
                        } else {
                            ErrorHandler.postMeta(articleDetailEnvelope.getMeta());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport failure dismisses the dialog here, because load() never runs
                        // in that case.
                        dialog.dismiss();
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    /**
     * Builds the row list and share content first, then fills the header, favorite icon, tag,
     * author and treasure views. It dismisses the dialog last.
     */
    private void load(ArticleDetail detail) {
        if (detail.getTreasure() != null) {
            treasureId = detail.getTreasure().getId();
        }
        // This starts the first comment page request, which uses the articleId field as it is at
        // this point, before the next lines overwrite it with the detail's id.
        convertDetail2List(detail);
        initShareContent(detail);
        articleId = detail.getId();
        //set background
        if (detail.getTitleImage() != null) {
            String url = detail.getTitleImage().getUrl();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this).load(url).centerCrop().into(imgBackground);
            }
        }

        //set title
        titleName.setText(detail.getTitle());
        scanCount.setText(String.valueOf(detail.getViewedCount()));
        collectCount.setText(String.valueOf(detail.getCollectedCount()));

        // The assignment stores the server's favorite flag and branches on it. Once this runs,
        // CollectedOrUncollected is non-null, and setCollect starts acting on taps.
        if (CollectedOrUncollected = detail.getCollected()) {
            collect.setImageResource(R.drawable.ic_collect_sel);
        } else {
            collect.setImageResource(R.drawable.ic_collect_nor);
        }

        //tag name 与 type
        if (detail.getTags() != null && !detail.getTags().isEmpty()) {
            // Shown whenever the detail has any tags. The loop below fills the labels from the
            // first tag whose code is one of the four known ones.
            tagView.setVisibility(View.VISIBLE);
            for (Tag tag : detail.getTags()) {
                // Tags with other codes are skipped. For example, with tags coded "009" then
                // "003", the first is passed over and the second maps to value 2 and the third
                // label pair.
                if (tag.getCode().equals("001") || tag.getCode().equals("002") || tag.getCode().equals("003") || tag.getCode().equals("004")) {
                    int value;
                    switch (tag.getCode()) {
                        case "001":
                            value = 0;
                            break;
                        case "002":
                            value = 1;
                            break;
                        case "003":
                            value = 2;
                            break;
                        case "004":
                            value = 3;
                            break;
                        default:
                            value = -1;
                    }
                    switch (value) {
                        case 0:
                            txtType.setText(getString(R.string.tag_item_1));
                            txtTypeDes.setText(getString(R.string.tag_item_des_1));
                            break;
                        case 1:
                            txtType.setText(getString(R.string.tag_item_2));
                            txtTypeDes.setText(getString(R.string.tag_item_des_2));
                            break;
                        case 2:
                            txtType.setText(getString(R.string.tag_item_3));
                            txtTypeDes.setText(getString(R.string.tag_item_des_3));
                            break;
                        case 3:
                            txtType.setText(getString(R.string.tag_item_4));
                            txtTypeDes.setText(getString(R.string.tag_item_des_4));
                            break;
                        default:
                            tagView.setVisibility(View.GONE);
                    }
                    // Only the first matching tag is used. The break leaves the for loop after it.
                    break;
                }
            }
        }

        //author
        Author author = detail.getAuthor();
        if (author != null) {
            if (author.getAvatar() != null && !TextUtils.isEmpty(author.getAvatar().getUrl())) {
                ImageUtil.loadAvatar(this, author.getAvatar().getUrl(), imgAvatar);
            }
            txtName.setText(author.getName());
            // Opens the author's profile, passing the author's account id as the "id" extra. The
            // listener is installed only when the detail has an author.
            imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(ArticleDetailActivity.this, "userProfile_article_cell");
                    Intent intent = new Intent(ArticleDetailActivity.this, AuthorActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", author.getAccountId());
                    startActivity(intent.putExtras(bundle));
                }
            });
        }

        //treasure
        if (detail.getTreasure() != null) {
            initTreasure(detail.getTreasure());
        }

        dialog.dismiss();
    }

    /**
     * Share text defaults to an empty string and is replaced by the first paragraph of type
     * "text". Later text paragraphs are ignored. The image is set only when the detail has a title
     * image.
     */
    private void initShareContent(ArticleDetail articleDetail) {
        shareContent = new ShareContent();
        shareContent.setTitle(articleDetail.getTitle());
        shareContent.setContent("");
        shareContent.setCity("成都");
        shareContent.setArticleUrl("http://m.sharehost.example/wawa2/article/" + articleDetail.getId());

        if (articleDetail.getTitleImage() != null) {
            shareContent.setImageUrl(articleDetail.getTitleImage().getUrl());
        }
        if (!articleDetail.getParagraphs().isEmpty()) {
            for (Paragraphs paragraphs : articleDetail.getParagraphs()) {
                String type = paragraphs.getType();
                if (type.equals("text")) {
                    shareContent.setContent((String) paragraphs.getContent());
                    break;
                }
            }
        }
    }

    /**
     * The call order here fixes the row order: store, coupons, paragraphs, platform, relevant
     * shop, collectors. The comment title and comments follow.
     */
    private void convertDetail2List(ArticleDetail detail) {
        loadStore(detail);
        loadCoupon(detail);
        setParagraphItem(detail);
        setPlatform(detail);
        loadMerchant(detail);
        setCollectorItem(detail);

        // Recorded before the comment title row is added, so it equals the title row's position.
        // onComments relies on this to insert new comments right after the title.
        index = articleDetailItemList.size();

        adapter = new ArticleDetailResultAdapter(ArticleDetailActivity.this, articleDetailItemList);
        recyclerView.setAdapter(adapter);
        initRecyclerView();

        // The title row is added after the adapter is set. It and the comments become visible
        // through later notifyDataSetChanged calls.
        getCommentTitle();
        getComment();
    }

    /**
     * Marks the article as a favorite. On a 200 status, the icon and the flag switch to collected,
     * so the next tap removes it. Other statuses leave the flag unchanged.
     */
    private void addFavorite(String articleId) {
        addSubscription = restClient.getCollect(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Meta>() {
                    @Override
                    public void call(Meta meta) {
                        if (meta.getStatusCode() == 200) {
                            collect.setImageResource(R.drawable.ic_collect_sel);

                            CollectedOrUncollected = true;

                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.detail_collect_success), Toast.LENGTH_SHORT).show();
                        } else {
                            ErrorHandler.postMeta(meta);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    /**
     * The mirror of addFavorite. On a 200 status, the flag becomes false, so the next tap adds the
     * article again.
     */
    private void removeFavorite(String articleId) {
        removeSubscription = restClient.getDeleteCollect(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Meta>() {
                    @Override
                    public void call(Meta meta) {
                        if (meta.getStatusCode() == 200) {
                            collect.setImageResource(R.drawable.ic_collect_nor);

                            CollectedOrUncollected = false;

                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.detail_collect_cancel), Toast.LENGTH_SHORT).show();
                        } else {
                            ErrorHandler.postMeta(meta);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    private void offsetChanged(int offset) {

        // The offset is 0 when the bar is fully expanded and negative as it collapses. For
        // example, -250 gives an alpha of 0.5 and -500 gives 1.0, so the toolbar is fully opaque
        // after 500 pixels of collapse.
        float alpha = (float) (-offset / 500.0);

        toolbar.setAlpha(alpha);
    }

    /**
     * Adds at most one "Merchant" row, and only when the detail has a store.
     */
    private void loadStore(ArticleDetail detail) {
        if (detail.getStore() != null) {
            ArticleDetailItem item = new ArticleDetailItem();
            item.setStatus("Merchant");
            item.setShopName(detail.getStore().getName());
            item.setAddress(detail.getStore().getAddress());
            item.setShopHours(detail.getStore().getShopHours());
            item.setAvgConsumption(detail.getStore().getAvgConsumption());
            item.setContactNumber(detail.getStore().getContactNumber());
            item.setDistance(detail.getStore().getDistance());
            if (detail.getStore().getGeo() != null) {
                // Coordinate index 0 is stored through setLantitude and index 1 through
                // setLongitude.
                item.setLantitude(detail.getStore().getGeo().getCoordinates().get(0));
                item.setLongitude(detail.getStore().getGeo().getCoordinates().get(1));
            }
            articleDetailItemList.add(item);
        }
    }

    /**
     * Adds one "Coupon" row per coupon event, in server order. The shop name is copied only when
     * the coupon has a shop.
     */
    private void loadCoupon(ArticleDetail detail) {
        if (detail.getCouponEvents() != null && detail.getCouponEvents().size() > 0) {
            for (CouponEvent couponEvent : detail.getCouponEvents()) {
                ArticleDetailItem item = new ArticleDetailItem();
                item.setStatus("Coupon");

                CouponEventInfo couponEventInfo = new CouponEventInfo();
                couponEventInfo.setId(couponEvent.getId());
                couponEventInfo.setRawPrice(couponEvent.getRawPrice());
                couponEventInfo.setSellingPrice(couponEvent.getSellingPrice());
                couponEventInfo.setRemainCount(couponEvent.getRemainCount());
                couponEventInfo.setExpiryDate(couponEvent.getExpiryDate());
                couponEventInfo.setCoverImage(couponEvent.getCoverImage());
                if (couponEvent.getShop() != null) {
                    couponEventInfo.setShopName(couponEvent.getShop().getName());
                }
                couponEventInfo.setMerchantName(couponEvent.getMerchantName());

                item.setCouponEventInfo(couponEventInfo);

                articleDetailItemList.add(item);
            }
        }
    }

    /**
     * Paragraphs of type "text" carry a String. Every other type is read as an image whose content
     * is a map with url, width, height and desc keys.
     */
    private void setParagraphItem(ArticleDetail detail) {
        int position = 0;
        ArticleDetailItem item;
        Image image;
        for (Paragraphs p : detail.getParagraphs()) {
            item = new ArticleDetailItem();
            Object content = p.getContent();

            if (p.getType().equals("text")) {
                item.setArticletxt((String) content);
                item.setStatus("Text");
                articleDetailItemList.add(item);
            } else {
                // For example, with paragraphs text, image, text, image, the two image rows get
                // positions 0 and 1, while all four rows are appended in order.
                Map<String, Object> imageFields = (Map<String, Object>) content;
                image = new Image();
                image.setUrl((String) imageFields.get("url"));
                image.setWidth((Integer) imageFields.get("width"));
                image.setHeight((Integer) imageFields.get("height"));
                image.setDesc((String) imageFields.get("desc"));
                item.setArticleimg(image);
                // position counts images only
                item.setImgPosition(position);
                position++;
                item.setStatus("Image");
                articleDetailItemList.add(item);
            }
        }
    }

    /**
     * Adds a single "Collect" row listing every collector's account id and avatar. The row is
     * skipped when there are no collectors.
     */
    private void setCollectorItem(ArticleDetail detail) {
        if (detail.getCollectors() != null && !detail.getCollectors().isEmpty()) {
            ArticleDetailItem item = new ArticleDetailItem();
            List<UserInfo> userInfoList = new ArrayList<>();
            for (User user : detail.getCollectors()) {
                UserInfo userInfo = new UserInfo();
                userInfo.setAccountId(user.getAccountId());
                userInfo.setAvatar(user.getAvatar());
                userInfoList.add(userInfo);
            }

            item.setCollectors(userInfoList);
            // The row carries the article's collected count in its create-date field, and the
            // article id in its id field.
            item.setCreateDate(detail.getCollectedCount());
            item.setId(detail.getId());
            item.setStatus("Collect");
            articleDetailItemList.add(item);
        }
    }

    /**
     * The "Platform" row is always added, even when the supplier is null.
     */
    private void setPlatform(ArticleDetail detail) {
        ArticleDetailItem item = new ArticleDetailItem();
        item.setSupplier(detail.getSupplier());
        item.setStatus("Platform");
        articleDetailItemList.add(item);
    }

    /**
     * Adds a "Cooperative" row when the related shop's type is "cooperative", and a "Recommended"
     * row for any other type. Recommended rows also carry the shop name and top image.
     */
    private void loadMerchant(ArticleDetail detail) {
        ArticleDetailItem item = new ArticleDetailItem();
        ArticleMerchant merchant = detail.getRelShop();
        if (merchant != null) {
            if (merchant.getType().equals("cooperative")) {
                item.setStatus("Cooperative");
                item.setShopId(merchant.getShop().getId());
                item.setPromotionText(merchant.getShop().getPromotionText());
                item.setPromotions(merchant.getShop().getPromotions());
            } else {
                item.setStatus("Recommended");
                item.setShopId(merchant.getShop().getId());
                item.setShopName(merchant.getShop().getName());
                item.setTopImage(merchant.getShop().getTopImage());
                item.setPromotionText(merchant.getShop().getPromotionText());
                item.setPromotions(merchant.getShop().getPromotions());
            }
            articleDetailItemList.add(item);
        }
    }

    /**
     * Picks one of three states. A box that is still fillable, unexpired and not yet looted by
     * this user gets a 10-second countdown before it can be tapped. An unexpired box that fails
     * either other test is shown as already opened. An expired box is hidden.
     */
    private void initTreasure(final Treasure treasure) {
        // Both values are computed in the units the server uses. countDown compares the valid time
        // with the current time in milliseconds. For example, a total of 100 and a done amount of
        // 40 leave 60 remaining.
        long remaining = treasure.getTotalAmount() - treasure.getDoneAmount();
        long countDown = treasure.getValidTime() - new Date().getTime();

        if ((remaining > 0) && (countDown > 0) && (treasure.getMyLoot() == 0)) {

            treasureArea.setVisibility(View.VISIBLE);
            Opened = false;
            imgBox.setImageResource(R.drawable.ic_treasure_wa);

            // The animation is only prepared here and starts when the countdown finishes.
            // onTreasure ends it on tap.
            anim = AnimeUtil.tada(treasureArea);
            anim.setRepeatCount(ObjectAnimator.INFINITE);

            // Ten seconds with a one-second tick. The box becomes clickable only in onFinish, so
            // taps during the countdown do nothing.
            timer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Integer division truncates. For example, 9500 ms left shows 9.
                    txtTime.setText(millisUntilFinished / 1000 + "秒");
                }

                @Override
                public void onFinish() {

                    anim.start();
                    txtTime.setText("点击领取");
                    treasureArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(ArticleDetailActivity.this, "articleDetail_treasure_button");
                            onTreasure();
                        }
                    });
                }
            }.start();
        } else if (countDown > 0) {
            // The user has already looted, or nothing is left, so a tap goes straight to the list
            // instead of calling the server.
            Opened = true;
            imgBox.setImageResource(R.drawable.ic_treasure_wa);
            txtTime.setText("打开红包");
            treasureArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTreasure();
                }
            });
            treasureArea.setVisibility(View.VISIBLE);
        } else {
            // Reached only when the valid time has passed.
            treasureArea.setVisibility(View.GONE);
        }
    }

    /**
     * Requires login. Once logged in, it stops the shaking animation, then either shows the list
     * for an opened box or asks the server to open it.
     */
    private void onTreasure() {
        if (!login_status) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (anim != null) {
                anim.end();
            }
            if (Opened) {
                Intent intent = new Intent(this, TreasurListActivity.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("treasureId", treasureId);
                startActivity(intent);
            } else {
                openTreasure(articleId);
            }
        }
    }

    /**
     * The click listener is removed before the request, so repeated taps cannot send a second open
     * request. The handler re-installs it on success and on the failure statuses that post message
     * 12.
     */
    private void openTreasure(String articleId) {
        treasureArea.setOnClickListener(null);

        openSubscription = restClient.getTreasureResponse(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TreasureResponseEnvelope>() {
                    @Override
                    public void call(TreasureResponseEnvelope envelope) {
                        // A 200 status passes the user's loot amount to the handler as message 11,
                        // which opens the list and marks the box opened.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("myLoot", envelope.getContent().getMyLoot());
                            Message message = new Message();
                            message.what = 11;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else if (envelope.getMeta().getStatusCode() == 10000) {
                            // Status 10000 sends the user to log in without posting a handler
                            // message.
                            startActivity(new Intent(ArticleDetailActivity.this, LoginActivity.class));
                        } else if (envelope.getMeta().getStatusCode() == 12010 || envelope.getMeta().getStatusCode() == 12011) {
                            ErrorHandler.postMeta(envelope.getMeta());
                            // The 12010/12011 branch and the general branch do the same thing:
                            // report the meta, then post message 12 to switch the box to its
                            // opened state.
                            handler.sendEmptyMessage(12);
                        } else {
                            ErrorHandler.postMeta(envelope.getMeta());
                            handler.sendEmptyMessage(12);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                        // Network failures are also treated as an opened box, through message 12.
                        handler.sendEmptyMessage(12);
                    }
                });
    }

    /**
     * Configures a vertical list and loads the next comment page when scrolling stops on the last
     * row.
     */
    private void initRecyclerView() {

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The next page is requested only when scrolling stops with the final row visible
                // and paging has not been stopped and no page is in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount() && !loading
                        && (commentSubscription == null || commentSubscription.isUnsubscribed())) {

                    getComment();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last visible position is refreshed on every scroll, so the idle check in
                // onScrollStateChanged uses current data.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // Releases any Glide request tied to the recycled row's view.
                Glide.clear(holder.itemView);
            }
        });

        // Sets an initial value before any scroll has happened.
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();
    }

    private void getCommentTitle() {
        ArticleDetailItem item = new ArticleDetailItem();
        item.setStatus("CommentTitle");
        articleDetailItemList.add(item);
    }

    /**
     * Requests five comments starting at skip. Rows are appended to the end of the list, and skip
     * advances only when a page is non-empty.
     */
    private void getComment() {
        commentSubscription = restClient.getCommentDetail(articleId, skip, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CommentDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error adds an Empty row and sets loading, which stops further paging
                        // for this screen.
                        ArticleDetailItem item = new ArticleDetailItem();
                        item.setStatus("Empty");
                        articleDetailItemList.add(item);
                        empty = true;
                        loading = true;
                        ErrorHandler.postException(e);
                    }

                    @Override
                    public void onNext(List<CommentDetail> comments) {
                        MobclickAgent.onEvent(ArticleDetailActivity.this, "articleDetail_moreComments_slide");
                        // An empty first page adds one Empty placeholder and stops paging. An
                        // empty later page adds nothing and leaves paging enabled, so scrolling to
                        // the end requests the same offset again.
                        if (comments == null || comments.isEmpty()) {
                            if (!loading && skip == 0) {
                                ArticleDetailItem item = new ArticleDetailItem();
                                item.setStatus("Empty");
                                articleDetailItemList.add(item);
                                empty = true;
                                loading = true;
                            }

                        } else {
                            // The comment count shown is the first page's first item's order. This
                            // assumes the server returns the newest comment first.
                            if (skip == 0) {
                                commentCount.setText(String.valueOf(comments.get(0).getCommentOrder()));
                            }

                            CommentDetail commentDetail;
                            ArticleDetailItem item;
                            // Each comment becomes a "Comment" row. User and mention fields are
                            // copied only when those objects are present.
                            for (int i = 0; i < comments.size(); i++) {
                                commentDetail = comments.get(i);
                                item = new ArticleDetailItem();
                                item.setContent(commentDetail.getContent());
                                if (commentDetail.getCreateUser() != null) {
                                    item.setName(commentDetail.getCreateUser().getName());
                                    item.setResume(commentDetail.getCreateUser().getResume());
                                    item.setUserid(commentDetail.getCreateUser().getAccountId());
                                    if (commentDetail.getCreateUser().getAvatar() != null) {
                                        item.setAvatar(commentDetail.getCreateUser().getAvatar());
                                    }
                                }
                                item.setCommentOrder(commentDetail.getCommentOrder());
                                item.setCreateDate(commentDetail.getCreateDate());
                                item.setId(commentDetail.getArticleId());
                                item.setCommentid(commentDetail.getId());
                                if (commentDetail.getMentionedUser() != null) {
                                    item.setMentionid(commentDetail.getMentionedUser().getProfileId());
                                    item.setMentionName(commentDetail.getMentionedUser().getName());
                                }
                                item.setStatus("Comment");
                                articleDetailItemList.add(item);

                                // order is taken from the first comment of the first page.
                                // onComments counts up from it.
                                if ((skip == 0) && (i == 0)) {
                                    order = commentDetail.getCommentOrder();
                                }
                            }

                            // For example, after a first page of five, skip becomes 5, and the
                            // next idle scroll at the end requests offset 5.
                            skip += 5;
                            adapter.notifyDataSetChanged();
                            //加载评论
                        }
                    }
                });
    }

    /**
     * Requires login and non-blank text. The check trims the text, but the request sends it
     * untrimmed.
     */
    @OnClick(R.id.btnOK)
    public void onSubmit() {
        if (!login_status) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "亲，你还没有输入内容哟^_^", Toast.LENGTH_SHORT).show();
        } else {
            // Disabled until the handler receives message 21 or 22, so only one publish request is
            // in flight from this button.
            btnSubmit.setEnabled(false);

            PublishCommentRequest request = new PublishCommentRequest();
            request.setArticleId(articleId);
            request.setCommentContent(editText.getText().toString());

            subscription = restClient.publishCommentEnvelope(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Meta>() {
                        @Override
                        public void call(Meta meta) {
                            if (meta.getStatusCode() == 200) {
                                MobclickAgent.onEvent(ArticleDetailActivity.this, "articleDetail_comment_succeeded");
                                CompletionEvent completionEvent = new CompletionEvent();
                                // The text is read here before message 21 is handled. The handler
                                // clears the field, so reading it after that point would yield an
                                // empty comment.
                                completionEvent.setContent(editText.getText().toString());

                                GlobalBus.post(completionEvent);
                                // Message 21 shows the success toast, clears the input, hides the
                                // keyboard and re-enables the button.
                                handler.sendEmptyMessage(21);
                            } else {
                                MobclickAgent.onEvent(ArticleDetailActivity.this, "articleDetail_comment_failed");
                                handler.sendEmptyMessage(22);
                                ErrorHandler.postMeta(meta);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MobclickAgent.onEvent(ArticleDetailActivity.this, "articleDetail_comment_failed");
                            handler.sendEmptyMessage(22);
                            ErrorHandler.postException(throwable);
                        }
                    });
        }
    }

    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep it
     * reachable. Messages 11 and 12 come from the treasure flow, and 21 and 22 come from comment
     * publishing.
     */
    static class ArticleHandler extends Handler {
        private WeakReference<Activity> activityReference;

        public ArticleHandler(Activity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference is not null-checked; onDestroy removes queued messages, so none arrives
            // after the activity is gone.
            final ArticleDetailActivity activity = (ArticleDetailActivity) activityReference.get();
            switch (msg.what) {
                // Opens the treasure list and marks the box opened. The click listener is
                // re-installed whether or not the bundle is present, because openTreasure removed
                // it.
                case 11://打开红包
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        Intent intent = new Intent(activity, TreasurListActivity.class);
                        intent.putExtra("articleId", activity.articleId);
                        intent.putExtra("treasureId", activity.treasureId);
                        activity.startActivity(intent);
                        activity.Opened = true;
                        activity.imgBox.setImageResource(R.drawable.ic_treasure_wa);
                        activity.txtTime.setText("打开红包");
                    }

                    activity.treasureArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.onTreasure();
                        }
                    });
                    break;
                // Puts the box in the opened state, so a later tap goes to the list instead of
                // retrying the open request.
                case 12://error handler
                    activity.Opened = true;
                    activity.imgBox.setImageResource(R.drawable.ic_treasure_wa);
                    activity.txtTime.setText("打开红包");
                    activity.treasureArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.onTreasure();
                        }
                    });
                    break;
                case 21:
                    Toast.makeText(activityReference.get(), activityReference.get().getString(R.string.detail_comment), Toast.LENGTH_SHORT).show();
                    activity.editText.setText("");
                    InputMethodManager imm = (InputMethodManager) activityReference.get().getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the input field's window token.
                    imm.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
                    activity.btnSubmit.setEnabled(true);
                    break;
                // Publishing failed. The input text is kept so the user can retry, and the button
                // is re-enabled.
                case 22:
                    Toast.makeText(activityReference.get(), activityReference.get().getString(R.string.detail_comment_error), Toast.LENGTH_SHORT).show();
                    activity.btnSubmit.setEnabled(true);
                    break;
            }

            super.handleMessage(msg);
        }
    }
}
