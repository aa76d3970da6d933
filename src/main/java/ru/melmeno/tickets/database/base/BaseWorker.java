/*
 * Base for database workers: keeps the DaoSession that subclasses use to reach the data.
 */
package ru.melmeno.tickets.database.base;

import ru.melmeno.tickets.model.DaoSession;

public abstract class BaseWorker {

    protected final DaoSession daoSession;

    public BaseWorker(final DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
