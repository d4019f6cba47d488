/*
 * Mutable event wrapping a RichManRedPackReponse. The no-argument constructor leaves the content
 * null until setContent is called, so getContent can return null.
 */
package me.quaralin.wawa.bus.event;

import me.quaralin.wawa.service.domain.RichManRedPackReponse;

public class RichRedPackEvent {

    private RichManRedPackReponse content;

    public RichRedPackEvent() {
    }

    public RichManRedPackReponse getContent() {
        return content;
    }

    public void setContent(RichManRedPackReponse content) {
        this.content = content;
    }
}
