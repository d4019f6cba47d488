/*
 * Holds one page of cash-bill entries for the Page interface; the content is the list handed to
 * setCashBillsInfos.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class CashBillsPagerInfo implements Page<CashBillsInfo> {
    private List<CashBillsInfo> cashBillsInfos;

    public List<CashBillsInfo> getCashBillsInfos() {
        return cashBillsInfos;
    }

    public void setCashBillsInfos(List<CashBillsInfo> cashBillsInfos) {
        this.cashBillsInfos = cashBillsInfos;
    }

    @Override
    public List<CashBillsInfo> getContentList() {
        return getCashBillsInfos();
    }

    /**
     * Fixed at Integer.MAX_VALUE whatever the list holds, so it never reflects the list size.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }
}
