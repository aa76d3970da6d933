package ru.melmeno.tickets.database.core;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

/**
 * Base of the migration steps: before a step runs, the earlier steps of the chain bring the
 * database up to the step's source version.
 */
abstract class MigrationImpl implements Migration {

    /**
     * Runs the previous step (and, through it, every step before that) when the database is
     * older than this step's source version. The first step of the chain has no previous one and
     * runs as it is.
     */
    protected void prepareMigration(@NonNull SQLiteDatabase db, int actualVersion) {
        final Migration previousMigration = getPreviousMigration();
        if (previousMigration != null && actualVersion < getTargetVersion()) {
            previousMigration.applyMigration(db, actualVersion);
        }
    }
}
