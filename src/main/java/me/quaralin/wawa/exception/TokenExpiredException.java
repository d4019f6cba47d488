/*
 * Unchecked exception that holds a Meta and uses the same message format as MetaException.
 */
package me.quaralin.wawa.exception;

import me.quaralin.wawa.service.domain.Meta;

public class TokenExpiredException extends RuntimeException {

    private Meta meta;

    public TokenExpiredException(Meta meta) {
        super(String.format("Meta:{status=%d, description='%s'}", meta.getStatusCode(), meta.getDescription()));
        this.meta = meta;
    }
}
