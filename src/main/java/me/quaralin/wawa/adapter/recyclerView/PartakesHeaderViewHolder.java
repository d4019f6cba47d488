/*
 * Header showing one participant's avatar, name, amount and progress text. These values are fixed
 * when the holder is built and are not read from a view model. The constructor stores them, and
 * onViewAttachedToWindow writes them into the injected views each time the header attaches. The
 * same holder therefore always redisplays the same values.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.viewModel.PartakesitemViewModel;

public class PartakesHeaderViewHolder extends AbsListViewHolder<PartakesitemViewModel> {

    private Context context;
    private int money;
    private String url;
    private String name;
    private String prograss;

    @InjectView(R.id.imageAvatar)
    ImageView img;
    @InjectView(R.id.txtUserName)
    TextView txtname;
    @InjectView(R.id.txtLoot)
    TextView txtLoot;
    @InjectView(R.id.txtVendor)
    TextView vendor;
    @InjectView(R.id.btn_share)
    Button btnShare;
    @InjectView(R.id.txtDes)
    TextView txtDes;
    @InjectView(R.id.prograss)
    TextView txtPrograss;


    public PartakesHeaderViewHolder(View itemView, String accountId, int money, String name, String url, String prograss) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        context = itemView.getContext();
        this.money = money;
        this.url = url;
        this.name = name;
        this.prograss = prograss;
    }

    @Override
    public void onViewAttachedToWindow() {
        txtname.setText(name);
        // money is shown as a whole number followed by 元, e.g. 25 gives 25元.
        txtLoot.setText(String.valueOf(money)+"元");
        txtPrograss.setText(prograss);
        // A null url falls back to the bundled default avatar; otherwise ImageUtil.loadAvatar
        // loads the image into img.
        if (url != null) {
            ImageUtil.loadAvatar(context, url, img);
        } else {
            img.setImageResource(R.drawable.ic_avatar);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {

    }
}
