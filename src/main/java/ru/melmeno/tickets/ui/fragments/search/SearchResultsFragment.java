/*
 * Shows events that match a venue, category, search text and set of days as a list, and opens a
 * detail screen when a row is tapped. The filters arrive as fragment arguments and are unpacked in
 * onCreate. Every onStart calls loadEvents, which builds or reuses a cached Rx pipeline stored in
 * ObservableKeeper under tagForObserver. That pipeline requests events over the network, reads the
 * matching events from the local store on a background scheduler, drops events that fall on none
 * of the selected days, and hands the list to the adapter on the main thread. The swipe layout
 * only serves as a loading spinner, and noData is shown whenever the adapter ends up empty.
 */
package ru.melmeno.tickets.ui.fragments.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.events.StartNewActivityEvent;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.ui.DetailEventActivity;
import ru.melmeno.tickets.ui.adapters.EventListAdapter;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.ObservableKeeper;
import ru.melmeno.tickets.utils.SessionProvider;
import ru.melmeno.tickets.utils.listeners.RecyclerItemClickListener;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Фрагмент результатов поиска событий
 */
public class SearchResultsFragment extends BaseSupportFragment {
    private static final String TAG = CommonUtils.getTag(SearchResultsFragment.class);

    /**
     * Bundle keys that carry the filters from newInstance to onCreate.
     */
    private static final String ARG_VENUE_ID = "ARG_VENUE_ID";
    private static final String ARG_CATEGORY_ID = "ARG_CATEGORY_ID";
    private static final String ARG_SEARCH_STRING = "ARG_SEARCH_STRING";
    private static final String ARG_TIME_INTERVALS = "ARG_TIME_INTERVALS";

    public static final String FRAGMENT_TAG = CommonUtils.getTag(SearchResultsFragment.class);

    @Inject EventsLoader eventsLoader;
    @Inject EventWorker eventWorker;
    @Inject SessionProvider sessionProvider;

