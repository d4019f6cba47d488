/*
 * Fills an edit form from the cached user, then collects changes: the avatar through a cropping
 * image picker whose result file is read as Base64, the gender from a three-choice dialog, the
 * resume from InputDialog. Submit builds a ProfileEditRequest that carries the optional parts only
 * when changed, sends it on an IO thread and, on status 200, refreshes the cache, posts
 * ProfileEditEvent and closes. Errors go to ErrorHandler.
 */
package me.quaralin.wawa.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import me.quaralin.wawa.R;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.ProfileEditEvent;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.service.domain.ProfileEditRequest;
import me.quaralin.wawa.service.domain.envelope.UserEnvelope;
import me.quaralin.wawa.type.Gender;
import me.quaralin.wawa.util.BitmapUtil;
import me.quaralin.wawa.util.CacheUtil;
import me.quaralin.wawa.util.File2Code;
import me.quaralin.wawa.util.ImageUtil;
import me.quaralin.wawa.view.InputDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Edits my avatar, name, gender and resume, starting from the cached user. Saving sends them, updates
 * the user cache from the answer and posts ProfileEditEvent.
 */
public class ProfileEditActivity extends SwipeBackActivity {
    private EditText edtUserName;
    private TextView txtGender;
    private TextView txtResume;
    /**
     * Null until the user picks one, so an untouched gender is not sent.
     */
    private Gender gender;
    /**
     * The new avatar as Base64, or null when it is unchanged.
     */
    private String fileCode;
    /**
     * Set only by onSubmit, hence the null check in onDestroy.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtUserName = (EditText) findViewById(R.id.edtUserName);
        txtGender = (TextView) findViewById(R.id.txtGender);
        txtResume = (TextView) findViewById(R.id.txtResume);

        // When there is no cached user the form starts blank and the layout's default avatar
        // stays.
        UserCache cache = UserDao.query(this);
        if (cache != null) {
            edtUserName.setText(cache.getUserName());
            txtResume.setText(cache.getResume());
            // An empty avatar string skips loading, so the placeholder in the layout is kept.
            if (!TextUtils.isEmpty(cache.getAvatar())) {
                ImageUtil.loadAvatar(this, cache.getAvatar(), (ImageView) findViewById(R.id.imageAvatar));
            }
        }

        findViewById(R.id.imageAvatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker crops to a square and writes it to the avatar file.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                // outputX and outputY make the saved square 200 by 200 pixels, and return-data
                // false keeps the bitmap out of the result intent so only the file carries it.
                intent.putExtra("outputX", 200);
                intent.putExtra("outputY", 200);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, BitmapUtil.getAvatarUri());
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
                intent.putExtra("return-data", false);
                // Request code 10 is what onActivityResult checks for, so the two must stay equal.
                startActivityForResult(intent, 10);
            }
        });
        txtGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGender();
            }
        });
        txtResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts with the current resume text and only sets the text view;
                // nothing is sent until submit.
                new InputDialog(ProfileEditActivity.this, txtResume.getText().toString(), new InputDialog.Callback() {
                    @Override
                    public void onSubmit(String content) {
                        txtResume.setText(content);
                    }
                }).show();
            }
        });
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves fileCode and the shown avatar unchanged.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            try {
                // The file is encoded first; if reading fails the toast shows and fileCode keeps
                // its earlier value, null when nothing was picked before.
                fileCode = File2Code.encodeBase64File(BitmapUtil.getAvatarFile());
                // The memory and disk caches are skipped so Glide decodes the file as just written
                // instead of a cached earlier picture.
                Glide.with(this).load(BitmapUtil.getAvatarFile()).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) findViewById(R.id.imageAvatar));
            } catch (Exception e) {
                Toast.makeText(this, "读取头像失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onGender() {
        // The two arrays are parallel: which 1 shows 女 and stores Gender.FEMALE.
        final String[] sex = new String[]{"男", "女", "保密"};
        final Gender[] genders = new Gender[]{Gender.MALE, Gender.FEMALE, Gender.OTHER};
        new AlertDialog.Builder(this).setTitle("请选择性别")
                .setItems(sex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        txtGender.setText(sex[which]);
                        gender = genders[which];
                    }
                }).show();
    }

    private void onSubmit() {
        // Trimmed, so a name of only spaces counts as empty and stops the submit here.
        String name = edtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入用户昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        ProfileEditRequest request = new ProfileEditRequest();
        request.setName(name);
        // The resume is always sent, possibly empty, unlike gender and avatar, which are added
        // only when changed.
        request.setResume(txtResume.getText().toString().trim());
        if (gender != null) {
            request.setGender(gender.getValue());
        }
        if (fileCode != null) {
            // The avatar goes as type "binary", with the Base64 text from onActivityResult as its
            // content.
            request.setAvatarType("binary");
            request.setAvatarContent(fileCode);
        }
        subscription = getAndroidComponent().getRestClient().updateProfile(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEnvelope>() {
                    @Override
                    public void call(UserEnvelope envelope) {
                        if (envelope.getMeta().getStatusCode() == 200) {
                            // The cache is refreshed from the user the server returns, not from
                            // the form, so it holds what the server stored.
                            CacheUtil.updateUserCache(ProfileEditActivity.this, envelope.getContent());
                            GlobalBus.post(new ProfileEditEvent());
                            Toast.makeText(ProfileEditActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // Non-200 answers are handed to ErrorHandler and the screen stays open
                            // for another try.
                            ErrorHandler.postMeta(envelope.getMeta());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandler.postException(throwable);
                    }
                });
    }
}
