/*
 * Result of a red-pack launch, holding an executed flag, a progress record and a list of red
 * packs. All three are stored and returned as given.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 红包发
 */
public class RedPackLaunch implements Serializable {

    private boolean executed;

    private RedPackProgress progress;

    private List<RedPack> redPacks;

    public boolean isExecuted() {
        return executed;
    }

    public void setExecuted(boolean executed) {
        this.executed = executed;
    }

    /**
     * Returns the stored list reference, or null if it was never set. No copy is made, so edits to
     * the returned list change this object.
     */
    public List<RedPack> getRedPacks() {
        return redPacks;
    }

    public void setRedPacks(List<RedPack> redPacks) {
        this.redPacks = redPacks;
    }

    public RedPackProgress getProgress() {
        return progress;
    }

    public void setProgress(RedPackProgress progress) {
        this.progress = progress;
    }


}
