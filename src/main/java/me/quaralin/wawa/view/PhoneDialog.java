/*
 * Lists the given phone numbers and opens the dialer for the one tapped. onCreate binds the list,
 * fills it from phones with a plain one-line text adapter and attaches the tap handler, which
 * reads the same list by position. The dialog cannot be cancelled by the back key or an outside
 * touch and stays open after dialing; only the cancel button closes it.
 */
package me.quaralin.wawa.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.List;

import me.quaralin.wawa.R;

public class PhoneDialog extends Dialog {
    private Context context;
    @InjectView(R.id.list) ListView listView;
    private List<String> phones;

    public PhoneDialog(Context context, List<String> phones) {
        super(context, R.style.progress_dialog);
        this.context = context;
        this.phones = phones;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_telphone);
        setCancelable(false);
        ButterKnife.inject(this);
        listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, phones));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Each entry is turned into a tel: URI, so "12345" becomes tel:12345. ACTION_DIAL
                // shows the number in the dialer without placing the call.
                Uri data = Uri.parse("tel:" + phones.get(position));
                intent.setData(data);
                context.startActivity(intent);
            }
        });
    }

    @OnClick(R.id.btnCancel) public void onCancel() {
        dismiss();
    }
}
