/*
 * Pairs a progress record with an executed flag as the result of one red-pack action. The flag is
 * false and the progress is null until set.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

/**
 * 红包活动
 */
public class RedPackActive implements Serializable {

    private RedPackProgress progress;

    private boolean executed;

    public boolean isExecuted() {
        return executed;
    }

    public void setExecuted(boolean executed) {
        this.executed = executed;
    }

    public RedPackProgress getProgress() {
        return progress;
    }

    public void setProgress(RedPackProgress progress) {
        this.progress = progress;
    }
}
