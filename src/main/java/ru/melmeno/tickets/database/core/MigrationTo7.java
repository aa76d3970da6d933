/*
 * Upgrades the schema from version 6 to 7 by rebuilding the SubEvent table, then reports 7; it has
 * no previous step.
 */
package ru.melmeno.tickets.database.core;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ru.melmeno.tickets.model.SubEventDao;

/*
  Migration 6 -> 7
*/

class MigrationTo7 extends MigrationImpl {

    @Override
    public int getTargetVersion() {
        return 6;
    }

    @Override
    public int getMigratedVersion() {
        return 7;
    }

    @Nullable
    @Override
    public Migration getPreviousMigration() {
        // Null marks the end of the chain of previous steps.
        return null;
    }

    @Override
    public int applyMigration(@NonNull SQLiteDatabase db, int actualVersion) {
        prepareMigration(db, actualVersion);

        // Dropping and then recreating the table leaves it empty, so any existing SubEvent rows
        // are lost.
        SubEventDao.dropTable(db, true);
        SubEventDao.createTable(db, false);

        return getMigratedVersion();
    }
}
