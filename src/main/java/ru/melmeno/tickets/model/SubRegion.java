/*
 * Plain data holder for one sub-region row: a nullable id, title, owning region id and priority.
 * SubRegionDao fills it from the SUB_REGION table and binds it back to that table.
 */
package ru.melmeno.tickets.model;

/**
 * Part of a region (district). Lists sort by priority, then title.
 */
public class SubRegion {

    private Long id;
    private String title;
    private Long regionId;
    private Integer priority;


    public SubRegion() {
    }

    /**
     * Id-only form; the other fields stay null until set, so binding it stores NULL in every
     * column except _id.
     */
    public SubRegion(Long id) {
        this.id = id;
    }

    public SubRegion(Long id, String title, Long regionId, Integer priority) {
        this.id = id;
        this.title = title;
        this.regionId = regionId;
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

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

}
