/*
 * Binds the header holder's count field to the view with id count. The finder rejects a missing
 * view with a message naming the field. Reset sets the field back to null.
 */
package me.quaralin.wawa.adapter.recyclerView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;

public class SearchArticleHeaderViewHolder$$ViewInjector<T extends SearchArticleHeaderViewHolder> implements ButterKnife.Injector<T>
{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");
    }

    @Override
    public void reset(T target)
    {
        target.count = null;
    }
}
