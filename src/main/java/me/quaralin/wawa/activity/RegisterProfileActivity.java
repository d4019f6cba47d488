/*
 * Collects a new user's nickname, avatar, gender and short resume, then registers the account with
 * the phone, password and invite code passed in the launching intent's extras. The avatar comes
 * from the camera (plus a crop step) or the gallery, is Base64-encoded into fileCode and shown as
 * a circle. Registration chains three RxJava requests (register, fetch the account profile, fetch
 * coupons), and their outcomes reach the UI as numbered messages to RegisterHandler, which
 * dismisses the progress dialog and finishes the screen. onDestroy cancels all three requests and
 * clears queued messages.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.RegisterEvent;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.service.domain.Coupon;
import me.quaralin.wawa.service.domain.RegisterRequest;
import me.quaralin.wawa.service.domain.envelope.AccountEnvelope;
import me.quaralin.wawa.service.domain.envelope.CouponEnvelope;
import me.quaralin.wawa.service.domain.envelope.UserEnvelope;
import me.quaralin.wawa.type.Gender;
import me.quaralin.wawa.util.BitmapUtil;
import me.quaralin.wawa.util.CacheUtil;
import me.quaralin.wawa.util.File2Code;
import me.quaralin.wawa.util.SecurityUtil;
import me.quaralin.wawa.view.InputDialog;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 新用户注册资料界面
 */
public class RegisterProfileActivity extends SwipeBackActivity {

    /**
     * Each of the six view fields is filled by the generated injector in onCreate and nulled again
     * in onDestroy through ButterKnife.reset.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.imageAvatar)
    ImageView imageAvatar;

    @InjectView(R.id.edtUserName)
    EditText edtUserName;

    @InjectView(R.id.txtResume)
    TextView txtResume;

    @InjectView(R.id.txtGender)
    TextView txtGender;

    @InjectView(R.id.btnSubmit)
    Button btnSubmit;

    private RestClient restClient;

    /**
     * Device id, location and city code are read once from the component in onCreate and go into
     * every RegisterRequest; deviceId also becomes a push tag after success.
     */
    private String deviceId;

    private GeoPoint geoPoint;

    private String cityCode;

    /**
     * Created together with the activity; every request outcome is routed through it, so dialog
     * and navigation work happens in handleMessage.
     */
    private RegisterHandler handler = new RegisterHandler(this);

    /**
     * Base64 text of the cropped avatar file; it stays null when no avatar was chosen, and the
     * request then carries no avatar.
     */
    private String fileCode;

    /**
     * Index into the gender dialog's list 男/女/保密; it starts at 2 so the preselected item matches
     * the initial Gender.OTHER, and the dialog always changes both fields together.
     */
    private int genderIndex = 2;

    private Gender gender = Gender.OTHER;

