/*
 * Envelope subclass whose content is a list of CommentDetail, stored by reference with no copying
 * and no null check.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.CommentDetail;
import me.quaralin.wawa.service.domain.Envelope;

public class CommentDetailEnvelope extends Envelope {
    private List<CommentDetail> content;

    public List<CommentDetail> getContent() {
        return content;
    }

    public void setContent(List<CommentDetail> content) {
        this.content = content;
    }
}
