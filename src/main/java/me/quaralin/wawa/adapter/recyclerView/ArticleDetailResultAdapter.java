/*
 * Builds an article detail page as a RecyclerView list whose rows have different layouts.
 * getItemViewType maps each ArticleDetailItem's status string to an integer view type.
 * onCreateViewHolder inflates the layout and holder for that type, and onBindViewHolder passes the
 * item to a load method for that type. The load methods fill the holder's views and attach click
 * listeners that start other activities, passing ids and fields as Bundle or Intent extras. The
 * adapter keeps the caller's list and context by reference, and loadImage reads the whole list on
 * each bind to gather every article image for the photo viewer.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.activity.CollecterActivity;
import me.quaralin.wawa.activity.CommentDialogActivity;
import me.quaralin.wawa.activity.CouponEventDetailActivity;
import me.quaralin.wawa.activity.DetailInformationActivity;
import me.quaralin.wawa.activity.DetailTimeLimitSalesActivity;
import me.quaralin.wawa.activity.LoginActivity;
import me.quaralin.wawa.activity.PaymentActivity;
import me.quaralin.wawa.activity.PhotoWallActivity;
import me.quaralin.wawa.activity.ProfileActivity;
import me.quaralin.wawa.domain.ArticleDetailItem;
import me.quaralin.wawa.domain.CouponEventInfo;
import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.domain.PhotoWallEvent;
import me.quaralin.wawa.domain.Promotion;
import me.quaralin.wawa.domain.UserInfo;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.util.PaymentUtil;

/**
 * Holders are reused across rows, so each load method resets or overwrites the views it touches
 * rather than relying on a fresh layout.
 */
