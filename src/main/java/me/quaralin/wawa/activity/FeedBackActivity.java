/*
 * Collects feedback text and a contact, checks that both are non-empty, and sends them with a
 * device description through RestClient. Taps on the fields and a valid save are logged as
 * analytics events through MobclickAgent. The request runs on an IO thread. On success a thank-you
 * toast shows and the screen closes; on failure the error is posted to ErrorHandler. login_status
 * is read at creation, cleared by LogoutEvent and passed along with the request.
 */
package me.quaralin.wawa.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.FeedbackRequest;
import me.quaralin.wawa.util.NetUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedBackActivity extends SwipeBackActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.edtContent)
    EditText edtContent;
    @InjectView(R.id.edtPhone)
    EditText edtPhone;
    @InjectView(R.id.btnSave)
    Button btnSave;

    private String deviceId;
    private RestClient restClient;
    private Subscription subscription;
    /**
     * Passed to sendFeedbackRequest; a LogoutEvent sets it false.
     */
    private boolean login_status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        login_status = getAndroidComponent().getLoginStatus();
        deviceId = getAndroidComponent().getDeviceId();
        restClient = getAndroidComponent().getRestClient();
        ButterKnife.inject(this);
        // initView needs the bound toolbar, so it runs after ButterKnife.inject.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps a late reply from showing a toast or calling finish on this
        // destroyed screen.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        ButterKnife.reset(this);
    }

    @OnClick(R.id.edtContent)
    public void onContent() {
        MobclickAgent.onEvent(this, "feedback_edit_textView");
    }

    @OnClick(R.id.edtPhone)
    public void OnPhone() {
        MobclickAgent.onEvent(this, "feedback_contact_textField");
    }
    @OnClick(R.id.btnSave)
    public void onSave() {
        // The contact is checked first, so when both fields are empty only the contact prompt
        // shows.
        String contact = edtPhone.getEditableText().toString();
        String content = edtContent.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            Toast.makeText(this, "请填写联系方式", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请填写反馈意见", Toast.LENGTH_SHORT).show();
        } else {
            MobclickAgent.onEvent(this, "feedback_commit_button");
            StringBuilder builder = new StringBuilder();
            builder.append("deviceId:").append(deviceId).append("\\n");
            FeedbackRequest request = new FeedbackRequest();
            request.setContact(contact);
            request.setContent(content);
            // The device text comes from getDeviceInfo, which reads deviceId, package version,
            // network state and Build fields.
            request.setDeviceInfo(getDeviceInfo());
            save(request);
        }
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        login_status = false;
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void save(FeedbackRequest request) {
        // Each save stores its new request in subscription. A reply of any Envelope shows the
        // thanks toast and finishes; any error goes to ErrorHandler.postException unchanged.
        subscription = restClient.sendFeedbackRequest(request, login_status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Envelope>() {
                    @Override
                    public void call(Envelope envelope) {
                        Toast.makeText(FeedBackActivity.this, "感谢您给我们提供宝贵的意见", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    private String getDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        // Each entry follows a label:value form and ends with the same separator string.
        builder.append("deviceId:").append(deviceId).append("\\n");
        // If the package info cannot be read, the exception is printed, the version line is left
        // out and the rest of the text is still built.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            builder.append("versionName:").append(pi.versionName).append("\\n");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 1: wifi, 2: mobile
        switch (NetUtil.getNetworkState(this)) {
            case 1:
                builder.append("netType:WIFI").append("\\n");
                break;
            case 2:
                builder.append("netType:MOBILE").append("\\n");
                break;
        }
        // Build values are read directly; Build.MODEL appears twice under two different labels,
        // and Build.VERSION.SDK is the string form of the SDK level.
        builder.append("手机型号: " + Build.MODEL).append("\\n")
                .append("SDK版本:" + Build.VERSION.SDK).append("\\n")
                .append("系统版本:" + Build.VERSION.RELEASE).append("\\n")
                .append("android系统定制商:" + Build.BOARD).append("\\n")
                .append("设备参数:" + Build.DEVICE).append("\\n")
                .append("显示屏参数:" + Build.DISPLAY).append("\\n")
                .append("硬件名称:" + Build.FINGERPRINT).append("\\n")
                .append("硬件制造商:" + Build.MANUFACTURER).append("\\n")
                .append("版本:" + Build.MODEL).append("\\n")
                .append("手机制造商:" + Build.PRODUCT);
        return builder.toString();
    }
}
