/*
 * Shows a ranking list in which each row has the rank number, an avatar, a name and a total
 * amount, and highlights the row whose profile belongs to the current account. The ranking list
 * and account id can be swapped after construction through the two setters. getView formats the
 * amount in one of two units by size and only touches colours, avatar and name when the rank has a
 * profile.
 */
package me.quaralin.wawa.adapter.listView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.service.domain.Rank;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.util.PaymentUtil;

public class RankingAdapter extends BaseAdapter {
    private Context context;
    private List<Rank> rankList;
    private LayoutInflater mInflater;
    /**
     * Account id of the current user; the row whose profile has this account id is drawn
     * highlighted.
     */
    private String accountId;

    public RankingAdapter(Context context, List<Rank> list, String accountId) {
        this.accountId = accountId;
        this.rankList = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only replaces the list reference; the caller has to trigger a redraw for the new ranks to
     * show.
     */
    public void setRankList(List<Rank> rankList){
        this.rankList = rankList;
    }

    /**
     * Like setRankList, this does not redraw; the highlight moves on the next getView pass.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.list_item_ranking, null);
            holder = new ViewHolder();
            holder.txtIndex = (TextView) convertView
                    .findViewById(R.id.txtIndex);
            holder.imgAvatar = (ImageView) convertView
                    .findViewById(R.id.imgAvatar);
            holder.txtName = (TextView) convertView
                    .findViewById(R.id.txtName);
            holder.txtAmount = (TextView) convertView
                    .findViewById(R.id.txtAmount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Rank rank = rankList.get(position);
        holder.txtIndex.setText(String.valueOf(rank.getRankNo()));
        int amount = rank.getTotalAmount();
        // Totals under 1000000 are shown with the "元" unit; at 1000000 and above getFinanceValue
        // is called with 1000000 as a second argument and the text gets the "万元" unit.
        if (amount < 1000000) {
            holder.txtAmount.setText(PaymentUtil.getFinanceValue(amount) + "元");
        } else {
            holder.txtAmount.setText(PaymentUtil.getFinanceValue(amount,1000000) + "万元");
        }
        if (rank.getProfile() != null) {
            // The profile's account id is dereferenced directly, so it must not be null when the
            // rank has a profile.
            if (rank.getProfile().getAccountId().equals(accountId)) {
                // Both branches set background and all three text colours, so a recycled row never
                // keeps the highlight of the row it showed before.
                convertView.setBackgroundResource(R.color.white);
                holder.txtIndex.setTextColor(context.getResources().getColor(R.color.text_yellow_color));
                holder.txtName.setTextColor(context.getResources().getColor(R.color.text_yellow_color));
                holder.txtAmount.setTextColor(context.getResources().getColor(R.color.text_yellow_color));
            } else {
                convertView.setBackgroundResource(android.R.color.transparent);
                holder.txtIndex.setTextColor(context.getResources().getColor(R.color.text_color));
                holder.txtName.setTextColor(context.getResources().getColor(R.color.text_color));
                holder.txtAmount.setTextColor(context.getResources().getColor(R.color.text_color));
            }
        }
        // Rows with no profile keep the avatar, name and colours left in the recycled view.
        if(rank.getProfile() != null){
            // A null avatar skips loading and clears the recycled image from an earlier rank.
            if(rank.getProfile().getAvatar() != null) {
                ImageUtil.loadAvatar(context, rank.getProfile().getAvatar().getUrl(), holder.imgAvatar);
            } else {
                Glide.clear(holder.imgAvatar);
                holder.imgAvatar.setImageDrawable(null);
            }
            holder.txtName.setText(rank.getProfile().getName());
        }
        return convertView;
    }

    /**
     * Caches the row's four child views so a recycled row is rebound without searching its layout
     * again.
     */
    public final class ViewHolder {
        public TextView txtIndex;
        public ImageView imgAvatar;
        public TextView txtName;
        public TextView txtAmount;
    }
}
