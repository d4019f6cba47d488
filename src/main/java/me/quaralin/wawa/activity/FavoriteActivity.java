/*
 * Hosts one paginated list fragment: the activity turns its two extras into the toolbar title and
 * a cityId argument, and the nested fragment builds a FavoriteListViewModel for that city and an
 * adapter that picks a row holder by view type.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.quaralin.wawa.R;
import me.quaralin.wawa.adapter.recyclerView.FavoriteContentViewHolder;
import me.quaralin.wawa.adapter.recyclerView.FavoriteTitleViewHolder;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.FavoriteItemViewModel;
import me.quaralin.wawa.viewModel.FavoriteListViewModel;

/**
 * My favorites in one city (extras cityId, cityName): a count row, then the articles.
 */
public class FavoriteActivity extends ListHostActivity {

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("cityName");
    }

    @Override
    protected Fragment createFragment() {
        // Only cityId travels on to the fragment; cityName is used just for the title.
        Bundle args = new Bundle();
        args.putString("cityId", getIntent().getStringExtra("cityId"));
        // Arguments go in a Bundle rather than a constructor because the fragment manager
        // recreates fragments with the empty constructor and hands back only these arguments.
        Fragment fragment = new FavoriteListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The favorites list; type 0 is the count row, type 1 an article.
     */
    public static class FavoriteListFragment extends PaginatedListFragment<FavoriteItemViewModel> {

        @Override
        protected PaginatedListViewModel<FavoriteItemViewModel> createPaginatedListViewModel() {
            // Reads the cityId put in by createFragment, and passes the host activity along with
            // the rest client.
            return new FavoriteListViewModel(getArguments().getString("cityId"),
                    getAndroidComponent().getRestClient(), getActivity());
        }

        @Override
        protected AbsListAdapter<FavoriteItemViewModel, ?> createAdapter() {
            return new AbsListAdapter<FavoriteItemViewModel, AbsListViewHolder>() {
                @Override
                public AbsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    // Any view type other than 0 falls to the article holder, which reuses the
                    // home content row layout.
                    return viewType == 0
                            ? new FavoriteTitleViewHolder(inflater.inflate(R.layout.list_item_favorite_title, parent, false))
                            : new FavoriteContentViewHolder(inflater.inflate(R.layout.list_item_home_content, parent, false));
                }
            };
        }

        @Override
        public boolean supportSwipeToRefresh() {
            return true;
        }
    }
}
