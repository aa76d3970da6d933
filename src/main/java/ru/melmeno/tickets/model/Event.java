package ru.melmeno.tickets.model;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * Event entity; its sub-events, categories and tags are resolved lazily.
 */
public class Event {

    private Long id;
    private String title;
    private String titleForSearch;
    private String description;
    private Boolean eticketPossible;
    private Float minPrice;
    private Date firstDate;
    private Long regionId;
    private List<Category> categories;
    private List<Tags> tags;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EventDao myDao;

    private List<SubEvent> subEventList;


    public Event() {
    }

    public Event(Long id) {
        this.id = id;
    }

    public Event(Long id, String title, String titleForSearch, String description, Boolean eticketPossible, Float minPrice, Date firstDate, Long regionId) {
        this.id = id;
        this.title = title;
        this.titleForSearch = titleForSearch;
        this.description = description;
        this.eticketPossible = eticketPossible;
        this.minPrice = minPrice;
        this.firstDate = firstDate;
        this.regionId = regionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEventDao() : null;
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

    public String getTitleForSearch() {
        return titleForSearch;
    }

    public void setTitleForSearch(String titleForSearch) {
        this.titleForSearch = titleForSearch;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getEticketPossible() {
        return eticketPossible;
    }

    public void setEticketPossible(Boolean eticketPossible) {
        this.eticketPossible = eticketPossible;
    }

    public Float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Float minPrice) {
        this.minPrice = minPrice;
    }

    public Date getFirstDate() {
        return firstDate;
    }

    public void setFirstDate(Date firstDate) {
        this.firstDate = firstDate;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SubEvent> getSubEventList() {
        if (subEventList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SubEventDao targetDao = daoSession.getSubEventDao();
            List<SubEvent> subEventListNew = targetDao._queryEvent_SubEventList(id);
            synchronized (this) {
                if(subEventList == null) {
                    subEventList = subEventListNew;
                }
            }
        }
        return subEventList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSubEventList() {
        subEventList = null;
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

    // KEEP METHODS - put your custom methods here
    public void setSubEventList(List<SubEvent> subEventList) {
        this.subEventList = subEventList;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    /** To-many relationship through EVENT_TO_CATEGORY, resolved on first access. */
    public List<Category> getCategories() {
        if (categories == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            String query = " JOIN " + EventToCategoryDao.TABLENAME +
                    " ON " + CategoryDao.Properties.Id.columnName +
                    " = " + EventToCategoryDao.Properties.CategoryId.columnName +
                    " WHERE " + EventToCategoryDao.Properties.EventId.columnName + "=?";
            List<Category> categoriesNew = daoSession.getCategoryDao().queryRaw(query, Long.toString(id));
            synchronized (this) {
                if (categories == null) {
                    categories = categoriesNew;
                }
            }
        }
        return categories;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    /** To-many relationship through EVENT_TO_TAG, resolved on first access. */
    public List<Tags> getTags() {
        if (tags == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            String query = " JOIN " + EventToTagDao.TABLENAME +
                    " ON " + TagsDao.Properties.Id.columnName +
                    " = " + EventToTagDao.Properties.TagId.columnName +
                    " WHERE " + EventToTagDao.Properties.EventId.columnName + "=?";
            List<Tags> tagsNew = daoSession.getTagsDao().queryRaw(query, Long.toString(id));
            synchronized (this) {
                if (tags == null) {
                    tags = tagsNew;
                }
            }
        }
        return tags;
    }
    // KEEP METHODS END

}
