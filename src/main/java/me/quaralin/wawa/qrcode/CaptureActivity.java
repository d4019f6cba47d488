package me.quaralin.wawa.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.zxing.Result;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.PaymentActivity;
import me.quaralin.wawa.activity.SwipeBackActivity;

/**
 * QR scanner of the merchant tab. The preview is a placeholder: there is no camera here. A
 * decoded shop code opens the payment screen for that shop.
 */
public class CaptureActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A decoded code: its text is the shop id.
     */
    public void handleDecode(Result rawResult) {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("id", rawResult.getText());
        startActivity(intent);
        finish();
    }
}
