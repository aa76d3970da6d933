/*
 * Stores and queries events in the local greenDAO database, along with their sub-events, venues,
 * tags and the link rows that tie events to categories and tags. addEvents and addTags write what
 * the caller supplies: link, venue and tag rows are inserted only when missing, while events and
 * sub-events are replaced by id. The query methods filter the event table and join link or
 * sub-event tables to narrow results by category, tag or venue. Deletion goes through deleteEvent,
 * which removes an event's sub-events and links before the event row; deleteEventBeforeDate
 * applies it to every expired event.
 */
package ru.melmeno.tickets.database;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Date;
import java.util.List;

import ru.melmeno.tickets.database.base.BaseWorker;
import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.EventDao;
import ru.melmeno.tickets.model.EventToCategory;
import ru.melmeno.tickets.model.EventToCategoryDao;
import ru.melmeno.tickets.model.EventToTag;
import ru.melmeno.tickets.model.EventToTagDao;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.SubEventDao;
import ru.melmeno.tickets.model.TagType;
import ru.melmeno.tickets.model.TagTypeDao;
import ru.melmeno.tickets.model.Tags;
import ru.melmeno.tickets.model.TagsDao;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.model.VenueDao;

public class EventWorker extends BaseWorker {
    private final SubEventDao subEventDao;
    private final EventDao eventDao;
    private final VenueDao venueDao;
    private final EventToCategoryDao eventToCategoryDao;

    public EventWorker(@NonNull DaoSession daoSession) {
        super(daoSession);
        subEventDao = daoSession.getSubEventDao();
        eventDao = daoSession.getEventDao();
        venueDao = daoSession.getVenueDao();
        eventToCategoryDao = daoSession.getEventToCategoryDao();
    }

    public Event loadEvent(long eventId) {
        return eventDao.load(eventId);
    }

    /**
     * Writes all events in one database transaction, so a failure on any event rolls back every
     * one of them: the transaction is marked successful only after the loop ends, and
     * endTransaction in finally then commits or rolls back.
     */
    public void addEvents(List<Event> events) {

        daoSession.getDatabase().beginTransaction();

        EventToTagDao eventToTagDao = daoSession.getEventToTagDao();
        try {
            for (Event event : events) {

                List<Category> categories = event.getCategories();
                for (Category category : categories) {
                    QueryBuilder<EventToCategory> eventToCategoryQueryBuilder
                            = eventToCategoryDao.queryBuilder();
                    eventToCategoryQueryBuilder.where(eventToCategoryQueryBuilder.and(
                            EventToCategoryDao.Properties.CategoryId.eq(category.getId()),
                            EventToCategoryDao.Properties.EventId.eq(event.getId())));
                    // unique() returns null when no link exists for this event and category pair,
                    // and only then is one inserted, so repeated calls do not duplicate links; the
                    // lookup expects at most one matching row.
                    EventToCategory eventToCategory = eventToCategoryQueryBuilder.unique();
                    if (eventToCategory == null) {
                        EventToCategory eventToCategoryForSave = new EventToCategory(event.getId(), category.getId());
                        eventToCategoryDao.insert(eventToCategoryForSave);
                    }
                }

                List<SubEvent> subEvents = event.getSubEventList();
                // Minimum price and first date come from the first sub-event in list order. For
                // example, sub-events priced 500 and then 300 give a minimum price of 500. With no
                // sub-events the event keeps its own values.
                if (!subEvents.isEmpty()) {
                    SubEvent firstSubEvent = subEvents.get(0);
                    event.setMinPrice(firstSubEvent.getMinPrice());
                    event.setFirstDate(firstSubEvent.getDate());
                }
                // insertOrReplace overwrites an event already stored under the same id; each
                // sub-event is then stamped with this event's id so it points back to it.
                eventDao.insertOrReplace(event);
                for (SubEvent subEvent : subEvents) {
                    subEvent.setEventId(event.getId());
                    insertSubEvent(subEvent);
                }

                List<Tags> tags = event.getTags();
                for (Tags tag : tags) {
                    EventToTag eventToTag = eventToTagDao.queryBuilder().where(
                            EventToTagDao.Properties.EventId.eq(event.getId()),
                            EventToTagDao.Properties.TagId.eq(tag.getId())
                    ).unique();
                    if (eventToTag == null) {
                        EventToTag eventToTag1 = new EventToTag(event.getId(), tag.getId());
                        eventToTagDao.insert(eventToTag1);
                    }
                }
            }
            daoSession.getDatabase().setTransactionSuccessful();
        } finally {
            daoSession.getDatabase().endTransaction();
        }

    }

