/*
 * Persistent cash-desk entity whose scalar columns sit in plain fields, while its sale option,
 * region and metro stations are loaded on demand through the DAO session that __setDaoSession
 * attaches. Each to-one getter caches the loaded object together with the foreign key it was
 * loaded for, and reloads only when that key changes. The to-many metro list is queried once
 * through the CASH_DESK_TO_METRO join table and then kept until it is replaced. Every lazy getter
 * and delete, update and refresh throw DaoException while no session is attached.
 */
package ru.melmeno.tickets.model;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Cash desk entity with lazily resolved relations.
 */
public class CashDesk {

    private Long id;
    private String title;
    private Float coordinatesLatitude;
    private Float coordinatesLongitude;
    private String workHours;
    private String address;
    private String addressForSearch;
    private Long regionId;
    private String phone;
    private Boolean eticketPossible;
    private Boolean acceptCards;
    private Boolean bsoPossible;
    private Boolean acceptPayment;
    private Long saleOptionId;
    private List<MetroStation> metroStations;

    /**
     * Transient, so the session and DAO are not serialized with the entity. An entity created with
     * new stays detached until __setDaoSession is called.
     */
    private transient DaoSession daoSession;
    private transient CashDeskDao myDao;

    /**
     * Cached target of saleOptionId. The resolved-key field records which id this object was
     * loaded for, so the getter can tell when the cache is stale.
     */
    private SaleOption saleOption;
    private Long saleOption__resolvedKey;

    private Region region;
    private Long region__resolvedKey;


    public CashDesk() {
    }

    public CashDesk(Long id) {
        this.id = id;
    }

    public CashDesk(Long id, String title, Float coordinatesLatitude, Float coordinatesLongitude, String workHours, String address, String addressForSearch, Long regionId, String phone, Boolean eticketPossible, Boolean acceptCards, Boolean bsoPossible, Boolean acceptPayment, Long saleOptionId) {
        this.id = id;
        this.title = title;
        this.coordinatesLatitude = coordinatesLatitude;
        this.coordinatesLongitude = coordinatesLongitude;
        this.workHours = workHours;
        this.address = address;
        this.addressForSearch = addressForSearch;
        this.regionId = regionId;
        this.phone = phone;
        this.eticketPossible = eticketPossible;
        this.acceptCards = acceptCards;
        this.bsoPossible = bsoPossible;
        this.acceptPayment = acceptPayment;
        this.saleOptionId = saleOptionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes delete, update and refresh throw until a
        // session is attached again.
        myDao = daoSession != null ? daoSession.getCashDeskDao() : null;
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

    public Float getCoordinatesLatitude() {
        return coordinatesLatitude;
    }

    public void setCoordinatesLatitude(Float coordinatesLatitude) {
        this.coordinatesLatitude = coordinatesLatitude;
    }

    public Float getCoordinatesLongitude() {
        return coordinatesLongitude;
    }

    public void setCoordinatesLongitude(Float coordinatesLongitude) {
        this.coordinatesLongitude = coordinatesLongitude;
    }

    public String getWorkHours() {
        return workHours;
    }

    public void setWorkHours(String workHours) {
        this.workHours = workHours;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressForSearch() {
        return addressForSearch;
    }

    public void setAddressForSearch(String addressForSearch) {
        this.addressForSearch = addressForSearch;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Boolean getEticketPossible() {
        return eticketPossible;
    }

    public void setEticketPossible(Boolean eticketPossible) {
        this.eticketPossible = eticketPossible;
    }

    public Boolean getAcceptCards() {
        return acceptCards;
    }

    public void setAcceptCards(Boolean acceptCards) {
        this.acceptCards = acceptCards;
    }

    public Boolean getBsoPossible() {
        return bsoPossible;
    }

    public void setBsoPossible(Boolean bsoPossible) {
        this.bsoPossible = bsoPossible;
    }

    public Boolean getAcceptPayment() {
        return acceptPayment;
    }

    public void setAcceptPayment(Boolean acceptPayment) {
        this.acceptPayment = acceptPayment;
    }

    public Long getSaleOptionId() {
        return saleOptionId;
    }

    public void setSaleOptionId(Long saleOptionId) {
        this.saleOptionId = saleOptionId;
    }

    /** To-one relationship, resolved on first access. */
    public SaleOption getSaleOption() {
        Long __key = this.saleOptionId;
        // Reloads when nothing has been resolved yet or when saleOptionId has changed since the
        // last load. For example, with id 5 already resolved, setSaleOptionId(7) forces a fresh
        // load on the next call. While the id is null the resolved key stays null, so each call
        // performs the lookup again.
        if (saleOption__resolvedKey == null || !saleOption__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SaleOptionDao targetDao = daoSession.getSaleOptionDao();
            SaleOption saleOptionNew = targetDao.load(__key);
            // The load runs outside the lock, and only the pair of cached object and key is
            // swapped atomically, so the two always stay consistent with each other.
            synchronized (this) {
                saleOption = saleOptionNew;
            	saleOption__resolvedKey = __key;
            }
        }
        return saleOption;
    }

    public void setSaleOption(SaleOption saleOption) {
        synchronized (this) {
            this.saleOption = saleOption;
            // Keeps the foreign key in step with the object and marks it resolved, so the next
            // getSaleOption call returns this object without going to the database.
            saleOptionId = saleOption == null ? null : saleOption.getId();
            saleOption__resolvedKey = saleOptionId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Region getRegion() {
        Long __key = this.regionId;
        // Same stale-key check as getSaleOption, applied to regionId.
        if (region__resolvedKey == null || !region__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RegionDao targetDao = daoSession.getRegionDao();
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
            // Setting null clears regionId as well, so the relation is removed once the entity is
            // updated.
            regionId = region == null ? null : region.getId();
            region__resolvedKey = regionId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The entity must have been loaded or inserted through a session. Otherwise myDao is null
        // and the call throws.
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

    public void setMetroStations(List<MetroStation> metroStations) {
        this.metroStations = metroStations;
    }

    /** To-many relationship through CASH_DESK_TO_METRO, resolved on first access. */
    public List<MetroStation> getMetroStations() {
        // A null list means the relation is not loaded yet. Calling setMetroStations(null)
        // therefore forces a fresh query on the next call.
        if (metroStations == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }


            // The metro station DAO's queryRaw appends this fragment after its own select, joining
            // the link table on station id and filtering by this desk's id.
            String query = " JOIN " + CashDeskToMetroDao.TABLENAME +
                    " ON " + MetroStationDao.Properties.Id.columnName +
                    " = " + CashDeskToMetroDao.Properties.MetroStationId.columnName +
                    " WHERE " + CashDeskToMetroDao.Properties.CashDeskId.columnName + "=?";

            // Long.toString takes a primitive long, so this.id is unboxed here and must be
            // non-null.
            String id = Long.toString(this.id);
            List<MetroStation> metroStationsNew = daoSession.getMetroStationDao().queryRaw(query, id);
            synchronized (this) {
                // Checked again under the lock so that, when two threads query at once, the first
                // stored list wins and the second result is dropped.
                if (metroStations == null) {
                    metroStations = metroStationsNew;
                }
            }
        }
        return metroStations;
    }

}
