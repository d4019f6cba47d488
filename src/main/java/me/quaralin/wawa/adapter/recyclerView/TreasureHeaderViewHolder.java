/*
 * Shows one TreasureGainInfo entry as the header of a treasure list, with avatar, name, vendor,
 * looted amount or a description, and a share button. bindViewModel chooses among three
 * arrangements: a named entry with an amount, a named entry without one, and an entry with no
 * name. The share button's listener is attached when the view attaches to the window, not when it
 * binds.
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

import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

import me.quaralin.wawa.R;
import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.domain.TreasureGainInfo;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.view.ShareTreasureDialog;
import me.quaralin.wawa.viewModel.TreasureListItemViewModel;

public class TreasureHeaderViewHolder extends AbsListViewHolder<TreasureListItemViewModel> {

    @InjectView(R.id.content)
    RelativeLayout content;
    @InjectView(R.id.imageAvatar)
    ImageView img;
    @InjectView(R.id.txtUserName)
    TextView name;
    @InjectView(R.id.txtLoot)
    TextView txtLoot;
    @InjectView(R.id.txtVendor)
    TextView vendor;
    @InjectView(R.id.btn_share)
    Button btnShare ;
    @InjectView(R.id.txtDes)
    TextView txtDes;

    /**
     * Taken from the item view in the constructor. It is used for the analytics event, the share
     * dialog and avatar loading.
     */
    private Context context;


    public TreasureHeaderViewHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
        context = view.getContext();
    }

    @Override
    public void onViewAttachedToWindow() {
        // Setting the listener replaces any earlier one, so repeated attaches do not stack
        // handlers. Each click logs an event and opens a new share dialog.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "treasure_share_button");
                ShareTreasureDialog treasureDialog = new ShareTreasureDialog(context);
                treasureDialog.show();
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(TreasureListItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        TreasureGainInfo treasureGainInfo = viewModel.treasureGainInfo;
        // Example: name set and amount 1234 shows the content block with "12.34" and hides the
        // description. Name set and amount 0 hides the block and shows the description. A null
        // name hides the block, name, vendor, button and avatar, leaving only the description.
        if(treasureGainInfo.getName()!=null){
            if(treasureGainInfo.getAmount() > 0) {
                content.setVisibility(View.VISIBLE);
                txtDes.setVisibility(View.GONE);
                DecimalFormat df = new DecimalFormat("0.00");
                // The amount is in hundredths and is cast to double before dividing, so 1234
                // becomes 12.34 instead of 12.
                String value = df.format((double) treasureGainInfo.getAmount() / 100);
                txtLoot.setText(value);
            }else{
                content.setVisibility(View.GONE);
                txtDes.setVisibility(View.VISIBLE);
            }
            name.setText(treasureGainInfo.getName());
            vendor.setText("来自" + treasureGainInfo.getVendor());
            Image avatar = treasureGainInfo.getAvatar();
            // With no avatar, the default drawable is set, so the image never keeps a picture from
            // an earlier bind.
            if (avatar != null) {
                ImageUtil.loadAvatar(context, avatar.getUrl(), img);
            } else {
                img.setImageResource(R.drawable.ic_avatar);
            }
        }else {
            content.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            vendor.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            txtDes.setVisibility(View.VISIBLE);
        }

    }
}
