/*
 * Dialog that shows update notes, with a dismiss button and an update button that opens the link
 * from a string resource. The notes text is kept from the constructor and applied to the bound
 * text view once onCreate has set the layout and injected the views.
 */
package me.quaralin.wawa.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.quaralin.wawa.R;

public class UpdateVersionDialog extends Dialog {

    private Context context;
    private String updateContent;

    @InjectView(R.id.content)
    TextView txtContent;

    public UpdateVersionDialog(Context context, String updateContent) {
        super(context, R.style.action_sheet);
        this.context = context;
        this.updateContent = updateContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_version_dialog);
        ButterKnife.inject(this);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // Must run after inject, since it writes to txtContent, which stays null until then.
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        // A null text leaves whatever the layout itself puts in the view.
        if (updateContent != null) {
            txtContent.setText(updateContent);
        }
    }

    @OnClick(R.id.txt_dismiss)
    public void txtDismiss() {
        dismiss();
    }

    @OnClick(R.id.txt_update)
    public void getDownlaod() {
        Intent download = new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.update_url)));
        // Hands the URL to whatever app handles viewing it; the dialog stays open afterwards.
        getContext().startActivity(download);
    }
}
