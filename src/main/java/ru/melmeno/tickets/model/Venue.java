/*
 * Holds one venue row plus its metro stations, which are loaded lazily through the VENUE_TO_METRO
 * link table. VenueDao attaches a venue by calling __setDaoSession. That call stores the session
 * used for the metro query and the VenueDao used by delete, update and refresh; until then those
 * calls throw DaoException. The metroStations list is not a column, and VenueDao never binds or
 * reads it.
 */
package ru.melmeno.tickets.model;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Venue of sub-events, stored under the frontend region, with its metro stations.
 */
public class Venue {

    private Long id;
    private String title;
    private String address;
    private String alias;
    private String googleAddress;
    private String image;
    private String type;
    private Long regionId;
    /**
     * Null means not loaded yet. getMetroStations fills it once and keeps it, so changes to the
     * link table show only after setMetroStations(null).
     */
    private List<MetroStation> metroStations;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VenueDao myDao;


    public Venue() {
    }

    public Venue(Long id) {
        this.id = id;
    }

    public Venue(Long id, String title, String address, String alias, String googleAddress, String image, String type, Long regionId) {
        this.id = id;
        this.title = title;
        this.address = address;
        this.alias = alias;
        this.googleAddress = googleAddress;
        this.image = image;
        this.type = type;
        this.regionId = regionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the venue.
        myDao = daoSession != null ? daoSession.getVenueDao() : null;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getGoogleAddress() {
        return googleAddress;
    }

    public void setGoogleAddress(String googleAddress) {
        this.googleAddress = googleAddress;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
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

    /**
     * Replaces the cached list without writing anything to the database; passing null makes the
     * next getMetroStations call query again.
     */
    public void setMetroStations(List<MetroStation> metroStations) {
        this.metroStations = metroStations;
    }

    /** To-many relationship through VENUE_TO_METRO, resolved on first access. */
    public List<MetroStation> getMetroStations() {
        if (metroStations == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // queryRaw appends this clause to the metro station select; it joins the link table
            // and keeps stations whose link row names this venue. Example: link rows pairing venue
            // 7 with stations 3 and 5 yield exactly those two stations.
            String query = " JOIN " + VenueToMetroDao.TABLENAME +
                    " ON " + MetroStationDao.Properties.Id.columnName +
                    " = " + VenueToMetroDao.Properties.MetroStationId.columnName +
                    " WHERE " + VenueToMetroDao.Properties.VenueId.columnName + "=?";
            // The id must be non-null here, because it is unboxed to build the query argument.
            String id = Long.toString(this.id);
            List<MetroStation> metroStationsNew = daoSession.getMetroStationDao().queryRaw(query, id);
            // The query runs outside the lock. The second null check keeps whichever list was
            // stored first if two threads loaded at once, so every caller sees the same list.
            synchronized (this) {
                if (metroStations == null) {
                    metroStations = metroStationsNew;
                }
            }
        }
        return metroStations;
    }

}