    /**
     * Shown by register and dismissed only by RegisterHandler, so it stays up across all three
     * chained requests.
     */
    private ProgressDialog dialog;
    /**
     * Assigned in initView and used as the analytics context in click and request callbacks.
     */
    private Context mContext;
    /**
     * Each request's subscription is kept so onDestroy can cancel one still in flight.
     */
    private Subscription subscription;
    private Subscription cacheSubscription;
    private Subscription voucherSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_profile);

        // Injection must come before initView, which sets a listener on toolbar.
        ButterKnife.inject(this);

        deviceId = getAndroidComponent().getDeviceId();
        geoPoint = getAndroidComponent().getGeoPoint();
        restClient = getAndroidComponent().getRestClient();
        cityCode = getAndroidComponent().getCityCode();

        dialog = new ProgressDialog(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        if (cacheSubscription != null) {
            cacheSubscription.unsubscribe();
            cacheSubscription = null;
        }

        if (voucherSubscription != null) {
            voucherSubscription.unsubscribe();
            voucherSubscription = null;
        }

        // A null token drops every queued result message and posted callback at once.
        handler.removeCallbacksAndMessages(null);
        // Nulls the injected view fields after the requests above have been cancelled.
        ButterKnife.reset(this);
    }

    /**
     * 选取用户点击拍照返回捕获头像数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both capture paths end at request code 10: the gallery picker crops directly, while the
        // camera returns 11 and is then sent through a separate crop step.
        switch (requestCode) {

            /**
             * 裁剪完成后读取头像文件并显示
             */
            case 10:

                if (resultCode == RESULT_OK) {
                    // A missing file skips both encoding and display, leaving the shown avatar
                    // unchanged.
                    File file = BitmapUtil.getAvatarFile();

                    if (file != null) {
                        try {
                            // Encoding happens before display; if it throws, the stack trace is
                            // printed and fileCode keeps its earlier value, null if there was
                            // none.
                            fileCode = File2Code.encodeBase64File(file);

                            // Memory and disk caches are both skipped so Glide decodes the file
                            // anew instead of reusing an image it loaded earlier from the same
                            // source.
                            Glide.with(this).load(file)
                                    .bitmapTransform(new CropCircleTransformation(Glide.get(this).getBitmapPool()))
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageAvatar);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                break;

            /**
             * 相机拍照返回后裁剪图片
             */
            case 11:

                if (resultCode == RESULT_OK) {
                    // Crops the camera photo to a 1:1 square of 240 by 240 and writes the JPEG
                    // back to the avatar URI; return-data false keeps the bitmap out of the result
                    // intent, and the crop result arrives as request code 10.
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(BitmapUtil.getAvatarUri(), "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);

                    intent.putExtra("outputX", 240);
                    intent.putExtra("outputY", 240);
                    intent.putExtra("output", BitmapUtil.getAvatarUri());
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
                    intent.putExtra("return-data", false);
                    startActivityForResult(intent, 10);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.imageAvatar)
    public void onTakeAvatar() {
        MobclickAgent.onEvent(mContext, "register_avatar_button");
        // Item 0 of the photo menu opens the camera; any other item opens the gallery.
        CharSequence[] items = getResources().getStringArray(R.array.photo_menu);
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    doTokePhotoFromCamera();
                } else {
                    doPickPhotoFromGallery();
                }
            }
        }).create().show();
    }

    @OnClick(R.id.txtGender)
    public void onGender() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择性别");
        final String[] sex = new String[]{"男", "女", "保密"};

        // Tapping an item updates the label, genderIndex and gender at once, before any button is
        // pressed; index 2 and anything outside 0 to 2 map to OTHER.
        builder.setSingleChoiceItems(sex, genderIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                txtGender.setText(sex[which]);
                switch (which) {
                    case 0:
                        genderIndex = 0;
                        gender = Gender.MALE;
                        break;
                    case 1:
                        genderIndex = 1;
                        gender = Gender.FEMALE;
                        break;
                    case 2:
                        genderIndex = 2;
                        gender = Gender.OTHER;
                        break;
                    default:
                        genderIndex = 2;
                        gender = Gender.OTHER;
                        break;
                }
            }
        });

        // Confirm rewrites the label from genderIndex, so 保密 becomes 未知性别 once confirmed.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (genderIndex) {
                    case 0:
                        txtGender.setText("男");
                        break;
                    case 1:
                        txtGender.setText("女");
                        break;
                    default:
                        txtGender.setText("未知性别");
                        break;
                }
            }
        });

        // Cancel does nothing, so a choice already tapped in the list stays in effect.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @OnClick(R.id.txtResume)
    public void onInputResume() {
        // The dialog opens prefilled with the current resume text and writes the submitted text
        // back to the label.
        InputDialog dialog = new InputDialog(this, txtResume.getText().toString(), new InputDialog.Callback() {
            @Override
            public void onSubmit(String content) {
                txtResume.setText(content);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.btnSubmit)
    public void onRegister() {
        MobclickAgent.onEvent(mContext, "register_join_button");
        // Phone, password and invite code come from the launching intent; with no extras the tap
        // does nothing beyond the analytics event.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String phone = bundle.getString("phone");
            String password = bundle.getString("password");
            String inviteCode = bundle.getString("inviteCode");

            String name = edtUserName.getText().toString().trim();
            String resume = txtResume.getText().toString().trim();

            // Only the nickname is required; the resume may be empty after trimming.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, "请输入用户昵称", Toast.LENGTH_SHORT).show();
                return;
            } else {

                RegisterRequest request = new RegisterRequest();
                request.setDeviceId(deviceId);
                request.setMobileNumber(phone);
                request.setName(name);
                request.setGender(gender.getValue());
                request.setPassword(password);
                request.setResume(resume);
                request.setCityId(cityCode);

                // The avatar fields are set only when an avatar was encoded, and the invite code
                // only when one was passed in.
                if (!TextUtils.isEmpty(fileCode)) {
                    request.setAvatarType("binary");
                    request.setAvatarContent(fileCode);
                }

                if (!TextUtils.isEmpty(inviteCode)) {
                    request.setInviteCode(inviteCode);
                }

                // The security extension is built from the same device id and location held by
                // this activity.
                request.setSe(SecurityUtil.getSecExtension(deviceId, geoPoint));

                register(request);
            }
        }
    }

    private void initView() {

        // The toolbar's navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mContext = this;
    }

    private void doTokePhotoFromCamera() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo to the avatar URI, which onActivityResult then hands to
        // the crop intent under request code 11.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, BitmapUtil.getAvatarUri());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
        startActivityForResult(intent, 11);
    }

    private void doPickPhotoFromGallery() {
        // The gallery pick asks for a 200 by 200 square crop written straight to the avatar URI,
        // so its result skips the separate crop step and arrives as request code 10.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        intent.putExtra("crop", "true");

        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("circleCrop", true);

        intent.putExtra("scale", true);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, BitmapUtil.getAvatarUri());

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);

        intent.putExtra("return-data", false);

        startActivityForResult(intent, 10);
    }

    /**
     * 注册新用户
     */
    private void register(RegisterRequest request) {
        // The dialog stays open on success; it is dismissed later by a message from
        // addProfileCache or getVouchers.
        dialog.show();
        subscription = restClient.register(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEnvelope>() {
                    @Override
                    public void call(UserEnvelope envelope) {
                        // A status code of 200 in the meta means success; any other code, like a
                        // thrown error, sends message 11, which dismisses the dialog with a
                        // failure toast.
                        if (envelope.getMeta().getStatusCode() == 200) {
                            MobclickAgent.onEvent(mContext, "register_succeeded");
                            Set<String> tags = new HashSet<>();
                            // The push tag and alias are the device id and the account id with
                            // hyphens removed.
                            tags.add(deviceId.replaceAll("-", ""));

                            JPushInterface.setAliasAndTags(RegisterProfileActivity.this, envelope.getContent().getAccountId().replaceAll("-", ""), tags);
                            CacheUtil.addUserCache(RegisterProfileActivity.this, envelope.getContent());
                            // Registration is already done here; the profile fetch only decides
                            // which success message the screen ends with.
                            addProfileCache(envelope);
                        } else {
                            handler.sendEmptyMessage(11);
                            MobclickAgent.onEvent(mContext, "register_failed");
                            ErrorHandler.postMeta(envelope.getMeta());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(11);
                        MobclickAgent.onEvent(mContext, "register_failed");
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    /**
     * Fetches the new account's profile by id and caches it, then continues to getVouchers; a
     * failed fetch still ends the screen with message 21, telling the user registration succeeded
     * and to log in. Inside call, the AccountEnvelope parameter shadows the method's UserEnvelope
     * parameter.
     */
    private void addProfileCache(final UserEnvelope envelope) {
        // The request runs on an io thread and its result is delivered on the main thread.
        cacheSubscription = restClient.getAccount(envelope.getContent().getAccountId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountEnvelope>() {
                    @Override
                    public void call(AccountEnvelope envelope) {
                        if (envelope.getMeta().getStatusCode() == 200) {
                            CacheUtil.addProfileCache(RegisterProfileActivity.this, envelope.getContent());
                            // 获取代金券
                            getVouchers();
                            // Message 20 is handled as a no-op, leaving the dialog for
                            // getVouchers' message 30 or 31 to dismiss.
                            handler.sendEmptyMessage(20);
                        } else {
                            handler.sendEmptyMessage(21);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(21);
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    private void getVouchers() {
        // Any non-200 status, null or empty coupon list, no matching coupon, or error ends with
        // message 31: a plain success toast and finish.
        voucherSubscription = restClient.getCoupon(0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CouponEnvelope>() {
                    @Override
                    public void call(CouponEnvelope envelope) {
                        if (envelope.getMeta().getStatusCode() == 200) {
                            List<Coupon> couponList = envelope.getContent();
                            if(couponList != null && couponList.size() > 0) {
                                for(Coupon c: couponList) {
                                    // The first coupon whose source is newRegistration posts a
                                    // RegisterEvent and sends its amount as message 30; the return
                                    // ends the loop, so later matches are ignored.
                                    if("newRegistration".equals(c.getSource())){
                                        GlobalBus.post(new RegisterEvent());
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("amount", c.getAmount());
                                        Message msg = new Message();
                                        msg.what = 30;
                                        msg.setData(bundle);
                                        handler.sendMessage(msg);
                                        return;
                                    }
                                }

                                handler.sendEmptyMessage(31);
                            } else {
                                handler.sendEmptyMessage(31);
                            }

                        } else {
                            handler.sendEmptyMessage(31);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.sendEmptyMessage(31);
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    /**
     * Static and holding the activity only through a WeakReference, so queued messages keep no
     * strong reference to the activity.
     */
    static class RegisterHandler extends Handler {

        WeakReference<Activity> activityReference;

        public RegisterHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            // Every branch that acts dereferences the weak reference without a null check;
            // onDestroy removes queued messages, so none arrives after the activity is gone.
            RegisterProfileActivity activity = (RegisterProfileActivity) activityReference.get();
            switch (msg.what) {
                case 11:
                    // Failure leaves the activity open, so the filled form can be submitted again.
                    Toast.makeText(activityReference.get(), "新用户注册失败，请稍后再试。", Toast.LENGTH_SHORT).show();
                    activity.dialog.dismiss();
                    break;
                case 20:
                    break;
                case 21:
                    activity.dialog.dismiss();
                    Toast.makeText(activityReference.get(), "新用户注册成功，请登录挖挖", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    break;
                case 30: {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        int amount = bundle.getInt("amount");

                        // Opens the reward screen with the coupon amount before this activity
                        // finishes; without a data bundle the reward screen is skipped but the
                        // success toast and finish still run.
                        Intent intent = new Intent(activity, NewbieRewardActivity.class);
                        intent.putExtra("amount", amount);

                        activity.startActivity(intent);
                    }

                    activity.dialog.dismiss();
                    Toast.makeText(activityReference.get(), "新用户注册成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    break;
                }
                case 31:
                    activity.dialog.dismiss();
                    Toast.makeText(activityReference.get(), "新用户注册成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                    break;
                default:
                    break;
            }
            // The base call runs for every code, including unknown ones.
            super.handleMessage(msg);
        }
    }
}
