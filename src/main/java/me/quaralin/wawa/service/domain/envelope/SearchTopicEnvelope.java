package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.Topics;

/**
 * Holds a list of Topics results as the content of the shared Envelope base; the getter returns
 * the list last set, or null.
 */
public class SearchTopicEnvelope extends Envelope {
    private List<Topics> content;

    public List<Topics> getContent() {
        return content;
    }

    public void setContent(List<Topics> content) {
        this.content = content;
    }
}
