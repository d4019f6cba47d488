/*
 * Holds one paragraph's type and content read-only; a reader must check type before casting
 * content.
 */
package me.quaralin.wawa.domain;

/**
 * Article paragraph: content is a String for type "text", else a map of url, width, height and
 * desc.
 */
public class Paragraphs {
    private String type;
    private Object content;

    public String getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }
}
