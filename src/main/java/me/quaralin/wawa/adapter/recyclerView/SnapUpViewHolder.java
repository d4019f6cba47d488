/*
 * Fills a snap-up row from SnapUPItemViewModel and drives its remaining-time text with
 * CountDownTimers across the attach and detach callbacks. bindViewModel sets the static text and
 * image and, when the row now shows a different item, cancels the background timer and clears
 * currentTime. Attach wires the click to DetailSnapUpActivity and calls setCountTime with dueDate
 * minus systemTime. Detach stops the foreground timer and, if time remains, starts a background
 * timer that keeps currentTime moving. Attach reads itemViewModel, so it relies on a model having
 * been bound first.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.DetailSnapUpActivity;
import me.quaralin.wawa.domain.SnapUpInfo;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.viewModel.SnapUPItemViewModel;

/**
 * Row holder for a snap-up item that shows a live countdown; each instance keeps its own
 * remaining-time value.
 */
public class SnapUpViewHolder extends AbsListViewHolder<SnapUPItemViewModel> {

    @InjectView(R.id.image)
    ImageView imageView;
    @InjectView(R.id.txtTitle)
    TextView txtTitle;
    @InjectView(R.id.txtTime)
    TextView txtTime;
    @InjectView(R.id.txt_type)
    TextView txtType;
    @InjectView(R.id.txtName)
    TextView txtName;
    @InjectView(R.id.txtAmout)
    TextView txtAmout;
    @InjectView(R.id.txtPeoPleAmout)
    TextView txtPeoPleAmout;

    /**
     * Item last bound or attached; bindViewModel compares it by reference to tell that a recycled
     * holder now shows another item.
     */
    private SnapUpInfo snapUpInfo;
    /**
     * Per holder, so each row reads and writes its own remaining time; -1 means no countdown is
     * running or it has ended.
     */
    private Long currentTime = -1L;
    /**
     * Foreground countdown that setCountTime starts only in the last minute; detach cancels it.
     */
    private CountDownTimer timer;
    /**
     * Started on detach so the remainder keeps falling while the row is off screen; cancelled on
     * the next attach or rebind.
     */
    private CountDownTimer timerBackGround;
    private Context context;

    public SnapUpViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this,itemView);
        context = itemView.getContext();
    }

    @Override
    public void onViewAttachedToWindow() {
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailSnapUpActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("AwardCount", snapUpInfo.getAwardCount());
                bundle.putInt("ParticipatorCount", snapUpInfo.getParticipatorCount());
                intent.putExtra("id",itemViewModel.snapUpInfo.getId());
                context.startActivity(intent);
            }
        });


        // Refreshed from the model before its dates are read; the click handler also reads this
        // field when the row is tapped later.
        snapUpInfo = itemViewModel.snapUpInfo;
        // Remaining milliseconds by the server's clock, e.g. dueDate 1,000,000 and systemTime
        // 970,000 give 30,000, which lands in the under-a-minute branch of setCountTime.
        Long time = snapUpInfo.getDueDate() - snapUpInfo.getSystemTime();
        setCountTime(time);


        // Cancelled after setCountTime, which has already read currentTime as the background ticks
        // left it, so the foreground timer takes over from that point.
        if (timerBackGround != null) {
            timerBackGround.cancel();
        }

    }

    @Override
    public void onViewDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
        }
        // Only a countdown that has ticked is carried on; currentTime stays -1 until a foreground
        // timer has run, so detach then starts nothing.
        if (currentTime > 1) {
            timerBackGround = new CountDownTimer(currentTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Keeps the value current so the next attach resumes from here instead
                    // of from the original due date.
                    currentTime = millisUntilFinished;
                    txtTime.setText("剩余时间: " + DateTimeUtil.getSnapUpTime(currentTime));
                    Log.e("currentTime", String.valueOf(currentTime));
                }

                @Override
                public void onFinish() {
                    txtTime.setText("活动已结束");
                    // Resets the value so the next short countdown starts from the item's
                    // own due date.
                    currentTime = -1L;
                    timerBackGround.cancel();
                }
            };
            timerBackGround.start();
        }
    }

    @Override
    public void bindViewModel(SnapUPItemViewModel itemViewModel) {
        super.bindViewModel(itemViewModel);
        // Reference comparison: a recycled holder showing another item must not resume the old
        // item's countdown, while rebinding the same object keeps it.
        if (snapUpInfo != itemViewModel.snapUpInfo) {
            if (timerBackGround != null) {
                timerBackGround.cancel();
            }
            currentTime = -1L;
        }
        snapUpInfo = itemViewModel.snapUpInfo;
        txtTitle.setText(snapUpInfo.getTitle());
        txtType.setText(snapUpInfo.getTypeName());
        txtName.setText(snapUpInfo.getStoreName());
        txtAmout.setText("活动数量： " + snapUpInfo.getAwardCount());
        txtPeoPleAmout.setText("参与人数： " + snapUpInfo.getParticipatorCount());

        String imageUrl = null;
        if (snapUpInfo.getImage() != null) {
            imageUrl = snapUpInfo.getImage().getUrl();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context)
                    .load(imageUrl)
                    .centerCrop()
                    .into(imageView);
        } else {
            // Clears any pending load so a recycled row doesn't show the previous item's image
            // over the gray fill.
            Glide.clear(imageView);
            imageView.setImageResource(R.color.gray);
        }

    }

    /**
     * Picks the display by remaining milliseconds: under 1000 shows ended, over 60000 shows a
     * fixed remaining time, and from 1000 up to just under 60000 starts a one-second countdown.
     */
    private void setCountTime(Long time) {

        if (time < 1000) {
            txtTime.setText("活动已结束");
        } else if (time > 60000) {
            // Set once and never ticks; a later attach recomputes it from the same two dates.
            txtTime.setText("剩余时间: " + DateTimeUtil.getSnapUpTime(time));
        } else if (time < 60000 && time >= 1000) {
            // resume from the time left by a previous countdown, if any
            if (currentTime >= 0) {
                time = currentTime;
            }
            // Ticks once per second; onTick stores the remainder in the field before
            // updating the text.
            timer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    currentTime = millisUntilFinished;
                    txtTime.setText("剩余时间: " + DateTimeUtil.getSnapUpTime(currentTime));
                }

                @Override
                public void onFinish() {
                    txtTime.setText("活动已结束");
                    currentTime = -1L;
                    timer.cancel();
                }
            };
            timer.start();
        }


    }
}
