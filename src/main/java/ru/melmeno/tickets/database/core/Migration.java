/*
 * Contract for one schema upgrade step: the version it starts from, the version it produces, a
 * link to the step before it, and the upgrade itself, which returns the resulting version.
 */
package ru.melmeno.tickets.database.core;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

interface Migration {
    int getTargetVersion();
    int getMigratedVersion();
    @Nullable Migration getPreviousMigration();
    int applyMigration(@NonNull SQLiteDatabase db, int actualVersion);
}
