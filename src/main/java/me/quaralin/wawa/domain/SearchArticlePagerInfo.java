/*
 * Exposes one page of searched articles through the Page interface, with the stored list as
 * content.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class SearchArticlePagerInfo implements Page<SearchArticleInfo> {
    private List<SearchArticleInfo> searchArticleInfos;


    @Override
    public List<SearchArticleInfo> getContentList() {
        return getSearchArticleInfos();
    }

    /**
     * Fixed at Integer.MAX_VALUE, independent of how many articles the list holds.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<SearchArticleInfo> getSearchArticleInfos() {
        return searchArticleInfos;
    }

    public void setSearchArticleInfos(List<SearchArticleInfo> searchArticleInfos) {
        this.searchArticleInfos = searchArticleInfos;
    }
}
