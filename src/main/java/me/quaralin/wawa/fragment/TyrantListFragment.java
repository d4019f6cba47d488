/*
 * Shows a paged, swipe-refreshable list of red-packet rows for the current city, using two row
 * layouts. Tapping a standard row first compares the device's location code with the city code. It
 * then records the row's id, name and avatar url in fields, and either opens a share dialog,
 * requests the packet through the REST client, or shows a toast. A successful request, or a
 * RichRedPackEvent posted on the global bus, opens TyrantDetailActivity with the recorded fields
 * plus the returned type, amount and expiry. Bus registration and the request subscription last
 * from onViewCreated to onDestroyView.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.activity.TyrantCarnivalDetailActivity;
import me.quaralin.wawa.activity.TyrantDetailActivity;
import me.quaralin.wawa.adapter.recyclerView.TyrantCarnivalViewHolder;
import me.quaralin.wawa.adapter.recyclerView.TyrantViewHolder;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.RichRedPackEvent;
import me.quaralin.wawa.domain.RichmanRedpacksInfo;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.service.domain.RichmanRequest;
import me.quaralin.wawa.service.domain.envelope.RichmanRedpackEnvelope;
import me.quaralin.wawa.view.ShareRichDialog;
import me.quaralin.wawa.viewModel.TyrantItemViewModel;
import me.quaralin.wawa.viewModel.TyrantListViewModel;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TyrantListFragment extends PaginatedListFragment<TyrantItemViewModel> {

    /**
     * Filled in onAttach and shared by the list view model, the share dialog and
     * getRichmanPackage.
     */
    private RestClient restClient;

    public static TyrantListFragment newInstance() {
        TyrantListFragment fragment = new TyrantListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The city code from the component; it is passed to the list view model and compared with
     * locationCode on every row tap.
     */
    private String cityId;
    private String locationCode;
    /**
     * richId, name and url describe the last tapped row and are read later, when a response or bus
     * event opens the detail screen. name and url keep their previous values when the new row's
     * are empty.
     */
    private String richId;
    private String name;
    private String cityName;
    private String url;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // createPaginatedListViewModel reads restClient and cityId, so they are filled here from
        // the component.
        restClient = getAndroidComponent().getRestClient();
        cityId = getAndroidComponent().getCityCode();
        cityName = getAndroidComponent().getCityName();
        locationCode = getAndroidComponent().provideLocationCode();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_treasure, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Registration lets onNext receive RichRedPackEvent while the view exists; onDestroyView
        // unregisters it.
        GlobalBus.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing drops a pending red-packet response, so it cannot show toasts or start
        // activities after the view is gone.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if(richmanscription != null){
            richmanscription.unsubscribe();
            richmanscription = null;
        }
        ButterKnife.reset(this);
        GlobalBus.unregister(this);
    }

    @Override
    protected AbsListAdapter<TyrantItemViewModel, ?> createAdapter() {
        return new AbsListAdapter<TyrantItemViewModel, AbsListViewHolder>() {
            @Override
            public AbsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 0 gets the list_tyrant holder; every other value gets the carnival
                // holder.
                return viewType == 0 ?
                        new TyrantViewHolder(LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_tyrant, parent, false)) :
                        new TyrantCarnivalViewHolder(LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_item_tyrant_carnival, parent, false));
            }

            @Override
            public void onBindViewHolder(AbsListViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                if (holder instanceof TyrantViewHolder) {
                    // Captured as final so the click listener can read this row's data later.
                    final TyrantItemViewModel item = itemViewModels.get(position);

                    ((TyrantViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // If locationCode is "A" and cityId is "A", the tap goes on; if they
                            // differ, a toast naming cityName is shown and nothing is requested.
                            if (locationCode.equals(cityId) ) {
                                RichmanRedpacksInfo data = item.richmanRedpacksInfo;
                                richId = data.getId();
                                if (!TextUtils.isEmpty(data.getName()))
                                    name = data.getName();
                                if (data.getAvatar() != null && !TextUtils.isEmpty(data.getAvatar().getUrl()))
                                    url = data.getAvatar().getUrl();
                                // Available and not ended opens the share dialog. Not available
                                // calls getRichmanPackage, whatever the ended flag is. Available
                                // but ended shows a toast.
                                if ((data.getAvailable()) && (!data.getEnded())) {
                                    ShareRichDialog dialog = new ShareRichDialog(getActivity(), restClient, data.getId());
                                    dialog.show();

                                } else if (!data.getAvailable())
                                    getRichmanPackage();
                                else {
                                    Toast.makeText(getActivity(), "红包已经被抢完", Toast.LENGTH_SHORT).show();
                                }
                            }
                            else {
                                Toast.makeText(getActivity(),"该红包只支持"+cityName+"地区用户", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    ((TyrantCarnivalViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Carnival rows ignore their data and always open the same carnival
                            // detail screen.
                            startActivity(new Intent(getActivity(), TyrantCarnivalDetailActivity.class));
                        }
                    });
                }
            }
        };
    }

    @Override
    protected PaginatedListViewModel<TyrantItemViewModel> createPaginatedListViewModel() {
        // Runs with the cityId and restClient set in onAttach.
        return new TyrantListViewModel(cityId, restClient, getActivity());
    }

    @Override
    public boolean supportSwipeToRefresh() {
        return true;
    }

    /**
     * The name and url parameters shadow the fields of the same names. Callers pass the field
     * values, so the detail screen shows the last tapped row.
     */
    private void openBox(String id, String type, int amount, long time, String name, String url) {
        Intent intent = new Intent(getActivity(), TyrantDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("avatar", url);
        bundle.putString("name", name);
        bundle.putString("type", type);
        bundle.putInt("amount", amount);
        bundle.putLong("time", time);
        startActivity(intent.putExtras(bundle));
    }

    @Subscribe
    public void onNext(RichRedPackEvent event) {
        // An event without content skips the detail screen, but the list is still refreshed.
        if (event.getContent() != null) {
            openBox(richId, event.getContent().getType(), event.getContent().getAmount(), event.getContent().getExpiryDate(), name, url);
        }
        refresh();
    }


    private Subscription subscription;
    private Subscription richmanscription;

    /**
     * Builds the request from richId, which the row click set just before this call.
     */
    private void getRichmanPackage() {
        RichmanRequest richmanRequest = new RichmanRequest(richId);
        // The request runs on the io scheduler, and results come back on the main thread because
        // toasts and startActivity need the UI thread.
        richmanscription = restClient.getRichmanRedpack(richmanRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RichmanRedpackEnvelope>() {
                    @Override
                    public void call(RichmanRedpackEnvelope richmanRedpackEnvelope) {
                        // Status 200 opens the detail screen, 12010 shows tyrant_finished, 12011
                        // shows tyrant_ended, and any other code shows tyrant_failed.
                        if(richmanRedpackEnvelope.getMeta().getStatusCode() == 200){
                            openBox(richId, richmanRedpackEnvelope.getContent().getType(), richmanRedpackEnvelope.getContent().getAmount(), richmanRedpackEnvelope.getContent().getExpiryDate(), name, url);
                        }
                        else if(richmanRedpackEnvelope.getMeta().getStatusCode() == 12010){
                            Toast.makeText(getActivity(), getResources().getString(R.string.tyrant_finished), Toast.LENGTH_SHORT).show();
                        }
                        else if(richmanRedpackEnvelope.getMeta().getStatusCode() == 12011){
                            Toast.makeText(getActivity(), getResources().getString(R.string.tyrant_ended), Toast.LENGTH_SHORT).show();
                        }
                        else{
                            Toast.makeText(getActivity(), getResources().getString(R.string.tyrant_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing failures go to ErrorHandler instead of being shown
                        // here; the list is not refreshed.
                        ErrorHandler.postException(throwable);
                    }
                });
    }
}
