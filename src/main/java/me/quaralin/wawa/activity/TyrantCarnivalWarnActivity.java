/*
 * Shows the static carnival-rules layout. Its toolbar's navigation arrow finishes the screen, and
 * the swipe from SwipeBackActivity closes it as well.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import me.quaralin.wawa.R;

/**
 * Rules of the tyrant carnival (土豪狂欢).
 */
public class TyrantCarnivalWarnActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tyrant_carnival_warn);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
