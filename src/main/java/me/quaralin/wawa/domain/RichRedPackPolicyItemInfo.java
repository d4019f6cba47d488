/*
 * Pairs an id with a list of RichRedPackPolicyDetail entries; it implements no interface, and both
 * fields stay null until set.
 */
package me.quaralin.wawa.domain;

import java.util.List;

public class RichRedPackPolicyItemInfo {

    private String id;
    private List<RichRedPackPolicyDetail> policyList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<RichRedPackPolicyDetail> getPolicyList() {
        return policyList;
    }

    public void setPolicyList(List<RichRedPackPolicyDetail> policyList) {
        this.policyList = policyList;
    }

}
