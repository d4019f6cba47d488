/*
 * Dialog that holds only an indeterminate spinner, with no title and a transparent window
 * background.
 */
package me.quaralin.wawa.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Spinner shown over the screen while a request runs.
 */
public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        super(context);
        // This call must come before setContentView, which fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(new ProgressBar(context));
        // A tap outside the spinner does not dismiss it.
        setCanceledOnTouchOutside(false);
    }
}
