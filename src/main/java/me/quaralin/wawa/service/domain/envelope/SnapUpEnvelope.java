package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.SnapUp;

/**
 * Wraps a list of SnapUp entries as the content of the shared Envelope base; content stays null
 * until setContent is called.
 */
public class SnapUpEnvelope extends Envelope {
    private List<SnapUp> content;

    public List<SnapUp> getContent() {
        return content;
    }

    public void setContent(List<SnapUp> content) {
        this.content = content;
    }
}
