/*
 * Wraps one page of subscribed articles as a Page, serving the stored list as content and
 * Integer.MAX_VALUE as the total.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class SubscribeArticlesPagerInfo implements Page<SubscribeArticlesInfo> {
    private List<SubscribeArticlesInfo> subscribeArticlesInfoList;


    /**
     * Returns the list last set through setSubscribeArticlesInfoList, or null if none was set.
     */
    @Override
    public List<SubscribeArticlesInfo> getContentList() {
        return getSubscribeArticlesInfoList();
    }

    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<SubscribeArticlesInfo> getSubscribeArticlesInfoList() {
        return subscribeArticlesInfoList;
    }

    public void setSubscribeArticlesInfoList(List<SubscribeArticlesInfo> subscribeArticlesInfoList) {
        this.subscribeArticlesInfoList = subscribeArticlesInfoList;
    }
}
