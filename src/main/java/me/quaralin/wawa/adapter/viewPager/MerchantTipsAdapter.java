/*
 * Pages through a list of images, building a plain ImageView for each page on demand and removing
 * it when the pager drops the page. The view itself is returned as the page's key, which is why
 * isViewFromObject compares by identity.
 */
package me.quaralin.wawa.adapter.viewPager;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import me.quaralin.wawa.domain.Image;

/**
 * Pager of a shop's images, one page each; an image without url shows an empty page.
 */
public class MerchantTipsAdapter extends PagerAdapter {
    private final Activity activity;
    /**
     * Keeps the caller's list, not a copy; a change to it appears only after the pager is told
     * through notifyDataSetChanged.
     */
    private final List<Image> images;

    public MerchantTipsAdapter(Activity activity, List<Image> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity).load(images.get(position).getUrl()).centerCrop().into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Cancels any load still running into this view before the view leaves the container.
        Glide.clear((View) object);
        container.removeView((View) object);
    }
}
