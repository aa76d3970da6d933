/*
 * Builds the database layer: a singleton DaoMaster over a writable database, one shared DaoSession
 * created from it, and worker objects that each receive that session. The workers carry no scope,
 * so every injection gets a new worker. All of them, and the SessionProvider used by VenueWorker,
 * work on the same DaoSession.
 */
package ru.melmeno.tickets.dagger.modules;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import ru.melmeno.tickets.database.CashDesksWorker;
import ru.melmeno.tickets.database.CategoryWorker;
import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.database.MetroWorker;
import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.database.RegionWorker;
import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.database.core.DatabaseHelper;
import ru.melmeno.tickets.model.DaoMaster;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.utils.SessionProvider;

@dagger.Module
public class DatabaseModule {

    /**
     * Opens the database on first request, on whichever thread asks. getWritableDatabase may
     * create or upgrade the schema there. Renaming "melmeno-db" points the app at a new, empty
     * file.
     */
    @Provides
    @Singleton
    DaoMaster provideOpenHelper(Context context) {
        DaoMaster.OpenHelper helper = new DatabaseHelper(context, "melmeno-db", null);
        return new DaoMaster(helper.getWritableDatabase());
    }


    @Provides
    @Singleton
    DaoSession provideDaoSession(DaoMaster daoMaster) {
        return daoMaster.newSession();
    }

    @Provides
    CategoryWorker provideCategoryWorker(DaoSession daoSession) {
        return new CategoryWorker(daoSession);
    }


    @Provides
    EventWorker provideEventWorker(DaoSession daoSession) {
        return new EventWorker(daoSession);
    }

    @Provides
    VenueWorker provideVenueWorker(DaoSession daoSession, MetroWorker metroWorker,
                                   SessionProvider sessionProvider) {
        return new VenueWorker(daoSession, metroWorker, sessionProvider);
    }

    @Provides
    MetroWorker provideMetroWorker(DaoSession daoSession) {
        return new MetroWorker(daoSession);
    }

    @Provides
    CashDesksWorker provideCashDesksWorker(DaoSession daoSession, MetroWorker metroWorker) {
        return new CashDesksWorker(daoSession, metroWorker);
    }

    @Provides
    RegionWorker provideRegionWorker(DaoSession daoSession) {
        return new RegionWorker(daoSession);
    }

    @Provides
    ProfileWorker provideProfileWorker(DaoSession daoSession) {
        return new ProfileWorker(daoSession);
    }
}
