/*
 * Builds one ImageView per video page, loads the cover into it when there is one, and wires a tap
 * that hands the video's address to the system as a view intent. Pages are keyed by their own
 * view. destroyItem cancels the image load before removing the view.
 */
package me.quaralin.wawa.adapter.viewPager;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import me.quaralin.wawa.service.domain.Video;

/**
 * Carousel of videos, one page each: the cover image, which plays the video on tap.
 */
public class VideoTipsAdapter extends PagerAdapter {
    private final FragmentActivity activity;
    /**
     * Holds the caller's list as given; getCount reads its size on every call.
     */
    private final List<Video> videos;

    public VideoTipsAdapter(FragmentActivity activity, List<Video> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Video video = videos.get(position);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A video without a cover gets a blank page, but the page still responds to taps.
        if (video.getImage() != null) {
            Glide.with(activity).load(video.getImage().getUrl()).centerCrop().into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no address, no intent is built and the tap does nothing.
                if (video.getUrl() != null) {
                    // ACTION_VIEW lets the system choose which app opens the parsed address.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.getUrl())));
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Glide.clear((View) object);
        container.removeView((View) object);
    }
}
