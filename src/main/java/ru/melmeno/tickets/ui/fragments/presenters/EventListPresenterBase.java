/*
 * Presenter base for a fragment's event list: bind registers on the default EventBus and runs a
 * load, and unbind unregisters and cancels the load in flight. A new search text, comparator or
 * FilterByTagEvent updates the stored filter and starts a new load. Subclasses build the query in
 * loadEventsByCurrentGroup from the protected getters. loadDataFromDb runs that query on the
 * background scheduler and hands the list to the view's showSubevent on the main thread.
 */
package ru.melmeno.tickets.ui.fragments.presenters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.events.FilterByTagEvent;
import ru.melmeno.tickets.events.StartNewActivityEvent;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.ui.DetailEventActivity;
import ru.melmeno.tickets.ui.fragments.presenters.interfaces.EventsGroupPresenter;
import ru.melmeno.tickets.ui.fragments.views.CategoryEventsFragmentView;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.LogUtils;
import ru.melmeno.tickets.utils.comparators.CategoryComparator;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class EventListPresenterBase implements EventsGroupPresenter {
    private static final String TAG = "CategoryEvents";
    private final EventWorker eventWorker;
    private final long idRegion;
    // -2147483648L means that no tag is selected
    private long currentTagId = -2147483648L;
    private String search = "";
    private CategoryComparator comparator = null;
    /**
     * True from construction until bind and again after unbind; searchByTitle and
     * comparatorChanged only store their value while it is set, so the next bind loads with it.
     */
    private boolean isUnbind;
    private CategoryEventsFragmentView fragmentView;
    private long currentCategory;
    /**
     * Holds the one load in flight; each new load cancels it first so an older, slower query
     * cannot replace newer results in the view.
     */
    private Subscription loadSubscription;

    EventListPresenterBase(CategoryEventsFragmentView view, EventWorker eventWorker, long
            categoryId, long tagId, long idRegion) {
        fragmentView = view;
        this.eventWorker = eventWorker;
        this.idRegion = idRegion;
        currentTagId = tagId;
        currentCategory = categoryId;
        isUnbind = true;
    }

    protected EventWorker getEventWorker() {
        return eventWorker;
    }

    protected long getCurrentTagId() {
        return currentTagId;
    }

    protected long getCurrentCategory() {
        return currentCategory;
    }

    protected long getIdRegion() {
        return idRegion;
    }

    protected CategoryComparator getComparator() {
        return comparator;
    }

    protected String getSearch() {
        return search;
    }

    @Override
    public void bind() {
        this.isUnbind = false;
        // Registration is what lets onEvent(FilterByTagEvent) receive tag selections while the
        // presenter is bound.
        EventBus.getDefault().register(this);
        loadDataFromDb();
    }

    @Override
    public void unbind() {
        this.isUnbind = true;
        EventBus.getDefault().unregister(this);
        // Still null if no load has run yet.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
    }

    @Override
    public void onItemClick(Context context, long idItem) {
        Intent intent = DetailEventActivity.createIntent(context, idItem, null);
        EventBus.getDefault().post(new StartNewActivityEvent(intent));
    }

    @Override
    public void searchByTitle(@NonNull String title) {
        // The comparison ignores case, so typing "Rock" after "rock" neither stores the new text
        // nor reloads.
        if (!search.equalsIgnoreCase(title)) {
            search = title;
            if (!isUnbind) {
                loadDataFromDb();
            }
        }
    }

    @Override
    public void comparatorChanged(CategoryComparator newComparator) {
        comparator = newComparator;
        // Every newly chosen comparator is switched to ascending here, changing the passed object
        // itself.
        comparator.setAsc(true);
        if (!isUnbind) {
            loadDataFromDb();
        }
    }

    public void onEvent(FilterByTagEvent event) {
        LogUtils.LOGD(TAG, "Show event with tag = " + event.getTagId());
        long selectedTag = event.getTagId();
        // Selecting the tag already shown does nothing; unlike search and comparator changes, this
        // reload does not check isUnbind.
        if (currentTagId != selectedTag) {
            currentTagId = selectedTag;

            loadDataFromDb();
        }
    }

    protected void loadDataFromDb() {
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        // Any error from the query becomes an empty list, so the view is then shown with no
        // events.
        loadSubscription = loadEventsByCurrentGroup()
                .subscribeOn(CacheThreadPool.getBackgroundScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> Collections.emptyList())
                .subscribe(events -> fragmentView.showSubevent(events));
    }

    /**
     * Called anew on every load, so each query reflects the filter values stored at that moment.
     */
    @NonNull
    protected abstract Single<List<Event>> loadEventsByCurrentGroup();
}
