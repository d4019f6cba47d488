/*
 * Shows the user's balance and three fragment pages (coupons, income, consumption records) chosen
 * through a radio tab, and opens the withdrawal screen only when the balance is high enough.
 * onCreate takes the REST client, binds views and runs initView. initView sets up the pager,
 * requests the balance and starts a roughly five-second countdown that then hides the warning
 * text. A successful balance response reaches onBalance, which stores the amount that gates
 * onSubmit and styles the submit button. Bus events close the screen on logout and reload the
 * balance on a TakeMoneyEvent.
 */
package me.quaralin.wawa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.viewPager.ViewPagerFragmentAdapter;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.event.BalanceEvent;
import me.quaralin.wawa.bus.event.LogoutEvent;
import me.quaralin.wawa.bus.event.TakeMoneyEvent;
import me.quaralin.wawa.fragment.ConsumptionRecordFragment;
import me.quaralin.wawa.fragment.CouponFragment;
import me.quaralin.wawa.fragment.IncomeFragment;
import me.quaralin.wawa.service.domain.envelope.TreasureHistoryEnvelope;
import me.quaralin.wawa.view.NoSolidViewPager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TreasureActivity extends SwipeBackActivity {

  @InjectView(R.id.toolbar) Toolbar toolbar;
  @InjectView(R.id.main_content) NoSolidViewPager viewPager;
  @InjectView(R.id.tab) RadioGroup tab;
  @InjectView(R.id.txtBalance) TextView txtBalance;
  @InjectView(R.id.btnSubmit) Button btnSubmit;
  @InjectView(R.id.txtWarn) TextView txtWarn;

  /**
   * Both helpers hold only a weak reference to this activity, and the runnable reaches
   * countdownTime, handler, runnable and txtWarn through it.
   */
  private TreasureHandler handler = new TreasureHandler(this);
  private TimeRunnable runnable = new TimeRunnable(this);
  private RestClient restClient;
  private Subscription subscription;

  /**
   * balance is kept in hundredths of the displayed unit (1000 shows as 10.00), and countdownTime
   * counts the one-second ticks left before the warning is hidden.
   */
  private long balance = 0;
  private int countdownTime = 5;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_treasure);

    restClient = getAndroidComponent().getRestClient();

    ButterKnife.inject(this);

    initView();
  }

  @Override
  protected void onDestroy() {
    if (handler != null) {
      // Removing the pending tick stops the countdown from touching txtWarn after
      // ButterKnife.reset has cleared it below.
      handler.removeCallbacks(runnable);
      handler = null;
    }
    if (subscription != null) {
      subscription.unsubscribe();
      subscription = null;
    }

    ButterKnife.reset(this);
    super.onDestroy();
  }

  private void initView() {
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // Checking item1 matches the pager's start at page 0.
    tab.check(R.id.item1);
    initViewPager();
    loadBalance();
    // The first tick runs as soon as the main loop gets to it, and each later tick is rescheduled
    // by the runnable itself.
    handler.post(runnable);
  }

  private void initViewPager() {
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(CouponFragment.newInstance());
    fragments.add(IncomeFragment.newInstance());
    fragments.add(ConsumptionRecordFragment.newInstance());

    viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
    // With three pages, a limit of 3 keeps every fragment alive while swiping between them.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setCurrentItem(0);
  }

  @OnClick(R.id.txtRecord)
  public void onRecord() {
    startActivity(new Intent(this, WithdrawalRecordActivity.class));
  }

  @OnClick(R.id.item1)
  public void onChoseItem1() {
    MobclickAgent.onEvent(this, "treasure_treasureRecord_button");
    viewPager.setCurrentItem(0);
  }

  @OnClick(R.id.item2)
  public void onChoseItem2() {
    MobclickAgent.onEvent(this, "treasure_cashBills_button");
    viewPager.setCurrentItem(1);
  }

  @OnClick(R.id.item3)
  public void onChoseItem3() {
    viewPager.setCurrentItem(2);
  }

  @OnClick(R.id.btnSubmit)
  public void onSubmit() {
    // Below 1000 (10.00 shown) a click does nothing, even though onBalance also disables the
    // button.
    if (balance >= 1000) {
      MobclickAgent.onEvent(this, "treasure_wantCash_button");
      Intent intent = new Intent(this, TokeMoneyActivity.class);
      Bundle bundle = new Bundle();
      // The raw hundredths value is passed, not the formatted text.
      bundle.putLong("balance", balance);
      intent.putExtras(bundle);
      startActivity(intent);
    }
  }

  /**
   * Called directly from loadBalance rather than through the bus. For example, 123456 is shown as
   * "1234.56元" and enables the button.
   */
  public void onBalance(BalanceEvent event) {
    balance = event.getBalance();

    DecimalFormat df = new DecimalFormat("0.00");
    String txt = df.format((double)balance / 100);
    txtBalance.setText(txt + "元");

    // At 999 (9.99 shown) the button is made unclickable and greyed; at 1000 or more it is red and
    // clickable.
    if (balance < 1000) {
      btnSubmit.setClickable(false);
      btnSubmit.setBackgroundResource(R.color.dark_gray);
      btnSubmit.setTextColor(getResources().getColor(R.color.gray));
    } else {
      btnSubmit.setClickable(true);
      btnSubmit.setBackgroundResource(R.color.red);
      btnSubmit.setTextColor(getResources().getColor(R.color.white));
    }
  }

  @Subscribe
  public void onLogout(LogoutEvent event) {
    finish();
  }

  @Subscribe
  public void onTakeMoney(TakeMoneyEvent event) {
    loadBalance();
  }

  private void loadBalance() {
    // Each call stores its new request in subscription, which onDestroy cancels.
    subscription = restClient.getUserBalance()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<TreasureHistoryEnvelope>() {
          @Override
          public void call(TreasureHistoryEnvelope envelope) {
            // A 200 status with content updates the balance, and a 200 with null content changes
            // nothing. Status 10000 opens the login screen, and any other status is passed to
            // ErrorHandler.
            if (envelope.getMeta().getStatusCode() == 200) {
              if (envelope.getContent() != null) {
                // This local shadows the field; the field is set inside onBalance.
                long balance = envelope.getContent().getBalance();
                onBalance(new BalanceEvent(balance));
              }
            } else if (envelope.getMeta().getStatusCode() == 10000) {
              startActivity(new Intent(TreasureActivity.this, LoginActivity.class));
            } else {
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

  /**
   * Starting from 5, the first five runs each decrement countdownTime and re-post one second
   * later. The sixth run finds 0 and hides txtWarn, about five seconds after the first.
   */
  static class TimeRunnable implements Runnable {
    WeakReference<Activity> activityReference;

    public TimeRunnable(Activity activity) {
      activityReference = new WeakReference<>(activity);
    }

    @Override
    public void run() {
      TreasureActivity activity = (TreasureActivity)activityReference.get();

      if (activity.countdownTime > 0) {
        --activity.countdownTime;
        activity.handler.postDelayed(activity.runnable, 1000);
      } else {
        activity.txtWarn.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Adds no message handling; the activity uses it only to post and remove TimeRunnable.
   */
  static class TreasureHandler extends Handler {
    WeakReference<Activity> activityReference;

    public TreasureHandler(Activity activity) {
      activityReference = new WeakReference<>(activity);
    }
  }
}
