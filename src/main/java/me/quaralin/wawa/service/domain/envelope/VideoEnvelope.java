/*
 * Envelope subclass whose content is a list of Video items, each a cover image and an address; the
 * list is null until set.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.Video;

/**
 * 视频列表 Envelope
 */
public class VideoEnvelope extends Envelope {
    private List<Video> content;

    public List<Video> getContent() {
        return content;
    }

    public void setContent(List<Video> content) {
        this.content = content;
    }
}
