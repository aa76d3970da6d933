package ru.melmeno.tickets.model;

import de.greenrobot.dao.DaoException;

/**
 * Metro station with a lazily resolved line.
 */
public class MetroStation {

    private Long id;
    private String title;
    private String alias;
    private Long metroLineId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MetroStationDao myDao;

    private MetroLine metroLine;
    private Long metroLine__resolvedKey;


    public MetroStation() {
    }

    public MetroStation(Long id) {
        this.id = id;
    }

    public MetroStation(Long id, String title, String alias, Long metroLineId) {
        this.id = id;
        this.title = title;
        this.alias = alias;
        this.metroLineId = metroLineId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMetroStationDao() : null;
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

    public Long getMetroLineId() {
        return metroLineId;
    }

    public void setMetroLineId(Long metroLineId) {
        this.metroLineId = metroLineId;
    }

    /** To-one relationship, resolved on first access. */
    public MetroLine getMetroLine() {
        Long __key = this.metroLineId;
        if (metroLine__resolvedKey == null || !metroLine__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MetroLineDao targetDao = daoSession.getMetroLineDao();
            MetroLine metroLineNew = targetDao.load(__key);
            synchronized (this) {
                metroLine = metroLineNew;
            	metroLine__resolvedKey = __key;
            }
        }
        return metroLine;
    }

    public void setMetroLine(MetroLine metroLine) {
        synchronized (this) {
            this.metroLine = metroLine;
            metroLineId = metroLine == null ? null : metroLine.getId();
            metroLine__resolvedKey = metroLineId;
        }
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

}
