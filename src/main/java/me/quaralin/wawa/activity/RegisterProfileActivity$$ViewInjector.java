/*
 * Binds the six views of the register-profile layout to the activity's fields and attaches click
 * callbacks to four of them, each forwarding to an activity method, while reset clears the same
 * fields. Every lookup is a required one, so inject must run after the layout is set and fails
 * when an id is absent.
 */
package me.quaralin.wawa.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class RegisterProfileActivity$$ViewInjector<T extends me.quaralin.wawa.activity.RegisterProfileActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous listeners capture it; each listener is attached to the
   * found view, which is the same object stored in the field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imageAvatar, "field 'imageAvatar' and method 'onTakeAvatar'");
    target.imageAvatar = finder.castView(view, R.id.imageAvatar, "field 'imageAvatar'");
    // The debouncing listener drops a repeat click that arrives before it resets, so a quick
    // double tap opens the photo menu only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTakeAvatar();
        }
      });
    view = finder.findRequiredView(source, R.id.edtUserName, "field 'edtUserName'");
    target.edtUserName = finder.castView(view, R.id.edtUserName, "field 'edtUserName'");
    view = finder.findRequiredView(source, R.id.txtResume, "field 'txtResume' and method 'onInputResume'");
    target.txtResume = finder.castView(view, R.id.txtResume, "field 'txtResume'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onInputResume();
        }
      });
    view = finder.findRequiredView(source, R.id.txtGender, "field 'txtGender' and method 'onGender'");
    target.txtGender = finder.castView(view, R.id.txtGender, "field 'txtGender'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGender();
        }
      });
    // Tapping submit calls onRegister, which starts the network registration chain.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onRegister'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRegister();
        }
      });
  }

  /**
   * Nulls exactly the fields inject set; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.imageAvatar = null;
    target.edtUserName = null;
    target.txtResume = null;
    target.txtGender = null;
    target.btnSubmit = null;
  }
}
