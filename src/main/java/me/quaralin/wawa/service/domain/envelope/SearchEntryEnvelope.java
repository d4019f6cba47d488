package me.quaralin.wawa.service.domain.envelope;

import me.quaralin.wawa.domain.SearchEntry;
import me.quaralin.wawa.service.domain.Envelope;

/**
 * Gives the shared Envelope base one SearchEntry as its content, exposed through a plain getter
 * and setter; null until set.
 */
public class SearchEntryEnvelope extends Envelope {
    private SearchEntry content;

    public SearchEntry getContent() {
        return content;
    }

    public void setContent(SearchEntry content) {
        this.content = content;
    }
}
