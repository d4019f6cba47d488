/*
 * Displays a Store passed in the fragment arguments under the key "store": its name, address,
 * hours, average spend and phone number. Views are bound in onViewCreated and filled in
 * onActivityCreated, which runs later, so setInformation finds the fields set. Tapping the item1
 * view opens MapActivity with the store's coordinates, name and address. Tapping item4 opens the
 * dialer with the shown number. Both taps log a MobclickAgent event first.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.MapActivity;
import me.quaralin.wawa.service.domain.Store;

public class DetailInformationFragment extends BaseFragment {

    public DetailInformationFragment() {
    }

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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_detail_information, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Reads the arguments here because the views were bound in onViewCreated, which comes
        // before this callback.
        super.onActivityCreated(savedInstanceState);
        setInformation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.item1)
    public void getMap() {
        MobclickAgent.onEvent(getActivity(), "articleDetail_location_cell");
        // getArguments is used without a check, so the fragment needs an argument bundle. If
        // "store" is absent the tap only logs the event.
        Store shop = (Store) getArguments().getSerializable("store");
        if (shop != null) {
            Intent intent = new Intent(getActivity(), MapActivity.class);
            Bundle bundle = new Bundle();
            // Without geo data only a toast is shown. Coordinate 0 is sent under "lantitude" and
            // coordinate 1 under "longitude".
            if (shop.getGeo() != null)
            {
                bundle.putDouble("lantitude", shop.getGeo().getCoordinates().get(0));
                bundle.putDouble("longitude", shop.getGeo().getCoordinates().get(1));
                bundle.putString("name", shop.getName());
                bundle.putString("address", shop.getAddress());
                intent.putExtras(bundle);
                startActivity(intent);
            }else
            {  Toast.makeText(getActivity(), "定位卫星炸了，没有拿该到地点的信息", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @OnClick(R.id.item4)
    public void callPhone() {
        MobclickAgent.onEvent(getActivity(), "articleDetail_call_cell");
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Uses whatever text the phone view shows, as set by setInformation. ACTION_DIAL opens the
        // dialer with the number filled in but does not place the call.
        Uri data = Uri.parse("tel:" + txttel.getText());
        intent.setData(data);
        startActivity(intent);
    }

    private void setInformation() {
        // If "store" is absent, the views keep their layout defaults.
        Store store = (Store) getArguments().getSerializable("store");
        if (store != null) {
            title.setText(store.getName());
            txtAddress.setText(store.getAddress());
            txtTime.setText(store.getShopHours());
            // Puts the ￥ sign before the String.valueOf text of the average consumption.
            txtMoney.setText("￥" + String.valueOf(store.getAvgConsumption()));
            txttel.setText(store.getContactNumber());
        }
    }
}
