/*
 * Presenter that shows the events from the worker's ordered query having at least one sub-event
 * that ends on the Saturday or Sunday of the current Monday-based week. The query takes the
 * category, the tag (or none), the region, the search text and the comparator's order. Both
 * weekend days are worked out once when the query is built, then each event's sub-events are
 * checked against them, using the end date when present and otherwise the start date. The kept
 * events are collected into one list for the base class to show.
 */
package ru.melmeno.tickets.ui.fragments.presenters;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.ui.fragments.views.CategoryEventsFragmentView;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.DateFormatter;
import ru.melmeno.tickets.utils.comparators.CategoryComparator;

import rx.Observable;
import rx.Single;

public class InWeekEndEventListPresenter extends EventListPresenterBase {

    public InWeekEndEventListPresenter(CategoryEventsFragmentView view, EventWorker eventWorker, long
            categoryId, long tagId, long idRegion) {
        super(view, eventWorker, categoryId, tagId, idRegion);
    }

    @NonNull
    @Override
    protected Single<List<Event>> loadEventsByCurrentGroup() {
        // Tag and comparator are captured now; category, region and search are read only when the
        // callable runs.
        final long tagId = getCurrentTagId();
        final CategoryComparator comparator = getComparator();
        // Setting DAY_OF_WEEK stays inside the current week, taken as starting on Monday whatever
        // the locale: if today is Wednesday, Saturday is +3 and Sunday +4 days.
        Calendar saturday = Calendar.getInstance();
        saturday.setFirstDayOfWeek(Calendar.MONDAY);
        saturday.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        // Saturday and Sunday keep their own day of year and year, so a weekend split across the
        // year end, such as 31 December and 1 January, still matches each day.
        int saturdayDayOfYear = saturday.get(Calendar.DAY_OF_YEAR);
        Calendar sunday = Calendar.getInstance();
        sunday.setFirstDayOfWeek(Calendar.MONDAY);
        sunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        int sundayDayOfYear = sunday.get(Calendar.DAY_OF_YEAR);
        // Captured once here, so every run of this Single passes the same moment to the worker.
        Date currentDate = new Date();

        // Each event is filtered on its own background subscription, concatenated one after
        // another, so the resulting list keeps the query's order.
        return Single.fromCallable(() -> {
            // The no-tag value is passed as null, so the worker receives no tag.
            return getEventWorker().getEventByOrder(getCurrentCategory(), (tagId != -2147483648L)
                            ? tagId : null, getIdRegion(), getSearch(),
                    comparator.getOrderType(), comparator.isAsc(), currentDate);
        })
                .toObservable()
                .flatMap(events -> Observable.from(events))
                .concatMap(eventFromList -> Observable.just(eventFromList)
                        .subscribeOn(CacheThreadPool.getBackgroundScheduler())
                        .filter(currentEvent -> {
                            List<SubEvent> subEventList = currentEvent.getSubEventList();
                            for (SubEvent subEvent : subEventList) {
                                final String endDateAsString = subEvent.getEndDateAsString();
                                Date eventDate;
                                // The end date wins when it is not empty: a sub-event from Friday
                                // to this Sunday matches, while one from this Saturday to Monday
                                // does not.
                                if (!TextUtils.isEmpty(endDateAsString)) {
                                    eventDate = DateFormatter.formatServerDate(endDateAsString);
                                } else {
                                    eventDate = DateFormatter.formatServerDate(subEvent
                                            .getDateAsString());
                                }
                                Calendar subeventDateCalendar = Calendar.getInstance();
                                subeventDateCalendar.setTime(eventDate);
                                int subeventDay = subeventDateCalendar.get(Calendar.DAY_OF_YEAR);
                                int subeventYear = subeventDateCalendar.get(Calendar.YEAR);
                                // Day and year must match the same weekend day; a matching day of
                                // year in another year is rejected.
                                if (saturdayDayOfYear == subeventDay && saturday.get(Calendar.YEAR) == subeventYear
                                        || sundayDayOfYear == subeventDay && sunday.get(Calendar.YEAR) == subeventYear) {
                                    return true;
                                }
                            }
                            // Reached when no sub-event fell on the weekend, including when the
                            // event has no sub-events.
                            return false;
                        })
                )
                .toList()
                .toSingle();
    }
}
