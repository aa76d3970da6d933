/*
 * Shows a searchable list of venues for the session's frontend region and reports the tapped
 * venue's id to the host activity. On start, if the list is empty, it fetches venues through
 * VenueLoader and then rereads them from the VenueWorker store. That combined stream is cached and
 * kept in ObservableKeeper under a fixed key, so a later call before it finishes or fails gets the
 * same stream instead of a new request. Each change to the search text rereads the store filtered
 * by that text. Both paths end in setItemsToAdapter, which puts an "all venues" row with id -1 at
 * the top, and the row matching the venue id given to newInstance is marked as selected.
 */
package ru.melmeno.tickets.ui.fragments.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.network.VenueLoader;
import ru.melmeno.tickets.ui.adapters.VenueRecycleAdapter;
import ru.melmeno.tickets.ui.custom_views.CustomSearchView;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.ObservableKeeper;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VenueSelectFragment extends BaseSupportFragment implements VenueRecycleAdapter.AdapterListener {

    /**
     * Key for the load stream in ObservableKeeper: createObservable reads and stores it, and
     * deleteObservable removes it.
     */
    private static final String OBSERVER_LOAD_VENUES = "OBSERVER_LOAD_VENUES";

    @Inject
    SessionProvider sessionProvider;

    public static final String FRAGMENT_TAG = CommonUtils.getTag(VenueSelectFragment.class);

    private static final String TAG = CommonUtils.getTag(VenueSelectFragment.class);

    /**
     * Stays null if the activity does not implement the interface, and onItemSelected then does
     * nothing.
     */
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.content_progress_bar)
    ContentLoadingProgressBar progress;

    @BindView(R.id.venuesList)
    RecyclerView venuesList;

    @BindView(R.id.venue_searchView_container)
    CustomSearchView searchView;

    private static final String ARG_VENUE_ID = "ARG_VENUE_ID";

    /**
     * Venue to mark as selected, where -1 stands for the "all venues" row; it stays null when the
     * fragment was created without arguments.
     */
    private Long venueIdArg;

    /**
     * Created in onCreate rather than onCreateView, so its items outlive a destroyed view while
     * the fragment lives, and loadVenues can skip reloading.
     */
    private VenueRecycleAdapter venueRecycleAdapter;

    @Inject
    VenueLoader venueLoader;

    @Inject
    VenueWorker venueWorker;

    public VenueSelectFragment() {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    /**
     * Passing -1 preselects the "all venues" row instead of a real venue.
     */
    public static Fragment newInstance(long venueId) {
        Fragment fragment = new VenueSelectFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_VENUE_ID, venueId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because loadVenues and reloadFromDB use the injected loader,
        // worker and session.
        Dagger.get().applicationComponent().inject(this);

        setHasOptionsMenu(true);

        venueRecycleAdapter = new VenueRecycleAdapter();
        if (getArguments() != null) {
            venueIdArg = getArguments().getLong(ARG_VENUE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_venue_select, container, false);
        ButterKnife.bind(this, v);

        // The same adapter is attached again each time the view is recreated, so rows loaded
        // earlier reappear without a new query.
        venueRecycleAdapter.setAdapterListener(this);
        venuesList.setAdapter(venueRecycleAdapter);
        venuesList.setLayoutManager(new LinearLayoutManager(getActivity()));

        searchView.setHint(getString(R.string.search_venue_by_text_hint));
        searchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every character change starts a new database query, and each subscription is
                // added to the composite subscription.
                onSearchTextChanged(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, but loadVenues does nothing once the adapter holds rows.
        loadVenues();
    }

    private void onSearchTextChanged(String search) {

        // fromCallable runs the query on the subscribing thread, so subscribeOn moves it off the
        // main thread, and observeOn returns the result to the main thread to update views.
        Subscription subscribe = reloadFromDB(search)
                .subscribeOn(CacheThreadPool.getBackgroundScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        createSubscribe(),
                        createErrorHandler(false)
                );

        getCompositeSubscription().add(subscribe);
    }

    private void loadVenues() {
        // After the first success the list holds at least the "all venues" row, so later starts
        // skip the network.
        if (venueRecycleAdapter.getItemCount() <= 0) {
            showProgress();

            // No subscribeOn here; the chain built in createObservable switches to the background
            // scheduler before reading the database.
            Subscription subscribe = createObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            createSubscribe(),
                            createErrorHandler(true)
                    );
            getCompositeSubscription().add(subscribe);
        }
    }

    private Observable<List<Venue>> createObservable() {

        Observable<List<Venue>> observable = ObservableKeeper.getInstance()
                .getObservable(OBSERVER_LOAD_VENUES);

        if (observable == null) {
            // The network result itself is ignored: the emitted list comes from a database query
            // with an empty search. cache() makes the request run once and replays its result to
            // every subscriber.
            observable = venueLoader.loadVenues(searchView.getText().toString(),
                    sessionProvider.getFrontendRegionId())
                    .observeOn(CacheThreadPool.getBackgroundScheduler())
                    .<List<Venue>>flatMap(venues -> reloadFromDB(""))
                    .cache();
            ObservableKeeper.getInstance().putObservable(OBSERVER_LOAD_VENUES, observable);
        }

        return observable;
    }

    private Observable<List<Venue>> reloadFromDB(String search) {

        return Observable.fromCallable(() -> {

            // The region is read when the query runs, not when the stream is built.
            Long frontedRegionId = sessionProvider.getFrontendRegionId();
            List<Venue> items = venueWorker.getVenues(frontedRegionId, search);

            // positions are shifted by one for the "all venues" item added in setItemsToAdapter
            int counter = 0;
            // A search may hide the current venue; then no row is marked.
            venueRecycleAdapter.setSelectedPosition(-1);
            for (Venue venue : items) {
                // Long.equals compares values.
                if (venue.getId().equals(venueIdArg)) {
                    // Example: items [A id 5, B id 7] with venueIdArg 7 stop at counter 1, giving
                    // position 2, which is B once the "all venues" row sits at 0.
                    venueRecycleAdapter.setSelectedPosition(counter + 1);
                    break;
                }
                counter++;
            }

            // With -1 no loaded venue normally matches, so this marks the "all venues" row at
            // position 0.
            if (venueIdArg == -1) {
                venueRecycleAdapter.setSelectedPosition(0);
            }

            return items;
        });
    }

    /**
     * Shared by the network load and the search query; both replace the whole list.
     */
    private Action1<List<Venue>> createSubscribe() {
        return items -> {
            // Clearing the keeper here makes the next load start a fresh request rather than
            // replay this result.
            deleteObservable();
            hideProgress();
            setItemsToAdapter(items);
        };
    }

    private Action1<Throwable> createErrorHandler(boolean loadFromInternet) {
        return throwable1 -> {
            // Only the network load shows an error message; a failed search just hides the
            // progress bar.
            if (loadFromInternet) {
                Toast.makeText(getActivity(),
                        getString(R.string.error_load_data),
                        Toast.LENGTH_SHORT).show();
            }
            deleteObservable();
            hideProgress();
        };
    }

    private void deleteObservable() {
        ObservableKeeper.getInstance().deleteObservable(OBSERVER_LOAD_VENUES);
    }

    private void setItemsToAdapter(List<Venue> items) {
        Venue allVenuesItem = new Venue();
        allVenuesItem.setTitle(getString(R.string.search_venue_filter_all));
        // Id -1 matches the venueIdArg sentinel, and onItemSelected passes -1 to the listener when
        // this row is tapped.
        allVenuesItem.setId(-1L);

        // Inserts into a copy: the database hands back an unmodifiable list when no venue matches.
        items = new ArrayList<>(items);
        // Inserting at index 0 shifts every database row down by one, which is why reloadFromDB
        // marks counter + 1.
        items.add(0, allVenuesItem);
        venueRecycleAdapter.setItems(items);
    }

    @Override
    public void onItemSelected(Venue venue) {
        if (null != mListener) {
            mListener.onVenueSelected(venue.getId());
        }
    }

    private void showProgress() {
        // Only shown while nothing is listed, so a reload over existing rows does not show the
        // progress bar.
        if (venueRecycleAdapter.getItemCount() == 0){
            progress.show();
        }
    }

    private void hideProgress() {
        if (progress.isShown()) {
            progress.hide();
        }
    }

    /**
     * The host activity implements this to receive the chosen venue id, or -1 for all venues.
     */
    public interface OnFragmentInteractionListener {

        void onVenueSelected(Long id);
    }
}
