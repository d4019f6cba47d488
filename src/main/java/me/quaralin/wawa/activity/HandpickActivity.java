/*
 * Shows a screen for one tag. The tag name from the launching intent goes into the toolbar title,
 * and a HandpickFragment built from the tag id and the stored city code fills the content
 * container. Views are bound before initView uses them and unbound in onDestroy.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.fragment.HandpickFragment;

public class HandpickActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.title)
    TextView title;

    private String cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handpick);
        ButterKnife.inject(this);

        // Read before initView because the fragment is created with this city code.
        cityId = getAndroidComponent().getCityCode();
        initView(getIntent().getExtras());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    private void initView(Bundle extras) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Without extras no fragment is added and the title keeps its layout text. An empty or
        // missing tag also leaves the title alone. On recreation, replace swaps out any fragment
        // already in content_place instead of stacking a second one.
        if (extras != null) {
            String tagId = extras.getString("tagId");
            String tag = extras.getString("tag");
            if (!TextUtils.isEmpty(tag)) {
                title.setText(tag);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.content_place, HandpickFragment.newInstance(tagId, cityId)).commit();
        }
    }
}
