/*
 * Retrofit declaration of the sub-region request: a GET that sends the frontend session and a
 * region id and gets back a RestEntity wrapping a list of sub-region entities.
 */
package ru.melmeno.tickets.network.rest.api.v3.contract;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.melmeno.tickets.network.entity.SubRegionNetworkEntity;
import ru.melmeno.tickets.network.entity.base.RestEntity;

import rx.Observable;

public interface RegionsLoaderInterface {

    @GET("/jtransport/partner/get_sub_regions")
    Observable<RestEntity<List<SubRegionNetworkEntity>>> getSubRegions(@Query(ServerContract.SESSION) String frontendSession,
                                                                       @Query(ServerContract.REGION_ID) long regionId);

}