    /**
     * Stores the venue before the sub-event. A venue is inserted only when no row with its id
     * exists, so a stored venue is left unchanged, and a null venue is skipped; the sub-event
     * itself is replaced by id.
     */
    private void insertSubEvent(@NonNull SubEvent subEvent) {
        Venue venue = subEvent.getVenue();
        this.insertVenue(venue);
        subEventDao.insertOrReplace(subEvent);
    }

    private void insertVenue(@Nullable Venue venue) {
        if (venue != null) {
            Venue oldVenue = venueDao.load(venue.getId());
            if (oldVenue == null) venueDao.insert(venue);
        }
    }

    public List<Event> getEventsByVenue(long venueId) {
        // Text appended after greenDAO's SELECT on the event table, whose alias is T. It joins
        // sub-events on the event id, keeps those at the venue bound to ?, and groups by event id
        // so an event with several sub-events at that venue comes back once.
        String query = " join "
                + "SUB_EVENT"
                + " on T."
                + EventDao.Properties.Id.columnName
                + " = "
                + SubEventDao.Properties.EventId.columnName
                + " where "
                + SubEventDao.Properties.VenueId.columnName
                + " = ? "
                + " group by T." + EventDao.Properties.Id.columnName;
        return daoSession.getEventDao().queryRaw(query, String.valueOf(venueId));
    }

    /**
     * Lists events in one region with a minimum price above zero and a first date after
     * eventsAfterDate, limited to one category and optionally one tag, with an optional name
     * filter and sort.
     */
    public List<Event> getEventByOrder(long categoryId, @Nullable Long tagId, long regionId, @NonNull String name, int orderType, boolean isAsc, @NonNull Date eventsAfterDate) {
        QueryBuilder<Event> queryBuilder = daoSession.getEventDao().queryBuilder();
        queryBuilder.where(EventDao.Properties.RegionId.eq(regionId), EventDao.Properties.MinPrice.gt(0), EventDao.Properties.FirstDate.gt(eventsAfterDate.getTime()));

        if (!name.isEmpty()) {
            // The name is lowercased before the LIKE against TitleForSearch, so "Rock" becomes the
            // pattern %rock%.
            queryBuilder.where(EventDao.Properties.TitleForSearch.like("%" + name.toLowerCase() + "%"));
        }
        queryBuilder.join(EventToCategory.class, EventToCategoryDao.Properties.EventId).where(EventToCategoryDao.Properties.CategoryId.eq(categoryId));

        if (tagId != null) {
            queryBuilder.join(EventToTag.class, EventToTagDao.Properties.EventId).where(EventToTagDao.Properties.TagId.eq(tagId));
        }

        StringBuilder stringBuilder = new StringBuilder();

        // orderType 1, 2 and 3 sort by title, minimum price and first date. A direction is
        // appended only when one of them matched, so 2 with isAsc false gives the min price column
        // followed by DESC.
        switch (orderType) {
            case 1:
                stringBuilder.append(EventDao.Properties.Title.columnName);
                break;
            case 2:
                stringBuilder.append(EventDao.Properties.MinPrice.columnName);
                break;
            case 3:
                stringBuilder.append(EventDao.Properties.FirstDate.columnName);
                break;
        }

        if (stringBuilder.length() > 0) {
            if (isAsc) {
                stringBuilder.append(" ASC ");
            } else {
                stringBuilder.append(" DESC ");
            }
        }

        queryBuilder.orderRaw(stringBuilder.toString());

        return queryBuilder.listLazy();
    }

