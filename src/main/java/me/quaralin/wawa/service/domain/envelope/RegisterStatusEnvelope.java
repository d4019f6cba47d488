package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.RegisterStatus;

/**
 * Gives the shared Envelope base a single RegisterStatus as its content, read and replaced through
 * the getter and setter; null until set.
 */
public class RegisterStatusEnvelope extends Envelope {
    private RegisterStatus content;

    public RegisterStatus getContent() {
        return content;
    }

    public void setContent(RegisterStatus content) {
        this.content = content;
    }
}
