/*
 * Wraps one page of RichInfo entries as a Page with the stored list as content and a fixed total.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class RichPageInfo implements Page<RichInfo> {
    private List<RichInfo> richInfoList;

    @Override
    public List<RichInfo> getContentList() {
        return getRichInfoList();
    }

    /**
     * Integer.MAX_VALUE, whatever the list size.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<RichInfo> getRichInfoList() {
        return richInfoList;
    }

    public void setRichInfoList(List<RichInfo> richInfoList) {
        this.richInfoList = richInfoList;
    }
}
