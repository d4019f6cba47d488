/*
 * Groups a status String with the list of participants; the list reference is stored and returned
 * without copying, and status is not checked against any set of values.
 */
package me.quaralin.wawa.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * PartakesEnvelope 内容
 */
public class PartakesContent implements Serializable {
    /**
     * 状态
     */
    private String status;
    /**
     * 参与者
     */
    private List<Partakes> partakes;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Partakes> getPartakes() {
        return partakes;
    }

    public void setPartakes(List<Partakes> partakes) {
        this.partakes = partakes;
    }
}
