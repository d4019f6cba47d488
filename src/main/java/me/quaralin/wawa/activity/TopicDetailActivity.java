/*
 * Shows one topic's articles in a vertical list, under a header filled from the launching intent's
 * title and date extras. onCreate binds views and takes the map tool and REST client from the app
 * component, then initTitle fills the header and initView starts a last-known-location lookup.
 * When a location arrives, getTopicDetail requests the topic by id and coordinates and installs a
 * new adapter with its articles. One subscription field holds whichever of the two requests is in
 * flight, and onDestroy cancels it along with the view bindings.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.recyclerView.SearchTopicDetailAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.location.mapsdk.MapLocation;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;
import me.quaralin.wawa.service.domain.Article;
import me.quaralin.wawa.service.domain.Topic;
import me.quaralin.wawa.util.DateTimeUtil;
import me.quaralin.wawa.view.ProgressDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TopicDetailActivity extends SwipeBackActivity {

  @InjectView(R.id.recyclerview) RecyclerView recyclerView;
  @InjectView(R.id.title) RelativeLayout title;
  @InjectView(R.id.txtTitle) TextView txtTitle;
  @InjectView(R.id.txtCreateDate) TextView txtCreateDate;
  @InjectView(R.id.toolbar) Toolbar toolbar;

  private MapSdkTool mapSdkTool;
  private RestClient restClient;
  private Subscription subscription;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_topic_detail);
    // Injection must follow setContentView so the ids resolve, and must precede initTitle and
    // initView, which use the bound fields.
    ButterKnife.inject(this);

    // Both collaborators must be set before initView, which subscribes through mapSdkTool at once.
    mapSdkTool = getAndroidComponent().getMapSdkTool();
    restClient = getAndroidComponent().getRestClient();

    initTitle();
    initView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ButterKnife.reset(this);
    // Cancels the pending location or detail request so its callbacks are no longer delivered to
    // this destroyed activity.
    unsubscribe();
  }

  /**
   * Nulling the field after cancelling makes repeat calls do nothing, so onDestroy, initView and
   * getTopicDetail can all call it freely.
   */
  private void unsubscribe() {
    if (subscription != null) {
      subscription.unsubscribe();
      subscription = null;
    }
  }

  private void initTitle() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // The "tagcod" extra must be present, because switching on a null String throws
      // NullPointerException.
      String tagCode = bundle.getString("tagcod");
      // Every case falls through to default, so the header shows the "title" extra whatever the
      // code is.
      switch (tagCode) {
        case "001":
        case "002":
        case "003":
        case "004":
        default:
          txtTitle.setText(bundle.getString("title"));
          break;
      }

      // Bundle.getLong yields 0 when "date" is absent, and that 0 is what gets formatted.
      txtCreateDate.setText(DateTimeUtil.getPublishTime(bundle.getLong("date")));
    }
  }

  private void initView() {
    // The location subscription below is held in subscription until the detail request replaces
    // it; onDestroy cancels whichever one is held.
    unsubscribe();

    MobclickAgent.onEvent(this, "searchResultTopics_topic_cell");

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

    // The lookup runs on the io scheduler and delivers on the main thread; each location it emits
    // starts a detail request, and errors go to ErrorHandler.
    subscription = mapSdkTool.getLastKnownLocation()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<MapLocation>() {
          @Override
          public void call(MapLocation mapLocation) {
            getTopicDetail(mapLocation);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            ErrorHandler.postException(throwable);
          }
        });
  }

  public void getTopicDetail(MapLocation mapLocation) {
    // This runs inside the location subscription's own callback, so the call cancels that
    // subscription. Later locations are then dropped, and the field is free to hold the detail
    // request.
    unsubscribe();

    final ProgressDialog dialog = new ProgressDialog(this);
    dialog.show();
    // The topicId extra and a non-null extras bundle are required here, and the request sends the
    // location's latitude and longitude.
    subscription = restClient.getTopicDetail(getIntent().getExtras().getString("topicId"), mapLocation.getGeoPoint().latitude,
        mapLocation.getGeoPoint().longitude)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Topic>() {
          // Nothing to do on completion, because onNext or onError has already dismissed the
          // dialog.
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // On failure only the dialog is closed: no error is posted and the list stays empty.
            dialog.dismiss();
          }

          @Override
          public void onNext(Topic topic) {
            // Each emitted Topic builds a fresh adapter that replaces any earlier one on the list.
            SearchTopicDetailAdapter adapter = new SearchTopicDetailAdapter(TopicDetailActivity.this);
            // empty entry placed before the topic's articles
            Article lastArticle = new Article();
            adapter.addArticle(lastArticle);
            adapter.addArticles(topic.getArticles());

            recyclerView.setAdapter(adapter);
            dialog.dismiss();
          }
        });
  }

}
