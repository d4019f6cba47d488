/*
 * Adapts a list of ArticleInfo rows to the Page interface, returning the stored list as the page
 * content.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

/**
 * Page wrapper for an author's articles; the total count is never known.
 */
public class ArticlePageInfo implements Page<ArticleInfo> {
    private List<ArticleInfo> articleInfoList;

    @Override
    public List<ArticleInfo> getContentList() {
        // Returns the list itself, or null if setArticleInfoList was never called.
        return getArticleInfoList();
    }

    @Override
    public int getTotalCount() {
        // No total is reported; paging ends on an empty page.
        return Integer.MAX_VALUE;
    }

    public List<ArticleInfo> getArticleInfoList() {
        return articleInfoList;
    }

    public void setArticleInfoList(List<ArticleInfo> articleInfoList) {
        this.articleInfoList = articleInfoList;
    }
}
