/*
 * Holds one piece of marketing content as plain text, a URL, HTML and a list of text lines, all
 * four settable after construction. No field is checked for null, and nothing in this class
 * chooses which form is used. The content-type enum in this package names URL, TEXT and HTML as
 * kinds, but this class keeps no type field of its own.
 */
package com.talvario.drivewell.types;


import java.util.List;

public final class MarketingMaterial {
    public static final int $stable = 8;
    private String text;
    private String url;
    private String html;
    private List<String> text_array;

    public MarketingMaterial(String text, String url, String html, List<String> text_array) {
        this.text = text;
        this.url = url;
        this.html = html;
        this.text_array = text_array;
    }

    public final String getHtml() {
        return this.html;
    }

    public final String getText() {
        return this.text;
    }

    public final List<String> getText_array() {
        return this.text_array;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setHtml(String html) {
        this.html = html;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setText_array(List<String> text_array) {
        this.text_array = text_array;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        String text = this.text;
        String url = this.url;
        List<String> textArray = this.text_array;
        String html = this.html;
        // Fields are copied to locals first, then printed in the order text, url, text_array,
        // html, which differs from the constructor order. A null field prints as null, and the
        // list prints through its own toString, e.g. [a, b].
        StringBuilder s = new StringBuilder("MarketingMaterial [text=").append(text).append(", url=").append(url).append(", text_array=");
        s.append(textArray);
        s.append(", html=");
        s.append(html);
        s.append("]");
        return s.toString();
    }
}
