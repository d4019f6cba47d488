/*
 * Binds the detail screen's views to the activity's fields and wires its button clicks. inject
 * runs once for each activity, through ButterKnife.inject. Each id is looked up with
 * findRequiredView, cast to the field's declared type with castView, and stored on the target.
 * Four buttons also get debounced listeners that call back into the activity's handlers. reset,
 * reached through ButterKnife.reset, nulls every field set here so the activity no longer holds
 * the old layout's views.
 */
package me.quaralin.wawa.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class DetailSnapUpActivity$$ViewInjector<T extends me.quaralin.wawa.activity.DetailSnapUpActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted strings only describe each binding for error messages. findRequiredView throws when
   * an id is absent from source, so the layout must contain every id listed here.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.txtEventNote, "field 'eventNote'");
    target.eventNote = finder.castView(view, R.id.txtEventNote, "field 'eventNote'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'title'");
    target.title = finder.castView(view, R.id.txtTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.txtType, "field 'type'");
    target.type = finder.castView(view, R.id.txtType, "field 'type'");
    view = finder.findRequiredView(source, R.id.txtMoney, "field 'money'");
    target.money = finder.castView(view, R.id.txtMoney, "field 'money'");
    view = finder.findRequiredView(source, R.id.txtResume, "field 'resume'");
    target.resume = finder.castView(view, R.id.txtResume, "field 'resume'");
    view = finder.findRequiredView(source, R.id.txtAmout, "field 'amount'");
    target.amount = finder.castView(view, R.id.txtAmout, "field 'amount'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'name'");
    target.name = finder.castView(view, R.id.txtName, "field 'name'");
    view = finder.findRequiredView(source, R.id.txtAddress, "field 'address'");
    target.address = finder.castView(view, R.id.txtAddress, "field 'address'");
    view = finder.findRequiredView(source, R.id.btnRank, "field 'btnRank' and method 'setRank'");
    target.btnRank = finder.castView(view, R.id.btnRank, "field 'btnRank'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself from a runnable
    // posted to the main thread, so a quick double tap calls setRank once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setRank();
        }
      });
    view = finder.findRequiredView(source, R.id.txtPeoPleAmout, "field 'peopleAmout'");
    target.peopleAmout = finder.castView(view, R.id.txtPeoPleAmout, "field 'peopleAmout'");
    view = finder.findRequiredView(source, R.id.txtCountDown, "field 'txtCountDown'");
    target.txtCountDown = finder.castView(view, R.id.txtCountDown, "field 'txtCountDown'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.rotateloading, "field 'rotateloading'");
    target.rotateloading = finder.castView(view, R.id.rotateloading, "field 'rotateloading'");
    // btnBack and btnPhone are bound only to methods, so they get a listener but no field, and
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.btnPhone, "method 'onPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPhone();
        }
      });
  }

  /**
   * Only fields are cleared here; the listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.imageView = null;
    target.eventNote = null;
    target.title = null;
    target.type = null;
    target.money = null;
    target.resume = null;
    target.amount = null;
    target.name = null;
    target.address = null;
    target.btnRank = null;
    target.peopleAmout = null;
    target.txtCountDown = null;
    target.btnSubmit = null;
    target.rotateloading = null;
  }
}
