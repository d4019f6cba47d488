/*
 * Exposes one page of system messages through the Page interface, returning the stored list and a
 * fixed total.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class SysMessagesPagerInfo implements Page<SysMessagesInfo> {
    private List<SysMessagesInfo> sysMessagesInfos;

    @Override
    public List<SysMessagesInfo> getContentList() {
        return getSysMessagesInfos();
    }

    /**
     * Integer.MAX_VALUE whatever the list holds, even when it is null.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<SysMessagesInfo> getSysMessagesInfos() {
        return sysMessagesInfos;
    }

    public void setSysMessagesInfos(List<SysMessagesInfo> sysMessagesInfos) {
        this.sysMessagesInfos = sysMessagesInfos;
    }
}
