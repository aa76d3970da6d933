/*
 * Plain holder for a region's id, title and priority, filled from REGION rows by RegionDao; every
 * field is a boxed type and may be null.
 */
package ru.melmeno.tickets.model;

/**
 * Region the user, venues and cash desks belong to. Lists sort by priority, then title.
 */
public class Region {

    private Long id;
    private String title;
    private Integer priority;


    public Region() {
    }

    public Region(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order RegionDao reads: id, title, priority.
     */
    public Region(Long id, String title, Integer priority) {
        this.id = id;
        this.title = title;
        this.priority = priority;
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

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

}
