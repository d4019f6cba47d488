/*
 * Shows one system message passed entirely through the intent, without making any request. The
 * title, body and time are read from the extras and set into the layout's text views, and the time
 * is formatted by DateTimeUtil.getPublishTime. A missing time extra is formatted as 0. The
 * toolbar's navigation arrow finishes the screen.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import me.quaralin.wawa.R;
import me.quaralin.wawa.util.DateTimeUtil;

/**
 * One system message: extras "title", "content" and "time" (long).
 */
public class SysMessageDetailActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_message_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.txtContent)).setText(getIntent().getStringExtra("content"));
        ((TextView) findViewById(R.id.txtTime)).setText(DateTimeUtil.getPublishTime(getIntent().getLongExtra("time", 0)));
    }
}
