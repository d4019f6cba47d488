/*
 * Combines the launch result and the activation result for a red pack into one serializable
 * object. Either reference stays null until set.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;

public class RedPackStatus implements Serializable {

    private RedPackLaunch launch;

    private RedPackActive active;

    public RedPackLaunch getLaunch() {
        return launch;
    }

    public void setLaunch(RedPackLaunch launch) {
        this.launch = launch;
    }

    public RedPackActive getActive() {
        return active;
    }

    public void setActive(RedPackActive active) {
        this.active = active;
    }
}
