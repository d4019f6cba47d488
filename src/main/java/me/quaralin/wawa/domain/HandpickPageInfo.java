/*
 * Wraps one page of handpicked entries as a Page, serving the stored list as content and
 * Integer.MAX_VALUE as the total.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class HandpickPageInfo implements Page<HandpickInfo> {
    private List<HandpickInfo> handpickInfoList;

    /**
     * Null until setHandpickInfoList has been called.
     */
    @Override
    public List<HandpickInfo> getContentList() {
        return getHandpickInfoList();
    }

    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<HandpickInfo> getHandpickInfoList() {
        return handpickInfoList;
    }

    public void setHandpickInfoList(List<HandpickInfo> handpickInfoList) {
        this.handpickInfoList = handpickInfoList;
    }
}
