/*
 * onCreate shows the balance the caller passed and wires the button to onSubmit. onSubmit checks
 * the typed amount against that balance, sends a CashRequest on an IO thread and handles the reply
 * on the main thread. The subscription is kept so onDestroy can drop a reply that is still
 * pending, which would otherwise touch the views of a finished screen.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

import me.quaralin.wawa.R;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.TakeMoneyEvent;
import me.quaralin.wawa.service.domain.CashRequest;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.util.PaymentUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Withdraws cash from the treasure balance (extra long "balance", in fen); a done withdrawal posts
 * TakeMoneyEvent so the wallet reloads its balance.
 */
public class TokeMoneyActivity extends SwipeBackActivity {
    /**
     * Balance in fen as given by the caller. It is never refreshed here and is the upper limit for
     * a withdrawal.
     */
    private long balance;
    private EditText edtAmount;
    private Button btnOK;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toke_money);
        balance = getIntent().getLongExtra("balance", 0);
        ((TextView) findViewById(R.id.txtBalance)).setText(PaymentUtil.getFinanceValue((int) balance) + "元");
        edtAmount = (EditText) findViewById(R.id.edtAmount);
        btnOK = (Button) findViewById(R.id.btnOK);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void onSubmit() {
        long amount;
        try {
            // Turns the yuan text into fen: "12.34" becomes 1234. "12.345" becomes 1234.5, so
            // longValueExact throws, and it also throws for a value outside the long range.
            amount = new BigDecimal(edtAmount.getText().toString().trim()).movePointRight(2).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            // Blank or non-numeric input, more than two decimals, and overflow all become 0 and
            // are rejected by the range check below.
            amount = 0;
        }
        // A valid amount runs from 1 fen up to and including the balance.
        if (amount <= 0 || amount > balance) {
            Toast.makeText(this, "请输入不超过余额的提现金额", Toast.LENGTH_SHORT).show();
            return;
        }
        CashRequest request = new CashRequest();
        request.setAmount(amount);
        // Disabled before sending so a second tap cannot send a second withdrawal. Both callbacks
        // turn it back on.
        btnOK.setEnabled(false);
        subscription = getAndroidComponent().getRestClient().getCash(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Envelope>() {
                    @Override
                    public void call(Envelope envelope) {
                        btnOK.setEnabled(true);
                        // Only status 200 counts as success. Any other meta goes to ErrorHandler
                        // and the screen stays open for another try.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            Toast.makeText(TokeMoneyActivity.this, "提现申请已提交", Toast.LENGTH_SHORT).show();
                            GlobalBus.post(new TakeMoneyEvent());
                            finish();
                        } else {
                            ErrorHandler.postMeta(envelope.getMeta());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        btnOK.setEnabled(true);
                        ErrorHandler.postException(throwable);
                    }
                });
    }
}
