/*
 * Thin wrapper over the metro station and line DAOs: the save methods upsert a whole list by id in
 * one transaction each, overwriting stored rows, and the getters load by id, returning null when
 * nothing is stored.
 */
package ru.melmeno.tickets.database;

import java.util.List;

import ru.melmeno.tickets.database.base.BaseWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.MetroLine;
import ru.melmeno.tickets.model.MetroStation;

public class MetroWorker extends BaseWorker {
    public MetroWorker(DaoSession daoSession) {
        super(daoSession);
    }

    public void saveMetroStations(List<MetroStation> metroStations) {
        daoSession.getMetroStationDao().insertOrReplaceInTx(metroStations);
    }

    public void saveMetroLines(List<MetroLine> metroLines) {
        daoSession.getMetroLineDao().insertOrReplaceInTx(metroLines);
    }

    public MetroLine getMetroLine(long id) {
        return daoSession.getMetroLineDao().load(id);
    }

    public MetroStation getMetroStation(long id) {
        return daoSession.getMetroStationDao().load(id);
    }
}
