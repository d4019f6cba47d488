/*
 * Wraps one page of consumption records as a Page; the content list is the one given to
 * setConsumptionLogsInfos.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class ConsumptionLogsPagerInfo implements Page<ConsumptionLogsInfo> {
    private List<ConsumptionLogsInfo> consumptionLogsInfos;

    @Override
    public List<ConsumptionLogsInfo> getContentList() {
        return getConsumptionLogsInfos();
    }

    /**
     * Reports Integer.MAX_VALUE rather than the list size, even when the list is empty or null.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<ConsumptionLogsInfo> getConsumptionLogsInfos() {
        return consumptionLogsInfos;
    }

    public void setConsumptionLogsInfos(List<ConsumptionLogsInfo> consumptionLogsInfos) {
        this.consumptionLogsInfos = consumptionLogsInfos;
    }
}
