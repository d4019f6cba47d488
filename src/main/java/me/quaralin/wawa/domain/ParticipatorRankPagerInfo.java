/*
 * Wraps one page of participator rank entries as a Page; getContentList delegates to the getter
 * for the stored list.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class ParticipatorRankPagerInfo implements Page<ParticipatorRankInfo> {
    private List<ParticipatorRankInfo> participatorRankInfos;

    @Override
    public List<ParticipatorRankInfo> getContentList() {
        return getParticipatorRankInfos();
    }

    /**
     * Always Integer.MAX_VALUE, even for a null or empty list, so it never gives a real count.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<ParticipatorRankInfo> getParticipatorRankInfos() {
        return participatorRankInfos;
    }

    public void setParticipatorRankInfos(List<ParticipatorRankInfo> participatorRankInfos) {
        this.participatorRankInfos = participatorRankInfos;
    }
}
