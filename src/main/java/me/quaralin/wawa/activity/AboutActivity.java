/*
 * Shows the app's version name under a toolbar whose navigation button closes the screen.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import me.quaralin.wawa.BuildConfig;
import me.quaralin.wawa.R;

/**
 * About the app: its version.
 */
public class AboutActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or findViewById finds no toolbar.
        setContentView(R.layout.activity_about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Navigation just finishes, returning to whichever screen opened this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.txtVersion)).setText("版本 " + BuildConfig.VERSION_NAME);
    }
}
