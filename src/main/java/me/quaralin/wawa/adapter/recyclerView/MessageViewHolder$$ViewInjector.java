/*
 * Binds the views of a reply-message row into a MessageViewHolder and releases them again. inject
 * finds each id in source through the finder, including the two clickable areas for the comment
 * and the article, and casts each found view to its field's type. reset nulls every field that
 * inject set.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class MessageViewHolder$$ViewInjector<T extends MessageViewHolder >
   implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Any id missing from source makes findRequiredView fail rather than leave the field null, so
    // the layout must contain all nine views.
    view = finder.findRequiredView(source, R.id.imageAvatar, "field 'imageAvatar'");
    target.imageAvatar = finder.castView(view, R.id.imageAvatar, "field 'imageAvatar'");
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txtUserName, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txtDate, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txtContent, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.txtMyContent, "field 'txtMyContent'");
    target.txtMyContent = finder.castView(view, R.id.txtMyContent, "field 'txtMyContent'");
    view = finder.findRequiredView(source, R.id.titleImage, "field 'titleImage'");
    target.titleImage = finder.castView(view, R.id.titleImage, "field 'titleImage'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    // comment and article are cast into RelativeLayout fields, so those ids must name
    // RelativeLayouts in the layout.
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.article, "field 'article'");
    target.article = finder.castView(view, R.id.article, "field 'article'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views once it is unbound.
   */
  @Override public void reset(T target) {
    target.imageAvatar = null;
    target.txtUserName = null;
    target.txtDate = null;
    target.txtContent = null;
    target.txtMyContent = null;
    target.titleImage = null;
    target.txtTitle = null;
    target.comment = null;
    target.article = null;
  }
}
