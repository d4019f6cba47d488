/*
 * Binds JoinTreasureFragment's views by id and wires four click handlers, each wrapped in
 * ButterKnife's DebouncingOnClickListener. Each lookup uses findRequiredView, so a missing id
 * fails the injection with the field or method name in its message. castView then casts the view
 * to the field's type. reset nulls every bound field; img_join only has a click handler, so it has
 * no field to clear.
 */
package me.quaralin.wawa.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

public class JoinTreasureFragment$$ViewInjector<T extends me.quaralin.wawa.fragment.JoinTreasureFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.treasure_status_not_join, "field 'notJoin'");
    target.notJoin = (LinearLayout) finder.castView(view, R.id.treasure_status_not_join, "field 'notJoin'");
    view = (View) finder.findRequiredView(source, R.id.treasure_status_launch, "field 'join'");
    target.join = (RelativeLayout) finder.castView(view, R.id.treasure_status_launch, "field 'join'");
    // The code box is both a field and a click target: a tap calls setTreasureNu, which shows the
    // cursor.
    view = (View) finder.findRequiredView(source, R.id.edt_active_code, "field 'activeCode' and method 'setTreasureNu'");
    target.activeCode = (EditText) finder.castView(view, R.id.edt_active_code, "field 'activeCode'");
    // The debouncing wrapper lets a quick burst of taps run the handler once rather than several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final target captured at injection, so the click always reaches the
        // fragment that was injected.
        target.setTreasureNu();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txtName, "field 'txtName'");
    view = (View) finder.findRequiredView(source, R.id.txtMoney, "field 'txtMoney'");
    target.txtMoney = (TextView) finder.castView(view, R.id.txtMoney, "field 'txtMoney'");
    view = (View) finder.findRequiredView(source, R.id.active_code, "field 'txtCode'");
    target.txtCode = (TextView) finder.castView(view, R.id.active_code, "field 'txtCode'");
    // btn_partakes is bound as a field, and its tap opens the details screen through setPartakes.
    view = (View) finder.findRequiredView(source, R.id.btn_partakes, "field 'btnPartakes' and method 'setPartakes'");
    target.btnPartakes = (Button) finder.castView(view, R.id.btn_partakes, "field 'btnPartakes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPartakes();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressbar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.avart, "field 'avart'");
    target.avart = (ImageView) finder.castView(view, R.id.avart, "field 'avart'");
    // The delete button clears the code box through cleanEdit.
    view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'cleanEdit'");
    target.delete = (ImageButton) finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanEdit();
      }
    });
    // Only a handler is bound for img_join; its tap starts the join request in setJoin.
    view = (View) finder.findRequiredView(source, R.id.img_join, "method 'setJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setJoin();
      }
    });
  }

  /**
   * Fields are nulled so the fragment holds no views after onDestroyView; the listeners stay on
   * the views themselves.
   */
  @Override public void reset(T target) {
    target.notJoin = null;
    target.join = null;
    target.activeCode = null;
    target.txtName = null;
    target.txtMoney = null;
    target.txtCode = null;
    target.btnPartakes = null;
    target.progressBar = null;
    target.avart = null;
    target.delete = null;
  }
}