    @BindView(R.id.eventsList) RecyclerView eventsList;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noData) View noData;

    private Long venueIdArg;
    private Long categoryIdArg;
    private List<Date> timeIntervalsArg;
    private String searchStringArg;

    /**
     * Key for this instance's pipeline in ObservableKeeper; the generated view id makes it differ
     * between instances, so two result screens never share a cached query.
     */
    private String tagForObserver;

    private OnFragmentInteractionListener mListener;

    private EventListAdapter subeventListAdapter;
    private Unbinder unbinder;

    /**
     * Maps a tapped row to its adapter item id, which is used as the event id for the detail
     * screen; the activity start is posted on EventBus as a StartNewActivityEvent rather than made
     * here.
     */
    private RecyclerItemClickListener.OnItemClickListener listClickListener = (view, position) -> {
        long id = eventsList.getAdapter().getItemId(position);
        Intent intent = DetailEventActivity.createIntent(getActivity(), id, null);
        EventBus.getDefault().post(new StartNewActivityEvent(intent));
    };


    public SearchResultsFragment() {
        tagForObserver = FRAGMENT_TAG + CommonUtils.generateViewId();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener stays null when the host does not implement the interface.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    /**
     * Callers pass -1 for venueId or categoryId to mean no filter; the boxed values are unboxed
     * for putLong, so null is not accepted. timeIntervals holds epoch milliseconds, one per day to
     * match, and may be null for no day filter.
     */
    public static Fragment newInstance(Long venueId, Long categoryId, long[] timeIntervals, String searchString) {
        Fragment fragment = new SearchResultsFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_VENUE_ID, venueId);
        args.putLong(ARG_CATEGORY_ID, categoryId);
        args.putLongArray(ARG_TIME_INTERVALS, timeIntervals);
        args.putString(ARG_SEARCH_STRING, searchString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before onStart, because createObserver uses eventsLoader,
        // eventWorker and sessionProvider.
        Dagger.get().applicationComponent().inject(this);
        setHasOptionsMenu(true);
        subeventListAdapter = new EventListAdapter();

        if (getArguments() != null) {
            venueIdArg = getArguments().getLong(ARG_VENUE_ID);
            categoryIdArg = getArguments().getLong(ARG_CATEGORY_ID);
            searchStringArg = getArguments().getString(ARG_SEARCH_STRING);
            // -1 means "no filter"
            venueIdArg = venueIdArg == -1L ? null : venueIdArg;
            categoryIdArg = categoryIdArg == -1L ? null : categoryIdArg;

            // Each millisecond value becomes a Date; a null array becomes an empty list, which
            // createObserver reads as no day filter.
            long[] timeArray = getArguments().getLongArray(ARG_TIME_INTERVALS);
            if (timeArray != null) {
                timeIntervalsArg = new ArrayList<>(timeArray.length);
                for (long aTimeArray : timeArray) {
                    timeIntervalsArg.add(new Date(aTimeArray));
                }
            } else {
                timeIntervalsArg = Collections.emptyList();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        ((Globals) getActivity().getApplication())
                .sendScreenViewHintToAnalytics(R.string.screen_view_search_results_fragment);

        // Runs on every start, but loadEvents returns at once when the adapter already holds
        // items, so coming back to a filled screen does not query again.
        loadEvents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_results, container, false);
        unbinder = ButterKnife.bind(this, v);

        eventsList.setAdapter(subeventListAdapter);
        eventsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        eventsList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), listClickListener));

        // Pull-to-refresh is switched off; the layout is only driven from code to show a spinner.
        swipeRefreshLayout.setEnabled(false);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding clears the bound view fields, so any later callback has to check them for
            // null.
            unbinder.unbind();
        }
    }

    private void loadEvents() {
        // An empty adapter is the only trigger, so a search that returned nothing runs again on
        // the next start.
        if (subeventListAdapter.getItemCount() <= 0) {
            updateLoadingLayoutVisibility(true);

            // toSingle takes the single list that toList emits. On both success and error the
            // keeper entry is removed, so a later load builds a fresh pipeline. The error path
            // only shows the empty state and leaves the adapter as it was. The subscription joins
            // the base class's composite subscription.
            Subscription subscribe = createObserver()
                    .toSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(events -> {
                                ObservableKeeper.getInstance().deleteObservable(tagForObserver);
                                updateLoadingLayoutVisibility(false);
                                setItemsToAdapter(events);
                            },
                            throwable -> {
                                ObservableKeeper.getInstance().deleteObservable(tagForObserver);
                                updateLoadingLayoutVisibility(false);
                                updateNoDataLayoutVisibility();
                            });
            getCompositeSubscription().add(subscribe);
        }
    }

    private Observable<List<Event>> createObserver() {
        // A stored observable is reused while an earlier load of this instance is still
        // unfinished, and cache() replays its result instead of issuing the request again.
        Observable<List<Event>> observer = ObservableKeeper.getInstance().getObservable(tagForObserver);
        if (observer == null) {
            // Network errors become an empty list so the chain continues. flatMap ignores the
            // network result, so the list shown always comes from eventWorker.getEvents, called
            // with the same region, category, venue and text filters on the background scheduler
            // chosen by observeOn. The list is then flattened, filtered by day and collected back
            // into one list.
            observer = eventsLoader.loadEventsByParamsRx(sessionProvider.getFrontendRegionId(), categoryIdArg, venueIdArg, searchStringArg)
                    .observeOn(CacheThreadPool.getBackgroundScheduler())
                    .onErrorReturn(throwable -> Collections.emptyList())
                    .flatMap(events -> Single.fromCallable(new Callable<List<Event>>() {
                                @Override
                                public List<Event> call() throws Exception {
                                    return eventWorker.getEvents(sessionProvider.getFrontendRegionId(), categoryIdArg, venueIdArg, searchStringArg);
                                }
                            })
                    )
                    .toObservable()
                    .flatMap(events -> Observable.from(events))
                    .filter(event -> timeIntervalsArg.isEmpty() || checkForTimeInterval(event))
                    .toList()
                    .cache();
            ObservableKeeper.getInstance().putObservable(tagForObserver, observer);
        }
        return observer;
    }

    /**
     * An event matches when any of its dates falls on the same day as any selected date.
     */
    private boolean checkForTimeInterval(Event event) {
        // Checks each selected day against each sub-event date and stops at the first match. For
        // example, a selected day at midnight and a sub-event at 19:00 on that same day match
        // through CommonUtils.inOneDay. An event with no sub-events never matches while any days
        // are selected.
        for (Date interval : timeIntervalsArg) {
            for (SubEvent subEvent : event.getSubEventList()) {
                if (CommonUtils.inOneDay(interval, subEvent.getDate())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setItemsToAdapter(List<Event> subeventList) {
        // The no-data view is updated after the items are set because it reads the adapter's item
        // count.
        subeventListAdapter.setItems(subeventList);
        updateNoDataLayoutVisibility();
    }

    private void updateLoadingLayoutVisibility(boolean visible) {
        if (swipeRefreshLayout != null) {
            // The view is copied to a local so the posted runnable still holds it after
            // onDestroyView nulls the field; posting defers setRefreshing until the layout's
            // message queue runs it.
            final SwipeRefreshLayout layout = swipeRefreshLayout;
            layout.post(() -> layout.setRefreshing(visible));
        }
    }

    private void updateNoDataLayoutVisibility() {
        // Visible exactly when the adapter holds zero items.
        noData.setVisibility(subeventListAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Declares no methods; onAttach only records the host when the host implements it.
     */
    public interface OnFragmentInteractionListener {
    }

}
