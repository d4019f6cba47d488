/*
 * Shows one rich-man red packet in a paginated list. The constructor fills the view fields with
 * ButterKnife, registers the holder on GlobalBus and keeps the context. bindViewModel reads
 * richmanRedpacksInfo from the model. It loads the avatar or falls back to a default drawable, and
 * shows the name and relative creation date, or empty text when they are null. It also shows the
 * amount as a two-decimal value and styles the status button in one of three states.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.text.DecimalFormat;

import me.quaralin.wawa.R;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.viewModel.TyrantItemViewModel;

public class TyrantViewHolder extends AbsListViewHolder<TyrantItemViewModel> {

    @InjectView(R.id.imageAvatar)
    ImageView avatar;

    @InjectView(R.id.name)
    TextView txtName;

    @InjectView(R.id.txtDate)
    TextView txtDate;

    @InjectView(R.id.txt_amout)
    TextView txtAmout;

    @InjectView(R.id.button_status)
    public Button button;

    @InjectView(R.id.bg)
    RelativeLayout bg;

    private Context context;

    public TyrantViewHolder(View view) {
        super(view);

        ButterKnife.inject(this, view);

        // Registration happens once per holder instance, at construction, not on each bind.
        GlobalBus.register(this);
        
        context = view.getContext();
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(TyrantItemViewModel viewModel) {
        super.bindViewModel(viewModel);

        // Every field is written in both branches, so a recycled row never keeps the previous
        // item's avatar, name or date.
        if (viewModel.richmanRedpacksInfo.getAvatar() != null) {
            ImageUtil.loadAvatar(context, viewModel.richmanRedpacksInfo.getAvatar().getUrl(), avatar);
        } else {
            avatar.setImageResource(R.drawable.ic_avatar);
        }

        if (viewModel.richmanRedpacksInfo.getName() != null) {
            txtName.setText(viewModel.richmanRedpacksInfo.getName());
        } else {
            txtName.setText("");
        }

        if (viewModel.richmanRedpacksInfo.getCreateDate() != null) {
            txtDate.setText(DateTimeUtil.getBetweenTime(viewModel.richmanRedpacksInfo.getCreateDate()));
        } else {
            txtDate.setText("");
        }

        DecimalFormat df = new DecimalFormat("0.00");
        // Amounts are in hundredths. For example, 500 becomes 5.00, with no currency sign added.
        String amout = df.format((double) viewModel.richmanRedpacksInfo.getAmount() / 100);
        txtAmout.setText(amout);

        // The order of checks matters. An item that is not available shows the grabbed state even
        // if it has also ended, and the ended state is only reached for available items.
        if (!viewModel.richmanRedpacksInfo.getAvailable()) {
            button.setTextColor(context.getResources().getColor(R.color.title_blank));
            button.setBackgroundResource(R.drawable.button_rectangle_organe_yellow);
            button.setText("已抢到");
        } else if (viewModel.richmanRedpacksInfo.getEnded()) {
            button.setTextColor(context.getResources().getColor(R.color.white));
            button.setBackgroundResource(R.drawable.button_rectangle_tab_gray);
            button.setText("已抢完");
        } else {
            button.setTextColor(context.getResources().getColor(R.color.dark_red));
            button.setBackgroundResource(R.drawable.button_rectangle_white);
            button.setText("立即去抢");
            // Only this branch sets the enabled state; the other two branches leave it as it was.
            button.setEnabled(true);
        }
    }
}
