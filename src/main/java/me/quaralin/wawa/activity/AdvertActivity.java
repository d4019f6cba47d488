/*
 * Full-screen advert whose picture Glide fetches from the intent's url; a close button finishes
 * it.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import me.quaralin.wawa.R;

/**
 * Launch advert shown over MainActivity: the image at the extra "url"; skipping closes it.
 */
public class AdvertActivity extends BaseActivity {

    @InjectView(R.id.image)
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        ButterKnife.inject(this);

        // centerCrop scales the picture to cover the whole view, cropping the overflowing edges
        // rather than leaving bands.
        Glide.with(this).load(getIntent().getStringExtra("url")).centerCrop().into(image);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bound view reference once the screen is gone.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btnClose)
    public void onClose() {
        finish();
    }
}
