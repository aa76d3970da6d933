/*
 * Process-wide singleton that opens the app database through DatabaseHelper on first use, builds a
 * DaoMaster over it and keeps a single DaoSession. It also exposes transaction control on that
 * session's database, to be called in the order beginTransaction, setTransactionSuccessful and
 * then endTransaction.
 */
package ru.melmeno.tickets.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ru.melmeno.tickets.database.core.DatabaseHelper;

public class DaoFactory {

    /**
     * Volatile, so the double-checked locking in getDaoFactory never publishes a partly
     * constructed instance.
     */
    private static volatile DaoFactory INSTANCE = null;

    private final DaoMaster daoMaster;
    private final DaoSession daoSession;

    private DaoFactory(@NonNull Context context) {
        final DaoMaster.OpenHelper helper = new DatabaseHelper(context, "melmeno-db", null);
        // Opening a writable database here runs table creation or upgrade if needed, so the first
        // getDaoFactory call may be slow.
        final SQLiteDatabase database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public static DaoFactory getDaoFactory(@Nullable Context context) {
        // The null check runs on every call, even though only the first call's context is used to
        // create the instance. Later contexts are ignored.
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        DaoFactory localInstance = INSTANCE;
        if (localInstance == null) {
            synchronized (DaoFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DaoFactory(context);
                }
            }
            localInstance = INSTANCE;
        }
        return localInstance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void beginTransaction() {
        daoSession.getDatabase().beginTransaction();
    }

    /**
     * Changes made since beginTransaction are committed only if setTransactionSuccessful was
     * called first. Otherwise they are rolled back.
     */
    public void endTransaction() {
        daoSession.getDatabase().endTransaction();
    }

    public void setTransactionSuccessful() {
        daoSession.getDatabase().setTransactionSuccessful();
    }
}
