/*
 * Handles two JPush broadcasts. A custom message makes every registered MultiLoginHandler run; an
 * opened notification whose extra JSON carries an article id starts ArticleDetailActivity for that
 * id. Handlers live in one static list that other code adds to and removes from.
 */
package me.quaralin.wawa.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.activity.ArticleDetailActivity;

/**
 * JPush receiver. A custom message, sent to this account's alias when it signs in on another
 * client, tells every listener to log out; an opened notification that names an article shows it.
 */
public class MyReceiver extends BroadcastReceiver {

    /**
     * Static, so every receiver instance shares it; a handler stays here until whoever added it
     * removes it.
     */
    public static List<MultiLoginHandler> mListeners = new ArrayList<>();

    public interface MultiLoginHandler {
        void onMultiLogin();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // The loop runs over a copy, so a handler that removes itself inside onMultiLogin does
            // not disturb it.
            for (MultiLoginHandler handler : new ArrayList<>(mListeners)) {
                handler.onMultiLogin();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Gson returns null for a null string, so a notification without extras ends at the
            // null check below.
            PushResponse response = new Gson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), PushResponse.class);
            if (response != null && !TextUtils.isEmpty(response.getArticleId())) {
                Intent article = new Intent(context, ArticleDetailActivity.class);
                article.putExtra("id", response.getArticleId());
                // NEW_TASK is needed because a receiver's context is not an Activity.
                article.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(article);
            }
        }
    }
}
