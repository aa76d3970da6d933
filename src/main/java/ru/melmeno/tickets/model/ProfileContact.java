/*
 * Plain mutable record of one contact entry: a Long id, a Long profileId, an Integer type and a
 * String value, with no DAO session and no methods beyond getters and setters.
 */
package ru.melmeno.tickets.model;

/**
 * Extra contact of a profile. Type 0 is an e-mail, 1 is a phone.
 */
public class ProfileContact {

    private Long id;
    private Long profileId;
    private Integer type;
    private String value;


    public ProfileContact() {
    }

    /**
     * Leaves profileId, type and value null.
     */
    public ProfileContact(Long id) {
        this.id = id;
    }

    public ProfileContact(Long id, Long profileId, Integer type, String value) {
        this.id = id;
        this.profileId = profileId;
        this.type = type;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProfileId() {
        return profileId;
    }

    public void setProfileId(Long profileId) {
        this.profileId = profileId;
    }

    /**
     * A boxed Integer that is null when unset, so unboxing it without a check throws
     * NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
