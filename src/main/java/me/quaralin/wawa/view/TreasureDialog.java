/*
 * A full-screen dialog that shows a stored amount as a two-decimal number. Either of its two
 * buttons closes it.
 */
package me.quaralin.wawa.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.text.DecimalFormat;

import me.quaralin.wawa.R;

public class TreasureDialog extends Dialog {
    @InjectView(R.id.txtPrice)
    TextView txtPrice;
    /**
     * Set once by the constructor and read only in onCreate.
     */
    private long myLoot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_treasure);
        // inject(this) looks up views in the dialog's content, so it must follow setContentView.
        ButterKnife.inject(this);
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        getWindow().setLayout(-1, -1);
        // Example: myLoot 1234 shows as 12.34, and 5 shows as 0.05.
        DecimalFormat df = new DecimalFormat("0.00");
        // amount is kept in cents
        double price = (double)myLoot / 100;
        txtPrice.setText(df.format(price));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Both buttons simply dismiss the dialog. Their names come from the click bindings set up in
     * the injector.
     */
    @OnClick(R.id.btnSubmit)
    public void noSubmit(){
        dismiss();
    }

    @OnClick(R.id.btnClose)
    public void onClose() {
        dismiss();
    }

    /**
     * Shows the treasure amount myLoot, in fen.
     */
    protected TreasureDialog(Context context, long myLoot) {
        super(context);
        this.myLoot = myLoot;
    }
}
