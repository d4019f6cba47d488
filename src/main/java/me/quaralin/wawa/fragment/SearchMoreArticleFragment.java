/*
 * Shows paginated article search results for a keyword near a location in the current city.
 * PaginatedListFragment drives loading and refresh. This subclass supplies the adapter and the
 * view model, and the view model is built from the arguments set in newInstance plus the city
 * taken in onAttach. onAttach has to run before createPaginatedListViewModel, because the model
 * uses restClient and cityId.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.recyclerView.SearchArticleHeaderViewHolder;
import me.quaralin.wawa.adapter.recyclerView.SearchArticleViewHolder;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.SearchArticleItemViewModel;
import me.quaralin.wawa.viewModel.SearchArticleListViewModel;

public class SearchMoreArticleFragment extends PaginatedListFragment<SearchArticleItemViewModel> {

    private RestClient restClient;
    private String cityId;

    /**
     * latitude and longitude are unboxed by putDouble, so a null for either throws
     * NullPointerException.
     */
    public static SearchMoreArticleFragment newInstance(String keyWord, Double latitude,Double longitude) {
        SearchMoreArticleFragment searchFragment = new SearchMoreArticleFragment();
        Bundle args = new Bundle();
        args.putString("keyWord", keyWord);
        args.putDouble("latitude", latitude);
        args.putDouble("longitude", longitude);
        searchFragment.setArguments(args);
        return searchFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        restClient = getAndroidComponent().getRestClient();
        cityId = getAndroidComponent().getCityCode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }

    @Override
    public void onDestroyView() {
        // The base class tears down first, and then the injected fields are cleared.
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public boolean supportSwipeToRefresh() {
        return true;
    }

    @Override
    protected AbsListAdapter<SearchArticleItemViewModel, ?> createAdapter() {
        return new AbsListAdapter<SearchArticleItemViewModel, AbsListViewHolder>() {

            @Override
            public AbsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 1 inflates an article row. Any other type inflates the shared search
                // header.
                return viewType == 1 ? new SearchArticleViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.search_entry_article, parent, false))
                        : new SearchArticleHeaderViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.search_entry_header, parent, false));
            }
        };
    }

    @Override
    protected PaginatedListViewModel<SearchArticleItemViewModel> createPaginatedListViewModel() {
        // This returns null when there are no arguments. Instances from newInstance always have
        // them.
        SearchArticleListViewModel model = null;
        Bundle args = getArguments();
        if (args != null) {
            String keyWord = args.getString("keyWord");
            // getDouble gives 0.0 for a missing key, and that value is then boxed into a Double.
            Double latitude = args.getDouble("latitude");
            Double longitude = args.getDouble("longitude");
            model = new SearchArticleListViewModel(restClient, keyWord, cityId,latitude,longitude);
        }
        return model;
    }
}
