/*
 * Wraps one page of treasure history entries as a Page, returning the stored list as content and
 * Integer.MAX_VALUE as the total.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class TreasureHistoryPageInfo implements Page<TreasureHistoryInfo> {
    private List<TreasureHistoryInfo> treasureHistoryInfoList;


    /**
     * Null until setTreasureHistoryInfoList has been called.
     */
    @Override
    public List<TreasureHistoryInfo> getContentList() {
        return getTreasureHistoryInfoList();
    }

    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<TreasureHistoryInfo> getTreasureHistoryInfoList() {
        return treasureHistoryInfoList;
    }

    public void setTreasureHistoryInfoList(List<TreasureHistoryInfo> treasureHistoryInfoList) {
        this.treasureHistoryInfoList = treasureHistoryInfoList;
    }
}
