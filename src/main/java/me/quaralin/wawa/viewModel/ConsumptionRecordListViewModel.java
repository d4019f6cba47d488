/*
 * Supplies the paged list of consumption logs. Each page is fetched with
 * RestClient.getConsumptionLogs. loadFirstPage starts paging, loadNextPageOnDemand passes the
 * scroll state to the shared loader, and each loaded log is wrapped in a
 * ConsumptionRecordItemViewModel.
 */
package me.quaralin.wawa.viewModel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.ConsumptionLogsInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class ConsumptionRecordListViewModel implements PaginatedListFragment.PaginatedListViewModel<ConsumptionRecordItemViewModel> {
    PaginatedListLoader loader = new PaginatedListLoader();
    private RestClient restClient;
    private Context context;

    /**
     * Reads restClient at fetch time rather than at construction, so it works even though it is
     * initialized before the constructor body assigns that field.
     */
    Paginated<ConsumptionLogsInfo> pages = new Paginated<ConsumptionLogsInfo>() {
        @Override
        protected Observable<? extends Page<ConsumptionLogsInfo>> getPageObservable(int page) {
            // Ten per page, so page 4 passes 40 and 10.
            return restClient.getConsumptionLogs(page * 10, 10);
        }
    };

    public ConsumptionRecordListViewModel(RestClient restClient, Context context) {
        this.restClient = restClient;
        this.context = context;
    }

    @Override
    public boolean loadFirstPage() {
        return pages.nextPage();
    }

    @Override
    public boolean loadNextPageOnDemand(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        return loader.loadNextPageIfNecessary(recyclerView, pages, layoutManager);
    }

    @Override
    public Observable<ConsumptionRecordItemViewModel> getListItemViewModelObservable() {
        // Mapping happens per emission, so each log becomes a fresh item view model.
        return pages.getContentObservable().map(new Func1<ConsumptionLogsInfo, ConsumptionRecordItemViewModel>() {
            @Override
            public ConsumptionRecordItemViewModel call(ConsumptionLogsInfo consumptionLogsInfo) {
                return new ConsumptionRecordItemViewModel(consumptionLogsInfo);
            }
        });
    }
}
