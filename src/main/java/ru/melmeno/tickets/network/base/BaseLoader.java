/*
 * Base for loaders that holds a SessionProvider and a DaoSession, both required at construction,
 * and gives subclasses these two and the provider's frontend session string.
 */
package ru.melmeno.tickets.network.base;

import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.utils.SessionProvider;

public abstract class BaseLoader {

    private final SessionProvider sessionProvider;
    private final DaoSession daoSession;

    public BaseLoader(SessionProvider sessionProvider, DaoSession daoSession) {
        // Either null throws IllegalArgumentException here, so neither getter can ever return
        // null.
        if (null == sessionProvider || null == daoSession) {
            throw new IllegalArgumentException("Incorrect parametrs for BaseLoader");
        }
        this.sessionProvider = sessionProvider;
        this.daoSession = daoSession;
    }

    protected SessionProvider getSessionProvider() {
        return sessionProvider;
    }

    protected DaoSession getDaoSession() {
        return daoSession;
    }

    protected String getFrontendSession() {
        return sessionProvider.getFrontendSession();
    }


}
