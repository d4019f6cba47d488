/*
 * Adapts a list of reply messages to the Page interface: the content is the stored list and the
 * total is fixed at Integer.MAX_VALUE.
 */
package me.quaralin.wawa.domain;

import java.util.List;

import me.quaralin.wawa.paginated.Page;

/**
 * Page wrapper for reply messages; the total count is never known.
 */
public class MessagePageInfo implements Page<MessageInfo> {
    private List<MessageInfo> messageInfoList;

    /**
     * Returns the same list object as getMessageInfoList, so a null or shared list passes through
     * unchanged.
     */
    @Override
    public List<MessageInfo> getContentList() {
        return getMessageInfoList();
    }

    @Override
    public int getTotalCount() {
        // No total is reported; paging ends on an empty page.
        return Integer.MAX_VALUE;
    }

    public List<MessageInfo> getMessageInfoList() {
        return messageInfoList;
    }

    public void setMessageInfoList(List<MessageInfo> messageInfoList) {
        this.messageInfoList = messageInfoList;
    }
}
