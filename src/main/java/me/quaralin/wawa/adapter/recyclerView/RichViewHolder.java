/*
 * Binds one ranked row: rank number, name, avatar, formatted amount, and a like checkbox showing
 * the like count. A click on an unliked checkbox sends a like for this row's account, with the
 * city id given to the constructor, on an I/O thread. The reply is handled on the main thread,
 * either by locking the box and updating the RichInfo, or by unchecking it and reporting the
 * error. The holder keeps at most one pending like in its subscription field, which bindViewModel
 * and each click cancel before going on.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import com.bumptech.glide.Glide;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.SendRichLikedRequest;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.util.PaymentUtil;
import me.quaralin.wawa.viewModel.RichItemViewModel;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RichViewHolder extends AbsListViewHolder<RichItemViewModel> {
    @InjectView(R.id.txtIndex)
    TextView txtIndex;
    @InjectView(R.id.avatar)
    ImageView avatar;
    @InjectView(R.id.txtName)
    TextView txtName;
    @InjectView(R.id.txtAmount)
    TextView txtAmount;
    @InjectView(R.id.checkbox)
    public CheckBox checkbox;


    /**
     * Used for loading the avatar.
     */
    private Context context;

    private RestClient restClient;
    private Subscription subscription;

    private String cityId;

    public RichViewHolder(View itemView, String cityId) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        context = itemView.getContext();
        // The cast requires the application context to be a WaWaApplication.
        restClient = ((WaWaApplication) context.getApplicationContext()).getAndroidComponent().getRestClient();
        this.cityId = cityId;
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(RichItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        // Setting the field back to null marks that nothing is pending, which the same check in
        // onClick relies on.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        txtIndex.setText(String.valueOf(itemViewModel.richInfo.getRankNo()));
        txtName.setText(itemViewModel.richInfo.getName());

        // Without an avatar the image view is cleared, so a recycled row does not keep an earlier
        // image.
        if(itemViewModel.richInfo.getAvatar()!=null) {
            ImageUtil.loadAvatar(context, itemViewModel.richInfo.getAvatar().getUrl(), avatar);
        } else {
            Glide.clear(avatar);
            avatar.setImageDrawable(null);
        }

        // Below 1000000, the amount goes through the one-argument getFinanceValue with 元. From
        // 1000000 up, the two-argument form is used with 万元, so 999999 and 1000000 take different
        // branches.
        int totalAmount = itemViewModel.richInfo.getAmount();
        if (totalAmount < 1000000){
            txtAmount.setText(String.format("%s元",PaymentUtil.getFinanceValue(totalAmount)));
        }else {
            txtAmount.setText(String.format("%s万元",PaymentUtil.getFinanceValue(totalAmount,1000000)));
        }

        // Captured at bind time; a successful like shows this value plus one, so 12 becomes 13.
        final long likedCount = itemViewModel.richInfo.getLikedCount();
        checkbox.setText(String.valueOf(likedCount));
        // A value of 1 means liked: the box is checked and disabled, and a disabled box receives
        // no clicks. Any other value re-enables it and installs a fresh listener.
        if(itemViewModel.richInfo.getIsLiked() == 1){
            checkbox.setChecked(true);
            checkbox.setEnabled(false);
        }else{
            checkbox.setChecked(false);
            checkbox.setEnabled(true);
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subscription != null) {
                        subscription.unsubscribe();
                        subscription = null;
                    }
                    // The callbacks read itemViewModel when they run; rebinding the holder cancels
                    // the pending request, so they act only on the item that was clicked.
                    subscription = restClient.sendRichManLike(itemViewModel.richInfo.getAccountId(), new SendRichLikedRequest(cityId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Envelope>() {
                                @Override
                                public void call(Envelope envelope) {
                                    // On status 200 the listener is removed so no second request
                                    // is sent. The new state is written back into RichInfo so a
                                    // later bind shows it as liked.
                                    if (envelope.getMeta().getStatusCode() == 200) {
                                        checkbox.setChecked(true);
                                        checkbox.setEnabled(false);
                                        checkbox.setOnClickListener(null);
                                        checkbox.setText(String.valueOf(likedCount + 1));
                                        itemViewModel.richInfo.setIsLiked(1L);
                                        itemViewModel.richInfo.setLikedCount(likedCount + 1);
                                    } else {
                                        // The click has already toggled the box to checked, so it
                                        // is unchecked before the meta is handed to ErrorHandler.
                                        checkbox.setChecked(false);
                                        ErrorHandler.postMeta(envelope.getMeta());
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A failed call undoes the toggle the same way and posts the
                                    // throwable.
                                    checkbox.setChecked(false);
                                    ErrorHandler.postException(throwable);
                                }
                            });
                }
            });
        }
    }
}
