/*
 * Shows any of many record lists through one fragment, choosing both the row holders and the
 * paging view model by the kind string in the arguments. newInstance copies the caller's extras
 * into a new Bundle and adds the kind. The extras are read back later by the holder and model for
 * that kind: account id, money, name, url, event id, shop id and so on. onAttach reads the rest
 * client, city code, arguments and kind, and both switches depend on those fields. A kind with no
 * case in createPaginatedListViewModel gets a null model, which the base class ends with
 * updateFinal and no pages.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.recyclerView.CouponEventViewHolder;
import me.quaralin.wawa.adapter.recyclerView.IncomeRecordViewHolder;
import me.quaralin.wawa.adapter.recyclerView.IncomeShareBonusViewHolder;
import me.quaralin.wawa.adapter.recyclerView.IncomeShareViewHolder;
import me.quaralin.wawa.adapter.recyclerView.MessageViewHolder;
import me.quaralin.wawa.adapter.recyclerView.PartakesHeaderViewHolder;
import me.quaralin.wawa.adapter.recyclerView.RecordRowViewHolder;
import me.quaralin.wawa.adapter.recyclerView.RichHeadViewHolder;
import me.quaralin.wawa.adapter.recyclerView.RichPackRecordViewHolder;
import me.quaralin.wawa.adapter.recyclerView.RichRedPackRecordViewHolder;
import me.quaralin.wawa.adapter.recyclerView.RichViewHolder;
import me.quaralin.wawa.adapter.recyclerView.SnapUpViewHolder;
import me.quaralin.wawa.adapter.recyclerView.TreasureRecordViewHolder;
import me.quaralin.wawa.adapter.recyclerView.WithdrawalRecordViewHolder;
import me.quaralin.wawa.paginated.ListItemViewModel;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.BonusViewModel;
import me.quaralin.wawa.viewModel.CouponEventListViewModel;
import me.quaralin.wawa.viewModel.IncomeRecordListViewModel;
import me.quaralin.wawa.viewModel.IncomeRichPackageListViewModel;
import me.quaralin.wawa.viewModel.IncomeShareViewModel;
import me.quaralin.wawa.viewModel.MessageListViewModel;
import me.quaralin.wawa.viewModel.PartakesListViewModel;
import me.quaralin.wawa.viewModel.ParticipatorRankListViewModel;
import me.quaralin.wawa.viewModel.PushRecordViewModel;
import me.quaralin.wawa.viewModel.RichListViewModel;
import me.quaralin.wawa.viewModel.RichRedPackRecordListViewModel;
import me.quaralin.wawa.viewModel.ShopArticleListViewModel;
import me.quaralin.wawa.viewModel.SnapUpListViewModel;
import me.quaralin.wawa.viewModel.SysMessageViewHolder;
import me.quaralin.wawa.viewModel.SysMessageViewModel;
import me.quaralin.wawa.viewModel.TreasureRecordViewModel;
import me.quaralin.wawa.viewModel.WithdrawalRecordViewModel;

/**
 * Paginated record list of one kind (rich list, sent packs, withdrawals, incomes, partakers,
 * snap-up ranking, shop articles, messages, coupon events, free-prize events); the kind and the host's extras come
 * in the arguments.
 */
public class RecordListFragment extends PaginatedListFragment<ListItemViewModel> {
    /**
     * All four are set in onAttach. args is the fragment's own argument Bundle, so its values are
     * the same after the fragment is recreated.
     */
    private RestClient restClient;
    private String cityCode;
    private String kind;
    private Bundle args;

    public static RecordListFragment newInstance(String kind, Bundle extras) {
        // Copying the extras means adding "kind" never alters the caller's Bundle. A null extras
        // gives a Bundle holding only the kind.
        final Bundle args = extras == null ? new Bundle() : new Bundle(extras);
        args.putString("kind", kind);
        final RecordListFragment fragment = new RecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        restClient = getAndroidComponent().getRestClient();
        cityCode = getAndroidComponent().getCityCode();
        args = getArguments();
        // Both switches below work on this value, and switching on a null String throws
        // NullPointerException.
        kind = args.getString("kind");
    }

