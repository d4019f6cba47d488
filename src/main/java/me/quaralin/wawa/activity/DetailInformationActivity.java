/*
 * Shows a shop's name, address, hours, average spend and phone number passed in the launching
 * intent. It offers two actions: opening MapActivity with the shop's coordinates, or opening the
 * dialler with the phone number. initView reads the extras into fields once and setInformation
 * copies them into the views. The click handlers reuse those fields and log each click as an
 * analytics event.
 */
package me.quaralin.wawa.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.R;

public class DetailInformationActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.itemText1)
    TextView txtAddress;
    @InjectView(R.id.itemText2)
    TextView txtTime;
    @InjectView(R.id.itemText3)
    TextView txtMoney;
    @InjectView(R.id.itemText4)
    TextView txttel;
    @InjectView(R.id.title)
    TextView title;
    private String shopName;
    private String address;
    private String shopHours;
    private int avgConsumption;
    private String contactNumber;
    /**
     * The key "lantitude" is spelled this way on purpose; it must match the extras written by the
     * caller and the keys read by MapActivity. The coordinates come longitude first, so that key
     * carries the longitude.
     */
    private double longitude;
    /**
     * latitude holds the value read under the "longitude" key.
     */
    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_detail_information);
        ButterKnife.inject(this);
        // initView needs the injected toolbar and text views, so it runs after inject.
        initView();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        // Without extras the views keep their layout text, but the toolbar listener is still set.
        if (extras != null) {
            shopName = extras.getString("shopName");
            address = extras.getString("address");
            shopHours = extras.getString("shopHours");
            // getInt returns 0 when the key is missing, which then displays as ￥0.
            avgConsumption = extras.getInt("avgConsumption");
            contactNumber = extras.getString("contactNumber");
            // Each value is read under one key and written back under the same key in getMap, so
            // MapActivity gets each number under the key it arrived with.
            longitude = extras.getDouble("lantitude");
            latitude = extras.getDouble("longitude");
            setInformation();
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailInformationActivity.this.finish();
            }
        });
    }

    private void setInformation() {
        title.setText(shopName);
        txtAddress.setText(address);
        txtTime.setText(shopHours);
        txtMoney.setText("￥" + String.valueOf(avgConsumption));
        txttel.setText(contactNumber);
    }

    @OnClick(R.id.item1)
    public void getMap() {
        MobclickAgent.onEvent(this, "articleDetail_location_cell");
        Intent intent = new Intent(this, MapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("lantitude", longitude);
        bundle.putDouble("longitude", latitude);
        bundle.putString("name", shopName);
        bundle.putString("address", address);
        startActivity(intent.putExtras(bundle));
    }

    @OnClick(R.id.item4)
    public void callPhone() {
        MobclickAgent.onEvent(this, "articleDetail_call_cell");
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number comes from the text view rather than contactNumber, and a null contactNumber
        // shows as empty text, so the dialler opens with no number. ACTION_DIAL only fills in the
        // dialler; the user still places the call.
        Uri data = Uri.parse("tel:" + txttel.getText());
        intent.setData(data);
        startActivity(intent);
    }
}
