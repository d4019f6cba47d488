/*
 * Shows one TreasureGainInfo entry as a treasure list row, with its position, name, time, money
 * and avatar. The attach and detach hooks do nothing. bindViewModel sets every field on each bind,
 * so a recycled row carries nothing over from its previous entry.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.text.DecimalFormat;

import me.quaralin.wawa.R;
import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.domain.TreasureGainInfo;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.viewModel.TreasureListItemViewModel;

public class TreasurePaimingViewHolder extends AbsListViewHolder<TreasureListItemViewModel> {

    @InjectView(R.id.txtTime)
    TextView time;
    @InjectView(R.id.txtName)
    TextView name;
    @InjectView(R.id.txtMoney)
    TextView money;
    @InjectView(R.id.txt_position)
    TextView position;
    @InjectView(R.id.avart)
    ImageView img;

    private Context context;


    public TreasurePaimingViewHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
        context = view.getContext();
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(TreasureListItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        TreasureGainInfo treasureGainInfo = viewModel.treasureGainInfo;
        DecimalFormat df = new DecimalFormat("0.00");
        // The amount is in hundredths. For example, 1234 shows as "￥12.34" and 5 shows as "￥0.05".
        String value = df.format((double)treasureGainInfo.getAmount() / 100);
        money.setText("￥" + value);
        name.setText(treasureGainInfo.getName());
        // A position of 3 shows as "3.".
        position.setText(String.valueOf(treasureGainInfo.getPosition()) + ".");
        time.setText(DateTimeUtil.getCommentTime24(treasureGainInfo.getTime()));
        Image avatar = treasureGainInfo.getAvatar();
        // Without an avatar, the default drawable replaces whatever the recycled row showed
        // before.
        if(avatar!=null){
            ImageUtil.loadAvatar(context,avatar.getUrl(),img);
        }else {
            img.setImageResource(R.drawable.ic_avatar);
        }

    }
}
