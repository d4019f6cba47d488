/*
 * Serializable carrier pairing a total amount with a list of RedPackPolicy entries; both are set
 * and read back as given, with no checks.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * RichRedPackPolicyEnvelope 内容：土豪红包策略
 */
public class RichRedPackPolicy implements Serializable {
    /**
     * 总金额
     */
    private int totalAmount;
    /**
     * 红包策略
     */
    private List<RedPackPolicy> policies;

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<RedPackPolicy> getPolicies() {
        return policies;
    }

    /**
     * Stores the list reference as passed, and null is accepted.
     */
    public void setPolicies(List<RedPackPolicy> policies) {
        this.policies = policies;
    }
}
