/*
 * Presenter that shows the events from the worker's ordered query having at least one sub-event
 * that falls in the current month and year. The query takes the category, the tag (or none), the
 * region, the search text and the comparator's order. Each returned event is then checked
 * sub-event by sub-event: its end date is used when present, otherwise its start date. The kept
 * events are collected back into one list for the base class to show.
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

public class InMothEventListPresenter extends EventListPresenterBase {
    public InMothEventListPresenter(CategoryEventsFragmentView view, EventWorker eventWorker, long
            categoryId, long tagId, long idRegion) {
        super(view, eventWorker, categoryId, tagId, idRegion);
    }

    @NonNull
    @Override
    protected Single<List<Event>> loadEventsByCurrentGroup() {
        // Tag and comparator are captured now, while category, region and search are read only
        // when the callable runs on the background thread.
        final long tagId = getCurrentTagId();
        final CategoryComparator comparator = getComparator();
        // This is the zero-based Calendar month and its year, taken from the default time zone when
        // the query is built.
        int monthNumber = Calendar.getInstance().get(Calendar.MONTH);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Captured once here, so every run of this Single passes the same moment to the worker.
        Date currentDate = new Date();

        return Single.fromCallable(() -> {
            // The no-tag value is passed as null, so the worker receives no tag.
            return getEventWorker().getEventByOrder(getCurrentCategory(), (tagId != -2147483648L)
                            ? tagId : null, getIdRegion(), getSearch(),
                    comparator.getOrderType(), comparator.isAsc(), currentDate);
        })
                .toObservable()
                .flatMap(events -> Observable.from(events))
                .concatMap(event -> Observable.just(event)
                        .subscribeOn(CacheThreadPool.getBackgroundScheduler())
                        .filter(event1 -> {
                            // Each event is filtered on its own background subscription, one after another,
                            // so the list keeps the comparator's order.
                            List<SubEvent> subEventList = event1.getSubEventList();
                            for (SubEvent subEvent : subEventList) {
                                final String endDateAsString = subEvent.getEndDateAsString();
                                Date eventDate;
                                // The end date wins when it is not empty: a sub-event from the
                                // 30th of one month to the 2nd of the next counts only for the
                                // later month.
                                if (!TextUtils.isEmpty(endDateAsString)) {
                                    eventDate = DateFormatter.formatServerDate(endDateAsString);
                                } else {
                                    eventDate = DateFormatter.formatServerDate(subEvent
                                            .getDateAsString());
                                }
                                Calendar subeventDateCalendar = Calendar.getInstance();
                                subeventDateCalendar.setTime(eventDate);
                                // One matching sub-event is enough to keep the event.
                                if (monthNumber == subeventDateCalendar.get(Calendar.MONTH)
                                        && year == subeventDateCalendar.get(Calendar.YEAR)) {
                                    return true;
                                }
                            }
                            // Reached when no sub-event matched, including when the event has no
                            // sub-events at all.
                            return false;
                        })
                )
                .toList()
                .toSingle();
    }
}
