/*
 * Scans only while the screen is in the foreground. onResume starts a half-second poll on the io
 * scheduler that takes the camera's preview frame and decodes it with zxing, and onPause cancels
 * the poll. The first code found reaches handleDecode on the main thread, which opens the payment
 * screen with the code's text and closes the scanner.
 */
package me.quaralin.wawa.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.TimeUnit;

import camera.Camera;
import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.PaymentActivity;
import me.quaralin.wawa.activity.SwipeBackActivity;
import me.quaralin.wawa.bus.ErrorHandler;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * QR scanner of the merchant tab. While shown it reads the camera's preview frame twice a second
 * and decodes it with zxing; a decoded shop code opens the payment screen for that shop.
 */
public class CaptureActivity extends SwipeBackActivity {

    /**
     * Holds the running poll from onResume until onPause; it is null while paused.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's navigation button closes the scanner.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The 500 ms interval ticks on the io scheduler, so frame grabbing and decoding never
        // block the UI thread.
        subscription = Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .map(new Func1<Long, Result>() {
                    @Override
                    public Result call(Long tick) {
                        return decode(Camera.previewFrame());
                    }
                })
                .filter(new Func1<Result, Boolean>() {
                    @Override
                    public Boolean call(Result result) {
                        // Frames without a code give null and are dropped here, so first() only
                        // completes on a real code; completing also stops the interval.
                        return result != null;
                    }
                })
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result>() {
                    @Override
                    public void call(Result result) {
                        handleDecode(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An exception from previewFrame or zxing ends the stream and is reported;
                        // scanning stays stopped until the next onResume subscribes again.
                        ErrorHandler.postException(throwable);
                    }
                });
    }

    @Override
    protected void onPause() {
        // Unsubscribing stops the interval even in the middle of a scan, so no frame is read after
        // the activity leaves the foreground; null lets the next onResume start a new poll.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onPause();
    }

    /** The code in a preview frame, or null when there is no frame or no code in it. */
    private static Result decode(Camera.Frame frame) {
        // A missing preview frame counts as "no code" and the poll simply waits for the next tick.
        if (frame == null) {
            return null;
        }
        try {
            // The bytes are read as planar YUV, whose first width × height bytes are luminance;
            // the crop covers the whole frame from 0,0, not mirrored. HybridBinarizer turns it
            // into black and white for a new MultiFormatReader each frame.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    frame.data, frame.width, frame.height, 0, 0, frame.width, frame.height, false))));
        } catch (NotFoundException e) {
            // NotFoundException means no readable code in this frame; it becomes null so the poll
            // keeps going.
            return null;
        }
    }

    /**
     * A decoded code: its text is the shop id.
     */
    public void handleDecode(Result rawResult) {
        Intent intent = new Intent(this, PaymentActivity.class);
        // The decoded text is passed unchanged as the "id" extra.
        intent.putExtra("id", rawResult.getText());
        startActivity(intent);
        // Finishing means that pressing back on the payment screen does not return to the scanner.
        finish();
    }
}
