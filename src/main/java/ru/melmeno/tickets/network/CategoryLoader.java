/*
 * Fetches a region's event categories, caches them, and returns them as one list sorted by event
 * count, largest first. Categories whose titles are in the hidden set are removed. If the request
 * or the caching step fails, the categories stored for that region are used instead and go through
 * the same filter and sort.
 */
package ru.melmeno.tickets.network;

import java.util.List;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.database.CategoryWorker;
import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.base.BaseLoader;
import ru.melmeno.tickets.network.rest.EventRestLoader;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;
import rx.Single;

public class CategoryLoader extends BaseLoader {

    private final EventRestLoader eventRestLoader;
    private final CategoryWorker categoryWorker;

    public CategoryLoader(EventRestLoader loader, CategoryWorker worker,
                          SessionProvider sessionProvider, DaoSession daoSession) {
        super(sessionProvider, daoSession);
        this.eventRestLoader = loader;
        this.categoryWorker = worker;
    }

    public Single<List<Category>> loadCategories(long regionId) {

        return eventRestLoader.loadAllCategory(regionId)
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .doOnNext(categoryWorker::addCategories)
                .onErrorReturn(throwable -> categoryWorker.getCategories(regionId))
                .flatMap(categories -> Observable.from(categories))
                .filter(category -> {
                    String title = category.getTitle();
                    return !GlobalConstants.CATEGORY_NOT_SHOW.contains(title);
                })
                .toSortedList((category, category2) -> Integer.valueOf(category.getEventCount())
                    .compareTo(category2.getEventCount()) * -1)
                .toSingle();
    }
}
