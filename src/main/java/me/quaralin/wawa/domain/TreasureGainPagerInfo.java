/*
 * Holds one page of TreasureGainInfo entries for the Page interface, with the stored list as
 * content.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class TreasureGainPagerInfo implements Page<TreasureGainInfo>{
    private List<TreasureGainInfo> treasureGainInfos;

    @Override
    public List<TreasureGainInfo> getContentList() {
        return getTreasureGainInfos();
    }

    /**
     * Always Integer.MAX_VALUE, not the size of the list.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<TreasureGainInfo> getTreasureGainInfos() {
        return treasureGainInfos;
    }

    public void setTreasureGainInfos(List<TreasureGainInfo> treasureGainInfos) {
        this.treasureGainInfos = treasureGainInfos;
    }
}
