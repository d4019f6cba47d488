/*
 * Shows the static terms layout. Its toolbar's navigation arrow finishes the screen, and the edge
 * swipe from SwipeBackActivity closes it too.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import me.quaralin.wawa.R;

/**
 * Terms of service.
 */
public class WarnActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
