/*
 * Shows the screen that follows a share, with a bonus panel and its amount when the starting
 * intent carries a positive "amount" extra; both the toolbar's navigation and the OK button close
 * the screen.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.quaralin.wawa.R;
import me.quaralin.wawa.util.PaymentUtil;

public class ShareCompleteActivity extends SwipeBackActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.bonus)
    RelativeLayout bonus;

    @InjectView(R.id.txtAmount)
    TextView txtAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_complete);

        ButterKnife.inject(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btnOK)
    public void onClose() {
        finish();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // With no extras at all, neither branch runs and the bonus panel keeps the visibility set
        // in the layout.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int amount = bundle.getInt("amount", 0);

            // A missing amount reads as 0 and, like any value that is not positive, hides the
            // panel; an amount of 150 shows the panel with getFinanceValue(150) followed by 元.
            if (amount > 0) {
                bonus.setVisibility(View.VISIBLE);
                txtAmount.setText(PaymentUtil.getFinanceValue(amount) + "元");
            } else {
                bonus.setVisibility(View.GONE);
            }
        }
    }
}
