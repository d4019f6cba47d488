/*
 * Holds one page of cash-history entries for the Page interface, returning the stored list as its
 * content and a fixed Integer.MAX_VALUE as its total.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class CashHistorPagerInfo implements Page<CashHistorInfo> {
    private List<CashHistorInfo> cashHistorInfos;

    public void CashHistorPagerInfo(List<CashHistorInfo> cashHistorInfos) {
        this.cashHistorInfos = cashHistorInfos;
    }

    public List<CashHistorInfo> getCashHistorInfos() {
        return cashHistorInfos;
    }

    public void setCashHistorInfos(List<CashHistorInfo> cashHistorInfos) {
        this.cashHistorInfos = cashHistorInfos;
    }

    /**
     * Null until a list has been assigned to the field.
     */
    @Override
    public List<CashHistorInfo> getContentList() {
        return getCashHistorInfos();
    }

    /**
     * The total ignores the size of the list.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }
}
