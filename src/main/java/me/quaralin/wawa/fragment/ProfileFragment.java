/*
 * Lists the articles of the account whose id is passed to newInstance, paging them through
 * ArticleListViewModel. The adapter makes a count header for view type 1 and an article card for
 * any other type. The card loads its title image with Glide and opens ArticleDetailActivity with
 * the article id when tapped. The account id travels in the arguments under "id", so it survives
 * the fragment being recreated.
 */
package me.quaralin.wawa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.domain.ArticleInfo;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.ArticleItemViewModel;
import me.quaralin.wawa.viewModel.ArticleListViewModel;

/**
 * One user's articles, page by page: a count row first, then the articles, each opening its
 * detail.
 */
public class ProfileFragment extends PaginatedListFragment<ArticleItemViewModel> {

    public static ProfileFragment newInstance(String accountId) {
        Bundle args = new Bundle();
        args.putString("id", accountId);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PaginatedListViewModel<ArticleItemViewModel> createPaginatedListViewModel() {
        // getArguments() is set only by newInstance, so a ProfileFragment built another way has no
        // arguments and this line throws NullPointerException.
        return new ArticleListViewModel(getArguments().getString("id"),
                getAndroidComponent().getRestClient(), getActivity());
    }

    @Override
    protected AbsListAdapter<ArticleItemViewModel, ?> createAdapter() {
        return new AbsListAdapter<ArticleItemViewModel, AbsListViewHolder>() {
            @Override
            public AbsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Type 1 is the count row, type 2 an article.
                return viewType == 1
                        ? new CountViewHolder(inflater.inflate(R.layout.list_item_collector_header, parent, false))
                        : new ArticleViewHolder(inflater.inflate(R.layout.list_item_home_content, parent, false));
            }
        };
    }

    @Override
    public boolean supportSwipeToRefresh() {
        return true;
    }

    /**
     * Header row for view type 1, showing the article count of the bound item's ArticleInfo.
     */
    static class CountViewHolder extends AbsListViewHolder<ArticleItemViewModel> {
        private final TextView count;

        CountViewHolder(View itemView) {
            super(itemView);
            count = (TextView) itemView.findViewById(R.id.count);
        }

        @Override
        public void bindViewModel(ArticleItemViewModel viewModel) {
            super.bindViewModel(viewModel);
            // For a count of 12, the text reads TA的攻略 (12篇).
            count.setText("TA的攻略 (" + viewModel.articleInfo.getCount() + "篇)");
        }

        /**
         * A static text row needs no work when attached or detached.
         */
        @Override
        public void onViewAttachedToWindow() {
        }

        @Override
        public void onViewDetachedFromWindow() {
        }
    }

    /**
     * Article card used for every view type other than 1.
     */
    static class ArticleViewHolder extends AbsListViewHolder<ArticleItemViewModel> {
        private final ImageView topImage;
        private final TextView txtTitle;
        private final TextView txtStore;

        ArticleViewHolder(View itemView) {
            super(itemView);
            topImage = (ImageView) itemView.findViewById(R.id.topImage);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtStore = (TextView) itemView.findViewById(R.id.txtStore);
        }

        @Override
        public void bindViewModel(ArticleItemViewModel viewModel) {
            super.bindViewModel(viewModel);
            final ArticleInfo info = viewModel.articleInfo;
            // Glide runs only when the article has a title image; otherwise this bind leaves the
            // ImageView unchanged.
            if (info.getTitleImage() != null) {
                Glide.with(itemView.getContext()).load(info.getTitleImage().getUrl()).centerCrop().into(topImage);
            }
            txtTitle.setText(info.getTitle());
            txtStore.setText(info.getStroeName());
            // A new listener is set on each bind and captures this article's info, so a recycled
            // holder opens the article it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ArticleDetailActivity.class);
                    // The detail screen receives the article id under the key "id".
                    intent.putExtra("id", info.getId());
                    v.getContext().startActivity(intent);
                }
            });
        }

        /**
         * The card needs no work when attached or detached.
         */
        @Override
        public void onViewAttachedToWindow() {
        }

        @Override
        public void onViewDetachedFromWindow() {
        }
    }
}
