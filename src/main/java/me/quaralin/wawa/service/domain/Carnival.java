/*
 * Groups one red-pack object with a list of participants into a single serializable payload. Both
 * are plain references, set and returned as is.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * CarnivalEnvelope 内容
 */
public class Carnival implements Serializable{

    /**
     * 狂欢会红包 VO
     */
    private CarnivalRedPack redPack;

    /**
     * 当前在线用户列表
     */
    private List<CarnivalPartaker> partakers;

    public CarnivalRedPack getRedPack() {
        return redPack;
    }

    public void setRedPack(CarnivalRedPack redPack) {
        this.redPack = redPack;
    }

    /**
     * Returns the stored list reference itself, or null if it was never set. No copy is made, so
     * changes to the returned list are seen through this object.
     */
    public List<CarnivalPartaker> getPartakers() {
        return partakers;
    }

    public void setPartakers(List<CarnivalPartaker> partakers) {
        this.partakers = partakers;
    }
}
