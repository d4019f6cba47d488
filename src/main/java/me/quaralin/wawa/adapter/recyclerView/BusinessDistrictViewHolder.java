/*
 * Shows one business-district entry in a paged list row and opens its article when the row is
 * tapped. The constructor binds the views through ButterKnife and keeps the row's context.
 * bindViewModel fills the title, store, formatted distance, address and picture from the model's
 * businessDistrictInfo. The click listener set on attach reads the holder's current model when
 * tapped and sends its article id to ArticleDetailActivity.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.BusinessDistrictItemViewModel;

public class BusinessDistrictViewHolder extends AbsListViewHolder<BusinessDistrictItemViewModel> {

    @InjectView(R.id.titleImage)
    ImageView titleImage;
    @InjectView(R.id.txtTitle)
    TextView txtTitle;
    @InjectView(R.id.txtStore)
    TextView txtStore;
    @InjectView(R.id.txtDistance)
    TextView txtDistance;
    @InjectView(R.id.txtAddress)
    TextView txtAddress;
    private Context context;

    public BusinessDistrictViewHolder(View itemView) {
        super(itemView);
        // Must run before bindViewModel, which writes to the injected fields.
        ButterKnife.inject(this, itemView);
        context = itemView.getContext();
    }

    @Override
    public void onViewAttachedToWindow() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                // The model is read when the tap happens, so a recycled row opens the article of
                // the item it was last bound to.
                intent.putExtra("id", itemViewModel.businessDistrictInfo.getArticleId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(BusinessDistrictItemViewModel viewModel) {
        super.bindViewModel(viewModel);

        txtTitle.setText(viewModel.businessDistrictInfo.getTitle());
        txtStore.setText(viewModel.businessDistrictInfo.getStoreName());
        txtDistance.setText(getDistance(viewModel.businessDistrictInfo.getDistance()));
        // The extended part comes first and is joined to the address with no separator.
        String address = viewModel.businessDistrictInfo.getAddressExtended() + viewModel.businessDistrictInfo.getAddress();
        txtAddress.setText(address);

        // With no title image, no load is started, and any earlier load and picture are cleared.
        if (viewModel.businessDistrictInfo.getTitleImage() != null) {
            Glide.with(context)
                    .load(viewModel.businessDistrictInfo.getTitleImage().getUrl())
                    .centerCrop()
                    .into(titleImage);
        } else {
            Glide.clear(titleImage);
            titleImage.setImageDrawable(null);
        }
    }

    /**
     * Treats the input as metres. 2500 gives 2.5, which is above 1, so "2.5km". 1000 gives exactly
     * 1, which is not above 1, so "1000m". 1500000 gives 1500, so ">1000km". 999.7 is truncated to
     * "999m". Zero or a negative value gives an empty string.
     */
    private String getDistance(double distance){
        DecimalFormat df = new DecimalFormat( "0.0");
        double dis = distance / 1000;
        return dis > 1 ? (dis < 1000 ? (df.format(dis) + "km") : (">" + String.valueOf(1000) + "km")) :
                (distance > 0 ? (String.valueOf((int)distance) + "m") : "");
    }
}
