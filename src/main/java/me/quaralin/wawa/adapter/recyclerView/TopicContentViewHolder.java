/*
 * Shows one topic entry in a paginated list: a title image scaled to fit, the title, the store
 * name and an optional distance. Entries with a treasure id also get a status label with flag and
 * time icons. Views are injected in the constructor, and the row is filled from the inherited
 * itemViewModel each time it attaches to the window, with the image request cleared on detach.
 * bindViewModel only passes the model on and sets a click that opens ArticleDetailActivity with
 * the topic's id.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.Date;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.image.RobustGlide;
import me.quaralin.wawa.viewModel.TopicItemViewModel;

public class TopicContentViewHolder extends AbsListViewHolder<TopicItemViewModel> {

    @InjectView(R.id.topImage) ImageView topImage;
    @InjectView(R.id.txtTitle) TextView txtTitle;
    @InjectView(R.id.txtDistance) TextView txtDistance;
    @InjectView(R.id.txtStore) TextView txtStore;
    @InjectView(R.id.imgFlag) ImageView imgFlag;
    @InjectView(R.id.imgTime) ImageView imgTime;
    @InjectView(R.id.txtStatus) TextView txtStatus;

    protected RobustGlide glide;
    private Context context;
    /**
     * Assigned at the end of each attach, so it stays null until the row is first attached to the
     * window.
     */
    public TopicItemViewModel topicItemViewModel;

    public TopicContentViewHolder(View view){
        super(view);
        ButterKnife.inject(this,view);
        context = view.getContext();
        glide = RobustGlide.with(context);


    }

    @Override
    public void onViewAttachedToWindow() {
        if (itemViewModel.topicInfo.getTitleImage() != null) {
            String url = itemViewModel.topicInfo.getTitleImage().getUrl();
            if (!TextUtils.isEmpty(url)) {
                glide.load(url)
                        .fitCenter()
                        .into(topImage);
            }
        }

        txtTitle.setText(itemViewModel.topicInfo.getTitle());
            // A distance of zero or less hides the field, so getDistance's empty-string case is
            // never shown from here.
            if (itemViewModel.topicInfo.getDistance() > 0) {
                txtDistance.setVisibility(View.VISIBLE);
                txtDistance.setText(getDistance(itemViewModel.topicInfo.getDistance()));
            }else {
                txtDistance.setVisibility(View.GONE);
            }
        txtStore.setText(itemViewModel.topicInfo.getStoreName());


        // A status needs a treasure id. The remaining amount is total minus done, and the deadline
        // test compares validTime with the current time in milliseconds.
        if (!TextUtils.isEmpty(itemViewModel.topicInfo.getTreasureId())) {
            imgFlag.setVisibility(View.VISIBLE);
            imgTime.setVisibility(View.VISIBLE);
            txtStatus.setVisibility(View.VISIBLE);
            // Any remaining amount before the deadline shows "进行中": here when myLoot is zero, and
            // in the next branch when it is positive.
            if(itemViewModel.topicInfo.getTotalAmount() - itemViewModel.topicInfo.getDoneAmount() > 0
                    && itemViewModel.topicInfo.getValidTime() - new Date().getTime() > 0
                    && itemViewModel.topicInfo.getMyLoot() == 0){
                txtStatus.setText("进行中");
            }else if(itemViewModel.topicInfo.getTotalAmount() - itemViewModel.topicInfo.getDoneAmount() > 0
                    && itemViewModel.topicInfo.getValidTime() - new Date().getTime() > 0 && itemViewModel.topicInfo.getMyLoot() > 0){
                txtStatus.setText("进行中");
            }else if(itemViewModel.topicInfo.getTotalAmount() - itemViewModel.topicInfo.getDoneAmount() <= 0
                    && itemViewModel.topicInfo.getValidTime() - new Date().getTime() > 0 ){
                // Nothing is left but the deadline has not passed, for example total 10 and done
                // 10 with validTime still in the future.
                txtStatus.setText("已挖完");
            }else {
                // Past the deadline, or with a negative myLoot while items remain, the status and
                // both icons are hidden.
                imgFlag.setVisibility(View.GONE);
                imgTime.setVisibility(View.GONE);
                txtStatus.setVisibility(View.GONE);
            }
        }else {
            imgFlag.setVisibility(View.GONE);
            imgTime.setVisibility(View.GONE);
            txtStatus.setVisibility(View.GONE);
        }

        topicItemViewModel = itemViewModel;
    }

    @Override
    public void onViewDetachedFromWindow() {
        Glide.clear(topImage);
    }

    @Override
    public void bindViewModel(final TopicItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("id", viewModel.topicInfo.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Shows kilometres with one decimal above 1 km, and otherwise whole metres truncated by the
     * int cast. For example, 2500 gives "2.5km", and 1000 makes dis exactly 1, so it gives
     * "1000m". 800.7 gives "800m", and 1000000 or more gives ">1000km".
     */
    private String getDistance(double distance) {
        DecimalFormat df = new DecimalFormat("0.0");
        String distanceStr;
        double dis = distance / 1000;
        if(dis > 1) {
            distanceStr = dis < 1000 ?  df.format(dis) + "km" : ">" + String.valueOf(1000) + "km";
        }else {
            if (distance > 0) {
                distanceStr = String.valueOf((int) distance) + "m";
            } else {
                distanceStr = "";
            }
        }
            return  distanceStr;
    }
}
