/*
 * Shows paginated topic search results for a keyword in the current city. PaginatedListFragment
 * handles loading and swipe refresh. This subclass supplies an adapter with a header and topic
 * rows, and a view model built from the keyword argument. onAttach stores the client and city code
 * before the model is created.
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
import me.quaralin.wawa.adapter.recyclerView.SearchTopicHeaderViewHolder;
import me.quaralin.wawa.adapter.recyclerView.SearchTopicViewHolder;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.SearchTopicItemViewModel;
import me.quaralin.wawa.viewModel.SearchTopicListViewModel;

public class SearchMoreTopicFragment extends PaginatedListFragment<SearchTopicItemViewModel> {

    private RestClient restClient;
    private String cityCode;

    /**
     * Only the keyword is stored in the arguments. The city comes from the component in onAttach.
     */
    public static SearchMoreTopicFragment newInstance(String keyWord) {
        SearchMoreTopicFragment searchFragment = new SearchMoreTopicFragment();
        Bundle args = new Bundle();
        args.putString("keyWord", keyWord);
        searchFragment.setArguments(args);
        return searchFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        restClient = getAndroidComponent().getRestClient();
        cityCode = getAndroidComponent().getCityCode();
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
    protected PaginatedListViewModel<SearchTopicItemViewModel> createPaginatedListViewModel() {
        // This returns null when the fragment has no arguments. newInstance always sets them.
        SearchTopicListViewModel model = null;
        Bundle args = getArguments();
        if (args != null) {
            String keyWord = args.getString("keyWord");
            // The order here is client, city code, then keyword. The article fragment's model
            // takes the keyword before the city.
            model = new SearchTopicListViewModel(restClient, cityCode, keyWord);
        }
        return model;

    }

    @Override
    protected AbsListAdapter<SearchTopicItemViewModel, ?> createAdapter() {
        return new AbsListAdapter<SearchTopicItemViewModel, AbsListViewHolder>() {
            @Override
            public AbsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 1 inflates a topic row. Any other type inflates the header layout that
                // the article list also uses.
                return viewType == 1 ? new SearchTopicViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.search_entry_topic, parent, false))
                        : new SearchTopicHeaderViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.search_entry_header, parent, false));
            }
        };
    }
}
