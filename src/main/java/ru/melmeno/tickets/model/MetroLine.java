/*
 * Plain mutable record for a metro line with a Long id, a title, an alias and a colour string. It
 * keeps no DAO session, so it has no lazily loaded relations or save methods of its own.
 */
package ru.melmeno.tickets.model;

/**
 * Metro line; rgbColor is a colour string Color.parseColor reads, e.g. "#FF0000".
 */
public class MetroLine {

    private Long id;
    private String title;
    private String alias;
    private String rgbColor;


    public MetroLine() {
    }

    /**
     * Leaves title, alias and rgbColor null.
     */
    public MetroLine(Long id) {
        this.id = id;
    }

    /**
     * Used by MetroLineDao.readEntity, which passes null for any NULL column.
     */
    public MetroLine(Long id, String title, String alias, String rgbColor) {
        this.id = id;
        this.title = title;
        this.alias = alias;
        this.rgbColor = rgbColor;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRgbColor() {
        return rgbColor;
    }

    public void setRgbColor(String rgbColor) {
        this.rgbColor = rgbColor;
    }

}
