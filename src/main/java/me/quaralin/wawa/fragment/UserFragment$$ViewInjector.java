/*
 * Binds UserFragment's layout to the fragment. inject looks up each view id in source through the
 * finder, casts it into the matching target field, and attaches click listeners that call the
 * target's handler methods. reset later nulls those fields. inject needs views that already exist
 * in source, and reset belongs where those views go away, so the target keeps no stale view
 * references.
 */
package me.quaralin.wawa.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class UserFragment$$ViewInjector<T extends UserFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call raises an error naming the quoted field or method when the id is
   * absent from source, so every id listed here must exist in the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_bg, "field 'imageHeadbg'");
    target.imageHeadbg = finder.castView(view, R.id.head_bg, "field 'imageHeadbg'");
    // One lookup serves both the field and its click handler, so the same view object is stored
    // and receives the listener.
    view = finder.findRequiredView(source, R.id.imageAvatar, "field 'imageAvatar' and method 'onProfileEdit'");
    target.imageAvatar = finder.castView(view, R.id.imageAvatar, "field 'imageAvatar'");
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a quick
    // double tap starts the handler once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onProfileEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txtUserName, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.txtResume, "field 'txtResume'");
    target.txtResume = finder.castView(view, R.id.txtResume, "field 'txtResume'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLogin'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.notification, "field 'notification'");
    target.notification = finder.castView(view, R.id.notification, "field 'notification'");
    view = finder.findRequiredView(source, R.id.txtLikeCount, "field 'txtLikeCount'");
    target.txtLikeCount = finder.castView(view, R.id.txtLikeCount, "field 'txtLikeCount'");
    // The message view, the tab items and the numbered items only get a listener; the target keeps
    // no field for them, which is why reset has nothing to clear for these.
    view = finder.findRequiredView(source, R.id.message, "method 'onMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.tabItem1, "method 'onMySubscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMySubscribe();
      }
    });
    view = finder.findRequiredView(source, R.id.tabItem2, "method 'onFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFavorite();
      }
    });
    view = finder.findRequiredView(source, R.id.tabItem3, "method 'onMyTreasure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMyTreasure();
      }
    });
    view = finder.findRequiredView(source, R.id.item1, "method 'onBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBind();
      }
    });
    view = finder.findRequiredView(source, R.id.item2, "method 'onShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShare();
      }
    });
    view = finder.findRequiredView(source, R.id.item3, "method 'onAppraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAppraise();
      }
    });
    view = finder.findRequiredView(source, R.id.item4, "method 'onRich'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRich();
      }
    });
    view = finder.findRequiredView(source, R.id.item5, "method 'onSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.item6, "method 'onRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRecommend();
      }
    });
    // R.id.item is a separate id from item1 through item6 and leads to the payment password
    // handler.
    view = finder.findRequiredView(source, R.id.item, "method 'onPaymentPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPaymentPassword();
      }
    });
  }

  /**
   * Only the seven fields set in inject are cleared; the click listeners stay on their views and
   * still reach target until those views are discarded.
   */
  @Override public void reset(T target) {
    target.imageHeadbg = null;
    target.imageAvatar = null;
    target.txtUserName = null;
    target.txtResume = null;
    target.btnLogin = null;
    target.notification = null;
    target.txtLikeCount = null;
  }
}