    @Override
    protected AbsListAdapter<ListItemViewModel, ?> createAdapter() {
        return new AbsListAdapter<ListItemViewModel, AbsListViewHolder>() {
            @Override
            public AbsListViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // The holder depends on kind first and on viewType only for rich and partakes.
                // Kinds without a case here, such as participatorRank and shopArticle, get the
                // generic record row.
                switch (kind) {
                    case "rich":
                        // A rich list uses view type 0 for its head row and any other type for a
                        // ranked row. Both holders get the city code read at attach.
                        return viewType == 0
                                ? new RichHeadViewHolder(inflater.inflate(R.layout.list_item_tyrant_carnival_rich_head, parent, false), cityCode)
                                : new RichViewHolder(inflater.inflate(R.layout.list_item_rich, parent, false), cityCode);
                    case "richRedPackRecord":
                        return new RichRedPackRecordViewHolder(inflater.inflate(R.layout.list_item_rich_redpack_record, parent, false));
                    case "withdrawal":
                        return new WithdrawalRecordViewHolder(inflater.inflate(R.layout.list_item_withdrawal_record, parent, false));
                    case "richPackRecord":
                        return new RichPackRecordViewHolder(inflater.inflate(R.layout.list_item_rich_pack_record, parent, false));
                    case "treasureRecord":
                        return new TreasureRecordViewHolder(inflater.inflate(R.layout.list_item_treasure_record, parent, false));
                    case "incomeRecord":
                    // incomeRecord and pushRecord share one row holder, though their view models
                    // differ.
                    case "pushRecord":
                        return new IncomeRecordViewHolder(inflater.inflate(R.layout.list_item_income_record, parent, false));
                    case "bonus":
                        return new IncomeShareBonusViewHolder(inflater.inflate(R.layout.list_item_income_bonus, parent, false));
                    case "incomeShare":
                        return new IncomeShareViewHolder(inflater.inflate(R.layout.list_item_income_share, parent, false));
                    case "message":
                        return new MessageViewHolder(inflater.inflate(R.layout.list_item_message, parent, false));
                    case "sysMessage":
                        return new SysMessageViewHolder(inflater.inflate(R.layout.list_item_sys_message, parent, false));
                    case "couponEvent":
                        return new CouponEventViewHolder(inflater.inflate(R.layout.list_item_coupon_event, parent, false));
                    case "snapUp":
                        return new SnapUpViewHolder(inflater.inflate(R.layout.list_item_snap_up, parent, false));
                    case "partakes":
                        // For partakes, view type 0 builds the header from the extras. It reads
                        // the account id, the money (an int that reads 0 when absent), the name,
                        // the url and the "prograss" string. Other partakes view types fall
                        // through to the generic record row.
                        if (viewType == 0) {
                            return new PartakesHeaderViewHolder(inflater.inflate(R.layout.list_item_partakes_head, parent, false),
                                    args.getString("accountId"), args.getInt("money"), args.getString("name"),
                                    args.getString("url"), args.getString("prograss"));
                        }
                    // Reached by kinds without a case and by partakes rows whose view type is not
                    // 0.
                    default:
                        return new RecordRowViewHolder(inflater.inflate(R.layout.list_item_record_row, parent, false));
                }
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    protected PaginatedListViewModel<ListItemViewModel> createPaginatedListViewModel() {
        // Declared with the raw type so each kind's model, whatever item type it declares, can be
        // returned as a list of ListItemViewModel. That is the unchecked conversion the annotation
        // covers.
        PaginatedListViewModel viewModel;
        switch (kind) {
            // cityCode here is the value read in onAttach; nothing in this fragment updates it
            // later, so rich, couponEvent and snapUp always use that city.
            case "rich": viewModel = new RichListViewModel(restClient, cityCode); break;
            case "richRedPackRecord": viewModel = new RichRedPackRecordListViewModel(restClient); break;
            case "withdrawal": viewModel = new WithdrawalRecordViewModel(restClient); break;
            case "richPackRecord": viewModel = new IncomeRichPackageListViewModel(restClient, getActivity()); break;
            case "treasureRecord": viewModel = new TreasureRecordViewModel(restClient); break;
            case "incomeRecord": viewModel = new IncomeRecordListViewModel(restClient); break;
            case "pushRecord": viewModel = new PushRecordViewModel(restClient); break;
            case "bonus": viewModel = new BonusViewModel(restClient); break;
            case "incomeShare": viewModel = new IncomeShareViewModel(restClient); break;
            // Extras read here are accountId for partakes, eventId for participatorRank and shopId
            // for shopArticle. A missing key gives null, which is passed to the model as is.
            case "partakes": viewModel = new PartakesListViewModel(args.getString("accountId"), restClient, getActivity()); break;
            case "participatorRank": viewModel = new ParticipatorRankListViewModel(args.getString("eventId"), restClient, getActivity()); break;
            case "shopArticle": viewModel = new ShopArticleListViewModel(restClient, args.getString("shopId")); break;
            case "message": viewModel = new MessageListViewModel(restClient); break;
            case "sysMessage": viewModel = new SysMessageViewModel(restClient); break;
            case "couponEvent": viewModel = new CouponEventListViewModel(restClient, cityCode); break;
            case "snapUp": viewModel = new SnapUpListViewModel(restClient, cityCode); break;
            // Any kind without a case returns null, and the base refresh then calls updateFinal
            // without loading a page.
            default: viewModel = null;
        }
        return viewModel;
    }

    @Override
    public boolean supportSwipeToRefresh() {
        // Every kind of record list gets swipe to refresh.
        return true;
    }
}
