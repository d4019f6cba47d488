/*
 * Attaches the title and creation-date text views of a sticky header row to a TitleViewHolder.
 * Each view is looked up as a required view by id and cast to its field type, and reset nulls both
 * fields again.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class TopicAdapter$TitleViewHolder$$ViewInjector<T extends TopicAdapter.TitleViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtCreateDate, "field 'txtCreateDate'");
    target.txtCreateDate = finder.castView(view, R.id.txtCreateDate, "field 'txtCreateDate'");
  }

  @Override public void reset(T target) {
    target.txtTitle = null;
    target.txtCreateDate = null;
  }
}
