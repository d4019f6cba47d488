/*
 * Shows one topic row in a list. The constructor binds the views through ButterKnife.
 * bindViewModel then styles the row by the topic's tag code and fills in its title and creation
 * date. The three resource arrays are parallel, so one index picks the background colour, the icon
 * and the tag label together. The attach and detach hooks do nothing.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.viewModel.TopicItemViewModel;

public class TopicTitleViewHolder extends AbsListViewHolder<TopicItemViewModel> {

    @InjectView(R.id.title)
    RelativeLayout title;
    @InjectView(R.id.txtTag)
    TextView txtTag;
    @InjectView(R.id.txtTitle)
    TextView txtTitle;
    @InjectView(R.id.txtCreateDate)
    TextView txtCreateDate;
    @InjectView(R.id.imageType)
    ImageView imageType;
    /**
     * Parallel by position: index i in each of these arrays belongs to tag code "00" followed by
     * i+1, so all three must keep the same length and order.
     */
    private int[] titleBackgrounds = {R.color.title_001, R.color.title_002, R.color.title_003, R.color.title_004};
    private int[] titleTypes = {R.drawable.ic_title1, R.drawable.ic_title2, R.drawable.ic_title3, R.drawable.ic_title4};
    private int[] tagNames = {R.string.tag_item_1, R.string.tag_item_2, R.string.tag_item_3, R.string.tag_item_4};
    /**
     * Taken from the item view so bindViewModel can resolve colour resources.
     */
    private android.content.Context context;

    public TopicTitleViewHolder(View view) {
        super(view);
        context = view.getContext();
        // The @InjectView fields stay null until this call, so it must come before any bind.
        ButterKnife.inject(this, view);
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void bindViewModel(TopicItemViewModel viewModel) {
        super.bindViewModel(viewModel);
        String tagCode = viewModel.topicInfo.getTagCode();
        // unknown tag codes fall back to the first style
        int index = 0;
        // Example: "003" sets index 2, which selects title_003, ic_title3 and tag_item_3. A null
        // tag code makes a String switch throw NullPointerException.
        switch (tagCode){
            case "001":
                index = 0;
                break;
            case "002":
                index = 1;
                break;
            case "003":
                index = 2;
                break;
            case "004":
                index = 3;
                break;
        }
        title.setBackgroundResource(titleBackgrounds[index]);
        txtTag.setText(tagNames[index]);
        // The tag text reuses the row's background colour. The resource id is first resolved to a
        // colour value, because setTextColor takes a colour, not an id.
        txtTag.setTextColor(context.getResources().getColor(titleBackgrounds[index]));
        imageType.setImageResource(titleTypes[index]);
        txtTitle.setText(viewModel.topicInfo.getTitle());
        // The creation date is boxed as a Long and handed to DateTimeUtil, which produces the
        // displayed text.
        txtCreateDate.setText(DateTimeUtil.getPublisTime(Long.valueOf(viewModel.topicInfo.getCreateDate())));
    }
}
