/*
 * Base for single-list screens: onCreate inflates the shared layout, asks the subclass for its
 * title and fragment, and puts the fragment in the container.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import me.quaralin.wawa.R;

/**
 * Screen of one list fragment under a toolbar that shows the screen's title and closes it.
 */
public abstract class ListHostActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_host);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The subclass hooks run from inside onCreate, so they may read the intent but not state a
        // subclass sets later.
        toolbar.setTitle(getTitleText());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, createFragment()).commit();
        }
    }

    protected abstract String getTitleText();

    protected abstract Fragment createFragment();
}
