/*
 * Offline screen with one retry button that restarts the launch flow at LogonActivity.
 */
package me.quaralin.wawa.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import me.quaralin.wawa.R;

/**
 * Shown by LogonActivity when there is no network; retrying starts the launch again.
 */
public class NetErrorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_error);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btnRetry)
    public void onRetry() {
        // Finishing after starting LogonActivity drops this screen from the back stack, so backing
        // out of the new launch does not land here again.
        startActivity(new Intent(this, LogonActivity.class));
        finish();
    }
}
