/*
 * Stores cash desks together with their regions, sale options and metro station links, and reads
 * them back filtered by region, address text and sale option, ordered by title or by distance. The
 * batch methods run saveCashDesk inside one daoSession transaction. Both batch methods rethrow any
 * failure as SQLiteException with the original message.
 */
package ru.melmeno.tickets.database;

import android.database.sqlite.SQLiteException;
import android.location.Location;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.database.base.BaseWorker;
import ru.melmeno.tickets.model.CashDesk;
import ru.melmeno.tickets.model.CashDeskDao;
import ru.melmeno.tickets.model.CashDeskToMetro;
import ru.melmeno.tickets.model.CashDeskToMetroDao;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.model.Region;
import ru.melmeno.tickets.model.RegionDao;
import ru.melmeno.tickets.model.SaleOption;
import ru.melmeno.tickets.model.SaleOptionDao;
import ru.melmeno.tickets.utils.LogUtils;

public class CashDesksWorker extends BaseWorker {

    private final RegionDao regionDao;
    private final SaleOptionDao saleOptionDao;
    private final CashDeskDao cashDeskDao;
    private final MetroWorker metroWorker;
    private final CashDeskToMetroDao cashDeskToMetroDao;

    public CashDesksWorker(DaoSession daoSession, MetroWorker metroWorker) {
        super(daoSession);
        regionDao = daoSession.getRegionDao();
        saleOptionDao = daoSession.getSaleOptionDao();
        cashDeskDao = daoSession.getCashDeskDao();
        this.metroWorker = metroWorker;
        this.cashDeskToMetroDao = daoSession.getCashDeskToMetroDao();
    }

    /**
     * Every desk is written in one callInTx transaction, so an exception on any desk rolls back
     * the whole list instead of leaving a partial save.
     */
    public void saveCashDesks(final List<CashDesk> cashDesks) {
        try {
            daoSession.callInTx(() -> {
                for (CashDesk cashDesk : cashDesks) {
                    saveCashDesk(cashDesk);
                }
                LogUtils.LOGD("DATABASE", "Success save cash desk list");
                return null;
            });
        } catch (Exception e) {
            LogUtils.LOGD("DATABASE", "Failed save cash desk list");
            throw new SQLiteException("Error save cash desk - " + e.getMessage());
        }
    }

    /**
     * A region or sale option is inserted only when no row with its id exists, so stored rows keep
     * their values. The desk row itself is insert-or-replace, so saving the same id again
     * overwrites it.
     */
    public void saveCashDesk(CashDesk cashDesk) {
        List<MetroStation> metroStationList = cashDesk.getMetroStations();
        saveMetroStations(metroStationList, cashDesk.getId());

        Region region = cashDesk.getRegion();
        if (region != null && regionDao.load(region.getId()) == null) {
            regionDao.insert(region);
        }

        SaleOption saleOption = cashDesk.getSaleOption();
        if (saleOption != null && saleOptionDao.load(saleOption.getId()) == null) {
            saleOptionDao.insert(saleOption);
        }

        cashDeskDao.insertOrReplace(cashDesk);
    }

    /**
     * A null or empty list writes nothing. For each station, a link row is looked up by station id
     * and desk id and inserted only if it is absent, so saving a desk twice adds no duplicate
     * links.
     */
    private void saveMetroStations(@Nullable List<MetroStation> metroStationList, long cashDeskId) {
        if (metroStationList != null && !metroStationList.isEmpty()) {
            metroWorker.saveMetroStations(metroStationList);
            for (MetroStation station : metroStationList) {
                QueryBuilder<CashDeskToMetro> query = cashDeskToMetroDao.queryBuilder();
                query.where(query.and(CashDeskToMetroDao.Properties.MetroStationId.eq(station.getId()),
                        CashDeskToMetroDao.Properties.CashDeskId.eq(cashDeskId)));
                CashDeskToMetro old = query.unique();
                if (old == null) {
                    CashDeskToMetro cashDeskToMetro = new CashDeskToMetro();
                    cashDeskToMetro.setCashDeskId(cashDeskId);
                    cashDeskToMetro.setMetroStationId(station.getId());
                    cashDeskToMetroDao.insert(cashDeskToMetro);
                }
            }
        }
    }

