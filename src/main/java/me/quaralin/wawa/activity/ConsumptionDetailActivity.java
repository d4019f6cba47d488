/*
 * Shows one consumption record passed in the starting intent as a serialized ConsumptionLogsInfo
 * under the key "consumptionLogsInfo". onCreate sets the layout, binds the views with ButterKnife,
 * then has initView fill them, and onDestroy unbinds. Amounts are ints formatted by
 * PaymentUtil.getFinanceValue, and a negative amount leaves its row's text as the layout set it.
 * The discount and voucher rows are shown only for the "shop" consume type, and the payment row is
 * labelled by a platform of "wechat" or "ali" and hidden for any other.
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
import me.quaralin.wawa.domain.ConsumptionLogsInfo;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.util.PaymentUtil;

public class ConsumptionDetailActivity extends SwipeBackActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.txtName)
    TextView txtName;
    @InjectView(R.id.txtNu)
    TextView txtNu;
    @InjectView(R.id.txtTime)
    TextView txtTime;
    @InjectView(R.id.txt_original)
    TextView txtOriginal;
    @InjectView(R.id.txt_preferential)
    TextView txt_preferential;
    @InjectView(R.id.txt_divide)
    TextView txt_divide;
    @InjectView(R.id.txt_balance)
    TextView txt_balance;
    @InjectView(R.id.txt_platform)
    TextView txtplatform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_detail);
        // inject must follow setContentView so the ids resolve in the inflated layout, and
        // initView must follow inject because it uses the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // reset runs before super.onDestroy and nulls the bound fields.
        ButterKnife.reset(this);
        super.onDestroy();
    }

    private void initView() {
        // The toolbar's navigation button simply finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no extras, or no record under the key, every view keeps its layout text and only
        // the navigation button does anything.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ConsumptionLogsInfo consumptionLogsInfo = (ConsumptionLogsInfo) bundle.getSerializable("consumptionLogsInfo");
            if (consumptionLogsInfo != null) {
                String orderId = consumptionLogsInfo.getOrderId();
                String merchantName = consumptionLogsInfo.getMerchantName();
                String shopName = consumptionLogsInfo.getShopName();
                long payTime = consumptionLogsInfo.getPayTime();
                int originalCost = consumptionLogsInfo.getOriginalCost();
                int preferentialCost = consumptionLogsInfo.getPreferentialCost();
                int divideAmount = consumptionLogsInfo.getDivideAmount();
                int balanceCost = consumptionLogsInfo.getBalanceCost();
                int realCost = consumptionLogsInfo.getRealCost();
                String platform = consumptionLogsInfo.getPlatform();
                // The shop name is preferred, and the merchant name is used whenever the shop name
                // is null or empty, even if the merchant name is empty too.
                if (!TextUtils.isEmpty(shopName)) {
                    txtName.setText(shopName);
                } else {
                    txtName.setText(merchantName);
                }
                // %s prints "null" when orderId is null, so the row still shows its label.
                txtNu.setText(String.format("订单标号: %s", orderId));
                txtTime.setText(String.format("消费时间: %s", DateTimeUtil.getPayTime(payTime)));
                // A negative cost is treated as absent, while zero is still shown.
                if (originalCost>=0) {
                    txtOriginal.setText(String.format("消费金额: %s元", PaymentUtil.getFinanceValue(originalCost)));
                }
                // Comparing from the literal keeps a null consume type from throwing; any type
                // other than "shop" hides both the discount and voucher rows.
                if ("shop".equals(consumptionLogsInfo.getConsumeType())) {
                    txt_preferential.setVisibility(View.VISIBLE);
                    // The saving is the difference of the two costs. For example, originalCost
                    // 1000 and preferentialCost 800 display getFinanceValue(200).
                    if (preferentialCost>=0 && originalCost>=0) {
                        txt_preferential.setText(String.format("折扣节省: %s元", PaymentUtil.getFinanceValue((originalCost - preferentialCost))));
                    }
                    txt_divide.setVisibility(View.VISIBLE);
                    if (divideAmount>=0) {
                        txt_divide.setText(String.format("抵用券: %s元", PaymentUtil.getFinanceValue(divideAmount)));
                    }
                } else {
                    txt_preferential.setVisibility(View.GONE);
                    txt_divide.setVisibility(View.GONE);
                }
                if (balanceCost>=0) {
                    txt_balance.setText(String.format("零钱: %s元", PaymentUtil.getFinanceValue(balanceCost)));
                }
                // realCost is shown only in this row. A platform that is neither "wechat" nor
                // "ali", including null, hides the row entirely.
                if ("wechat".equals(platform)){
                    txtplatform.setText("微信支付: "+PaymentUtil.getFinanceValue(realCost)+"元");
                }else if ("ali".equals(platform)){
                    txtplatform.setText("支付宝支付: "+PaymentUtil.getFinanceValue(realCost)+"元");
                }else{
                    txtplatform.setVisibility(View.GONE);
                }
            }
        }
    }
}
