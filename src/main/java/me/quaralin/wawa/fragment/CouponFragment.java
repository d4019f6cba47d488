/*
 * Shows the user's coupons in a ListView backed by couponList. When the view is created it starts
 * the spinner, attaches a CouponRecordAdapter over that list, and requests coupons from the REST
 * client on the io scheduler. A successful result is copied into couponList, and a CouponHandler
 * message then switches between the filled list and the empty view. onDestroyView cancels the
 * request and drops pending messages before the views are unbound.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.victor.loading.rotate.RotateLoading;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.listView.CouponRecordAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.service.domain.Coupon;
import me.quaralin.wawa.service.domain.envelope.CouponEnvelope;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CouponFragment extends BaseFragment {

    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.empty)
    View empty;
    @InjectView(R.id.rotateloading)
    RotateLoading rotateloading;

    private RestClient restClient;

    /**
     * Passed to the adapter and refilled in place with clear and addAll instead of being
     * reassigned.
     */
    private List<Coupon> couponList = new ArrayList<>();

    private CouponRecordAdapter adapter;

    /**
     * The pending coupon request, cancelled and set to null in onDestroyView.
     */
    private Subscription subscription;

    public static CouponFragment newInstance() {
        CouponFragment fragment = new CouponFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    public CouponFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        restClient = getAndroidComponent().getRestClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_counpon, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        rotateloading.start();

        adapter = new CouponRecordAdapter(
                getActivity(),
                couponList);

        listView.setAdapter(adapter);

        // Runs on every view creation, so each new view fetches the coupons again.
        load();
    }

    @Override
    public void onDestroyView() {
        // The request is cancelled and queued messages are dropped before the views are unbound,
        // so no late result reaches the handler's view updates.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void load() {
        // Callbacks run on the main thread, so the handler messages they send are processed later
        // on that same thread.
        subscription = restClient.getCoupon(0, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CouponEnvelope>() {
                               @Override
                               public void call(CouponEnvelope couponEnvelope) {
                                   // Only status 200 counts as success. Any other status is posted
                                   // to ErrorHandler and shown as the empty view. A 200 with null
                                   // or empty content also shows the empty view and leaves
                                   // couponList unchanged.
                                   if (couponEnvelope.getMeta().getStatusCode() == 200) {
                                       if (couponEnvelope.getContent() != null && !couponEnvelope.getContent().isEmpty()) {
                                           couponList.clear();
                                           couponList.addAll(couponEnvelope.getContent());
                                           // UI changes go through the handler.
                                           handler.sendEmptyMessage(0);
                                       } else {
                                           handler.sendEmptyMessage(1);
                                       }
                                   } else {
                                       ErrorHandler.postMeta(couponEnvelope.getMeta());
                                       handler.sendEmptyMessage(1);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Every failure is posted, not only MetaException, and then the
                                // empty view is shown.
                                ErrorHandler.postException(throwable);
                                handler.sendEmptyMessage(1);
                            }
                        }
                );
    }

    /**
     * Created with this fragment so queued messages can reach its views through a weak reference.
     */
    private CouponHandler handler = new CouponHandler(this);

    /**
     * Updates the list views on the UI thread: 0 shows the loaded coupons, 1 shows the empty view.
     */
    static class CouponHandler extends Handler {
        /**
         * Held weakly because the static handler must not keep a destroyed fragment alive.
         */
        WeakReference<Fragment> fragmentReference;

        public CouponHandler(Fragment fragment) {
            fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are removed in onDestroyView, so the fragment and its views are set here.
            CouponFragment fragment = (CouponFragment) fragmentReference.get();
            switch (msg.what) {
                // Message 0 means coupons were loaded and the list should be shown.
                case 0:
                    fragment.adapter.notifyDataSetChanged();
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.empty.setVisibility(View.GONE);
                    fragment.rotateloading.stop();
                    fragment.rotateloading.setVisibility(View.GONE);
                    break;
                // Message 1 covers an empty result, a non-200 status or an error: the list is
                // hidden and the empty view is shown.
                case 1:
                    fragment.listView.setVisibility(View.GONE);
                    fragment.empty.setVisibility(View.VISIBLE);
                    // In both cases the spinner is stopped as well as hidden.
                    fragment.rotateloading.stop();
                    fragment.rotateloading.setVisibility(View.GONE);
                    break;
                // Any other message code changes nothing.
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
