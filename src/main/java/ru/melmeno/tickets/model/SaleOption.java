package ru.melmeno.tickets.model;

/**
 * Kind of sale a cash desk offers; cash desks are filtered by it.
 */
public class SaleOption {

    private Long id;
    private String title;


    public SaleOption() {
    }

    public SaleOption(Long id) {
        this.id = id;
    }

    public SaleOption(Long id, String title) {
        this.id = id;
        this.title = title;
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

}
