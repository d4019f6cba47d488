/*
 * Shows the reward amount formatted by PaymentUtil with 元 appended; both the toolbar's navigation
 * button and OK just close the screen.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.quaralin.wawa.R;
import me.quaralin.wawa.util.PaymentUtil;

/**
 * New-user reward shown after registration; the extra "amount" is the coupon amount in cents.
 */
public class NewbieRewardActivity extends SwipeBackActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.txtAmount)
    TextView txtAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbie_reward);
        // Must follow setContentView so the toolbar and txtAmount bound here exist before they are
        // used below.
        ButterKnife.inject(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // With no "amount" extra the value 0 is formatted.
        txtAmount.setText(PaymentUtil.getFinanceValue(getIntent().getIntExtra("amount", 0)) + "元");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the two view fields bound in onCreate.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btnOK)
    public void onClose() {
        finish();
    }
}
