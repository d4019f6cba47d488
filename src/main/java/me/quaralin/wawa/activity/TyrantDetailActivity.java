/*
 * Shows one participant's red pack entirely from the extras of the launching intent: avatar, name,
 * and either a cash amount or a voucher amount with its expiry time. A missing or empty "type"
 * extra shows an error toast and closes the screen. The back button and swipe-back both close it.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.ImageUtil;

public class TyrantDetailActivity extends SwipeBackActivity {
    @InjectView(R.id.avatar)
    ImageView avatar;
    @InjectView(R.id.cash)
    RelativeLayout cashLayout;
    @InjectView(R.id.voucher)
    RelativeLayout voucherLayout;
    @InjectView(R.id.name)
    TextView txtName;
    @InjectView(R.id.txtAmount)
    TextView txtAmount;
    @InjectView(R.id.txtAmount2)
    TextView txtAmount2;
    @InjectView(R.id.txtTime)
    TextView txtTime;
    private String id;
    private RestClient restClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tyrant_detail);
        restClient = getAndroidComponent().getRestClient();
        // Must follow setContentView so the ids resolve, and must precede initView, which writes
        // to the injected views.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.reset(this);
        super.onDestroy();
    }

    @OnClick(R.id.btnBack)
    public void onBack() {
        finish();
    }

    private void initView() {
        // With no extras the views stay as the layout defines them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            String url = bundle.getString("avatar");
            String name = bundle.getString("name");
            String type = bundle.getString("type");
            // A missing "amount" or "time" extra reads as 0.
            int amount = bundle.getInt("amount");
            long time = bundle.getLong("time");
            if (TextUtils.isEmpty(type)) {
                Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                if (type.equals("cash")) {
                    cashLayout.setVisibility(View.VISIBLE);
                    voucherLayout.setVisibility(View.INVISIBLE);
                    // The amount is in hundredths: 1250 shows as "12.5".
                    txtAmount.setText(String.valueOf((double) amount / 100));
                } else {
                    cashLayout.setVisibility(View.INVISIBLE);
                    voucherLayout.setVisibility(View.VISIBLE);
                    // 1250 shows as "￥12.5". The cash card is set INVISIBLE rather than GONE, so
                    // it keeps its space in the layout.
                    txtAmount2.setText("￥" + (double) amount / 100);
                    txtTime.setText(getResources().getString(R.string.voucher_time, DateTimeUtil.getPublishTime(time)));
                }
                // Without an avatar URL the bundled default avatar drawable is shown.
                if (url != null) {
                    ImageUtil.loadAvatar(this, url, avatar);
                } else {
                    avatar.setImageResource(R.drawable.ic_avatar);
                }
                // A null name leaves the layout's text in place.
                if (name != null) {
                    txtName.setText(name);
                }
            }
        }
    }
}
