/*
 * Groups a list of policy items under one int totalAmount; the setter stores the caller's list
 * reference, so later changes to that list show through getPolicyList.
 */
package me.quaralin.wawa.domain;

import java.util.List;

/**
 * Red pack policy group for one total amount.
 */
public class RichRedPackPolicyInfo {
    private int totalAmount;
    private List<RichRedPackPolicyItemInfo> policyList;

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<RichRedPackPolicyItemInfo> getPolicyList() {
        return policyList;
    }

    public void setPolicyList(List<RichRedPackPolicyItemInfo> policyList) {
        this.policyList = policyList;
    }
}
