/*
 * Shows a list of income totals, one row per income source. The REST client is taken from the
 * component on attach. Once the view exists, the income count request runs off the main thread,
 * and its result, delivered on the main thread, feeds a new IncomeCountAdapter. Each row maps its
 * source string to a fixed title, subtitle and record activity that opens on tap. Tearing down the
 * view cancels the request before the injected views are cleared.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.activity.BonusActivity;
import me.quaralin.wawa.activity.IncomeRecordActivity;
import me.quaralin.wawa.activity.IncomeShareActivity;
import me.quaralin.wawa.activity.PushRecordActivity;
import me.quaralin.wawa.activity.RichPackRecordActivity;
import me.quaralin.wawa.activity.TreasureRecordActivity;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.service.domain.IncomeCount;
import me.quaralin.wawa.service.domain.envelope.IncomeCountEnvelope;
import me.quaralin.wawa.util.PaymentUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 收入
 *
 */
public class IncomeFragment extends BaseFragment {
    /**
     * Bound by the generated injector; it is null between onDestroyView and the next
     * onViewCreated.
     */
    @InjectView(R.id.listView)
    ListView listView;
    private RestClient restClient;
    /**
     * The pending income count request, kept so onDestroyView can cancel it.
     */
    private Subscription subscription;


    /**
     * The arguments bundle is empty, but callers still get a fragment whose getArguments() is
     * non-null.
     */
    public static IncomeFragment newInstance() {
        IncomeFragment fragment = new IncomeFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fetched here so it is ready before onViewCreated starts the request.
        restClient= getAndroidComponent().getRestClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_income, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be injected before initView, because its callback writes to listView.
        ButterKnife.inject(this, view);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first stops a late response from reaching listView after reset sets it to
        // null.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        ButterKnife.reset(this);
    }

    private void initView() {
        // The call runs on the io scheduler and is delivered on the main thread, where setAdapter
        // must run. Errors go to ErrorHandler. A non-200 status or null content leaves the list
        // unchanged.
        subscription = restClient.getIncomeCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IncomeCountEnvelope>() {
                    @Override
                    public void call(IncomeCountEnvelope incomeCountEnvelope) {
                        if (incomeCountEnvelope.getMeta().getStatusCode() == 200 && incomeCountEnvelope.getContent()!=null) {
                            IncomeCountAdapter incomeCountAdapter = new IncomeCountAdapter(getActivity(),incomeCountEnvelope.getContent());
                            listView.setAdapter(incomeCountAdapter);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);

                    }
                });
    }

    /**
     * Adapter over the server's list. Rows are recycled, so every bind fully rewrites the text and
     * the click target.
     */
    public class IncomeCountAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<IncomeCount> incomeCounts;

        public IncomeCountAdapter(Context context, List<IncomeCount> incomeCounts) {
            mInflater = LayoutInflater.from(context);
            this.incomeCounts=incomeCounts;
        }

        @Override
        public int getCount() {
            // The list is non-null here because initView checks the content before building the
            // adapter.
            return incomeCounts.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Only a fresh row inflates and looks up its TextViews; a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_income_count, null);
                holder = new ViewHolder();
                holder.txtTitle = (TextView) convertView
                        .findViewById(R.id.txtTitle);
                holder.txtScource = (TextView) convertView.findViewById(R.id.txtSource);
                holder.txtAmount = (TextView) convertView.findViewById(R.id.txtAmout);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The source must be non-null, as equals is called on it. Five known sources pick
            // their own labels and record activity. Any other value falls to the last branch,
            // which opens IncomeShareActivity.
            String scource=  incomeCounts.get(position).getSource();
            if(scource.equals("redPack")){
                setContent("推广红包","来自转发邀请好友的推广红包",
                        incomeCounts.get(position).getAmount(),holder, convertView,PushRecordActivity.class);

            }else if(scource.equals("richManRedPack")){
                setContent("土豪红包","来自土豪派发红包",
                        incomeCounts.get(position).getAmount(),holder, convertView,RichPackRecordActivity.class);

            }else if(scource.equals("treasure")){
                setContent("挖挖红包","来自攻略挖挖红包",
                        incomeCounts.get(position).getAmount(),holder, convertView,TreasureRecordActivity.class);

            }else if(scource.equals("recharge")){
                setContent("充值收入","用户转入挖挖账户金额",
                        incomeCounts.get(position).getAmount(),holder, convertView,IncomeRecordActivity.class);

            }else if(scource.equals("consumingBonus")){
                setContent("消费返现","用户消费返现",
                        incomeCounts.get(position).getAmount(),holder, convertView,BonusActivity.class);
            }else {
                setContent("挖挖奖励","来自挖挖客户端的奖励",
                        incomeCounts.get(position).getAmount(),holder, convertView,IncomeShareActivity.class);
            }


            return convertView;
        }

        /**
         * Fills the holder's three TextViews and sets a click listener that starts cls. Setting it
         * on each bind replaces the listener left by the row's previous item. The amount is
         * formatted by PaymentUtil.getFinanceValue and followed by 元.
         */
        private void setContent(String title,String scource,int amount,ViewHolder holder,View convertView,final Class<?> cls){
            holder.txtTitle.setText(title);
            holder.txtScource.setText(scource);
            holder.txtAmount.setText(PaymentUtil.getFinanceValue(amount) + "元");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(),cls));
                }
            });
        }

        /**
         * Caches a row's TextViews so getView skips findViewById on recycled rows.
         */
        public final class ViewHolder {
            public TextView txtTitle;
            public TextView txtScource;
            public TextView txtAmount;
        }
    }

}
