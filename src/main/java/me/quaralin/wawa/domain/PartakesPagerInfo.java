/*
 * Holds one page of partakes entries for the Page interface, with the stored list as content and a
 * fixed total.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class PartakesPagerInfo implements Page<PartakesInfo> {
    private List<PartakesInfo> partakesInfos;

    public List<PartakesInfo> getPartakesInfos() {
        return partakesInfos;
    }

    public void setPartakesInfos(List<PartakesInfo> partakesInfos) {
        this.partakesInfos = partakesInfos;
    }

    /**
     * Returns the same list the getter returns, null until set.
     */
    @Override
    public List<PartakesInfo> getContentList() {
        return getPartakesInfos();
    }

    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }
}
