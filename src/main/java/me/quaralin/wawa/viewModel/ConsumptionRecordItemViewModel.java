/*
 * List item wrapping one consumption log entry. It reports view type 0 for every item and
 * bindResource does nothing, so the data is read straight from the public field.
 */
package me.quaralin.wawa.viewModel;

import android.content.res.Resources;

import me.quaralin.wawa.domain.ConsumptionLogsInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;

public class ConsumptionRecordItemViewModel implements ListItemViewModel {
    public ConsumptionLogsInfo consumptionLogsInfo;

    public ConsumptionRecordItemViewModel(ConsumptionLogsInfo consumptionLogsInfo) {
        this.consumptionLogsInfo = consumptionLogsInfo;
    }

    @Override
    public void bindResource(Resources resource) {

    }

    @Override
    public int getItemViewType() {
        return 0;
    }
}
