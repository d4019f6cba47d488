/*
 * Holds one page of rich red-pack records for the Page interface, serving the list given to
 * setRichRedPackRecordInfoList as its content.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class RichRedPackRecordPageInfo implements Page<RichRedPackRecordInfo> {
    private List<RichRedPackRecordInfo> richRedPackRecordInfoList;

    public List<RichRedPackRecordInfo> getRichRedPackRecordInfoList() {
        return richRedPackRecordInfoList;
    }

    public void setRichRedPackRecordInfoList(List<RichRedPackRecordInfo> richRedPackRecordInfoList) {
        this.richRedPackRecordInfoList = richRedPackRecordInfoList;
    }

    @Override
    public List<RichRedPackRecordInfo> getContentList() {
        return getRichRedPackRecordInfoList();
    }

    /**
     * Reports Integer.MAX_VALUE rather than the number of records, including when the list is
     * empty.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }
}
