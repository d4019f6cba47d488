/*
 * Holds one system-message row. On bind it copies the content, title and creation time out of the
 * item's info, keeps them in fields and puts them into the text views. Once attached, a tap opens
 * SysMessageDetailActivity with those fields in a bundle. The listener reads the fields at click
 * time, so it sends the values from the most recent bind.
 */
package me.quaralin.wawa.viewModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.SysMessageDetailActivity;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.DateTimeUtil;

public class SysMessageViewHolder extends AbsListViewHolder<SysMessageItemViewModel> {

    @InjectView(R.id.textContent)
    TextView textContent;
    @InjectView(R.id.text_title)
    TextView textTitle;
    @InjectView(R.id.textTime)
    TextView textTime;
    private String content;
    private String title;
    private Long time;
    private Context context;
    public SysMessageViewHolder(View itemView) {
        super(itemView);
        // Must run before bindViewModel, which writes to the injected text views.
        ButterKnife.inject(this, itemView);
        context = itemView.getContext();
    }
    @Override
    public void onViewAttachedToWindow() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SysMessageDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("content", content);
                bundle.putString("title", title);
                // putLong unboxes the Long time, so a tap needs an earlier bind that had a
                // non-null create date.
                bundle.putLong("time", time);
                context.startActivity(intent.putExtras(bundle));
            }
        });
    }
    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(SysMessageItemViewModel sysMessageItemViewModel) {
        content = sysMessageItemViewModel.sysMessagesInfo.getContent();
        title = sysMessageItemViewModel.sysMessagesInfo.getTitle();
        time = sysMessageItemViewModel.sysMessagesInfo.getCreateDate();
        textContent.setText(content);
        textTitle.setText(title);
        // The raw create date stays in time for the detail screen; only the displayed text is
        // formatted.
        textTime.setText(DateTimeUtil.getPublishTime(time));
    }
}
