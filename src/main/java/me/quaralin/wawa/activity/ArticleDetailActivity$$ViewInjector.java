/*
 * Binds the article detail screen's views into the activity's fields and wires its click handlers.
 * inject() looks up each view by resource id, casts it to the field's type and assigns it. For
 * four ids it also installs a debouncing click listener that calls the matching activity method.
 * reset() nulls every field it assigned, so inject() must run before the fields are used and
 * reset() only after the views are no longer needed.
 */
package me.quaralin.wawa.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.quaralin.wawa.R;

/**
 * Generic over the activity type, so subclasses of ArticleDetailActivity can reuse the same
 * bindings.
 */
public class ArticleDetailActivity$$ViewInjector<T extends me.quaralin.wawa.activity.ArticleDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The final target parameter lets the anonymous click listeners below reach the activity. The
   * source is the object whose view tree is searched, which the activity passes as itself.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails if the id is absent from the inflated layout. The quoted
    // description names the field or method for the library's error message, so it must match the
    // field being set.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tagView'");
    target.tagView = finder.castView(view, R.id.tag, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.txtType, "field 'txtType'");
    target.txtType = finder.castView(view, R.id.txtType, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.txtTypeDes, "field 'txtTypeDes'");
    target.txtTypeDes = finder.castView(view, R.id.txtTypeDes, "field 'txtTypeDes'");
    view = finder.findRequiredView(source, R.id.scan_count, "field 'scanCount'");
    target.scanCount = finder.castView(view, R.id.scan_count, "field 'scanCount'");
    view = finder.findRequiredView(source, R.id.name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.name, "field 'titleName'");
    // This view is both stored in a field and given a listener, so the same found view is reused
    // for the cast and for setOnClickListener.
    view = finder.findRequiredView(source, R.id.collect_count, "field 'collectCount' and method 'onCollect'");
    target.collectCount = finder.castView(view, R.id.collect_count, "field 'collectCount'");
    // DebouncingOnClickListener drops rapid repeat clicks, and doClick forwards to the activity.
    // Tapping the count has the same effect as tapping the icon, because onCollect delegates to
    // setCollect.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCollect();
        }
      });
    view = finder.findRequiredView(source, R.id.backgroud_img, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.backgroud_img, "field 'imgBackground'");
    view = finder.findRequiredView(source, R.id.collect, "field 'collect' and method 'setCollect'");
    target.collect = finder.castView(view, R.id.collect, "field 'collect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setCollect();
        }
      });
    view = finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.comment_count, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appbar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.imgAvatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.treasure, "field 'treasureArea'");
    target.treasureArea = finder.castView(view, R.id.treasure, "field 'treasureArea'");
    view = finder.findRequiredView(source, R.id.imgBox, "field 'imgBox'");
    target.imgBox = finder.castView(view, R.id.imgBox, "field 'imgBox'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnOK, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
    // The share view only gets a listener and is never stored, so reset() below has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.share, "method 'onShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onShare();
        }
      });
  }

  /**
   * Clears the 19 view fields set in inject(). The click listeners stay attached to the views, and
   * they still hold the target.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.tagView = null;
    target.txtType = null;
    target.txtTypeDes = null;
    target.scanCount = null;
    target.titleName = null;
    target.collectCount = null;
    target.imgBackground = null;
    target.collect = null;
    target.commentCount = null;
    target.appBar = null;
    target.imgAvatar = null;
    target.txtName = null;
    target.treasureArea = null;
    target.imgBox = null;
    target.txtTime = null;
    target.editText = null;
    target.btnSubmit = null;
    target.recyclerView = null;
  }
}
