/*
 * Runs the profile step of the third-party sign-up. onCreate reads the RegisterCache extra, or
 * starts an empty cache, and fills the name field, gender label and avatar from it. genderIndex is
 * the state shared by the gender dialog and submit, and it indexes both SEX and GENDERS. onNext
 * writes the trimmed name and the chosen gender back into that same cache object and hands it on
 * to ThirdLoginPhoneActivity.
 */
package me.quaralin.wawa.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import me.quaralin.wawa.R;
import me.quaralin.wawa.dao.cache.RegisterCache;
import me.quaralin.wawa.type.Gender;
import me.quaralin.wawa.util.ImageUtil;

/**
 * Profile step of the third-party sign-up: the nickname and gender taken from the platform can be
 * changed before the RegisterCache extra goes on to the phone step.
 */
public class ThirdLoginProfileActivity extends SwipeBackActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.imageAvatar)
    ImageView imageAvatar;
    @InjectView(R.id.edtUserName)
    EditText edtUserName;
    @InjectView(R.id.txtGender)
    TextView txtGender;
    @InjectView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * SEX and GENDERS are parallel arrays: SEX[i] is the label for GENDERS[i], so both must keep
     * the same order and length.
     */
    private static final String[] SEX = new String[]{"男", "女", "保密"};
    private static final Gender[] GENDERS = new Gender[]{Gender.MALE, Gender.FEMALE, Gender.OTHER};

    private RegisterCache registerCache;
    /**
     * Starts at 2, the 保密 / OTHER entry, which stays when the cached gender matches none of
     * GENDERS.
     */
    private int genderIndex = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdlogin_profile);
        ButterKnife.inject(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        registerCache = (RegisterCache) getIntent().getSerializableExtra("registerCache");
        if (registerCache == null) {
            registerCache = new RegisterCache();
        }
        edtUserName.setText(registerCache.getUserName());
        for (int i = 0; i < GENDERS.length; i++) {
            // Compares value strings. A null cached gender makes equals return false, so the
            // default is kept.
            if (GENDERS[i].getValue().equals(registerCache.getGender())) {
                genderIndex = i;
            }
        }
        txtGender.setText(SEX[genderIndex]);
        // Without an avatar URL nothing is loaded and the layout's own image remains.
        if (!TextUtils.isEmpty(registerCache.getAvatar()))
            ImageUtil.loadAvatar(this, registerCache.getAvatar(), imageAvatar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must come before ButterKnife.reset, which sets imageAvatar to null. This stops any
        // avatar load still pending for the view.
        Glide.clear(imageAvatar);
        ButterKnife.reset(this);
    }

    @OnClick(R.id.txtGender)
    public void onGender() {
        new AlertDialog.Builder(this).setTitle("请选择性别")
                .setSingleChoiceItems(SEX, genderIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storing the tapped row makes the next dialog open with that row checked,
                        // and makes onNext send the matching Gender.
                        genderIndex = which;
                        txtGender.setText(SEX[which]);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @OnClick(R.id.btnSubmit)
    public void onNext() {
        // The name is trimmed first, so "  Tom " is saved as "Tom" and a name of only spaces is
        // refused.
        String name = edtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入用户昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        registerCache.setUserName(name);
        registerCache.setGender(GENDERS[genderIndex].getValue());

        Intent intent = new Intent(this, ThirdLoginPhoneActivity.class);
        // The same cache object travels on under the "registerCache" key, so fields this screen
        // did not edit, such as the avatar, are kept.
        intent.putExtra("registerCache", registerCache);
        startActivity(intent);
        // Like the other steps, this one leaves the stack once the next step is open.
        finish();
    }
}