    public CashDesk getCashDesk(Long id) {
        return cashDeskDao.load(id);
    }

    /**
     * The region filter always applies; the address and sale option filters are added only when
     * given. saleOptionIds must be non-null, and nearLocation must be non-null when
     * sortByNearCashDeskFilter is true.
     */
    public LazyList<CashDesk> getCashDesks(final Long regionId, String filter, List<Integer> saleOptionIds,
                                           boolean sortByNearCashDeskFilter, Location nearLocation) {
        List<WhereCondition> conditions = new ArrayList<>(3);
        if (!TextUtils.isEmpty(filter)) {
            // The filter is lowercased and wrapped in wildcards, so "Arbat" becomes LIKE '%arbat%'
            // and matches anywhere in the search address.
            conditions.add(CashDeskDao.Properties.AddressForSearch.like("%" + filter.toLowerCase() + "%"));
        }
        if (!saleOptionIds.isEmpty()) {
            conditions.add(CashDeskDao.Properties.SaleOptionId.in(saleOptionIds));
        }

        QueryBuilder<CashDesk> qb = cashDeskDao.queryBuilder();
        WhereCondition[] cond = new WhereCondition[conditions.size()];
        WhereCondition[] additionalCondition = conditions.toArray(cond);
        qb.where(CashDeskDao.Properties.RegionId.eq(regionId), additionalCondition);
        if (sortByNearCashDeskFilter) {
            double latitude = nearLocation.getLatitude();
            double longitude = nearLocation.getLongitude();
            // Sorts by squared coordinate difference, (lat - latColumn)^2 + (lon - lonColumn)^2.
            // For a location at 55.75, 37.61, a desk at 55.76, 37.63 scores 0.0001 + 0.0004 =
            // 0.0005. Leaving out the square root does not change the order.
            String order = "(" + Double.toString(latitude) + " - " + CashDeskDao.Properties.CoordinatesLatitude.columnName
                    + ")" + "*" + "(" + Double.toString(latitude) + " - "
                    + CashDeskDao.Properties.CoordinatesLatitude.columnName + ")"
                    + "+" + "(" + Double.toString(longitude) + " - "
                    + CashDeskDao.Properties.CoordinatesLongitude.columnName + ")" + "*" + "(" +
                    Double.toString(longitude) + " - " + CashDeskDao.Properties.CoordinatesLongitude.columnName + ")"
                    + " ASC";
            qb.orderRaw(order);
        } else {
            qb.orderAsc(CashDeskDao.Properties.Title);
        }

        return qb.listLazy();
    }

    public List<SaleOption> getSaleOptions() {
        return saleOptionDao.loadAll();
    }

    public void saveSaleOptions(List<SaleOption> saleOptionList) {
        saleOptionDao.insertOrReplaceInTx(saleOptionList);
    }

    /**
     * Clears the cash desk and sale option tables and refills them in one transaction. Sale
     * options go in first, so saveCashDesk finds each one already stored and skips its own copy. A
     * failure rolls back the deletes as well.
     */
    public void saveSaleOptionsAndCashDesks(List<SaleOption> saleOptionList, List<CashDesk> cashDeskList) {
        try {
            daoSession.callInTx(() -> {
                cashDeskDao.deleteAll();
                saleOptionDao.deleteAll();

                for (SaleOption saleOption : saleOptionList) {
                    saleOptionDao.insertOrReplace(saleOption);
                }

                for (CashDesk cashDesk : cashDeskList) {
                    saveCashDesk(cashDesk);
                }
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
            throw new SQLiteException("Error save cash desk - " + e.getMessage());
        }
    }

}
