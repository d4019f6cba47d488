/*
 * Wraps a favorites list together with a separate int count; nothing here keeps count equal to
 * list.size(), so a count of 40 with 10 entries is allowed.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * FavoriteEnvelope 内容
 */
public class FavoriteContent implements Serializable {
    /**
     * 总数
     */
    private int count;
    /**
     * 列表
     */
    private List<Favorite> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Favorite> getList() {
        return list;
    }

    public void setList(List<Favorite> list) {
        this.list = list;
    }
}