public class ArticleDetailResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loading, starting activities and screen metrics. loadComments casts it to
     * Activity, so an adapter showing comment rows must be given an Activity context.
     */
    private Context context;

    /**
     * The constructor stores the caller's list itself, so getItemCount and each bind see whatever
     * the caller has added or removed since.
     */
    private List<ArticleDetailItem> detail; //数据内容

    public ArticleDetailResultAdapter(Context context, List<ArticleDetailItem> detail) {
        this.detail = detail;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Statuses are compared in a fixed order, and anything unmatched falls through to 2, the
        // image row. A null status also gives 2 because "X".equals(null) is false. For example,
        // "Comment" gives 3 and "Empty" gives 5. The codes are not in list order: Collect is 6 and
        // Empty is 5.
        return "Header".equals(detail.get(position).getStatus()) ? 0 :
                "Text".equals(detail.get(position).getStatus()) ? 1 :
                        "Comment".equals(detail.get(position).getStatus()) ? 3 :
                                "CommentTitle".equals(detail.get(position).getStatus()) ? 4 :
                                        "Collect".equals(detail.get(position).getStatus()) ? 6 :
                                                "Empty".equals(detail.get(position).getStatus()) ? 5 :
                                                        "Platform".equals(detail.get(position).getStatus()) ? 7 :
                                                                "Recommended".equals(detail.get(position).getStatus()) ? 8 :
                                                                        "Cooperative".equals(detail.get(position).getStatus()) ? 9 :
                                                                                "Coupon".equals(detail.get(position).getStatus()) ? 10 :
                                                                                        "Merchant".equals(detail.get(position).getStatus()) ? 11 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Every value getItemViewType can return (0 to 11) has a branch below, so for those types
        // a holder is always created.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (type == 0) {
            //头像和名称
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_detail_editor, viewGroup, false);
            viewHolder = new EditorViewHolder(view);

        } else if (type == 1) {
            //正文
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_detail_text, viewGroup, false);
            viewHolder = new DetailTextViewHolder(view);

        } else if (type == 3) {

            //评论列表
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_detail_comment, viewGroup, false);
            viewHolder = new CommentViewHolder(view);

        } else if (type == 6) {

            //收藏过文章的人
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_detail_collect, viewGroup, false);
            viewHolder = new CollectorViewHolder(view);

        } else if (type == 4) {

            //评论标题
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_detail_comment_title, viewGroup, false);
            // The comment-title row reuses DetailTextViewHolder. onBindViewHolder has no branch
            // for type 4, so the inflated layout is shown as it is.
            viewHolder = new DetailTextViewHolder(view);

        } else if (type == 5) {

            //暂无评论
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_detail_comment_empty, viewGroup, false);
            // The empty-comments row also reuses DetailTextViewHolder and is not bound, so it
            // shows only its static layout content.
            viewHolder = new DetailTextViewHolder(view);

        } else if (type == 7) {

            //抓取来源
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_detail_platform, viewGroup, false);
            viewHolder = new PlatformViewHolder(view);

        } else if (type == 2) {

            //图片
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_detail_img, viewGroup, false);
            viewHolder = new DetailImgViewHolder(view);

        } else if (type == 8) {

            //推荐关联店铺
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_detail_recommended, viewGroup, false);
            viewHolder = new RecommendedViewHolder(view);

        } else if (type == 9) {

            //合作优惠
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_detail_preferential, viewGroup, false);
            viewHolder = new PreferentialViewHolder(view);
        } else if (type == 10) {

            //优惠券
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_detail_coupon, viewGroup, false);
            viewHolder = new CouponViewHolder(view);
        } else if (type == 11) {

            //商家
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_detail_merchant, viewGroup, false);
            viewHolder = new MerchantViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Each branch below calls getItemViewType again, so the status chain is re-evaluated per
        // comparison. The casts hold because RecyclerView only hands back a holder created for the
        // same view type.
        ArticleDetailItem item = detail.get(position);
        if (getItemViewType(position) == 0) {

            //头像和名称
            loadHeader(item, (EditorViewHolder) viewHolder);
        } else if (getItemViewType(position) == 1) {

            ((DetailTextViewHolder) viewHolder).txtContent.setText(item.getArticletxt());

        } else if (getItemViewType(position) == 3) {

            //评论列表
            loadComments(item, (CommentViewHolder) viewHolder);

        } else if (getItemViewType(position) == 6) {      //收藏的人

            // The argument order here is holder then item, the reverse of the other load methods.
            setCollector((CollectorViewHolder) viewHolder, item);

        } else if (getItemViewType(position) == 7) {

            // A null supplier gets a fixed source label. An empty string is not treated as missing
            // and yields "来自:" with nothing after it.
            if (item.getSupplier() != null) {

                //抓取来源
                ((PlatformViewHolder) viewHolder).txtPlatform.setText("来自:" + item.getSupplier());
            } else {

                //抓取来源
                ((PlatformViewHolder) viewHolder).txtPlatform.setText("来自:挖挖");
            }

        } else if (getItemViewType(position) == 2) {

            //图片
            loadImage(item, (DetailImgViewHolder) viewHolder);

        } else if (getItemViewType(position) == 8) {

            //推荐关联店铺
            loadRecommended(item, (RecommendedViewHolder) viewHolder);

        } else if (getItemViewType(position) == 9) {

            //合作优惠
            loadPreferential(item, (PreferentialViewHolder) viewHolder);

        } else if (getItemViewType(position) == 10) {

            //优惠券
            loadCoupon(item, (CouponViewHolder) viewHolder);

        } else if (getItemViewType(position) == 11) {

            //商家
            loadMerchant(item, (MerchantViewHolder) viewHolder);

        }


    }

    /**
     * Only calls the superclass. No per-row cleanup happens here, which is why the bind methods
     * clear Glide requests and reset views themselves.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    /**
     * 头像和名称
     *
     * @param item
     * @param viewHolder
     */
    private void loadHeader(ArticleDetailItem item, EditorViewHolder viewHolder) {

        // The avatar loads only when both the Image and its URL are present. Otherwise the default
        // avatar is shown, so a recycled holder does not keep the previous row's avatar.
        String avatar = null;
        if (item.getAvatar() != null) {
            avatar = item.getAvatar().getUrl();
        }
        if (!TextUtils.isEmpty(avatar)) {
            ImageUtil.loadAvatar(context, avatar, viewHolder.avart);
        } else {
            Glide.clear(viewHolder.avart);
            viewHolder.avart.setImageResource(R.drawable.ic_avatar);
        }
        // The holder field is named avart (sic) in both EditorViewHolder and CommentViewHolder,
        // and the bind code must use that spelling.
        viewHolder.name.setText(item.getName());

        // Only null gets the placeholder introduction. An empty resume is set as empty text.
        if (item.getResume() != null)
            viewHolder.intro.setText(item.getResume());
        else
            viewHolder.intro.setText("这个人很懒，什么也没留下");

        // Captured as a final local so the listener opens the profile for this bind's item.
        // Setting a new listener on each bind replaces the one from the holder's previous row.
        final String profileId = item.getId();

        viewHolder.avart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event before navigating to the profile screen with the id
                // under the "id" key.
                MobclickAgent.onEvent(context, "userProfile_article_cell");
                Intent intent = new Intent(context, ProfileActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", profileId);
                context.startActivity(intent.putExtras(bundle));
            }
        });
    }


    /**
     * 评论列表
     *
     * @param item
     * @param viewHolder
     */
    private void loadComments(ArticleDetailItem item, CommentViewHolder viewHolder) {


        // When a mention id exists, the text gets a reply prefix. For mentionName "A" and content
        // "hi" it shows "回复@A: hi". The mention name itself is not checked for null.
        if (item.getMentionid() != null)
            viewHolder.content.setText("回复@" + item.getMentionName() + ": " + item.getContent());
        else
            viewHolder.content.setText(item.getContent());

        // Copied into final locals for the two listeners below. For comment rows, getId() holds
        // the article id and getCommentid() the comment's own id.
        final String accountId = item.getUserid();
        final String createName = item.getName();
        final String articleid = item.getId();
        final String commentid = item.getCommentid();

        viewHolder.name.setText(createName);
        viewHolder.intro.setText(DateTimeUtil.getCommentTime24(item.getCreateDate()));
        // The floor number gets a "楼" suffix, so comment order 5 shows as "5楼".
        viewHolder.desc.setText(item.getCommentOrder() + "楼");

        // Same avatar handling as loadHeader: load when a non-empty URL exists, otherwise clear
        // any pending Glide load and show the default avatar.
        String avatar = null;
        if (item.getAvatar() != null) {
            avatar = item.getAvatar().getUrl();
        }
        if (!TextUtils.isEmpty(avatar)) {
            ImageUtil.loadAvatar(context, avatar, viewHolder.avart);
        } else {
            Glide.clear(viewHolder.avart);
            viewHolder.avart.setImageResource(R.drawable.ic_avatar);
        }

        //评论
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(context, "articleDetail_reply_cell");
                Intent intent = new Intent(context, CommentDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("storeName", createName);
                bundle.putString("id", articleid);
                bundle.putString("commentid", commentid);
                bundle.putString("mentionid", accountId);
                context.startActivity(intent.putExtras(bundle));
                ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        });

        viewHolder.avart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A comment with no user id ignores avatar taps, so no profile screen opens with a
                // null id.
                if (accountId != null) {
                    MobclickAgent.onEvent(context, "articleDetail_reviewer_cell");

                    Intent intent = new Intent(context, ProfileActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", accountId);
                    context.startActivity(intent.putExtras(bundle));
                }
            }
        });


    }

    /**
     * 图片
     *
     * @param item
     * @param viewHolder
     */
    private void loadImage(final ArticleDetailItem item, DetailImgViewHolder viewHolder) {

        // Rows whose image is null set nothing, and their holder keeps whatever it showed before.
        if (item.getArticleimg() != null) {

            // A new PhotoWallEvent is built on every image bind by scanning the whole list in
            // order. It collects each non-null article image, even from rows of other types.
            final PhotoWallEvent photoWallEvent = new PhotoWallEvent();
            for (ArticleDetailItem articleDetailItem : detail) {

                if (articleDetailItem.getArticleimg() != null) {

                    // Images are added in list order, and the viewer opens at
                    // item.getImgPosition(). That position must therefore count images in this
                    // same order.
                    photoWallEvent.getImages().add(articleDetailItem.getArticleimg());
                }
            }

            String url = item.getArticleimg().getUrl();

            if (!TextUtils.isEmpty(url)) {

                // The image is scaled to the full screen width and keeps its aspect ratio. For a
                // 800x600 image on a 1080px screen, showH is 600*1080/800 = 810. The
                // multiplication comes before the division so integer math keeps precision, and a
                // width of zero would throw on division.
                int screenW = getScreenWidth();
                int width = item.getArticleimg().getWidth();
                int height = item.getArticleimg().getHeight();
                //处理图片显示大小
                int showH = height * screenW / width;
                ViewGroup.LayoutParams para = viewHolder.imgcount.getLayoutParams();
                para.width = screenW;
                para.height = showH;
                viewHolder.imgcount.setLayoutParams(para);

                // The suffix check ignores case, so ".GIF" also matches. GIFs use fitCenter on a
                // gray_bg placeholder, and other images load with the view's own scaling on a gray
                // placeholder.
                if (url.toLowerCase().endsWith("gif")) {
                    Glide.with(context).load(url).placeholder(R.color.gray_bg).fitCenter().into(viewHolder.imgcount);
                } else {
                    Glide.with(context).load(url).placeholder(R.color.gray).into(viewHolder.imgcount);
                }

                //图片查看
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "articleDetail_articleImage_cell");

                        Intent mIntent = new Intent(context, PhotoWallActivity.class);
                        Bundle mBundle = new Bundle();
                        // The whole image set travels as a Serializable extra, and position tells
                        // the viewer which one to show first.
                        mBundle.putSerializable("images", photoWallEvent);
                        mBundle.putInt("position", item.getImgPosition());
                        context.startActivity(mIntent.putExtras(mBundle));
                    }
                });
            }

            // The caption is made visible and filled only when the image has a non-null
            // description.
            if (item.getArticleimg().getDesc() != null) {

                viewHolder.desc.setVisibility(View.VISIBLE);
                viewHolder.desc.setText(item.getArticleimg().getDesc());
            }
        }
    }


    /**
     * 设置收藏的人的头像
     *
     * @param viewHolder
     * @param item
     */
    private void setCollector(CollectorViewHolder viewHolder, final ArticleDetailItem item) {

        // The arrays are rebuilt on every bind and map slot indexes 0 to 5 onto view2 to view7 and
        // img2 to img7. view1 is kept out because it holds the count and opens the full collector
        // list.
        viewHolder.views = new RelativeLayout[]{viewHolder.view2, viewHolder.view3, viewHolder.view4,
                viewHolder.view5, viewHolder.view6, viewHolder.view7};

        viewHolder.avatars = new ImageView[]{viewHolder.img2, viewHolder.img3, viewHolder.img4,
                viewHolder.img5, viewHolder.img6, viewHolder.img7};

        if (item.getCollectors() != null) {
            // The total shown next to the avatars is read from item.getCreateDate() for this row
            // type and is auto-unboxed for the comparison below.
            Long counts = item.getCreateDate();

            viewHolder.view1.setVisibility(View.VISIBLE);
            // Totals below 1000 show exactly, and anything larger is capped. For example, 42 shows
            // "42" and 1000 shows "999+".
            if (counts < 1000)
                viewHolder.txtAmount.setText(String.valueOf(counts));
            else
                viewHolder.txtAmount.setText("999+");

            // Each collector index selects a slot in views and avatars, so the loop relies on the
            // collector list fitting the six slots.
            for (int in = 0; in < item.getCollectors().size(); in++) {

                viewHolder.views[in].setVisibility(View.VISIBLE);
                final ImageView poiVisitorAvatar = viewHolder.avatars[in];
                // Clearing first stops a Glide load still pending from the holder's previous row
                // from landing on this avatar. A collector with no avatar image is left cleared.
                Glide.clear(poiVisitorAvatar);
                Image avatar = ((UserInfo) item.getCollectors().get(in)).getAvatar();
                if (avatar != null) {
                    ImageUtil.loadAvatar(context, avatar.getUrl(), poiVisitorAvatar);
                }
                // The index is captured rather than the UserInfo. The listener re-reads the
                // collector from item's list when tapped and opens that account id's profile.
                final int finalIndex = in;

                poiVisitorAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, ProfileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", ((UserInfo) item.getCollectors().get(finalIndex)).getAccountId());
                        context.startActivity(intent.putExtras(bundle));
                    }
                });
            }

            // Tapping the count area opens the full collector list for this article, keyed by
            // "articleId".
            viewHolder.view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MobclickAgent.onEvent(context, "articleDetail_collectors_button");
                    Intent mIntent = new Intent(context, CollecterActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("articleId", item.getId());
                    context.startActivity(mIntent.putExtras(mBundle));
                }
            });
        }
    }

    /**
     * 推荐关联店铺
     *
     * @param viewHolder
     */
    private void loadRecommended(final ArticleDetailItem item, RecommendedViewHolder viewHolder) {

        // Clearing first is needed because holders are reused. Without removeAllViews, promotion
        // tags from earlier rows would pile up in the event container.
        setInit(viewHolder);

        String imageUrl = null;
        if (item.getTopImage() != null) {
            imageUrl = item.getTopImage().getUrl();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // Appends a size suffix to the URL before loading. A null top image or an empty URL
            // shows a gray fill.
            Glide.with(context).load(imageUrl + "@800h_800w").centerCrop().into(viewHolder.topImage);
        } else {
            Glide.clear(viewHolder.topImage);
            viewHolder.topImage.setImageResource(R.color.gray);
        }

        // Distance is formatted by getDistance, and initEvent adds one tag per supported
        // promotion.
        viewHolder.txtTitle.setText(item.getShopName());
        viewHolder.txtDes.setText(item.getPromotionText());
        viewHolder.txtDistance.setText(getDistance(item.getDistance()));
        initEvent(item.getPromotions(), viewHolder);

        //点击店铺打开店铺详细页面
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop id goes under the "id" extra for the shop detail screen.
                Intent intent = new Intent(context, DetailTimeLimitSalesActivity.class);

                intent.putExtra("id", item.getShopId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 合作优惠
     *
     * @param item
     * @param viewHolder
     */
    private void loadPreferential(final ArticleDetailItem item, PreferentialViewHolder viewHolder) {
        // Reads the first data entry of the first promotion as the discount code. This requires
        // both lists to be non-empty and that entry to be a String. The text is passed through
        // PaymentUtil.getDiscountValue before display.
        String data = (String) ((Promotion) item.getPromotions().get(0)).getData().get(0);
        if (!TextUtils.isEmpty(data)) {
            String discount = PaymentUtil.getDiscountValue(data);
            viewHolder.txtContent.setText(String.format("挖挖专享%s折优惠", discount));
        } else
            viewHolder.txtContent.setText(String.format("挖挖专享%s折优惠", 10));

        viewHolder.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login state is read from the application's component when tapped, not at bind
                // time. A logged-in user goes to payment with the shop id, and anyone else is sent
                // to the login screen with no extras.
                boolean isLogin = ((WaWaApplication) context.getApplicationContext()).getAndroidComponent().getLoginStatus();
                if (isLogin) {
                    String shopId = item.getShopId();
                    //打开买单页面
                    Intent intent = new Intent(context, PaymentActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("id", shopId);
                    intent.putExtras(mBundle);
                    context.startActivity(intent);


                } else {
                    //打开登录页面
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

            }
        });
    }

    /**
     * 优惠券
     *
     * @param item
     * @param viewHolder
     */
    private void loadCoupon(ArticleDetailItem item, CouponViewHolder viewHolder) {
        // The coupon info must be non-null, since every line below reads from it.
        final CouponEventInfo eventInfo = item.getCouponEventInfo();
        // When the shop name is empty or null, the merchant name is shown instead.
        if (!TextUtils.isEmpty(eventInfo.getShopName())) {
            viewHolder.txtShopName.setText(eventInfo.getShopName());
        } else
            viewHolder.txtShopName.setText(eventInfo.getMerchantName());

        viewHolder.txtAmount.setText(String.format("剩余: %s张", eventInfo.getRemainCount()));
        // Original price and selling price both go through PaymentUtil.getFinanceValue and get a
        // "元" suffix. The remaining count is formatted as it comes.
        viewHolder.txtCost.setText(String.format("%s元", PaymentUtil.getFinanceValue(eventInfo.getRawPrice())));
        viewHolder.txtPrice.setText(String.format("%s元", PaymentUtil.getFinanceValue(eventInfo.getSellingPrice())));
        // The expiry value is converted with Long.valueOf and then formatted by
        // DateTimeUtil.getPublishTime.
        viewHolder.txtExpiryDate.setText(String.format("有限期至%s", DateTimeUtil.getPublishTime(Long.valueOf(eventInfo.getExpiryDate()))));
        // With no cover image, the view is cleared and emptied so a reused holder doesn't keep the
        // previous coupon's picture.
        if (eventInfo.getCoverImage() != null) {
            Glide.with(context).load(eventInfo.getCoverImage().getUrl()).centerCrop().into(viewHolder.image);
        } else {
            Glide.clear(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
        }

        //点击打开优惠券详细页面
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CouponEventDetailActivity.class);

                // Only the event id is passed, under "eventId", and the detail screen loads
                // everything else from it.
                intent.putExtra("eventId", eventInfo.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 商家
     *
     * @param item
     * @param viewHolder
     */
    private void loadMerchant(final ArticleDetailItem item, MerchantViewHolder viewHolder) {
        viewHolder.articleTitle.setText(item.getShopName());
        viewHolder.articleAddress.setText(item.getAddress());
        //商家详情按钮监听
        viewHolder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开详细页面
                Intent intent = new Intent(context, DetailInformationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shopName", item.getShopName());
                bundle.putString("address", item.getAddress());
                bundle.putString("shopHours", item.getShopHours());
                bundle.putInt("avgConsumption", item.getAvgConsumption());
                bundle.putString("contactNumber", item.getContactNumber());
                bundle.putDouble("lantitude", item.getLantitude());
                bundle.putDouble("longitude", item.getLongitude());
                context.startActivity(intent.putExtras(bundle));

            }
        });
    }

    /**
     * item 赋初值
     *
     * @param viewHolder
     */
    private void setInit(RecommendedViewHolder viewHolder) {
        // Resets every view loadRecommended may change, so a reused holder starts clean. The top
        // image and distance are overwritten on every bind instead.
        viewHolder.event.setVisibility(View.GONE);
        viewHolder.txtRecommend.setVisibility(View.GONE);
        viewHolder.txtTitle.setText(null);
        viewHolder.txtDes.setText(null);
        viewHolder.event.removeAllViews();
    }

    /**
     * 格式化距离
     *
     * @param distance
     * @return
     */
    private String getDistance(double distance) {
        // Input is in metres. 1500 gives "1.5km", 2,000,000 gives ">1000km", 800 gives "800m", and
        // 0 or less gives "". Exactly 1000 gives "1000m" because dis must be strictly above 1.
        // DecimalFormat rounds half-even, so 1234 gives "1.2km".
        String result;
        DecimalFormat df = new DecimalFormat("0.0");
        double dis = distance / 1000;
        if (dis > 1) {
            if (dis < 1000) {
                result = df.format(dis) + "km";
            } else {
                result = ">" + String.valueOf(1000) + "km";
            }

        } else {
            if (distance > 0) {
                // Below a kilometre the value is truncated to whole metres, so 99.9 shows "99m".
                result = String.valueOf((int) distance) + "m";
            } else {
                result = "";
            }
        }

        return result;
    }


    /**
     * 初始化折扣优惠
     *
     * @param promotions
     * @param viewHolder
     */
    private void initEvent(List<Promotion> promotions, RecommendedViewHolder viewHolder) {

        // A null or empty list hides the tag container. Otherwise one TextView tag is built per
        // promotion.
        if (promotions != null && !promotions.isEmpty()) {
            viewHolder.event.setVisibility(View.VISIBLE);

            for (Promotion promotion : promotions) {
                // Each tag is a single line ellipsized at the end, 10sp text, with 5 pixels of
                // horizontal padding. setPadding takes pixels, not dp.
                TextView promotionItem = new TextView(context);
                promotionItem.setSingleLine(true);
                promotionItem.setEllipsize(TextUtils.TruncateAt.END);
                promotionItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                promotionItem.setPadding(5, 0, 5, 0);
                switch (promotion.getType()) {
                    case "discount":
                        promotionItem.setTextColor(context.getResources().getColor(R.color.white));
                        promotionItem.setBackgroundResource(R.drawable.text_distance_bg);
                        // A discount tag is still added when its data is empty, with background
                        // and colour but no text. With data, for example, it shows
                        // getDiscountValue(first entry) followed by "折".
                        if (promotion.getData() != null && promotion.getData().size() != 0) {
                            String value = (String) promotion.getData().get(0);
                            promotionItem.setText(PaymentUtil.getDiscountValue(value) + "折");
                        }
                        break;
                    case "voucher":
                        promotionItem.setTextColor(context.getResources().getColor(R.color.white));
                        promotionItem.setBackgroundResource(R.drawable.text_voucher_bg);
                        if (promotion.getData() != null && promotion.getData().size() > 1) {
                            // A voucher tag needs at least two data entries, the threshold and
                            // then the amount. With fewer, no text is set.
                            promotionItem.setText("满" + PaymentUtil.getPromotionValue((String) promotion.getData().get(0)) + "减" +
                                    PaymentUtil.getPromotionValue((String) promotion.getData().get(1)) + "元");
                        }
                        break;
                    default:
                        // Unknown promotion types set the tag to null, so the check below skips
                        // them and they add nothing.
                        promotionItem = null;
                        break;
                }

                if (promotionItem != null) {
                    // Tags wrap their content and sit 5 pixels apart through the right margin.
                    LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    l1.rightMargin = 5;
                    viewHolder.event.addView(promotionItem, l1);
                }
            }
        } else {
            viewHolder.event.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the size of the shared list at call time.
        return detail.size();
    }


    /**
     * 商家
     */
    public final class MerchantViewHolder extends RecyclerView.ViewHolder {
        public TextView articleTitle;
        public TextView articleAddress;
        public Button btnDetail;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            articleTitle = (TextView) itemView.findViewById(R.id.articleTitle);
            articleAddress = (TextView) itemView.findViewById(R.id.articleAddress);
            btnDetail = (Button) itemView.findViewById(R.id.btnDetail);
        }
    }

    /**
     * 优惠券
     */
    public final class CouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView txtShopName;
        public TextView txtAmount;
        public TextView txtCost;
        public TextView txtPrice;
        public TextView txtExpiryDate;

        public CouponViewHolder(View itemView) {
            super(itemView);
            txtShopName = (TextView) itemView.findViewById(R.id.txtShopName);
            txtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            txtCost = (TextView) itemView.findViewById(R.id.txtCost);
            txtPrice = (TextView) itemView.findViewById(R.id.txtPrice);
            txtExpiryDate = (TextView) itemView.findViewById(R.id.txtExpiryDate);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    /**
     * 合作优惠
     */
    public final class PreferentialViewHolder extends RecyclerView.ViewHolder {
        public TextView txtContent;
        public Button btnSubmit;

        public PreferentialViewHolder(View itemView) {
            super(itemView);
            txtContent = (TextView) itemView.findViewById(R.id.txtContent);
            btnSubmit = (Button) itemView.findViewById(R.id.btnSubmit);
        }
    }

    /**
     * 推荐店铺
     */
    public final class RecommendedViewHolder extends RecyclerView.ViewHolder {

        public ImageView topImage;
        public TextView txtTitle;
        public TextView txtDistance;
        public TextView txtDes;
        public TextView txtRecommend;
        /**
         * loadRecommended empties it through setInit before initEvent adds new tags.
         */
        public LinearLayout event;   //折扣和满减优惠

        public RecommendedViewHolder(View itemView) {
            super(itemView);

            topImage = (ImageView) itemView.findViewById(R.id.topImage);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtDistance = (TextView) itemView.findViewById(R.id.txtDistance);
            txtDes = (TextView) itemView.findViewById(R.id.txtDes);
            // This TextView is looked up by R.id.img_recommend. setInit hides it on each bind.
            txtRecommend = (TextView) itemView.findViewById(R.id.img_recommend);
            event = (LinearLayout) itemView.findViewById(R.id.event);
        }

    }

    /**
     * 来源平台
     */
    public final class PlatformViewHolder extends RecyclerView.ViewHolder {

        public TextView txtPlatform;

        public PlatformViewHolder(View itemView) {
            super(itemView);
            txtPlatform = (TextView) itemView.findViewById(R.id.txt_platform);
        }
    }

    /**
     * 收藏者
     */
    public final class CollectorViewHolder extends RecyclerView.ViewHolder {

        public TextView txtAmount;
        /**
         * These are not filled by the constructor. setCollector assigns them on each bind from the
         * individual view and image fields.
         */
        public RelativeLayout[] views;
        public ImageView[] avatars;
        public RelativeLayout view1;
        public RelativeLayout view2;
        public RelativeLayout view3;
        public RelativeLayout view4;
        public RelativeLayout view5;
        public RelativeLayout view6;
        public RelativeLayout view7;
        public ImageView img1;
        public ImageView img2;
        public ImageView img3;
        public ImageView img4;
        public ImageView img5;
        public ImageView img6;
        public ImageView img7;

        public CollectorViewHolder(View itemView) {
            super(itemView);
            txtAmount = (TextView) itemView.findViewById(R.id.txtAmount);

            view1 = (RelativeLayout) itemView.findViewById(R.id.view1);
            view2 = (RelativeLayout) itemView.findViewById(R.id.view2);
            view3 = (RelativeLayout) itemView.findViewById(R.id.view3);
            view4 = (RelativeLayout) itemView.findViewById(R.id.view4);
            view5 = (RelativeLayout) itemView.findViewById(R.id.view5);
            view6 = (RelativeLayout) itemView.findViewById(R.id.view6);
            view7 = (RelativeLayout) itemView.findViewById(R.id.view7);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img3 = (ImageView) itemView.findViewById(R.id.img3);
            img4 = (ImageView) itemView.findViewById(R.id.img4);
            img5 = (ImageView) itemView.findViewById(R.id.img5);
            img6 = (ImageView) itemView.findViewById(R.id.img6);
            img7 = (ImageView) itemView.findViewById(R.id.img7);

        }
    }

    /**
     * 图片
     */
    public final class DetailImgViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgcount;
        public TextView desc;

        public DetailImgViewHolder(View itemView) {
            super(itemView);
            imgcount = (ImageView) itemView.findViewById(R.id.img_article);
            desc = (TextView) itemView.findViewById(R.id.desc);
        }
    }


    /**
     * 评论
     */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView avart;
        public TextView name;
        public TextView intro;
        public TextView desc;
        public TextView content;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avart = (ImageView) itemView.findViewById(R.id.avart);
            name = (TextView) itemView.findViewById(R.id.name);
            intro = (TextView) itemView.findViewById(R.id.intro);
            desc = (TextView) itemView.findViewById(R.id.desc);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

    /**
     * 文字
     */
    public final class DetailTextViewHolder extends RecyclerView.ViewHolder {
        public TextView txtContent;

        public DetailTextViewHolder(View itemView) {
            super(itemView);
            txtContent = (TextView) itemView.findViewById(R.id.txtContent);
        }
    }

    /**
     * 头像、名称、介绍
     */
    public final class EditorViewHolder extends RecyclerView.ViewHolder {
        public ImageView avart;
        public TextView name;
        public TextView intro;

        public EditorViewHolder(View itemView) {
            super(itemView);
            avart = (ImageView) itemView.findViewById(R.id.avart);
            name = (TextView) itemView.findViewById(R.id.name);
            intro = (TextView) itemView.findViewById(R.id.intro);
        }
    }

    /**
     * 获得屏幕宽度
     *
     * @return
     */
    private int getScreenWidth() {
        // Returns the full width of the default display in pixels, not the RecyclerView's width.
        // It is queried again on every image bind.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}
