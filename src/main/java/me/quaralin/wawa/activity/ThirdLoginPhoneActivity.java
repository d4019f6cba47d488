/*
 * Phone step of a third-party login: takes a mobile number, asks the server whether it is
 * registered for the RegisterCache's platform, and routes on the answer. An unregistered number
 * goes to ThirdLoginCodeActivity with the cache, a registered one to ThirdLoginPasswordActivity
 * with the cache and the returned profile, and any other status only shows a toast. initView reads
 * the cache from the intent, onNext writes the number into it before the request, and onDestroy
 * cancels a pending request.
 */
package me.quaralin.wawa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.dao.cache.RegisterCache;
import me.quaralin.wawa.service.domain.RegisterStatus;
import me.quaralin.wawa.service.domain.envelope.RegisterStatusEnvelope;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.util.Validation;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ThirdLoginPhoneActivity extends SwipeBackActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.imageAvatar)
    ImageView imageAvatar;
    @InjectView(R.id.edtPhone)
    EditText edtPhone;
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;

    private Context mContext;
    private RestClient restClient;
    private RegisterCache registerCache;
    /**
     * Holds the newest status request so onDestroy can cancel it; each submit overwrites it with a
     * new request.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdlogin_phone);
        ButterKnife.inject(this);

        // restClient must be set before onNext can run, since onNext goes straight to
        // getRegisterStatus.
        restClient = getAndroidComponent().getRestClient();

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        ButterKnife.reset(this);
    }


    @OnClick(R.id.btnSubmit)
    public void onNext() {
        MobclickAgent.onEvent(mContext, "thirdPartLogin_nextStep_button");
        String strPhone = edtPhone.getText().toString();
        // Nothing is stored or sent unless verifyMobilePhone returns true.
        if (Validation.verifyMobilePhone(this, strPhone)) {
            // The number is stored in registerCache before the request, so whichever screen comes
            // next receives it inside the same object.
            registerCache.setPhoneNumber(strPhone);
            getRegisterStatus(registerCache.getPhoneNumber(), registerCache.getPlatform());
        }
    }

    @OnClick(R.id.edtPhone)
    public void onPone() {
        MobclickAgent.onEvent(mContext, "thirdPartLogin_phoneNum_textField");
    }

    private void initView() {
        mContext = this;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            registerCache = (RegisterCache) bundle.get("registerCache");
            // Only the avatar is shown on this screen, and only for a non-empty URL.
            if (registerCache != null && !TextUtils.isEmpty(registerCache.getAvatar()))
                ImageUtil.loadAvatar(this, registerCache.getAvatar(), imageAvatar);
        }
    }

    private void getRegisterStatus(String phoneNumber, String platform) {
        subscription = restClient.getRegisterStatus(phoneNumber, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RegisterStatusEnvelope>() {
                    @Override
                    public void call(RegisterStatusEnvelope registerStatusEnvelope) {
                        // A 200 response with null content does nothing: no navigation, toast or
                        // error.
                        if (registerStatusEnvelope.getMeta().getStatusCode() == 200) {
                            RegisterStatus registerStatus = registerStatusEnvelope.getContent();
                            if (registerStatus != null) {
                                // Any status other than unregistered or registered shows a fixed
                                // toast and keeps this screen open.
                                if (registerStatus.getStatus().equals("unregistered")) {
                                    // Both navigation branches finish this screen, so going back
                                    // skips the phone step.
                                    Intent intent = new Intent(ThirdLoginPhoneActivity.this, ThirdLoginCodeActivity.class);
                                    intent.putExtra("registerCache", registerCache);
                                    startActivity(intent);
                                    finish();
                                } else if (registerStatus.getStatus().equals("registered")) {
                                    Intent intent = new Intent(ThirdLoginPhoneActivity.this, ThirdLoginPasswordActivity.class);
                                    intent.putExtra("registerCache", registerCache);
                                    // Only the registered branch passes the profile, which
                                    // ThirdLoginPasswordActivity reads under the key user to show
                                    // name, résumé and avatar.
                                    intent.putExtra("user", registerStatus.getProfile());
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Toast.makeText(ThirdLoginPhoneActivity.this, "电话号码已经绑定", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // A non-200 status hands its meta to ErrorHandler and leaves the
                            // screen open so the number can be changed and sent again.
                            ErrorHandler.postMeta(registerStatusEnvelope.getMeta());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or mapping errors go to ErrorHandler; no dialog is involved, so
                        // none needs closing.
                        ErrorHandler.postException(throwable);
                    }
                });
    }
}