    /**
     * Every filter except the positive minimum price is optional: a null id or an empty search
     * string leaves that condition out, and the remaining conditions are combined with AND.
     */
    public List<Event> getEvents(Long regionId, Long categoryId, Long venueId, String searchString) {
        QueryBuilder<Event> queryBuilder = daoSession.getEventDao().queryBuilder();
        queryBuilder.where(EventDao.Properties.MinPrice.gt(0));

        if (regionId != null) {
            queryBuilder.where(EventDao.Properties.RegionId.eq(regionId));
        }

        if (!TextUtils.isEmpty(searchString)) {
            // Unlike getEventByOrder, the search string is matched against Title as given, without
            // lowercasing.
            queryBuilder.where(EventDao.Properties.Title.like("%" + searchString + "%"));
        }

        if (categoryId != null) {
            queryBuilder.join(EventToCategory.class, EventToCategoryDao.Properties.EventId)
                    .where(EventToCategoryDao.Properties.CategoryId.eq(categoryId));
        }

        if (venueId != null) {
            Join<Event, SubEvent> join = queryBuilder.join(SubEvent.class, SubEventDao.Properties.EventId);
            join.where(SubEventDao.Properties.VenueId.eq(venueId));
            // one row per event, however many of its sub-events are at the venue
            queryBuilder.distinct();
        }

        return queryBuilder.listLazy();
    }

    /**
     * An event expires when any of its sub-events is over by the date: its end date, or its start
     * date when it has none, is at or before it. Events with no sub-events never match this join.
     * distinct() lists an event once even when several of its sub-events match.
     */
    public void deleteEventBeforeDate(@NonNull Date date) {
        QueryBuilder<Event> queryBuilder = eventDao.queryBuilder();
        Join<Event, SubEvent> join = queryBuilder.join(SubEvent.class, SubEventDao.Properties.EventId);
        WhereCondition endDateCondition = join.and(SubEventDao.Properties.EndDate.isNotNull(),
                SubEventDao.Properties.EndDate.le(date.getTime()));
        join.whereOr(join.and(SubEventDao.Properties.EndDate.isNull(), SubEventDao.Properties.Date.le(date.getTime())), endDateCondition);
        List<Event> expiredEvents = queryBuilder.distinct().listLazy();
        // The expired list is read before this transaction starts; each deleteEvent call runs its
        // own runInTx inside this one, so the deletions are applied together.
        daoSession.runInTx(() -> {
            for (Event event : expiredEvents) {
                deleteEvent(event);
            }
        });
    }

    /**
     * Deletes the event's sub-events, its tag links and its category links, then the event row,
     * all in one transaction; a null event does nothing. Only links to the tags and categories the
     * event currently reports are removed.
     */
    public void deleteEvent(Event event) {
        if (event != null) {
            daoSession.runInTx(() -> {
                List<SubEvent> subEvents = event.getSubEventList();
                subEventDao.deleteInTx(subEvents);

                List<Tags> tags = event.getTags();
                EventToTagDao eventToTagDao = daoSession.getEventToTagDao();
                for (Tags tag : tags) {
                    // executeDeleteWithoutDetachingEntities runs the SQL delete without clearing
                    // greenDAO's identity scope cache for those rows.
                    eventToTagDao.queryBuilder().where(
                            EventToTagDao.Properties.EventId.eq(event.getId()),
                            EventToTagDao.Properties.TagId.eq(tag.getId())
                    ).buildDelete().executeDeleteWithoutDetachingEntities();
                }

                List<Category> categories = event.getCategories();
                EventToCategoryDao eventToCategoryDao = daoSession.getEventToCategoryDao();
                for (Category category : categories) {
                    eventToCategoryDao.queryBuilder().where(
                            EventToCategoryDao.Properties.CategoryId.eq(category.getId()),
                            EventToCategoryDao.Properties.EventId.eq(event.getId())
                    ).buildDelete().executeDeleteWithoutDetachingEntities();
                }
                eventDao.delete(event);
            });
        }
    }

    /**
     * Inserts only tags whose id is not stored yet, adding each new tag's type first when that
     * type is missing; stored tags and types stay unchanged. A new tag needs a non-null tag type,
     * because its id is read.
     */
    public void addTags(List<Tags> tags) {
        daoSession.runInTx(() -> {
            TagsDao tagsDao = daoSession.getTagsDao();
            TagTypeDao tagTypeDao = daoSession.getTagTypeDao();
            for (Tags tag : tags) {
                Tags tagFromDb = tagsDao.load(tag.getId());
                if (tagFromDb == null) {
                    TagType tagType = tag.getTagType();
                    TagType tagTypeFromDb = tagTypeDao.load(tagType.getId());
                    if(tagTypeFromDb == null){
                        tagTypeDao.insert(tagType);
                    }
                    tagsDao.insert(tag);
                }
            }
        });
    }
}
