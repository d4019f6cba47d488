/*
 * Feeds a ViewPager with one image page per tag, and looks endless because it reports
 * Integer.MAX_VALUE pages and folds each page position back onto tagList. Each page's background
 * and display name are chosen from the tag code. Tapping a page records an analytics event and
 * opens HandpickActivity with the tag id and that name. Pages are plain ImageViews created per
 * position and removed again in destroyItem.
 */
package me.quaralin.wawa.adapter.gridView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.HandpickActivity;
import me.quaralin.wawa.domain.TagItemInfo;

public class TagAdapter extends PagerAdapter {

    private Context context;
    private List<TagItemInfo> tagList;
    /**
     * String resources for the tag names, read by the index that instantiateItem derives from the
     * tag code.
     */
    private final int[] tagNames = {R.string.tag_item_1, R.string.tag_item_2, R.string.tag_item_3, R.string.tag_item_4};

    public TagAdapter(Context context, List<TagItemInfo> tagList){
        this.context = context;
        this.tagList = tagList;
    }

    @Override
    public int getCount() {
        // Reporting the largest int lets the pager scroll almost without end; instantiateItem maps
        // every position back into the real list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own ImageView, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 4 tags, page 9 gives 9 % 4 = 1 and shows the second tag. tagList must not be empty,
        // since a size of zero makes the modulo throw.
        position =  position % tagList.size();
        // A negative remainder is moved into range, so -1 with 4 tags becomes 3.
        if (position < 0) {
            position = tagList.size() + position;
        }
        final TagItemInfo item = tagList.get(position);
        ImageView photoView = new ImageView(container.getContext());
        int i = -1;
        // Codes "001" to "004" select indexes 0 to 3 into tagNames and the matching drawable; any
        // other code leaves i at -1 and sets no background.
        switch (item.getTagCode()) {
            case "001":
                i = 0;
                photoView.setBackgroundResource(R.drawable.ic_kind_01);
                break;
            case "002":
                i = 1;
                photoView.setBackgroundResource(R.drawable.ic_kind_02);
                break;
            case "003":
                i = 2;
                photoView.setBackgroundResource(R.drawable.ic_kind_03);
                break;
            case "004":
                i = 3;
                photoView.setBackgroundResource(R.drawable.ic_kind_04);
                break;
        }
        // A final copy of i is needed because the anonymous listener can only capture effectively
        // final locals.
        final int index = i;
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "discover_category_cell");
                Intent intent = new Intent(context, HandpickActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tagId",item.getTagId());
                bundle.putString("tag",context.getString(tagNames[index]));
                context.startActivity(intent.putExtras(bundle));
            }
        });
        ViewParent vp = photoView.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(photoView);
        }
        container.addView(photoView);
        return photoView;
    }
}
