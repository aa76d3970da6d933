/*
 * Loads the categories of a region for the slider view and turns a category click into navigation.
 * loadCategories shows progress, then subscribes on the main thread to a cached Observable stored
 * in the shared ObservableKeeper under a per-region tag. A load still running for the same region
 * is reused instead of started again. On success or error the entry is removed and progress
 * hidden. Subscriptions live in the composite subscription that unbind clears.
 */
package ru.melmeno.tickets.ui.fragments.presenters;

import android.content.Context;

import de.greenrobot.event.EventBus;

import java.util.List;

import ru.melmeno.tickets.events.StartNewActivityEvent;
import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.network.CategoryLoader;
import ru.melmeno.tickets.ui.EventListActivity;
import ru.melmeno.tickets.ui.fragments.presenters.interfaces.SliderFragmentPresenter;
import ru.melmeno.tickets.ui.fragments.views.SliderFragmentView;
import ru.melmeno.tickets.utils.ObservableKeeper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SliderFragmentPresenterImpl extends AbstractPresenter implements SliderFragmentPresenter {
    /**
     * Prefix joined with the region id to form the keeper key for a region's load.
     */
    private final static String TAG_OBSERVABLE_LOAD_CATEGORIES = "TAG_OBSERVABLE_LOAD_CATEGORIES";

    private final SliderFragmentView sliderFragmentView;
    private final CategoryLoader categoryLoader;

    public SliderFragmentPresenterImpl(SliderFragmentView sliderFragmentView, CategoryLoader categoryLoader) {
        this.sliderFragmentView = sliderFragmentView;
        this.categoryLoader = categoryLoader;
    }

    @Override
    public void bind() {

    }

    @Override
    public void unbind() {
        // Only the subscriptions are dropped; a pending keeper entry stays, so a later
        // loadCategories for the same region can pick up the same load.
        clearCompositeSubscription();
    }

    @Override
    public void loadCategories(final long idRegion) {
        sliderFragmentView.showProgress();
        // cache() makes the stored Observable replay its result to each later subscriber instead
        // of running the load again.
        final Observable<List<Category>> listObservable = create(idRegion).cache();
        ObservableKeeper.getInstance().putObservable(createTag(idRegion), listObservable);
        Subscription subscription = listObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categories -> {
                            // The entry is removed only after a result or error arrives, so the
                            // next call for this region starts a new load.
                            deleteObservableFromKeeper(idRegion);
                            sliderFragmentView.hiderProgress();
                            sliderFragmentView.showCategory(categories);
                        }
                        , throwable -> {
                            deleteObservableFromKeeper(idRegion);
                            sliderFragmentView.hiderProgress();
                        });
        getCompositeSubscription().add(subscription);
    }

    private Observable<List<Category>> create(final long idRegion) {
        Observable<List<Category>> observable = ObservableKeeper.getInstance().getObservable(createTag(idRegion));
        if (observable == null) {
            observable = categoryLoader.loadCategories(idRegion).toObservable();
        }
        return observable;
    }

    private String createTag(final long idRegion) {
        // Region 42 yields "TAG_OBSERVABLE_LOAD_CATEGORIES42".
        return TAG_OBSERVABLE_LOAD_CATEGORIES + idRegion;
    }

    private void deleteObservableFromKeeper(final long idRegion) {
        ObservableKeeper.getInstance().deleteObservable(createTag(idRegion));
    }

    @Override
    public void onCategoryClicked(Context context, long idCategory) {
        // The bare category id is posted first, before the event that carries the
        // EventListActivity intent.
        EventBus.getDefault().post(idCategory);
        final StartNewActivityEvent startNewActivityEvent = new StartNewActivityEvent(EventListActivity.getActivityIntent(context, idCategory));
        EventBus.getDefault().post(startNewActivityEvent);
    }
}
