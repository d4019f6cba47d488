/*
 * Describes one policy by id, with two lists of the same RedPackPolicyItem type: one for cash and
 * one for vouchers.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * RedPackPolicy 红包策略 VO
 */
public class RedPackPolicy implements Serializable {

    private String id;

    private List<RedPackPolicyItem> cash;

    private List<RedPackPolicyItem> vouchers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Both lists are stored as given and may be null or empty. Nothing here merges them or checks
     * for duplicate items.
     */
    public List<RedPackPolicyItem> getCash() {
        return cash;
    }

    public void setCash(List<RedPackPolicyItem> cash) {
        this.cash = cash;
    }

    public List<RedPackPolicyItem> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<RedPackPolicyItem> vouchers) {
        this.vouchers = vouchers;
    }
}
