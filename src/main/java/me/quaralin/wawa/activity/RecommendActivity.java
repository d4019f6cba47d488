/*
 * Lets a signed-in user recommend a shop by sending its name, address and comments to the server.
 * onCreate takes the REST client and the current login state from the app component, binds the
 * views and sets the toolbar's back action. The submit handler sends the form on an IO thread and
 * handles the reply on the main thread, or opens the login screen if the user is not signed in.
 * onLogin and onLogout update the cached login flag when those bus events are delivered. onDestroy
 * unsubscribes any pending request before the views are released.
 */
package me.quaralin.wawa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.event.LoginEvent;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.ShopRecommendRequest;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecommendActivity extends SwipeBackActivity {

    @InjectView(R.id.edtName)
    EditText edtName;
    @InjectView(R.id.edtAddress)
    EditText edtAddress;
    @InjectView(R.id.edtContent)
    EditText edtContent;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    private RestClient restClient;
    private Subscription subscription;
    /**
     * Login state read once in onCreate; after that only the bus handlers change it. setSubmit
     * reads it to choose between sending the form and opening login.
     */
    private boolean login_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        restClient = getAndroidComponent().getRestClient();
        login_status = getAndroidComponent().getLoginStatus();
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late reply from showing toasts or finishing an activity that is
        // already destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        ButterKnife.reset(this);
    }

    private void initView() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    public void setSubmit() {
        // When not signed in, no request is built; the else branch only opens LoginActivity, and
        // the user must tap submit again after signing in.
        if (login_status) {
            ShopRecommendRequest request = new ShopRecommendRequest();
            request.setShopName(edtName.getText().toString());
            request.setShopAddress(edtAddress.getText().toString());
            request.setComments(edtContent.getText().toString());

            // Each tap replaces the stored subscription, so only the latest request is
            // unsubscribed in onDestroy. A failed request shows the error toast and keeps the
            // form open.
            subscription = restClient.getShopRecommend(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Envelope>() {
                        @Override
                        public void call(Envelope envelope) {
                            // Success is judged by the envelope's meta status code: any other
                            // code, such as 400, shows the error toast and leaves the form open.
                            if (envelope.getMeta().getStatusCode() == 200) {
                                Toast.makeText(RecommendActivity.this, getResources().getString(R.string.reommend_shop_toast), Toast.LENGTH_LONG).show();
                                RecommendActivity.this.finish();
                            } else {
                                Toast.makeText(RecommendActivity.this, getResources().getString(R.string.reommend_shop_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(RecommendActivity.this, getResources().getString(R.string.reommend_shop_error), Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        login_status = true;
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        login_status = false;
    }
}
