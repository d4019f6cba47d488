/*
 * Unchecked exception that carries a Meta and builds its message from that Meta's status code and
 * description.
 */
package me.quaralin.wawa.exception;

import me.quaralin.wawa.service.domain.Meta;

public class MetaException extends RuntimeException {

    private Meta meta;

    public Meta getMeta() {
        return meta;
    }

    /**
     * A null meta fails here, because its getters are called while the message is built.
     */
    public MetaException(Meta meta) {
        super(String.format("Meta:{status=%d, description='%s'}", meta.getStatusCode(), meta.getDescription()));
        this.meta = meta;
    }

    public int getStatusCode() {
        return meta.getStatusCode();
    }

}
