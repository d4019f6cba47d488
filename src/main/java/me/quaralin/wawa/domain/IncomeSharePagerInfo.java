/*
 * Wraps one page of income-share entries as a Page, returning the stored list as its content and
 * Integer.MAX_VALUE as its total.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class IncomeSharePagerInfo implements Page<IncomeShareInfo> {
    private List<IncomeShareInfo> incomeShareInfos;

    /**
     * Null until a list is set.
     */
    @Override
    public List<IncomeShareInfo> getContentList() {
        return getIncomeShareInfos();
    }

    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<IncomeShareInfo> getIncomeShareInfos() {
        return incomeShareInfos;
    }

    public void setIncomeShareInfos(List<IncomeShareInfo> incomeShareInfos) {
        this.incomeShareInfos = incomeShareInfos;
    }
}
