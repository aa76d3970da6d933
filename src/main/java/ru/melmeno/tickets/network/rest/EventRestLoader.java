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

    public Observable<List<Event>> loadEventsByParams(@Nullable Long regionId,
                                                      @Nullable Long categoryId,
                                                      @Nullable Long venueId,
                                                      @Nullable Long subRegionId,
                                                      @Nullable String title);

    public Observable<List<Category>> loadAllCategory(long regionId);

    public Observable<Event> loadEventById(long eventId);

    public Observable<Description> loadDescription(long eventId);

    public Observable<List<Slider>> loadSliders();

    public Observable<List<Tags>> loadTags(long eventId);

    public Observable<FullSubevent> loadFullSubevent(long subeventId);

    public Observable<SectorWithPlaces> loadTicketsWithPlace(@NonNull Long subeventId, @NonNull Long sectorId);

}
