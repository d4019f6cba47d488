/*
 * Wraps one page of searched topics as a Page; the content is the list last passed to
 * setSearchTopicInfos.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class SearchTopicPagerInfo implements Page<SearchTopicInfo>{
    private List<SearchTopicInfo> searchTopicInfos;

    @Override
    public List<SearchTopicInfo> getContentList() {
        return getSearchTopicInfos();
    }

    /**
     * Always Integer.MAX_VALUE, not the topic count.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<SearchTopicInfo> getSearchTopicInfos() {
        return searchTopicInfos;
    }

    public void setSearchTopicInfos(List<SearchTopicInfo> searchTopicInfos) {
        this.searchTopicInfos = searchTopicInfos;
    }
}
