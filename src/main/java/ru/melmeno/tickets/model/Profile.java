/*
 * Mutable profile record holding contact fields, a region id, two session strings and a frontend
 * region id, plus a lazily loaded Region. A DAO session arrives through __setDaoSession. getRegion
 * uses it to load the Region for regionId and caches the result together with the key it was
 * loaded for. delete, update and refresh pass the profile to its ProfileDao. Without a session,
 * whichever of these needs the database throws DaoException.
 */
package ru.melmeno.tickets.model;

import de.greenrobot.dao.DaoException;

/**
 * Local user profile, found by email. Holds the user and frontend sessions.
 */
public class Profile {

    private Long id;
    private String name;
    private String address;
    private String email;
    private String phone;
    private Long regionId;
    private String userSession;
    private String frontendSession;
    private Long frontendRegionId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProfileDao myDao;

    /**
     * Cached Region, valid only while region__resolvedKey equals regionId.
     */
    private Region region;
    /**
     * The id the cached region was loaded for; null means nothing is cached.
     */
    private Long region__resolvedKey;


    public Profile() {
    }

    public Profile(Long id) {
        this.id = id;
    }

    public Profile(Long id, String name, String address, String email, String phone, Long regionId, String userSession, String frontendSession, Long frontendRegionId) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.email = email;
        this.phone = phone;
        this.regionId = regionId;
        this.userSession = userSession;
        this.frontendSession = frontendSession;
        this.frontendRegionId = frontendRegionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the profile.
        myDao = daoSession != null ? daoSession.getProfileDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public String getUserSession() {
        return userSession;
    }

    public void setUserSession(String userSession) {
        this.userSession = userSession;
    }

    public String getFrontendSession() {
        return frontendSession;
    }

    public void setFrontendSession(String frontendSession) {
        this.frontendSession = frontendSession;
    }

    public Long getFrontendRegionId() {
        return frontendRegionId;
    }

    public void setFrontendRegionId(Long frontendRegionId) {
        this.frontendRegionId = frontendRegionId;
    }

    /** To-one relationship, resolved on first access. */
    public Region getRegion() {
        // Example: with regionId 5, the first call loads region 5 and records 5. Later calls
        // return the cache until regionId changes, say to 7, which forces a reload.
        Long __key = this.regionId;
        // When regionId is null, the resolved key is null too, so this check passes on every call
        // and the DAO is asked each time.
        if (region__resolvedKey == null || !region__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RegionDao targetDao = daoSession.getRegionDao();
            // The load runs outside the lock; only storing the region together with its key is
            // synchronized.
            Region regionNew = targetDao.load(__key);
            synchronized (this) {
                region = regionNew;
            	region__resolvedKey = __key;
            }
        }
        return region;
    }

    public void setRegion(Region region) {
        synchronized (this) {
            this.region = region;
            // A null region clears regionId. A region whose own id is null also leaves regionId
            // null, so the next getRegion loads again and replaces it.
            regionId = region == null ? null : region.getId();
            region__resolvedKey = regionId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only when __setDaoSession receives a non-null session.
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

}
