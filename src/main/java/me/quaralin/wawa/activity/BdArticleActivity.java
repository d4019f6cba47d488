/*
 * Shows a page for the "dbId" extra in the launching intent. The toolbar title becomes the
 * optional "tag" extra, and a BdArticleFragment built from dbId and the current city code fills
 * the content area.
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
import me.quaralin.wawa.fragment.BdArticleFragment;

/**
 * 推荐
 */
public class BdArticleActivity extends SwipeBackActivity {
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
        // The city code is read once at creation from the component that BaseActivity.onCreate
        // set, and this value is what the fragment receives.
        cityId = getAndroidComponent().getCityCode();
        initView(getIntent().getExtras());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    private void initView(Bundle bundle) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BdArticleActivity.this.finish();
            }
        });
        // Without extras the title is left as it is and no fragment is added.
        if (bundle != null) {
            String dbId = bundle.getString("dbId");
            String tag = bundle.getString("tag");
            // A null or empty tag keeps the layout's own title text.
            if (!TextUtils.isEmpty(tag)) {
                title.setText(tag);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.content_place, BdArticleFragment.newInstance(dbId, cityId)).commit();
        }
    }
}
