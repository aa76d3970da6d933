/*
 * Declares the Retrofit endpoints for events, categories, tag groups, subevent details, sectors
 * and sliders. Each returns the raw BaseModel for the caller to unwrap.
 */
package ru.melmeno.tickets.network.rest.api.v4.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import ru.melmeno.tickets.network.rest.api.v4.model.BaseModel;

import rx.Observable;

public interface EventsApi {
    /**
     * Serves both search and single-event lookup; a null filter is omitted, and Retrofit sends
     * each element of tags or tagGroups as its own repeated query parameter. The expand argument
     * goes out as the fields parameter.
     */
    @GET("/v4/events/list")
    public Observable<BaseModel> loadEvent(@Query("session") @NonNull String sessionId,
                                           @Query("id") @Nullable Long eventId,
                                           @Query("category_id") @Nullable Long categoryId,
                                           @Query("tags") @Nullable List<Integer> tags,
                                           @Query("tag_groups") @Nullable List<Integer> tagGroups,
                                           @Query("min_price") @Nullable Integer minPrice,
                                           @Query("max_price") @Nullable Integer maxPrice,
                                           @Query("venue_id") @Nullable Long venueId,
                                           @Query("title") @Nullable String title,
                                           @Query("first_only") @Nullable Boolean firstOnly,
                                           @Query("offset") @Nullable Integer offset,
                                           @Query("limit") @Nullable Integer limit,
                                           @Query("fields") @Nullable String expand
    );

    /**
     * The session parameter has no nullability annotation here, unlike most endpoints in this
     * interface.
     */
    @GET("/v4/categories/list")
    public Observable<BaseModel> loadCategory(@Query("session")String sessionId);

    /**
     * Because all is a primitive boolean, it is always sent, while a null categoryId, limit or
     * offset is omitted.
     */
    @GET("/v4/tags/groups/list")
    public Observable<BaseModel> loadTags(@Query("session")String sessionId, @Query("all")boolean all, @Query("category_id") @Nullable Long categoryId,
                                          @Query("limit") @Nullable Integer limit,
                                          @Query("offset") @Nullable Integer offset
    );

    @GET("/v4/subevents/description/get")
    public Observable<BaseModel> loadDescriptionForSUbevent(@Query("session") @NonNull String session, @Query("id") @NonNull Long idSubevent);

    /**
     * Fetches a sector with its places for one subevent and also needs the user session, unlike
     * the other calls in this interface.
     */
    @GET("/v4/sectors/get")
    public Observable<BaseModel> loadSectorWithPlace(@Query("session")@NonNull String sessionId,@Query("user_session")@NonNull String userSession, @Query("sector_id") @NonNull Long idSector, @Query("subevent_id") @NonNull Long idSubevent);

    @GET("/v4/sliders/list")
    public Observable<BaseModel> loadSliders(@Query("session")@NonNull String sessionId);

    /**
     * Loads one complete subevent by id, while loadDescriptionForSUbevent fetches only its
     * description.
     */
    @GET("/v4/subevents/get")
    public Observable<BaseModel> loadFullSubevent(@Query("session")@NonNull String sessionId, @Query("id") @NonNull Long idSubevent);
}
