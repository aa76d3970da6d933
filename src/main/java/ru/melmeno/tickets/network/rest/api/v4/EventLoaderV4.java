/*
 * Fetches catalogue data from the v4 events API and converts it into app model objects:
 * categories, events, full subevents, tags, sector seating, subevent descriptions and sliders.
 * Each public method calls one EventsApi endpoint with the frontend session from SessionProvider.
 * It flatMaps the response through handleResult or handleListResult, inherited from BaseLoader,
 * which turn the response into an observable of the typed payload. It then maps each model with a
 * new mapper. Most chains move to CacheThreadPool's background scheduler before unwrapping.
 * loadEventById is built on loadEventsByParams and keeps only the first event.
 */
package ru.melmeno.tickets.network.rest.api.v4;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.model.Description;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.FullSubevent;
import ru.melmeno.tickets.model.SectorWithPlaces;
import ru.melmeno.tickets.model.Slider;
import ru.melmeno.tickets.model.Tags;
import ru.melmeno.tickets.network.rest.EventRestLoader;
import ru.melmeno.tickets.network.rest.api.v4.contract.EventsApi;
import ru.melmeno.tickets.network.rest.api.v4.mappers.CategoryMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.EventMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.FullSubeventMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.Mapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.SectorWithPlaceMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.SliderMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.TagsMapper;
import ru.melmeno.tickets.network.rest.api.v4.model.BaseModel;
import ru.melmeno.tickets.network.rest.api.v4.model.CategoryModel;
import ru.melmeno.tickets.network.rest.api.v4.model.EventModel;
import ru.melmeno.tickets.network.rest.api.v4.model.FullSubeventModel;
import ru.melmeno.tickets.network.rest.api.v4.model.SectorWithPlacesModel;
import ru.melmeno.tickets.network.rest.api.v4.model.SliderModel;
import ru.melmeno.tickets.network.rest.api.v4.model.TagsModel;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.SessionProvider;
import ru.melmeno.tickets.utils.description.DescriptionCommonTextParser;
import ru.melmeno.tickets.utils.description.DescriptionParser;

import rx.Observable;

public class EventLoaderV4 extends BaseLoader implements EventRestLoader {

    /**
     * Comma-separated list passed as the final argument of every event request made by
     * loadEventsByParams, and so also by loadEventById.
     */
    private static final String ADDITIONAL_FIELDS = "tags,subevents.venue,subevents.venue.region,categories";

    private final EventsApi eventsApi;
    private final SessionProvider sessionProvider;

