package ru.melmeno.tickets.utils;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.helpers.SharedPrefs;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.model.ProfileDao;

public class SessionProvider {

    private static volatile SessionProvider INSTANCE = null;

    private final SharedPrefs prefs;
    private final DaoSession daoSession;

    /**
     * Cached after the first lookup. A changed email in prefs takes effect only after
     * resetSessions.
     */
    private Profile profile = null;

    public SessionProvider(SharedPrefs prefs, DaoSession daoSession) {
        this.prefs = prefs;
        this.daoSession = daoSession;
    }

    /**
     * Loads the profile on first use and throws IllegalStateException if none matches the stored
     * email.
     */
    public long getCurrentUserId() {
        if (profile == null) {
            resetSessions();
        }

        return profile.getId();
    }

    /**
     * Проверяет, авторизован пользователь или нет.
     *
     * @return true если вошел в аккаунт, иначе false.
     */
    public boolean isSignIn() {
        String currentEmail = getCurrentEmail();
        // Any stored email other than the literal "default", null included, counts as signed in.
        return !"default".equals(currentEmail);
    }

    /**
     * Возвращает email профиля, открытого сейчас.
     *
     * @return email профиля.
     */
    public String getCurrentEmail() {
        // Read from prefs on every call, not from the cached profile.
        return prefs.getProfileEmail();
    }

    /**
     * Метод возвращает текущую сессию пользователя. Если сессия не установлена то кидает exception.
     *
     * @return текущая сессия пользователя.
     */
    @NonNull
    public String getUserSession() {

        if (profile == null) {
            resetSessions();
        }

        if (profile.getUserSession() == null) {
            throw new IllegalStateException("UserSession is null");
        }

        return profile.getUserSession();
    }

    /**
     * Метод возвращает текущую фронтенд-сессию пользователя. Если сессия не установлена то кидает exception.
     *
     * @return текущая фронтенд-сессия пользователя.
     */
    @NonNull
    public String getFrontendSession() {
        if (profile == null) {
            resetSessions();
        }


        if (profile.getFrontendSession() == null) {
            throw new IllegalStateException("FrontendSession is null");
        }

        return profile.getFrontendSession();
    }

    /**
     * @return текущий регион.
     * @throws IllegalStateException если профиль не найден или регион не установлен.
     */
    @NonNull
    public Long getFrontendRegionId() {

        if (profile == null) {
            resetSessions();
        }

        if (profile.getFrontendRegionId() == null) {
            throw new IllegalStateException("FrontendRegionId is null");
        }
        return profile.getFrontendRegionId();
    }

    /**
     * Метод сбросит сессии профиля до того, что сейчас авторизован.
     */
    public void resetSessions() {
        // Looks up the profile whose email matches prefs. With no match, profile is left null
        // before the throw, so the next getter queries again.
        profile = daoSession.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Email.eq(prefs.getProfileEmail())).unique();

        if (profile == null) {
            throw new IllegalStateException("Profile is null");
        }
    }
}
