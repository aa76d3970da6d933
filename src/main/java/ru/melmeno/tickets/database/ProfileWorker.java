/*
 * Reads and writes user profiles and their contacts in the local database. Profiles are found by
 * email and saved by insert-or-replace on id; contacts are inserted one at a time and listed per
 * profile, ordered by type.
 */
package ru.melmeno.tickets.database;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import ru.melmeno.tickets.database.base.BaseWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.model.ProfileContact;
import ru.melmeno.tickets.model.ProfileContactDao;
import ru.melmeno.tickets.model.ProfileDao;

public class ProfileWorker extends BaseWorker {
    public ProfileWorker(DaoSession daoSession) {
        super(daoSession);
    }

    public Profile getProfile(String email) {
        QueryBuilder<Profile> queryBuilder = daoSession.getProfileDao().queryBuilder();
        queryBuilder.where(ProfileDao.Properties.Email.eq(email));
        // unique() returns null when no profile has this email, and fails if several do.
        return queryBuilder.unique();
    }

    public List<ProfileContact> getContacts(long profileId) {
        QueryBuilder<ProfileContact> queryBuilder = daoSession.getProfileContactDao().queryBuilder();
        queryBuilder.where(ProfileContactDao.Properties.ProfileId.eq(profileId));
        queryBuilder.orderAsc(ProfileContactDao.Properties.Type);
        return queryBuilder.list();
    }

    public void addContact(ProfileContact profileContact) {
        // A plain insert, so a contact whose id is set and already stored makes the insert fail.
        daoSession.getProfileContactDao().insert(profileContact);
    }

    public Profile insertOrUpdateProfile(Profile profile) {
        // Returns the same object it was given.
        daoSession.getProfileDao().insertOrReplace(profile);
        return profile;
    }

}
