/*
 * Loads metro data for a region through the region REST loader. Stations are returned as the REST
 * loader gives them, without storing. Metro lines are forced into a single result, saved through
 * MetroWorker on the background scheduler, and then returned as an Observable again.
 */
package ru.melmeno.tickets.network;

import java.util.List;

import ru.melmeno.tickets.database.MetroWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.MetroLine;
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.network.base.BaseLoader;
import ru.melmeno.tickets.network.rest.RegionRestLoader;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;
import rx.Single;

public class MetroLoader extends BaseLoader {

    private final MetroWorker metroWorker;
    private final RegionRestLoader restLoader;

    public MetroLoader(MetroWorker metroWorker, RegionRestLoader restLoader, SessionProvider sessionProvider,
                       DaoSession daoSession) {
        super(sessionProvider, daoSession);
        this.metroWorker = metroWorker;
        this.restLoader = restLoader;
    }

    public Observable<List<MetroStation>> getMetroStations(long regionId) {
        return restLoader.getStations(null, regionId);
    }


    public Observable<List<MetroLine>> getMetroLines(long regionId) {
        Single<List<MetroLine>> single = restLoader.getMetroLines(regionId)
                .toSingle()
                .observeOn(CacheThreadPool.getBackgroundScheduler());
        // Converting back with toObservable keeps the return type, but the stream now emits
        // exactly one list or an error, including when the response is empty.
        return single.doOnSuccess(metroWorker::saveMetroLines).toObservable();
    }

}
