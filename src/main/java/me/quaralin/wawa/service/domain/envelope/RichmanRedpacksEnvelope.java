package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.RichmanRedpacks;

/**
 * Wraps a list of RichmanRedpacks items as the content of the shared Envelope base; the getter
 * returns the stored list reference, or null if unset.
 */
public class RichmanRedpacksEnvelope extends Envelope {
    private List<RichmanRedpacks> content;

    public List<RichmanRedpacks> getContent() {
        return content;
    }

    public void setContent(List<RichmanRedpacks> content) {
        this.content = content;
    }
}
