/*
 * Holds one rich ranking row; one class serves both row kinds, so a type 0 row carries the
 * champions as nested RichInfo rows and a type 1 row carries one rank with its account, name,
 * avatar, amount and like fields.
 */
package me.quaralin.wawa.domain;

import java.util.List;

/**
 * Row of the rich ranking: type 0 holds the champions, type 1 one rank; amount in cents.
 */
public class RichInfo {
    private int type;
    private int rankNo;
    private String accountId;
    private String name;
    private Image avatar;
    /**
     * Int cents, so 9900 shows as 99.00.
     */
    private int amount;
    private long likedCount;
    /**
     * isLiked is a long rather than a boolean, and no value range is fixed here, so it has to be
     * compared as a number.
     */
    private long isLiked;
    /**
     * The nested rows are RichInfo too, so each champion can carry its own type and champions
     * list; nothing here limits the depth.
     */
    private List<RichInfo> champions;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRankNo() {
        return rankNo;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Image getAvatar() {
        return avatar;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(long likedCount) {
        this.likedCount = likedCount;
    }

    public long getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(long isLiked) {
        this.isLiked = isLiked;
    }

    public List<RichInfo> getChampions() {
        return champions;
    }

    public void setChampions(List<RichInfo> champions) {
        this.champions = champions;
    }
}
