/*
 * Serializable pair of action code and article id, with getters only and no setters.
 */
package me.quaralin.wawa.push;

import java.io.Serializable;

public class PushResponse implements Serializable {

    private String actionCode;
    private String articleId;

    public String getActionCode() {
        return actionCode;
    }

    public String getArticleId() {
        return articleId;
    }
}
