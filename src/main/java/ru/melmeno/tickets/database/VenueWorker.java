/*
 * Stores and searches venues and links them to metro stations. Both save paths stamp each venue
 * with the region id from SessionProvider before an insert-or-replace by id, overwriting whatever
 * region the venue already had. saveVenue also saves the venue's metro stations through
 * MetroWorker and adds any missing venue-to-station link rows, all in one transaction. getVenues
 * filters by title and region and sorts by title.
 */
package ru.melmeno.tickets.database;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

import ru.melmeno.tickets.database.base.BaseWorker;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.model.VenueDao;
import ru.melmeno.tickets.model.VenueToMetro;
import ru.melmeno.tickets.model.VenueToMetroDao;
import ru.melmeno.tickets.utils.SessionProvider;

public class VenueWorker extends BaseWorker {

    private final MetroWorker metroWorker;
    private final SessionProvider sessionProvider;

    public VenueWorker(DaoSession daoSession, MetroWorker metroWorker, SessionProvider sessionProvider) {
        super(daoSession);
        this.metroWorker = metroWorker;
        this.sessionProvider = sessionProvider;
    }

    public Venue getVenue(long id) {
        return daoSession.getVenueDao().load(id);
    }

    public void saveVenues(List<Venue> venues) {
        // A null list does nothing; otherwise every venue is written in one transaction.
        if (venues != null) {
            for (Venue venue : venues) {
                venue.setRegionId(sessionProvider.getFrontendRegionId());
            }
            daoSession.getVenueDao().insertOrReplaceInTx(venues);
        }
    }

    public List<Venue> getVenues(Long regionId, String searchText) {
        QueryBuilder<Venue> queryBuilder = daoSession.getVenueDao().queryBuilder();
        queryBuilder.orderAsc(VenueDao.Properties.Title);
        if (!TextUtils.isEmpty(searchText)) {
            // COLLATE NOCASE makes the title match ignore case, and the text sits inside %
            // wildcards, so "hall" also matches "Concert Hall".
            WhereCondition.StringCondition stringCondition =
                    new WhereCondition.StringCondition(VenueDao.Properties.Title.columnName + " LIKE ? COLLATE NOCASE", "%" + searchText + "%");
            queryBuilder.where(stringCondition);
        }
        if (regionId != null) {
            queryBuilder.where(VenueDao.Properties.RegionId.eq(regionId));
        }
        return queryBuilder.list();
    }

    public void saveVenue(@Nullable Venue venue) {
        if (venue != null) {
            daoSession.callInTxNoException(() -> {
                final List<MetroStation> metroStationList = venue.getMetroStations();
                // Stations and links are written before the venue row; callInTxNoException takes a
                // callable that must return a value, hence the null.
                saveMetroStations(metroStationList, venue.getId());
                venue.setRegionId(sessionProvider.getFrontendRegionId());
                final VenueDao venueDao = daoSession.getVenueDao();
                venueDao.insertOrReplace(venue);
                return null;
            });
        }
    }

    private void saveMetroStations(@Nullable List<MetroStation> stations, long venueId) {
        // Stations are upserted first, then a link row is added for each station not yet linked to
        // this venue. Links are only ever added here, so a station dropped from the list stays
        // linked.
        if (stations != null && !stations.isEmpty()) {
            metroWorker.saveMetroStations(stations);

            for (final MetroStation station : stations) {
                final QueryBuilder<VenueToMetro> builder = daoSession.getVenueToMetroDao().queryBuilder();
                builder.where(builder.and(
                        VenueToMetroDao.Properties.MetroStationId.eq(station.getId()),
                        VenueToMetroDao.Properties.VenueId.eq(venueId))
                );
                final VenueToMetro old = builder.unique();
                if (old == null) {
                    final VenueToMetro venueToMetro = new VenueToMetro();
                    venueToMetro.setVenueId(venueId);
                    venueToMetro.setMetroStationId(station.getId());
                    daoSession.getVenueToMetroDao().insert(venueToMetro);
                }
            }
        }
    }
}
