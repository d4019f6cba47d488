/*
 * Holds one page of income records for the Page interface, with content taken from the stored list
 * and a fixed total.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class IncomeRecordPageInfo implements Page<IncomeRecordInfo> {
    private List<IncomeRecordInfo> incomeRecordInfoList;

    public List<IncomeRecordInfo> getIncomeRecordInfoList() {
        return incomeRecordInfoList;
    }

    public void setIncomeRecordInfoList(List<IncomeRecordInfo> incomeRecordInfoList) {
        this.incomeRecordInfoList = incomeRecordInfoList;
    }

    @Override
    public List<IncomeRecordInfo> getContentList() {
        return getIncomeRecordInfoList();
    }

    /**
     * Integer.MAX_VALUE regardless of list size, so the total does not mark the last page.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }
}
