/*
 * Supplies the base event-list presenter with a deferred query for events in the current category,
 * tag, region and search text. The events are ordered as the current comparator specifies and
 * filtered relative to the moment the query is built.
 */
package ru.melmeno.tickets.ui.fragments.presenters;

import android.support.annotation.NonNull;

import java.util.Date;
import java.util.List;

import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.ui.fragments.views.CategoryEventsFragmentView;
import ru.melmeno.tickets.utils.comparators.CategoryComparator;

import rx.Single;

public class AllEventsPresenterPresenter
        extends EventListPresenterBase {

    public AllEventsPresenterPresenter(CategoryEventsFragmentView view, EventWorker eventWorker, long categoryFragmentId,
                                       long tagId, long regionId) {
        super(view, eventWorker, categoryFragmentId, tagId, regionId);
    }

    @NonNull
    @Override
    protected Single<List<Event>> loadEventsByCurrentGroup() {
        // Tag id, comparator and date are captured when the Single is built, while category,
        // region and search are read inside the callable only when it is subscribed.
        long tagId = getCurrentTagId();
        CategoryComparator comparator = getComparator();
        Date currentDate = new Date();
        // Integer.MIN_VALUE means no tag and becomes a null filter; any other id, such as 42, is
        // boxed and passed as 42L.
        return Single
                .fromCallable(() -> getEventWorker()
                        .getEventByOrder(
                                getCurrentCategory(),
                                tagId != Integer.MIN_VALUE ? Long.valueOf(tagId) : null,
                                getIdRegion(),
                                getSearch(),
                                comparator.getOrderType(),
                                comparator.isAsc(),
                                currentDate
                        ));
    }
}
