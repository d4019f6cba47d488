/*
 * Shows a full-screen, swipeable gallery of images that arrive in the launching intent. onCreate
 * inflates the layout and binds the views, then initView reads the start position and a
 * PhotoWallEvent that carries the image list. It builds a ViewPager adapter over that list and
 * keeps the "n/size" counter in step with the selected page. Each page is a PhotoView that Glide
 * loads from the image URL and clears again when the pager drops it. The back button finishes the
 * activity, and onPause sets the exit animation.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.domain.Image;
import me.quaralin.wawa.domain.PhotoWallEvent;
import me.quaralin.wawa.view.DepthPageTransformer;

public class PhotoWallActivity extends BaseActivity {


    @InjectView(R.id.btnBack)
    RelativeLayout btnBack;
    @InjectView(R.id.btnSave)
    RelativeLayout btnSave;
    @InjectView(R.id.txtIndex)
    TextView txtIndex;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Number of images, used as the counter's denominator; it stays 0 when the list is null.
     */
    private int size;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_wall);
        ButterKnife.inject(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This runs on every pause, including the one that follows finish, so leaving the gallery
        // plays magnify_out while the screen underneath gets no_anim.
        overridePendingTransition(R.anim.no_anim, R.anim.magnify_out);
    }

    private void initView() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // The position is zero-based; getInt returns 0 when the key is missing, so the gallery
            // then starts at the first image.
            final int position = args.getInt("position");
            final PhotoWallEvent photoWallEvent = (PhotoWallEvent) args.getSerializable("images");
            final List<Image> images = photoWallEvent.getImages();
            if (images != null) {
                size = images.size();
            }

            // The counter is one-based: position 2 in a list of 5 shows "3/5".
            String index = String.valueOf(position + 1) + "/" + String.valueOf(size);
            txtIndex.setText(index);

            // A null list is still handed to the adapter, whose getCount() then reports no pages.
            viewPager.setAdapter(new MyAdapter(images));
            viewPager.setPageTransformer(true, new DepthPageTransformer());
            // 设置默认开始的位置
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Uses the same one-based format as the initial text, rebuilt from the newly
                    // selected page.
                    txtIndex.setText(String.valueOf(position + 1) + "/" + String.valueOf(size));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoWallActivity.this.finish();
            }
        });
    }


    /**
     * The ViewPager creates pages on demand. instantiateItem returns the PhotoView itself as the
     * page key, which is why isViewFromObject compares by identity.
     */
    public class MyAdapter extends PagerAdapter {
        private List<Image> images;

        public MyAdapter(List<Image> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast holds because instantiateItem returns only PhotoView objects. Clearing
            // Glide before removal cancels any pending load into a view that is being detached.
            PhotoView image = (PhotoView) object;
            Glide.clear(image);
            container.removeView(image);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = images.get(position).getUrl();
            PhotoView photoView = new PhotoView(PhotoWallActivity.this);
            photoView.enable();
            Glide.with(PhotoWallActivity.this)
                    .load(url)
                    .asBitmap()
                    .fitCenter()
                    .into(photoView);

            container.addView(photoView);
            return photoView;
        }

    }


}
