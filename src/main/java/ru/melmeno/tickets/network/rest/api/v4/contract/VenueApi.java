/*
 * Declares the single Retrofit endpoint for the venue list, which VenuesLoaderV4 uses for both
 * list and lookup by id.
 */
package ru.melmeno.tickets.network.rest.api.v4.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.melmeno.tickets.network.rest.api.v4.model.BaseModel;

import rx.Observable;

public interface VenueApi {
    /**
     * A null region, id or fields value is left out of the query.
     */
    @GET("/v4/venues/list")
    Observable<BaseModel> loadVenues(@Query("session") @NonNull String session,
                                            @Query("region_id") @Nullable Long regionId,
                                            @Query("id") @Nullable Long venueId,
                                            @Query("fields") @Nullable String fields);
}
