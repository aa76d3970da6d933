/*
 * Rx contract for event data: filtered event lists, categories for a region, single events, and
 * descriptions and full data for a subevent. It also covers sliders, tags for a category, and one
 * sector's tickets with places.
 */
package ru.melmeno.tickets.network.rest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.model.Description;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.FullSubevent;
import ru.melmeno.tickets.model.SectorWithPlaces;
import ru.melmeno.tickets.model.Slider;
import ru.melmeno.tickets.model.Tags;

import rx.Observable;

public interface EventRestLoader {

    /**
     * All five filters are nullable, so a caller can leave any of them out by passing null.
     */
    public Observable<List<Event>> loadEventsByParams(@Nullable Long eventId,
                                                      @Nullable Long regionId,
                                                      @Nullable Long categoryId,
                                                      @Nullable Long venueId,
                                                      @Nullable String searchString);

    public Observable<List<Category>> loadAllCategory(long regionId);

    public Observable<Event> loadEventById(long eventId);

    public Observable<Description> loadDescription(long subeventId);

    public Observable<List<Slider>> loadSliders();

    public Observable<List<Tags>> loadTags(long categoryId);

    public Observable<FullSubevent> loadFullSubevent(long subeventId);

    /**
     * Unlike the other methods, this one takes its ids as boxed Longs marked NonNull, so callers
     * must pass both and neither may be null.
     */
    public Observable<SectorWithPlaces> loadTicketsWithPlace(@NonNull Long sectorId, @NonNull Long subeventId);

}
