/*
 * Loads the cash desks of a region together with its metro lines, then links each desk's metro
 * stations to their line objects. Cash desks are fetched along with the sale options, and both are
 * written to the database before being passed on. Metro lines are saved on the background
 * scheduler as they arrive. The two streams are joined with zipWith, so a result appears only
 * after both have emitted, and an error in either one fails the whole call.
 */
package ru.melmeno.tickets.network;

import android.util.LongSparseArray;

import java.util.List;

import ru.melmeno.tickets.database.CashDesksWorker;
import ru.melmeno.tickets.database.MetroWorker;
import ru.melmeno.tickets.model.CashDesk;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.MetroLine;
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.network.base.BaseLoader;
import ru.melmeno.tickets.network.rest.CashDesksRestLoader;
import ru.melmeno.tickets.network.rest.RegionRestLoader;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;

public class CashDesksLoader extends BaseLoader {

    private final CashDesksRestLoader cashDesksRestLoader;
    private final CashDesksWorker cashDesksWorker;
    private final RegionRestLoader regionRestLoader;
    private final MetroWorker metroWorker;

    public CashDesksLoader(CashDesksWorker cashDesksWorker, CashDesksRestLoader cashDesksRestLoader,
                           RegionRestLoader regionRestLoader,
                           MetroWorker regionWorker,
                           SessionProvider sessionProvider,
                           DaoSession daoSession) {
        super(sessionProvider, daoSession);
        this.cashDesksRestLoader = cashDesksRestLoader;
        this.cashDesksWorker = cashDesksWorker;
        this.regionRestLoader = regionRestLoader;
        this.metroWorker = regionWorker;
    }

    public Observable<List<CashDesk>> getCashDesks(long regionId) {
        return loadCashDesks(regionId)
                .zipWith(loadLines(regionId), (cashDesks, metroLines) -> {

                    // index metro lines by id to attach them to stations
                    LongSparseArray<MetroLine> lines = new LongSparseArray<>(metroLines.size());
                    for (MetroLine metroLine : metroLines) {
                        lines.append(metroLine.getId(), metroLine);
                    }

                    // These desks are the same objects already handed to
                    // saveSaleOptionsAndCashDesks, so the lines are attached only after that save.
                    for (CashDesk cashDesk : cashDesks) {
                        for (MetroStation station : cashDesk.getMetroStations()) {
                            // A station whose line id is not among the loaded lines gets null from
                            // LongSparseArray.get, so its metro line is left null.
                            station.setMetroLine(lines.get(station.getMetroLineId()));
                        }
                    }
                    return cashDesks;
                });
    }

    private Observable<List<CashDesk>> loadCashDesks(long regionId) {
        // Only the region filter is passed; the four null arguments leave the remaining search
        // parameters unset.
        return cashDesksRestLoader.loadCashDesksByParams(regionId, null, null, null, null)
                .observeOn(CacheThreadPool.getNetworkScheduler())
                .zipWith(cashDesksRestLoader.loadSaleOptions(), (cashDesks, saleOptions) -> {
                    cashDesksWorker.saveSaleOptionsAndCashDesks(saleOptions, cashDesks);
                    return cashDesks;
                });
    }

    private Observable<List<MetroLine>> loadLines(long regionId) {
        // saveMetroLines runs as a side effect on the background scheduler, before the lines reach
        // the zip in getCashDesks.
        return regionRestLoader.getMetroLines(regionId)
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .doOnNext(metroWorker::saveMetroLines);
    }

}
