/*
 * Wraps one page of RichmanRedpacksInfo entries as a Page, returning the stored list as content
 * and Integer.MAX_VALUE as the total.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class RichmanRedpacksPagerInfo implements Page<RichmanRedpacksInfo> {
    private List<RichmanRedpacksInfo> richmanRedpacksInfos;

    /**
     * Null until setRichmanRedpacksInfos is called.
     */
    @Override
    public List<RichmanRedpacksInfo> getContentList() {
        return getRichmanRedpacksInfos();
    }

    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<RichmanRedpacksInfo> getRichmanRedpacksInfos() {
        return richmanRedpacksInfos;
    }

    public void setRichmanRedpacksInfos(List<RichmanRedpacksInfo> richmanRedpacksInfos) {
        this.richmanRedpacksInfos = richmanRedpacksInfos;
    }
}
