/*
 * Binds SubscribeArticlesViewHolder's views by id: six single views are looked up, cast and
 * stored, then two lists of three are built, one of tag text views and one of tag layouts, and
 * reset nulls all eight fields. The ids go into each list in the order tag1, tag2, tag3, and the
 * holder indexes both lists by position 0 to 2, so changing that order changes which slot shows
 * which tag.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class SubscribeArticlesViewHolder$$ViewInjector<T extends SubscribeArticlesViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topImage, "field 'topImage'");
    target.topImage = finder.castView(view, R.id.topImage, "field 'topImage'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'");
    target.txtDistance = finder.castView(view, R.id.txtDistance, "field 'txtDistance'");
    view = finder.findRequiredView(source, R.id.txtStore, "field 'txtStore'");
    target.txtStore = finder.castView(view, R.id.txtStore, "field 'txtStore'");
    view = finder.findRequiredView(source, R.id.imgFlag, "field 'imgFlag'");
    target.imgFlag = finder.castView(view, R.id.imgFlag, "field 'imgFlag'");
    view = finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
    // listOf gathers the three looked-up views into one list; each lookup is required, so the
    // layout must contain all three ids for inject to succeed.
    target.tagViews = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.txt_tag1, "field 'tagViews'"),
        finder.<TextView>findRequiredView(source, R.id.txt_tag2, "field 'tagViews'"),
        finder.<TextView>findRequiredView(source, R.id.txt_tag3, "field 'tagViews'")
    );
    target.linearLayouts = ButterKnife.Finder.listOf(
        finder.<LinearLayout>findRequiredView(source, R.id.tag1, "field 'linearLayouts'"),
        finder.<LinearLayout>findRequiredView(source, R.id.tag2, "field 'linearLayouts'"),
        finder.<LinearLayout>findRequiredView(source, R.id.tag3, "field 'linearLayouts'")
    );
  }

  /**
   * Clears the single views and both lists, dropping every reference inject set.
   */
  @Override public void reset(T target) {
    target.topImage = null;
    target.txtTitle = null;
    target.txtDistance = null;
    target.txtStore = null;
    target.imgFlag = null;
    target.txtStatus = null;
    target.tagViews = null;
    target.linearLayouts = null;
  }
}
