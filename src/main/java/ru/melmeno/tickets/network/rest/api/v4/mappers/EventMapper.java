/*
 * Builds the app's Event from an event network model. Scalar fields are copied, and a lowercase
 * title is added for search. Categories, sub-events and tags are each converted item by item with
 * their own mappers. The first sub-event supplies the event's first date and minimum price.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.Tags;
import ru.melmeno.tickets.network.rest.api.v4.model.CategoryModel;
import ru.melmeno.tickets.network.rest.api.v4.model.EventModel;
import ru.melmeno.tickets.network.rest.api.v4.model.SubEventModel;
import ru.melmeno.tickets.network.rest.api.v4.model.TagsModel;

public class EventMapper implements Mapper<EventModel, Event> {

    @NonNull
    @Override
    public Event map(@NonNull EventModel entity) {
        final Event model = new Event();
        model.setTitle(entity.getTitle());
        // getTitle must not return null, since it is lowercased here for the search field.
        model.setTitleForSearch(entity.getTitle().toLowerCase());
        model.setId(entity.getId());
        model.setDescription(entity.getDescription());
        model.setEticketPossible(entity.isEticketPossible());

        // The category, sub-event and tag lists are used without null checks; a null list throws
        // NullPointerException.
        final List<CategoryModel> categoryModels = entity.getCategories();
        final List<Category> categories = new ArrayList<>(categoryModels.size());
        final Mapper<CategoryModel, Category> categoryMapper = new CategoryMapper();
        for (CategoryModel categoryModel : categoryModels) {
            categories.add(categoryMapper.map(categoryModel));
        }
        model.setCategories(categories);

        final List<SubEventModel> subEventModels = entity.getSubEvents();
        // With no sub-events, the sub-event list, first date and minimum price are all left unset
        // on Event.
        if (!subEventModels.isEmpty()) {
            final List<SubEvent> subEvents = new ArrayList<>(subEventModels.size());
            final Mapper<SubEventModel, SubEvent> subEventMapper = new SubeventMapper();
            for (SubEventModel eventModel : subEventModels) {
                subEvents.add(subEventMapper.map(eventModel));
            }
            model.setSubEventList(subEvents);
            // Uses list order: for sub-events A then B, A's date and minimum price are taken even
            // if B is earlier or cheaper.
            final SubEvent subEvent = subEvents.get(0);
            model.setFirstDate(subEvent.getDate());
            model.setMinPrice(subEvent.getMinPrice());
        }

        final List<TagsModel> tagsModels = entity.getTagsModels();
        final List<Tags> tags = new ArrayList<>(tagsModels.size());
        final Mapper<TagsModel, Tags> tagsMapper = new TagsMapper();
        for (TagsModel tagsModel : tagsModels) {
            tags.add(tagsMapper.map(tagsModel));
        }
        model.setTags(tags);

        return model;
    }
}
