/*
 * Binds the five views of a business-district list row to the matching fields of
 * BusinessDistrictViewHolder, and clears them again. inject looks each view up by its id under the
 * given source and casts it to the field's type; reset sets the same fields back to null, so the
 * holder keeps no view references afterwards.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class BusinessDistrictViewHolder$$ViewInjector<T extends me.quaralin.wawa.adapter.recyclerView.BusinessDistrictViewHolder>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so every one
    // of these ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.titleImage, "field 'titleImage'");
    target.titleImage = finder.castView(view, R.id.titleImage, "field 'titleImage'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtStore, "field 'txtStore'");
    target.txtStore = finder.castView(view, R.id.txtStore, "field 'txtStore'");
    view = finder.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'");
    target.txtDistance = finder.castView(view, R.id.txtDistance, "field 'txtDistance'");
    view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
  }

  @Override
  public void reset(T target) {
    target.titleImage = null;
    target.txtTitle = null;
    target.txtStore = null;
    target.txtDistance = null;
    target.txtAddress = null;
  }
}
