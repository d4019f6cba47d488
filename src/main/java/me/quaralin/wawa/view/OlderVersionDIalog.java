/*
 * Presents a full-width upgrade prompt over LogonActivity with two actions. Leaving finishes the
 * login activity, and updating opens the update address in whatever app can view it. Neither
 * handler calls dismiss.
 */
package me.quaralin.wawa.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.LogonActivity;

/**
 * Description:旧版本，升级对话框
 */
public class OlderVersionDIalog extends Dialog {

    private Context context;
    private LogonActivity logonActivity;

    public OlderVersionDIalog(Context context) {
        super(context, R.style.action_sheet);
        this.context = context;
        // The context must be a LogonActivity; any other context makes this cast throw
        // ClassCastException when the dialog is constructed.
        this.logonActivity= (LogonActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.must_update_version_dialog);
        ButterKnife.inject(this);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.txt_dismiss)
    public void txtDismiss(){
        logonActivity.finish();
    }

    @OnClick(R.id.txt_update)
    public void getDownlaod(){
        // The address is read from the update_url string resource, and ACTION_VIEW lets the system
        // choose which app opens it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.update_url)));
        getContext().startActivity(intent);
    }
}
