/*
 * Builds one database session over an open SQLiteDatabase. For each of eighteen entity tables it
 * takes the shared DaoConfig from the supplied map and makes a session-private copy with its own
 * identity scope. It then constructs the matching DAO bound to that copy and to this session, and
 * registers the DAO under its entity class. Callers fetch a DAO through the getters or use the
 * inherited session methods, which find the DAO by entity class. clear() empties every per-table
 * identity scope at once, so later loads build fresh objects instead of returning cached ones.
 */
package ru.melmeno.tickets.model;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private copies of the per-table configurations. Each holds the identity scope that
     * caches entities loaded through the matching DAO, which is why clear() reaches the caches
     * through these fields.
     */
    private final DaoConfig regionDaoConfig;
    private final DaoConfig subRegionDaoConfig;
    private final DaoConfig profileContactDaoConfig;
    private final DaoConfig profileDaoConfig;
    private final DaoConfig metroLineDaoConfig;
    private final DaoConfig metroStationDaoConfig;
    private final DaoConfig venueToMetroDaoConfig;
    private final DaoConfig saleOptionDaoConfig;
    private final DaoConfig cashDeskDaoConfig;
    private final DaoConfig cashDeskToMetroDaoConfig;
    private final DaoConfig venueDaoConfig;
    private final DaoConfig subEventDaoConfig;
    private final DaoConfig eventDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig tagTypeDaoConfig;
    private final DaoConfig tagsDaoConfig;
    private final DaoConfig eventToCategoryDaoConfig;
    private final DaoConfig eventToTagDaoConfig;

    /**
     * One DAO per table, created once in the constructor and never replaced, so each getter
     * returns the same instance for the whole life of the session.
     */
    private final RegionDao regionDao;
    private final SubRegionDao subRegionDao;
    private final ProfileContactDao profileContactDao;
    private final ProfileDao profileDao;
    private final MetroLineDao metroLineDao;
    private final MetroStationDao metroStationDao;
    private final VenueToMetroDao venueToMetroDao;
    private final SaleOptionDao saleOptionDao;
    private final CashDeskDao cashDeskDao;
    private final CashDeskToMetroDao cashDeskToMetroDao;
    private final VenueDao venueDao;
    private final SubEventDao subEventDao;
    private final EventDao eventDao;
    private final CategoryDao categoryDao;
    private final TagTypeDao tagTypeDao;
    private final TagsDao tagsDao;
    private final EventToCategoryDao eventToCategoryDao;
    private final EventToTagDao eventToTagDao;

    /**
     * The map must hold an entry for every one of the eighteen DAO classes used below. A missing
     * entry makes get return null, and the clone call then throws a NullPointerException before
     * any DAO is built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session, which keeps it as the handle used by the
        // inherited session operations.
        super(db);

        // The configs in the map are shared by every session made from it. Cloning first and
        // initialising the identity scope on the copy keeps this session's entity cache apart from
        // the caches of other sessions.
        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        // The type argument decides what kind of identity scope, if any, this copy gets. The same
        // type is applied to all eighteen tables.
        regionDaoConfig.initIdentityScope(type);

        subRegionDaoConfig = daoConfigMap.get(SubRegionDao.class).clone();
        subRegionDaoConfig.initIdentityScope(type);

        profileContactDaoConfig = daoConfigMap.get(ProfileContactDao.class).clone();
        profileContactDaoConfig.initIdentityScope(type);

        profileDaoConfig = daoConfigMap.get(ProfileDao.class).clone();
        profileDaoConfig.initIdentityScope(type);

        metroLineDaoConfig = daoConfigMap.get(MetroLineDao.class).clone();
        metroLineDaoConfig.initIdentityScope(type);

        metroStationDaoConfig = daoConfigMap.get(MetroStationDao.class).clone();
        metroStationDaoConfig.initIdentityScope(type);

        venueToMetroDaoConfig = daoConfigMap.get(VenueToMetroDao.class).clone();
        venueToMetroDaoConfig.initIdentityScope(type);

        saleOptionDaoConfig = daoConfigMap.get(SaleOptionDao.class).clone();
        saleOptionDaoConfig.initIdentityScope(type);

        cashDeskDaoConfig = daoConfigMap.get(CashDeskDao.class).clone();
        cashDeskDaoConfig.initIdentityScope(type);

        cashDeskToMetroDaoConfig = daoConfigMap.get(CashDeskToMetroDao.class).clone();
        cashDeskToMetroDaoConfig.initIdentityScope(type);

        venueDaoConfig = daoConfigMap.get(VenueDao.class).clone();
        venueDaoConfig.initIdentityScope(type);

        subEventDaoConfig = daoConfigMap.get(SubEventDao.class).clone();
        subEventDaoConfig.initIdentityScope(type);

        eventDaoConfig = daoConfigMap.get(EventDao.class).clone();
        eventDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        tagTypeDaoConfig = daoConfigMap.get(TagTypeDao.class).clone();
        tagTypeDaoConfig.initIdentityScope(type);

        tagsDaoConfig = daoConfigMap.get(TagsDao.class).clone();
        tagsDaoConfig.initIdentityScope(type);

        eventToCategoryDaoConfig = daoConfigMap.get(EventToCategoryDao.class).clone();
        eventToCategoryDaoConfig.initIdentityScope(type);

        eventToTagDaoConfig = daoConfigMap.get(EventToTagDao.class).clone();
        eventToTagDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config is cloned and scoped, because each DAO takes
        // its config at construction. Passing this lets each DAO reach the session it belongs to.
        regionDao = new RegionDao(regionDaoConfig, this);
        subRegionDao = new SubRegionDao(subRegionDaoConfig, this);
        profileContactDao = new ProfileContactDao(profileContactDaoConfig, this);
        profileDao = new ProfileDao(profileDaoConfig, this);
        metroLineDao = new MetroLineDao(metroLineDaoConfig, this);
        metroStationDao = new MetroStationDao(metroStationDaoConfig, this);
        venueToMetroDao = new VenueToMetroDao(venueToMetroDaoConfig, this);
        saleOptionDao = new SaleOptionDao(saleOptionDaoConfig, this);
        cashDeskDao = new CashDeskDao(cashDeskDaoConfig, this);
        cashDeskToMetroDao = new CashDeskToMetroDao(cashDeskToMetroDaoConfig, this);
        venueDao = new VenueDao(venueDaoConfig, this);
        subEventDao = new SubEventDao(subEventDaoConfig, this);
        eventDao = new EventDao(eventDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        tagTypeDao = new TagTypeDao(tagTypeDaoConfig, this);
        tagsDao = new TagsDao(tagsDaoConfig, this);
        eventToCategoryDao = new EventToCategoryDao(eventToCategoryDaoConfig, this);
        eventToTagDao = new EventToTagDao(eventToTagDaoConfig, this);

        // Registration maps each entity class to its DAO, so the inherited generic session
        // methods, which take an entity object or class, can find the right DAO. An entity class
        // not registered here cannot be handled through those methods.
        registerDao(Region.class, regionDao);
        registerDao(SubRegion.class, subRegionDao);
        registerDao(ProfileContact.class, profileContactDao);
        registerDao(Profile.class, profileDao);
        registerDao(MetroLine.class, metroLineDao);
        registerDao(MetroStation.class, metroStationDao);
        registerDao(VenueToMetro.class, venueToMetroDao);
        registerDao(SaleOption.class, saleOptionDao);
        registerDao(CashDesk.class, cashDeskDao);
        registerDao(CashDeskToMetro.class, cashDeskToMetroDao);
        registerDao(Venue.class, venueDao);
        registerDao(SubEvent.class, subEventDao);
        registerDao(Event.class, eventDao);
        registerDao(Category.class, categoryDao);
        registerDao(TagType.class, tagTypeDao);
        registerDao(Tags.class, tagsDao);
        registerDao(EventToCategory.class, eventToCategoryDao);
        registerDao(EventToTag.class, eventToTagDao);
    }
    
    /**
     * Drops all cached entities of this session, table by table. Afterwards, loading a key that
     * was seen before builds a new object from the row instead of returning the earlier instance.
     * The DAOs and the database are left as they were.
     */
    public void clear() {
        regionDaoConfig.getIdentityScope().clear();
        subRegionDaoConfig.getIdentityScope().clear();
        profileContactDaoConfig.getIdentityScope().clear();
        profileDaoConfig.getIdentityScope().clear();
        metroLineDaoConfig.getIdentityScope().clear();
        metroStationDaoConfig.getIdentityScope().clear();
        venueToMetroDaoConfig.getIdentityScope().clear();
        saleOptionDaoConfig.getIdentityScope().clear();
        cashDeskDaoConfig.getIdentityScope().clear();
        cashDeskToMetroDaoConfig.getIdentityScope().clear();
        venueDaoConfig.getIdentityScope().clear();
        subEventDaoConfig.getIdentityScope().clear();
        eventDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        tagTypeDaoConfig.getIdentityScope().clear();
        tagsDaoConfig.getIdentityScope().clear();
        eventToCategoryDaoConfig.getIdentityScope().clear();
        eventToTagDaoConfig.getIdentityScope().clear();
    }

    /**
     * The accessors below only return the DAO fields; they do no lookup in the registration map.
     */
    public RegionDao getRegionDao() {
        return regionDao;
    }

    public SubRegionDao getSubRegionDao() {
        return subRegionDao;
    }

    public ProfileContactDao getProfileContactDao() {
        return profileContactDao;
    }

    public ProfileDao getProfileDao() {
        return profileDao;
    }

    public MetroLineDao getMetroLineDao() {
        return metroLineDao;
    }

    public MetroStationDao getMetroStationDao() {
        return metroStationDao;
    }

    public VenueToMetroDao getVenueToMetroDao() {
        return venueToMetroDao;
    }

    public SaleOptionDao getSaleOptionDao() {
        return saleOptionDao;
    }

    public CashDeskDao getCashDeskDao() {
        return cashDeskDao;
    }

    public CashDeskToMetroDao getCashDeskToMetroDao() {
        return cashDeskToMetroDao;
    }

    public VenueDao getVenueDao() {
        return venueDao;
    }

    public SubEventDao getSubEventDao() {
        return subEventDao;
    }

    public EventDao getEventDao() {
        return eventDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public TagTypeDao getTagTypeDao() {
        return tagTypeDao;
    }

    public TagsDao getTagsDao() {
        return tagsDao;
    }

    public EventToCategoryDao getEventToCategoryDao() {
        return eventToCategoryDao;
    }

    public EventToTagDao getEventToTagDao() {
        return eventToTagDao;
    }

}
