/*
 * While the service lives, a Runnable on a main-thread Handler fetches the reply and system
 * notification feeds and then schedules itself again. Each response goes through report, which
 * posts a NotificationEvent on GlobalBus when there is something unread, so one poll can post up
 * to two events. onDestroy stops the timer first and then cancels requests still in flight. The
 * service cannot be bound.
 */
package me.quaralin.wawa.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.NotificationEvent;
import me.quaralin.wawa.service.domain.Meta;
import me.quaralin.wawa.service.domain.envelope.NotificationEnvelop;
import me.quaralin.wawa.service.domain.envelope.SysNotificationEnvelop;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs while logged in: asks every minute for unread replies and new system messages and posts
 * NotificationEvent when there are any.
 */
public class MessageService extends Service {
    /**
     * One minute in milliseconds: 60 × 1000 = 60000.
     */
    private static final long PERIOD = 60 * 1000;

    /**
     * It is built when the service is constructed on the main thread, so poll, and through it
     * check, run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * It collects every request so onDestroy can cancel them all at once; once unsubscribed, it
     * also cancels anything added to it later.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private RestClient restClient;

    /**
     * Each run schedules the next one PERIOD later, counted from when this check starts, not from
     * when its responses arrive.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            check();
            handler.postDelayed(this, PERIOD);
        }
    };

    /**
     * A failed poll is left for the next one.
     */
    private final Action1<Throwable> ignore = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        restClient = ((WaWaApplication) getApplication()).getAndroidComponent().getRestClient();
        // post rather than a direct call, so the first check runs right after onCreate returns.
        handler.post(poll);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // Removing the pending poll before unsubscribing keeps a new check from starting after the
        // requests are cancelled.
        handler.removeCallbacks(poll);
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    private void check() {
        // The two feeds are requested independently; each is fetched on the io scheduler and
        // handled on the main thread.
        subscriptions.add(restClient.getNotification()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotificationEnvelop>() {
                    @Override
                    public void call(NotificationEnvelop envelope) {
                        report(envelope.getMeta(), envelope.getContent());
                    }
                }, ignore));
        subscriptions.add(restClient.getSysNotification()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SysNotificationEnvelop>() {
                    @Override
                    public void call(SysNotificationEnvelop envelope) {
                        report(envelope.getMeta(), envelope.getContent());
                    }
                }, ignore));
    }

    private void report(Meta meta, Notification notification) {
        // All three conditions must hold: for example, status 200 with a replyAmount of 0 posts
        // nothing, and so does a non-200 status or null content.
        if (meta.getStatusCode() == 200 && notification != null && notification.getReplyAmount() > 0) {
            GlobalBus.post(new NotificationEvent());
        }
    }
}
