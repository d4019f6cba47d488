/*
 * Item model that receives Resources before binding and supplies its view type.
 */
package me.quaralin.wawa.paginated;

import android.content.res.Resources;

public interface ListItemViewModel {
    void bindResource(Resources res);

    int getItemViewType();
}
