/*
 * Shows a list of detail items followed by a comment title and comments in a RecyclerView, loading
 * comments five at a time from the REST client as the user scrolls to the end. The list passed in
 * through the arguments is shared with the adapter and grows in place. index marks the title's
 * position, so comments the user posts, which arrive as CompletionEvents on the global bus, are
 * inserted just below it. Views, the bus registration and the pending request are set up in
 * onViewCreated and released in onDestroyView.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.recyclerView.ArticleDetailResultAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.CompletionEvent;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.domain.ArticleDetailItem;
import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.service.domain.CommentDetail;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailRecommendFragment extends BaseFragment {

    @InjectView(R.id.list)
    RecyclerView recyclerView;
    /**
     * Taken from the Android component in onAttach, so it is set before getComment runs from
     * onViewCreated.
     */
    protected RestClient restClient;
    /**
     * The same list object the adapter shows, so items added or removed here appear after a
     * notifyDataSetChanged call.
     */
    private List<ArticleDetailItem> articleDetailItemList;
    private LinearLayoutManager layoutManager;
    private ArticleDetailResultAdapter adapter;
    /**
     * Last visible adapter position, refreshed on every scroll. The idle check compares it with
     * the item count to decide whether to fetch the next page.
     */
    private int lastVisibleItem;
    /**
     * Server offset for the next comment page. It grows by 5 per non-empty page even if fewer
     * comments came back.
     */
    private int skip = 0;
    private Subscription subscription;
    /**
     * Position of the "CommentTitle" item, which is the size of the argument list before the title
     * is appended.
     */
    private int index = 0;
    /**
     * Comment order of the newest comment: the first one on the first page, then raised by each
     * comment the user posts.
     */
    private int order = 0;
    /**
     * Once true, the scroll listener stops asking for more pages. It is set only when an "Empty"
     * marker is appended.
     */
    private boolean loading = false;
    /**
     * True while an "Empty" marker sits at the end of the list, so a posted comment knows to
     * remove it.
     */
    private boolean empty = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        restClient = getAndroidComponent().getRestClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_recommend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Registered here and unregistered in onDestroyView, so onComments only receives events
        // while the view exists.
        GlobalBus.register(this);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any comment request still in flight so its callbacks do not touch the adapter
        // after the views are reset.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        ButterKnife.reset(this);
        GlobalBus.unregister(this);
    }

    private void initView() {
        initRecyclerView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before the adapter is set and before layout, so it starts at whatever position
            // the empty layout manager reports.
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            articleDetailItemList = (List<ArticleDetailItem>) bundle.getSerializable("list");
            if (articleDetailItemList != null) {
                // The title item goes at this position. For example, with 3 items passed in, the
                // title lands at index 3 and a posted comment at 4.
                index = articleDetailItemList.size();
            }
            adapter = new ArticleDetailResultAdapter(getActivity(), articleDetailItemList);
            recyclerView.setAdapter(adapter);
            // The title must be appended before the first page arrives so that fetched comments
            // follow it.
            getCommentTitle();
            getComment();
        }
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fetches the next page only when the last item is fully reached, paging has
                    // not been stopped, and no request is still running.
                    if (lastVisibleItem + 1 == adapter.getItemCount() && !loading
                            && (subscription == null || subscription.isUnsubscribed())) {
                        getComment();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
                // Cancels any Glide load still targeting the recycled item view, so an old image
                // does not land in a reused row.
                Glide.clear(viewHolder.itemView);
            }
        });
    }

    private void getCommentTitle() {
        ArticleDetailItem articleDetailItem = new ArticleDetailItem();
        articleDetailItem.setStatus("CommentTitle");
        articleDetailItemList.add(articleDetailItem);
    }

    private void getComment() {
        // Loads 5 comments for the article id from the arguments, starting at skip. The work runs
        // on the IO scheduler and results are delivered on the main thread, where the list and
        // adapter are changed.
        subscription = restClient.getCommentDetail(getArguments().getString("id"), skip, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CommentDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure appends an "Empty" marker and sets both flags, so no further
                        // page is requested from scrolling.
                        ArticleDetailItem articleDetailItem = new ArticleDetailItem();
                        articleDetailItem.setStatus("Empty");
                        articleDetailItemList.add(articleDetailItem);
                        empty = true;
                        loading = true;
                        adapter.notifyDataSetChanged();
                        ErrorHandler.postException(e);
                    }

                    @Override
                    public void onNext(List<CommentDetail> commentDetails) {
                        MobclickAgent.onEvent(getActivity(), "articleDetail_moreComments_slide");
                        // An empty page adds the "Empty" marker only for the first page (skip 0)
                        // and only once. An empty later page changes nothing, so reaching the end
                        // again triggers another request.
                        if (commentDetails == null || commentDetails.isEmpty()) {
                            if (!loading && skip == 0) {
                                ArticleDetailItem articleDetailItem = new ArticleDetailItem();
                                articleDetailItem.setStatus("Empty");
                                articleDetailItemList.add(articleDetailItem);
                                empty = true;
                                loading = true;
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            for (int i = 0; i < commentDetails.size(); i++) {
                                CommentDetail commentDetail = commentDetails.get(i);
                                ArticleDetailItem articleDetailItem = new ArticleDetailItem();
                                articleDetailItem.setContent(commentDetail.getContent());
                                // Author fields are copied only when a creating user is present;
                                // the avatar is copied only when it is non-null.
                                if (commentDetail.getCreateUser() != null) {
                                    articleDetailItem.setName(commentDetail.getCreateUser().getName());
                                    articleDetailItem.setResume(commentDetail.getCreateUser().getResume());
                                    articleDetailItem.setUserid(commentDetail.getCreateUser().getAccountId());
                                    if (commentDetail.getCreateUser().getAvatar() != null) {
                                        articleDetailItem.setAvatar(commentDetail.getCreateUser().getAvatar());
                                    }
                                }
                                articleDetailItem.setCommentOrder(commentDetail.getCommentOrder());
                                articleDetailItem.setCreateDate(commentDetail.getCreateDate());
                                articleDetailItem.setId(commentDetail.getArticleId());
                                articleDetailItem.setCommentid(commentDetail.getId());
                                if (commentDetail.getMentionedUser() != null) {
                                    articleDetailItem.setMentionid(commentDetail.getMentionedUser().getProfileId());
                                    articleDetailItem.setMentionName(commentDetail.getMentionedUser().getName());
                                }
                                articleDetailItem.setStatus("Comment");
                                articleDetailItemList.add(articleDetailItem);
                                // Keeps the order of the first comment on the first page as the
                                // base for numbering posted comments.
                                if (skip == 0 && i == 0) {
                                    order = commentDetail.getCommentOrder();
                                }
                            }
                            // Example: pages are requested at skip 0, then 5, then 10.
                            skip = skip + 5;
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    // 评论完刷新评论列表
    @Subscribe
    public void onComments(CompletionEvent completionEvent) {
        String commentContent = completionEvent.getContent();
        // Without a cached user the event is ignored and nothing is added.
        UserCache userCache = UserDao.query(getActivity());
        if (userCache != null) {
            if (empty) {
                empty = false;
                // Removes the item at the adapter's last position, which holds the "Empty" marker
                // appended while empty was set.
                articleDetailItemList.remove(adapter.getItemCount() - 1);
                adapter.notifyDataSetChanged();
            }
            ArticleDetailItem articleDetailItem = new ArticleDetailItem();
            articleDetailItem.setUserid(userCache.getUserId());
            articleDetailItem.setName(userCache.getUserName());
            // 设置头像
            if (!TextUtils.isEmpty(userCache.getAvatar())) {
                Image avatar = new Image();
                avatar.setUrl(userCache.getAvatar());
                articleDetailItem.setAvatar(avatar);
            }
            articleDetailItem.setContent(commentContent);
            // Stamped with the current time in milliseconds, because the comment was not read back
            // from the server.
            articleDetailItem.setCreateDate(new Date().getTime());
            articleDetailItem.setMentionid(completionEvent.getMentionid());
            articleDetailItem.setMentionName(completionEvent.getUserName());
            // Numbers the new comment after the newest known one. If the first fetched comment had
            // order 12, the next posted comments get 13, then 14.
            articleDetailItem.setCommentOrder(order + 1);
            articleDetailItem.setStatus("Comment");
            // Inserted directly under the comment title, so the newest posted comment shows first,
            // above earlier ones.
            articleDetailItemList.add(index + 1, articleDetailItem);
            adapter.notifyDataSetChanged();
            order = order + 1;
        }
    }
}
