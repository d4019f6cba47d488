/*
 * Binds a header row that shows up to three ranked entries side by side, each with an avatar, a
 * name, a formatted amount and a like checkbox. bindViewModel walks the champion list and writes
 * entry i into slot i of the five injected view arrays. Clicking an unliked checkbox sends a like
 * for that entry's account with the holder's city id. The call runs on an I/O thread, and the
 * reply is handled on the main thread, where it updates both the checkbox and the RichInfo object.
 * The three checkboxes share one subscription field, so a click on one cancels a like still
 * pending from another.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectViews;

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.domain.RichInfo;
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

public class RichHeadViewHolder extends AbsListViewHolder<RichItemViewModel> {

    /**
     * Filled by the generated injector in id order; the same index in each of the five arrays
     * addresses one slot.
     */
    @InjectViews({R.id.avatarBg1,R.id.avatarBg2,R.id.avatarBg3})
    RelativeLayout[] avatarBg;
    @InjectViews({R.id.avatar1,R.id.avatar2,R.id.avatar3})
    ImageView[] avatar;
    @InjectViews({R.id.txtName1,R.id.txtName2,R.id.txtName3})
    TextView[] txtName;
    @InjectViews({R.id.txtBalance1,R.id.txtBalance2,R.id.txtBalance3})
    TextView[] txtBalance;
    @InjectViews({R.id.checkbox1,R.id.checkbox2,R.id.checkbox3})
    CheckBox[] checkBoxs;

    private Context context;
    private RestClient restClient;
    private Subscription subscription;
    private String cityId;

    public RichHeadViewHolder(View itemView,String cityId) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        context = itemView.getContext();
        // The application context must be a WaWaApplication, or this cast throws
        // ClassCastException.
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
    public void bindViewModel(final RichItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        List<RichInfo> richInfoList = viewModel.richInfo.getChampions();
        // A null or empty champion list leaves every slot as it was.
        if(richInfoList!=null&&richInfoList.size()>0){
            for(int i=0;i<richInfoList.size();i++){
                final RichInfo item = richInfoList.get(i);
                avatarBg[i].setVisibility(View.VISIBLE);
                // Without an avatar, the slot's image view keeps whatever it showed before.
                if(item.getAvatar()!=null) {
                    ImageUtil.loadAvatar(context, item.getAvatar().getUrl(), avatar[i]);
                }
                txtName[i].setVisibility(View.VISIBLE);
                txtName[i].setText(item.getName());
                txtBalance[i].setVisibility(View.VISIBLE);
                // Amounts below 1000000 go through the one-argument getFinanceValue with the
                // suffix 元. From 1000000 up, the two-argument form is used with 万元, so 999999
                // takes the first branch and 1000000 the second.
                int totalAmount = item.getAmount();
                if (totalAmount < 1000000){
                    txtBalance[i].setText(String.format("%s元",PaymentUtil.getFinanceValue(totalAmount)));
                }else {
                    txtBalance[i].setText(String.format("%s万元",PaymentUtil.getFinanceValue(totalAmount,1000000)));
                }
                checkBoxs[i].setVisibility(View.VISIBLE);
                // Copied into finals because the click and reply callbacks run later and need this
                // entry's slot index and its like count at bind time.
                final long likedCount = item.getLikedCount();
                final int finalI = i;
                checkBoxs[i].setText(String.valueOf(item.getLikedCount()));
                // A value of 1 means already liked: the box is checked and disabled, and a
                // disabled box fires no clicks. Any other value makes it clickable.
                if(item.getIsLiked() == 1){
                    checkBoxs[i].setChecked(true);
                    checkBoxs[i].setEnabled(false);
                }else{
                    checkBoxs[i].setChecked(false);
                    checkBoxs[i].setEnabled(true);
                    checkBoxs[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling the previous request keeps its reply from updating any
                            // slot after this newer click.
                            if (subscription != null) {
                                subscription.unsubscribe();
                                subscription = null;
                            }
                            // The request runs on the I/O scheduler and its reply arrives on the
                            // main thread, which the callbacks need because they change views.
                            subscription = restClient.sendRichManLike(item.getAccountId(), new SendRichLikedRequest(cityId))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Envelope>() {
                                        @Override
                                        public void call(Envelope envelope) {
                                            // Status 200 locks the box in the liked state and
                                            // removes the listener so no second request is sent.
                                            // It also writes the new count into the RichInfo so a
                                            // later bind shows it; a bind-time count of 7 becomes
                                            // 8.
                                            if (envelope.getMeta().getStatusCode() == 200) {
                                                checkBoxs[finalI].setChecked(true);
                                                checkBoxs[finalI].setEnabled(false);
                                                checkBoxs[finalI].setOnClickListener(null);
                                                checkBoxs[finalI].setText(String.valueOf(likedCount + 1));
                                                item.setIsLiked(1L);
                                                item.setLikedCount(likedCount + 1);
                                            } else {
                                                // The click has already toggled the box to checked,
                                                // so it is unchecked again before the meta goes to
                                                // ErrorHandler.
                                                checkBoxs[finalI].setChecked(false);
                                                ErrorHandler.postMeta(envelope.getMeta());
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            // A failed call undoes the toggle the same way and
                                            // posts the throwable.
                                            checkBoxs[finalI].setChecked(false);
                                            ErrorHandler.postException(throwable);
                                        }
                                    });
                        }
                    });
                }
            }
        }
    }
}
