/*
 * Keeps regions and their sub-regions in the local database. The refresh methods upsert a whole
 * list in one transaction, replacing rows with the same id but never removing rows that are
 * missing from the list. List queries sort by priority and then by title, and single lookups load
 * by id, returning null when nothing is found.
 */
package ru.melmeno.tickets.database;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import ru.melmeno.tickets.database.base.BaseWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.Region;
import ru.melmeno.tickets.model.RegionDao;
import ru.melmeno.tickets.model.SubRegion;
import ru.melmeno.tickets.model.SubRegionDao;

public class RegionWorker extends BaseWorker {
    public RegionWorker(DaoSession daoSession) {
        super(daoSession);
    }

    public void refreshRegions(List<Region> list) {
        RegionDao regionDao = daoSession.getRegionDao();
        regionDao.insertOrReplaceInTx(list);
    }

    public List<Region> getRegions() {
        QueryBuilder<Region> queryBuilder = daoSession.getRegionDao().queryBuilder();
        // Priority sets the order first and title only breaks ties, so two regions with priority 1
        // are listed alphabetically.
        queryBuilder.orderAsc(RegionDao.Properties.Priority, RegionDao.Properties.Title);
        return queryBuilder.list();
    }

    public Region getRegion(long id) {
        return daoSession.getRegionDao().load(id);
    }

    public Region insertOrUpdateRegion(Region region) {
        daoSession.getRegionDao().insertOrReplace(region);
        return region;
    }

    public List<SubRegion> getSubRegions(Long regionId) {
        QueryBuilder<SubRegion> queryBuilder = daoSession.getSubRegionDao().queryBuilder();
        // Only sub-regions whose RegionId equals the given id are returned.
        queryBuilder.where(SubRegionDao.Properties.RegionId.eq(regionId));
        queryBuilder.orderAsc(SubRegionDao.Properties.Priority, SubRegionDao.Properties.Title);
        return queryBuilder.list();
    }

    public void refreshSubRegions(List<SubRegion> list) {
        SubRegionDao subRegionDao = daoSession.getSubRegionDao();
        subRegionDao.insertOrReplaceInTx(list);
    }

    public SubRegion getSubRegion(Long id) {
        return daoSession.getSubRegionDao().load(id);
    }


}