    /**
     * The Gson instance is handed to BaseLoader for its response handling. The API and the session
     * provider are kept for every request.
     */
    public EventLoaderV4(EventsApi eventsApi, SessionProvider sessionProvider, Gson gson) {
        super(gson);
        this.eventsApi = eventsApi;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Observable<List<Category>> loadAllCategory(long regionId) {
        // The request carries only the frontend session, so regionId never reaches the server.
        // Calls with regions 1 and 2 get the same categories, differing only in the region id
        // written on them afterwards.
        return eventsApi.loadCategory(sessionProvider.getFrontendSession())
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .flatMap(baseModel -> handleListResult(baseModel, CategoryModel.class))
                .map(categoryModelList -> {
                    List<Category> categoryList = new ArrayList<>(categoryModelList.size());
                    // A new mapper is created for each emitted list rather than shared across
                    // calls.
                    Mapper<CategoryModel, Category> mapper = new CategoryMapper();
                    for (CategoryModel categoryModel : categoryModelList) {
                        Category category = mapper.map(categoryModel);
                        category.setRegionId(regionId);
                        categoryList.add(category);
                    }
                    return categoryList;
                });
    }

    @Override
    public Observable<List<Event>> loadEventsByParams(
            Long eventId,
            Long regionId,
            Long categoryId,
            Long venueId,
            String searchString) {
        // Arguments are positional and must keep EventsApi.loadEvent's order. Only eventId,
        // categoryId, venueId and searchString vary. The other slots are fixed to null or false,
        // and regionId is not sent to the server at all.
        return eventsApi
                .loadEvent(
                        sessionProvider.getFrontendSession(),
                        eventId,
                        categoryId,
                        null,
                        null,
                        null,
                        null,
                        venueId,
                        searchString,
                        false,
                        null,
                        null,
                        ADDITIONAL_FIELDS
                )
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .flatMap(baseModel -> handleListResult(baseModel, EventModel.class))
                .map(eventModelList -> {
                    List<Event> events = new ArrayList<>(eventModelList.size());
                    Mapper<EventModel, Event> mapper = new EventMapper();
                    for (EventModel eventModel : eventModelList) {
                        Event event = mapper.map(eventModel);
                        // A null regionId, as passed by loadEventById, leaves each event with
                        // whatever region the mapper produced. A non-null one overrides it on
                        // every event.
                        if (regionId != null) {
                            event.setRegionId(regionId);
                        }
                        events.add(event);
                    }
                    return events;
                });
    }


    @Override
    public Observable<FullSubevent> loadFullSubevent(long subeventId) {
        // Unlike the other loaders there is no observeOn here. Unwrapping and mapping run on
        // whichever thread the API observable emits on.
        return eventsApi.loadFullSubevent(sessionProvider.getFrontendSession(), subeventId)
                .flatMap(baseModel -> handleResult(baseModel, FullSubeventModel.class))
                .map(fullSubeventModel -> {
                    Mapper<FullSubeventModel, FullSubevent> mapper = new FullSubeventMapper();
                    return mapper.map(fullSubeventModel);
                });
    }

    @Override
    public Observable<List<Tags>> loadTags(long categoryId) {
        // Only categoryId varies. The boolean and the two trailing filters are always false, null
        // and null.
        return eventsApi.loadTags(sessionProvider.getFrontendSession(), false, categoryId, null, null)
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .flatMap(baseModel -> handleListResult(baseModel, TagsModel.class))
                .map(tagsModels -> {
                    Mapper<TagsModel, Tags> mapper = new TagsMapper();
                    // The list is presized to the model count and keeps the server's order.
                    List<Tags> tagsList = new ArrayList<>(tagsModels.size());
                    for (TagsModel tagsModel : tagsModels) {
                        Tags tag = mapper.map(tagsModel);
                        tagsList.add(tag);
                    }
                    return tagsList;
                });
    }

    @Override
    public Observable<Event> loadEventById(long eventId) {
        // Only the event id filter is set. An empty result emits a single null rather than an
        // error, so subscribers must handle null. With several matches only the first is kept,
        // e.g. a list of three yields element 0.
        return loadEventsByParams(eventId, null, null, null, null)
                .flatMap(events -> events.isEmpty() ? Observable.just(null) : Observable.just(events.get(0)));
    }

    @Override
    public Observable<SectorWithPlaces> loadTicketsWithPlace(@NonNull Long sectorId, @NonNull Long subeventId) {
        // This is the only request here that also sends the user session alongside the frontend
        // session. Both ids are marked @NonNull because they go straight into the request.
        return eventsApi.loadSectorWithPlace(sessionProvider.getFrontendSession(), sessionProvider.getUserSession(), sectorId, subeventId)
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .flatMap(sectorModel -> handleResult(sectorModel, SectorWithPlacesModel.class))
                .map(sectorWithPlacesModel -> {
                    Mapper<SectorWithPlacesModel, SectorWithPlaces> mapper = new SectorWithPlaceMapper();
                    return mapper.map(sectorWithPlacesModel);
                });
    }

    @Override
    public Observable<Description> loadDescription(long subeventId) {
        return eventsApi.loadDescriptionForSUbevent(sessionProvider.getFrontendSession(), subeventId)
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .flatMap(descriptionModel -> handleResult(descriptionModel, String.class))
                .map(s -> {
                    DescriptionParser descriptionParser = new DescriptionCommonTextParser();
                    return descriptionParser.getDescription(s);
                });
    }

    @Override
    public Observable<List<Slider>> loadSliders() {
        // Only the session is sent. Sliders are mapped one-to-one in the order the server returns
        // them.
        return eventsApi.loadSliders(sessionProvider.getFrontendSession())
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .flatMap(baseModel -> handleListResult(baseModel, SliderModel.class))
                .map(sliderModels -> {
                    List<Slider> sliders = new ArrayList<>(sliderModels.size());
                    Mapper<SliderModel, Slider> mapper = new SliderMapper();
                    for (SliderModel sliderModel : sliderModels) {
                        sliders.add(mapper.map(sliderModel));
                    }
                    return sliders;
                });
    }

}
