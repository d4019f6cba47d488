/*
 * Shows the result of a sent red pack: the amount in yuan, the total number of packs and a list of
 * distribution policies, all taken from the intent extras. initView sets the back action and
 * attaches an empty policy adapter, then fills the views from the bundle. The share button opens a
 * share dialog for the red pack id and is hidden for the carnival type.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.adapter.listView.RedPackPolicyAdapter;
import me.quaralin.wawa.domain.RichRedPackPolicyDetail;
import me.quaralin.wawa.view.ShareRichRedPackDialog;

public class RedPackSendCompleteActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.txtValue)
    TextView txtValue;
    @InjectView(R.id.txtAmount)
    TextView txtAmount;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.btnShare)
    Button btnShare;

    private RedPackPolicyAdapter adapter;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpack_send_complete);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btnShare)
    public void onShare() {
        ShareRichRedPackDialog dialog = new ShareRichRedPackDialog(this, id);
        dialog.show();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedPackSendCompleteActivity.this.finish();
            }
        });
        adapter = new RedPackPolicyAdapter(this, new ArrayList<RichRedPackPolicyDetail>(0));
        listView.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            // The extra is divided by 100 with integer division before 元 is appended, so 1250
            // shows as 12元 and the remainder is dropped.
            txtValue.setText(bundle.getInt("amount") / 100 + "元");
            String type = bundle.getString("type");
            int total = 0;
            // The isEmpty check guards the equals call, so a missing type leaves the share button
            // visible.
            if (!TextUtils.isEmpty(type) && type.equals("carnival")) {
                btnShare.setVisibility(View.GONE);
            } else {
                btnShare.setVisibility(View.VISIBLE);
            }
            List<RichRedPackPolicyDetail> policyList = (List<RichRedPackPolicyDetail>) bundle.getSerializable("policy");
            // When the policy extra is absent or empty, the list stays empty and txtAmount keeps
            // its layout text.
            if (policyList != null && !policyList.isEmpty()) {

                if (policyList != null && !policyList.isEmpty()) {
                    // Quantities are summed across policies: entries of 3 and 5 give 8, shown as
                    // 总共8个红包.
                    for (RichRedPackPolicyDetail item : policyList) {
                        total += item.getQuantity();
                    }
                }
                adapter.setPolicyList(policyList);
                adapter.notifyDataSetChanged();

                txtAmount.setText("总共" + total + "个红包");
            }
        }
    }

}
