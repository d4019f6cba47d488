/*
 * Holds one page of SnapUpInfo entries for the Page interface, with a fixed total.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class SnapUpPagerInfo implements Page<SnapUpInfo> {
    /**
     * The field shares its name with its element type; the setter's parameter differs in case, so
     * the setter assigns without this.
     */
    private List<SnapUpInfo> SnapUpInfo;


    @Override
    public List<SnapUpInfo> getContentList() {
        return getSnapUpInfo();
    }

    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<SnapUpInfo> getSnapUpInfo() {
        return SnapUpInfo;
    }

    public void setSnapUpInfo(List<SnapUpInfo> snapUpInfo) {
        SnapUpInfo = snapUpInfo;
    }
}
