/*
 * Envelope subclass whose content is a list of Categories; it stays null until setContent stores a
 * list reference.
 */
package me.quaralin.wawa.service.domain.envelope;

import java.util.List;

import me.quaralin.wawa.service.domain.Categories;
import me.quaralin.wawa.service.domain.Envelope;

public class CategoriesEnvelope extends Envelope {
    private List<Categories> content;

    public List<Categories> getContent() {
        return content;
    }

    public void setContent(List<Categories> content) {
        this.content = content;
    }
}
