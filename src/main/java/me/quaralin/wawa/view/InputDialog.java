/*
 * Shows a full-width text input dialog that can be prefilled, and hands the trimmed text to a
 * Callback when the submit button is tapped. onCreate sets the layout, binds the views, stretches
 * the window to the screen width and then prefills the field, so the prefill has to come after
 * binding. Tapping the content view or outside the dialog closes it without calling the callback.
 */
package me.quaralin.wawa.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.quaralin.wawa.R;

public class InputDialog extends Dialog {
    private Context context;
    private String content;
    private Callback callback;
    @InjectView(R.id.editText) EditText editText;

    public InputDialog(Context context,String str, Callback callback) {
        super(context, R.style.input_dialog);
        this.context = context;
        this.content = str;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        setCanceledOnTouchOutside(true);
        // Binding must follow setContentView, because the views are looked up in the dialog's
        // inflated layout.
        ButterKnife.inject(this);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        getWindow().setSoftInputMode(20);
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.content) public void onOther() {
        dismiss();
    }

    @OnClick(R.id.btnSubmit) public void onSubmit() {
        if (callback != null) {
            // Leading and trailing spaces are dropped, so "  abc " reaches the callback as "abc"
            // and input of only spaces arrives as an empty string.
            String s = editText.getText().toString().trim();
            callback.onSubmit(s);
        }
        dismiss();
    }

    private void initView(){
        // TextUtils.isEmpty covers both null and "", so either leaves the field at its layout
        // default.
        if(!TextUtils.isEmpty(content)){
            editText.setText(content);
        }
    }

    public interface Callback {
        public void onSubmit(String str);
    }
}
