/*
 * Upgrades the schema from version 7 to 8 and reports 8; its previous step is MigrationTo7. It
 * drops and recreates every DAO table, then seeds one default region and one default profile that
 * refers to that region. The two inserts run in a single transaction, while the table rebuild
 * happens before it and outside it.
 */
package ru.melmeno.tickets.database.core;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.model.DaoMaster;
import ru.melmeno.tickets.model.ProfileDao;
import ru.melmeno.tickets.model.RegionDao;
import ru.melmeno.tickets.utils.CommonUtils;

/*
    Migration 7 -> 8
 */

class MigrationTo8 extends MigrationImpl {

    @Override
    public int getTargetVersion() {
        return 7;
    }

    @Override
    public int getMigratedVersion() {
        return 8;
    }

    @Nullable
    @Override
    public Migration getPreviousMigration() {
        // Links back to the 6 to 7 step, and a new instance is built on each call.
        return new MigrationTo7();
    }

    @Override
    public int applyMigration(@NonNull SQLiteDatabase db, int actualVersion) {
        prepareMigration(db, actualVersion);

        // drop and crate all tables
        DaoMaster.dropAllTables(db, true);
        // After the drop, only the rows inserted below exist, so all earlier data in every table
        // is discarded.
        DaoMaster.createAllTables(db, false);

        // insert default region
        final String queryForRegion = "INSERT INTO REGION("
                + RegionDao.Properties.Id.columnName     + ", "
                + RegionDao.Properties.Priority.columnName + ", "
                + RegionDao.Properties.Title.columnName
                + ") VALUES ( "
                + GlobalConstants.DEFAULT_REGION_ID + ", 0, 'Москва')";

        // insert default profile
        final String queryForProfile = "INSERT INTO PROFILE("
                + ProfileDao.Properties.Id.columnName              + ", "
                + ProfileDao.Properties.Email.columnName           + ", "
                + ProfileDao.Properties.RegionId.columnName        + ", "
                + ProfileDao.Properties.UserSession.columnName     + ", "
                + ProfileDao.Properties.FrontendSession.columnName + ", "
                + ProfileDao.Properties.FrontendRegionId.columnName
                + ") VALUES ("
                + GlobalConstants.DEFAULT_PROFILE_ID                         + ", "
                + "'default'"                                          + ", "
                + GlobalConstants.DEFAULT_REGION_ID                          + ", "
                + "'" + CommonUtils.generateUserSession(new Date())     + "', "
                + "'" + GlobalConstants.FRONTEND_DEFAULT_SESSION_ID + "', "
                + GlobalConstants.DEFAULT_REGION_ID
                + ")";

        // Both inserts commit together, because setTransactionSuccessful is reached only if
        // neither execSQL throws; otherwise endTransaction in the finally block rolls back and the
        // exception propagates.
        db.beginTransaction();
        try {
            // The region goes in first, and the profile then uses DEFAULT_REGION_ID in both its
            // region id and frontend region id columns.
            db.execSQL(queryForRegion);
            db.execSQL(queryForProfile);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Control only reaches this point when the transaction committed.
        return getMigratedVersion();
    }

}
