/*
 * Exposes one page of merchants through the Page interface; the content is the list given to
 * setMerchantInfoList.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class MerchantPagerInfo implements Page<MerchantInfo> {
    private List<MerchantInfo> merchantInfoList;


    @Override
    public List<MerchantInfo> getContentList() {
        return getMerchantInfoList();
    }

    /**
     * Constant Integer.MAX_VALUE, not the merchant count.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<MerchantInfo> getMerchantInfoList() {
        return merchantInfoList;
    }

    public void setMerchantInfoList(List<MerchantInfo> merchantInfoList) {
        this.merchantInfoList = merchantInfoList;
    }
}
