/*
 * Plain data holder for a category row, whose constructors set nothing, only the id, or every
 * field. Identity rests on id alone: title, alias, event count and region never affect equals or
 * hashCode.
 */
package ru.melmeno.tickets.model;

/**
 * Event category of a region. Two categories are equal when their ids are.
 */
public class Category {

    private Long id;
    private String title;
    private String alias;
    private Integer eventCount;
    private Long regionId;

    public Category() {
    }

    public Category(Long id) {
        this.id = id;
    }

    public Category(Long id, String title, String alias, Integer eventCount, Long regionId) {
        this.id = id;
        this.title = title;
        this.alias = alias;
        this.eventCount = eventCount;
        this.regionId = regionId;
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

    public Integer getEventCount() {
        return eventCount;
    }

    public void setEventCount(Integer eventCount) {
        this.eventCount = eventCount;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    // KEEP METHODS - put your custom methods here
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Category)) return false;
        Category other = (Category) o;
        // Two categories with null ids are equal, so any two unsaved new Category() objects
        // compare equal. The instanceof test also admits subclasses.
        return id != null ? id.equals(other.id) : other.id == null;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, which keeps it consistent with equals. The hash follows the
        // mutable id, so calling setId on an object already held in a HashSet leaves it in the
        // wrong bucket.
        return id != null ? id.hashCode() : 0;
    }
    // KEEP METHODS END

}
