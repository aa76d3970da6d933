/*
 * Plain holder for one sector's id, title, admission flag, count and prices, filled through its
 * setters.
 */
package ru.melmeno.tickets.model;

/**
 * A ticket sector of a subevent. Admission sectors are sold by count, the others by chosen place.
 */
public class Sector {

    /**
     * The fields are primitives, so a new Sector starts with id 0, count 0 and admission false,
     * and only title is null until set.
     */
    private long id;
    private String title;
    private boolean admission;
    private int count;
    private int maxPrice;
    private int minPrise;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAdmission() {
        return admission;
    }

    public void setAdmission(boolean admission) {
        this.admission = admission;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getMinPrise() {
        return minPrise;
    }

    public void setMinPrise(int minPrise) {
        this.minPrise = minPrise;
    }
}
