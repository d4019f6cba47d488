/*
 * Plain holder for one search-list row: a status string with either a single keyword or a list of
 * hot keywords.
 */
package me.quaralin.wawa;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索列表的一行: status "HISTORY" holds one keyword, "HOT" the hot keywords.
 */
public class SearchHistory {
    private String status;
    private String keyWord;
    /**
     * Created empty and never replaced, so the getter never returns null and callers fill this
     * same list in place.
     */
    private final List<String> hotKeywords = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public List<String> getHotKeywords() {
        return hotKeywords;
    }
}
