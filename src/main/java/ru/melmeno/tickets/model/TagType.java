/*
 * Plain data holder for one tag type row with a nullable id, title and alias. TagTypeDao fills it
 * from the TAG_TYPE table and binds it back.
 */
package ru.melmeno.tickets.model;

/**
 * Kind of a tag (its group), referenced by Tags.
 */
public class TagType {

    private Long id;
    private String title;
    private String alias;

    public TagType() {
    }

    /**
     * Id-only form; title and alias stay null, so binding it writes NULL to both columns.
     */
    public TagType(Long id) {
        this.id = id;
    }

    public TagType(Long id, String title, String alias) {
        this.id = id;
        this.title = title;
        this.alias = alias;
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

}
