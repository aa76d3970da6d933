/*
 * Holds one row of SUB_EVENT plus a list of basket sectors that is kept only in memory. Once
 * SubEventDao attaches an object, it receives a DaoSession. That session lets getVenue load the
 * linked Venue by venueId on first use, and its myDao backs delete, update and refresh. Objects
 * built directly stay detached, so those calls throw DaoException until SubEventDao attaches them.
 */
package ru.melmeno.tickets.model;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * Sub-event (one date of an event) with its venue resolved lazily.
 */
public class SubEvent {

    private Long id;
    private String title;
    private String image;
    private Integer count;
    private Float minPrice;
    private Float maxPrice;
    private Date date;
    private String dateAsString;
    private Date endDate;
    private String endDateAsString;
    private Long eventId;
    private Long venueId;
    /** Basket sectors from the server; not stored. */
    private List<SectorForBasket> sectorList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SubEventDao myDao;

    /**
     * Cached venue; venue__resolvedKey records which venueId it was loaded for, so a changed
     * venueId triggers a fresh load.
     */
    private Venue venue;
    private Long venue__resolvedKey;


    public SubEvent() {
    }

    public SubEvent(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches SUB_EVENT's column order, which SubEventDao.readEntity relies on;
     * sectorList is not among the arguments.
     */
    public SubEvent(Long id, String title, String image, Integer count, Float minPrice, Float maxPrice, Date date, String dateAsString, Date endDate, String endDateAsString, Long eventId, Long venueId) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.count = count;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.date = date;
        this.dateAsString = dateAsString;
        this.endDate = endDate;
        this.endDateAsString = endDateAsString;
        this.eventId = eventId;
        this.venueId = venueId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the object: myDao becomes null and the active-entity methods then
        // throw.
        myDao = daoSession != null ? daoSession.getSubEventDao() : null;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Float minPrice) {
        this.minPrice = minPrice;
    }

    public Float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDateAsString() {
        return dateAsString;
    }

    public void setDateAsString(String dateAsString) {
        this.dateAsString = dateAsString;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getEndDateAsString() {
        return endDateAsString;
    }

    public void setEndDateAsString(String endDateAsString) {
        this.endDateAsString = endDateAsString;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public Long getVenueId() {
        return venueId;
    }

    public void setVenueId(Long venueId) {
        this.venueId = venueId;
    }

    /** To-one relationship, resolved on first access. */
    public Venue getVenue() {
        Long __key = this.venueId;
        // Loads only when nothing has been resolved yet or venueId has changed since the last
        // load; e.g. after setVenueId(7) following a load for 5, the keys differ and venue 7 is
        // loaded.
        if (venue__resolvedKey == null || !venue__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VenueDao targetDao = daoSession.getVenueDao();
            Venue venueNew = targetDao.load(__key);
            // The venue and its key are assigned together under the object's lock, the same lock
            // setVenue uses.
            synchronized (this) {
                venue = venueNew;
            	venue__resolvedKey = __key;
            }
        }
        return venue;
    }

    public void setVenue(Venue venue) {
        synchronized (this) {
            this.venue = venue;
            // Keeps venueId in step with the given venue and marks it resolved, so the next
            // getVenue returns it without a database load; passing null clears both.
            venueId = venue == null ? null : venue.getId();
            venue__resolvedKey = venueId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so an object that was never attached fails
        // here with DaoException rather than a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here
    public List<SectorForBasket> getSectorList() {
        // SubEventDao neither writes nor reads this list, so a sub-event newly loaded from the
        // database has a null list until it is set.
        return sectorList;
    }

    public void setSectorList(List<SectorForBasket> sectorList) {
        this.sectorList = sectorList;
    }
    // KEEP METHODS END

}
