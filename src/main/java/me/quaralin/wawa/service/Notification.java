/*
 * Serializable holder of a reply count, exposed only through its getter.
 */
package me.quaralin.wawa.service;

import java.io.Serializable;

public class Notification implements Serializable {

    private int replyAmount;

    public int getReplyAmount() {
        return replyAmount;
    }

}
