/*
 * Binds each Rank to a recycled list_item_rich row and lets the user like a rank once. The like
 * box is drawn from the Rank alone: it is checked and disabled when getIsLiked is 1, and clickable
 * otherwise. A tap sends sendRichManLike for that rank's account together with cityId. On status
 * 200 the Rank itself is marked liked and its count raised. Every outcome ends in
 * notifyDataSetChanged so the box is redrawn from the Rank.
 */
package me.quaralin.wawa.adapter.listView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.Rank;
import me.quaralin.wawa.service.domain.SendRichLikedRequest;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.util.PaymentUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Carnival rich list below the top three: rank, avatar, name, total sent and a like box (one like
 * per rank, counted locally on success).
 */
public class TyrantCarnivalRichAdapter extends BaseAdapter {
    private Context context;
    private String cityId;
    /**
     * Held by reference, so the like updates below change the caller's Rank objects too.
     */
    private List<Rank> rankList;
    private RestClient restClient;

    public TyrantCarnivalRichAdapter(Context context, String cityId, List<Rank> rankList) {
        this.context = context;
        this.cityId = cityId;
        this.rankList = rankList;
        // Taken from the application component once, so every like tap in this adapter uses the
        // same RestClient.
        restClient = ((WaWaApplication) context.getApplicationContext()).getAndroidComponent().getRestClient();
    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view below is set on every bind, including clearing the name
        // and avatar, so values from another rank never stay behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_rich, parent, false);
        }
        final Rank rank = rankList.get(position);
        ((TextView) convertView.findViewById(R.id.txtIndex)).setText(String.valueOf(rank.getRankNo()));
        // Totals of 1000000 or more use the 万元 form with the divisor 1000000. Smaller totals use
        // the plain 元 form, so 999999 and 1000000 fall on opposite sides.
        int amount = rank.getTotalAmount();
        ((TextView) convertView.findViewById(R.id.txtAmount)).setText(amount < 1000000
                ? PaymentUtil.getFinanceValue(amount) + "元" : PaymentUtil.getFinanceValue(amount, 1000000) + "万元");
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        if (rank.getProfile() != null) {
            ((TextView) convertView.findViewById(R.id.txtName)).setText(rank.getProfile().getName());
            if (rank.getProfile().getAvatar() != null) {
                ImageUtil.loadAvatar(context, rank.getProfile().getAvatar().getUrl(), avatar);
            } else {
                // Clearing the Glide request matters on a recycled row, where an older load could
                // still finish and paint another rank's avatar.
                Glide.clear(avatar);
                avatar.setImageDrawable(null);
            }
        } else {
            ((TextView) convertView.findViewById(R.id.txtName)).setText(null);
            Glide.clear(avatar);
            avatar.setImageDrawable(null);
        }
        final CheckBox checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
        checkbox.setText(String.valueOf(rank.getLikedCount()));
        // Only the exact value 1 counts as liked. Any other value leaves the box enabled.
        boolean liked = rank.getIsLiked() == 1L;
        checkbox.setChecked(liked);
        checkbox.setEnabled(!liked);
        // A liked row gets a null listener so a recycled view cannot keep the click handler of the
        // rank that was bound before.
        checkbox.setOnClickListener(liked ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a profile there is no account to like. Refreshing redraws the box from
                // the Rank, which unchecks the box the tap had just checked.
                if (rank.getProfile() == null) {
                    notifyDataSetChanged();
                    return;
                }
                // The subscription is not kept, so the reply still arrives, and updates the Rank,
                // after the list has left the screen.
                restClient.sendRichManLike(rank.getProfile().getAccountId(), new SendRichLikedRequest(cityId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Envelope>() {
                            @Override
                            public void call(Envelope envelope) {
                                if (envelope.getMeta().getStatusCode() == 200) {
                                    // Updated locally instead of reloading: a count of 5 becomes 6
                                    // and the box turns checked and disabled on the redraw.
                                    rank.setIsLiked(1L);
                                    rank.setLikedCount(rank.getLikedCount() + 1L);
                                } else {
                                    ErrorHandler.postMeta(envelope.getMeta());
                                }
                                // Runs on success and on failure. On failure it returns the tapped
                                // box to unchecked, because the Rank was left unchanged.
                                notifyDataSetChanged();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                notifyDataSetChanged();
                                ErrorHandler.postException(throwable);
                            }
                        });
            }
        });
        return convertView;
    }
}
