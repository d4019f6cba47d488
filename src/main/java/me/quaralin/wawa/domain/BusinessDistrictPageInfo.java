/*
 * Wraps one page of business-district entries as a Page, serving the stored list as content and a
 * fixed total instead of a real count.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class BusinessDistrictPageInfo implements Page<BusinessDistrictInfo> {
    private List<BusinessDistrictInfo> businessDistrictInfoList;


    /**
     * Returns whatever list was last set, which is null until setBusinessDistrictInfoList is
     * called.
     */
    @Override
    public List<BusinessDistrictInfo> getContentList() {
        return getBusinessDistrictInfoList();
    }

    /**
     * Always Integer.MAX_VALUE, even for an empty or null list.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<BusinessDistrictInfo> getBusinessDistrictInfoList() {
        return businessDistrictInfoList;
    }

    public void setBusinessDistrictInfoList(List<BusinessDistrictInfo> businessDistrictInfoList) {
        this.businessDistrictInfoList = businessDistrictInfoList;
    }
}
