package ru.melmeno.tickets.model;

/**
 * Immutable description text (HTML) with the first URL found in it.
 */
public class Description {

    private final String description;
    private final String url;

    public Description(String description, String url) {
        this.description = description;
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
