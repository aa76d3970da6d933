package ru.melmeno.tickets.database.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ru.melmeno.tickets.model.DaoMaster;

/**
 * Creates the schema of DaoMaster.SCHEMA_VERSION for a new database and upgrades an existing one
 * through the migration chain, whose last step reaches SCHEMA_VERSION.
 */
public class DatabaseHelper extends DaoMaster.OpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
        new MigrationTo8().applyMigration(db, oldVersion);
    }
}
