package ru.melmeno.tickets.model;

import de.greenrobot.dao.DaoException;

/**
 * Event tag with its tag type resolved lazily.
 */
public class Tags {

    private Long id;
    private String title;
    private String alias;
    private Long tagTypeId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TagsDao myDao;

    private TagType tagType;
    private Long tagType__resolvedKey;


    public Tags() {
    }

    public Tags(Long id) {
        this.id = id;
    }

    public Tags(Long id, String title, String alias, Long tagTypeId) {
        this.id = id;
        this.title = title;
        this.alias = alias;
        this.tagTypeId = tagTypeId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTagsDao() : null;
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

    public Long getTagTypeId() {
        return tagTypeId;
    }

    public void setTagTypeId(Long tagTypeId) {
        this.tagTypeId = tagTypeId;
    }

    /** To-one relationship, resolved on first access. */
    public TagType getTagType() {
        Long __key = this.tagTypeId;
        if (tagType__resolvedKey == null || !tagType__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TagTypeDao targetDao = daoSession.getTagTypeDao();
            TagType tagTypeNew = targetDao.load(__key);
            synchronized (this) {
                tagType = tagTypeNew;
            	tagType__resolvedKey = __key;
            }
        }
        return tagType;
    }

    public void setTagType(TagType tagType) {
        synchronized (this) {
            this.tagType = tagType;
            tagTypeId = tagType == null ? null : tagType.getId();
            tagType__resolvedKey = tagTypeId;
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
