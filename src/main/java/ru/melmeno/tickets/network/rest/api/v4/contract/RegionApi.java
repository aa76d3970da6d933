/*
 * Declares the Retrofit endpoints for regions and their metro lines and stations.
 */
package ru.melmeno.tickets.network.rest.api.v4.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.melmeno.tickets.network.rest.api.v4.model.BaseModel;

import rx.Observable;

public interface RegionApi {
    @GET("/v4/regions/list")
    public Observable<BaseModel> getRegions(@Query("session") @NonNull String sessionId);

    /**
     * regionId is a primitive, so it is always sent.
     */
    @GET("/v4/regions/metro/lines/list")
    public Observable<BaseModel> getMetroLines(@Query("session") @NonNull String sessionId, @Query("region_id") long regionId);

    /**
     * Stations can be filtered by line, region, both or neither, and null filters are omitted.
     */
    @GET("/v4/regions/metro/stations/list")
    public Observable<BaseModel> getStations(@Query("session") @NonNull String sessionId, @Query("line_id") @Nullable Long lineId, @Query("region_id") @Nullable Long regionId);

}
