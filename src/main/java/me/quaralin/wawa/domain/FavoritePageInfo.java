/*
 * Wraps one page of favorites as a Page; getContentList hands back the stored list, null until
 * set.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

public class FavoritePageInfo implements Page<FavoriteInfo> {
    private List<FavoriteInfo> favoriteInfoList;


    @Override
    public List<FavoriteInfo> getContentList() {
        return getFavoriteInfoList();
    }

    /**
     * Always Integer.MAX_VALUE, independent of how many favorites the list holds.
     */
    @Override
    public int getTotalCount() {
        return Integer.MAX_VALUE;
    }

    public List<FavoriteInfo> getFavoriteInfoList() {
        return favoriteInfoList;
    }

    public void setFavoriteInfoList(List<FavoriteInfo> favoriteInfoList) {
        this.favoriteInfoList = favoriteInfoList;
    }
}
