/*
 * Welcome screen of a third-party login: shows the user name and avatar from the RegisterCache
 * passed in the intent, and on submit forwards that same cache to ThirdLoginProfileActivity.
 * onCreate must inflate the layout and inject the views before initView reads the extras into
 * them. onNext logs an analytics event, starts the profile screen and finishes this one, and
 * onDestroy cancels the avatar load before releasing the views.
 */
package me.quaralin.wawa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.R;
import me.quaralin.wawa.dao.cache.RegisterCache;
import me.quaralin.wawa.util.ImageUtil;

public class ThirdLoginIndexActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.imageAvatar)
    ImageView imageAvatar;
    @InjectView(R.id.txtUserName)
    TextView txtUserName;
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;

    private RegisterCache registerCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdlogin_index);
        ButterKnife.inject(this);
        initView(getIntent().getExtras());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing Glide on imageAvatar before ButterKnife.reset stops a pending avatar load while
        // the field still points at the view.
        Glide.clear(imageAvatar);
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btnSubmit)
    public void onNext() {
        MobclickAgent.onEvent(ThirdLoginIndexActivity.this, "thirdPartLogin_welcome_button");
        Intent intent = new Intent(this, ThirdLoginProfileActivity.class);
        intent.putExtra("registerCache", registerCache);
        startActivity(intent);
        // Finishing removes this screen, so going back from the profile screen does not return
        // here.
        finish();
    }

    private void initView(Bundle bundle) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (bundle != null) {
            // When the extra is absent registerCache stays null, nothing is filled in, and onNext
            // passes null under the same key.
            registerCache = (RegisterCache) bundle.get("registerCache");
            if (registerCache != null) {
                txtUserName.setText(registerCache.getUserName());
                // The avatar is loaded only for a non-empty URL; otherwise imageAvatar keeps the
                // image it was inflated with.
                if (!TextUtils.isEmpty(registerCache.getAvatar()))
                    ImageUtil.loadAvatar(ThirdLoginIndexActivity.this, registerCache.getAvatar(), imageAvatar);
            }
        }
    }
}
