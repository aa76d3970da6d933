/*
 * Lets the user pick seats in one sector of a sub-event. On start it loads the sector's places
 * together with the basket, works out which tickets are already in the basket, and hands both to
 * SelectPlaceView. A click on a place adds or drops that ticket through BasketLoader. On success
 * the place state, the basket count and the sector's free count each move by one; the basket count
 * is kept in shared prefs and shown on the chart badge, and the free count is reported to the
 * host. getInstance must supply the arguments that onCreate reads, and injection in onCreate must
 * run before any loader or prefs call.
 */
package ru.melmeno.tickets.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.helpers.SharedPrefs;
import ru.melmeno.tickets.model.Basket;
import ru.melmeno.tickets.model.Place;
import ru.melmeno.tickets.model.SectorForBasket;
import ru.melmeno.tickets.model.SectorWithPlaces;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.Ticket;
import ru.melmeno.tickets.network.BasketLoader;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.ui.widget.selectPlace.SelectPlaceView;
import ru.melmeno.tickets.utils.CommonUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

public class SelectPlaceFragment2 extends BaseSupportFragment implements SelectPlaceView.OnPlaceClickListener {

    /**
     * Bundle keys written by getInstance and read back in onCreate; both sides must use the same
     * key.
     */
    private static final String ARG_SUB_EVENT_ID = "ARG_SUB_EVENT_ID";
    private static final String ARG_SECTOR_ID = "ARG_SECTOR_ID";
    private static final String ARG_SECTOR_NAME = "ARG_SECTOR_NAME";
    private static final String ARG_PLACES_COUNT = "ARG_PLACES_COUNT";

    /**
     * FRAGMENT_TAG and TAG are computed by the same call, so they hold the same value.
     */
    public static final String FRAGMENT_TAG = CommonUtils.getTag(SelectPlaceFragment2.class);

    private static final String TAG = CommonUtils.getTag(SelectPlaceFragment2.class);

    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.selectPlaceView)    SelectPlaceView selectPlaceView;

    @Inject BasketLoader basketLoader;
    @Inject EventsLoader eventsLoader;
    @Inject PrefsWrapper prefsWrapper;

    private OnFragmentInteractionListener mListener;

    private Long subEventIdArg;
    private Long sectorIdArg;
    private String sectorNameArg;
    private int placesCountArg;

    private Unbinder unbinder;
    private TextView inChartCountBadgeView;

    /**
     * Basket size shown on the chart badge: seeded from prefs in onCreate, replaced by the loaded
     * basket's size, then moved by one per successful add or drop.
     */
    private int countTicketInBasket = 0;
    /**
     * Count of status-0 places in the loaded sector, moved by one per successful add or drop and
     * passed to the host after each change.
     */
    private int countFreePdForSector = 0;

    /**
     * Kept apart from the composite subscription so onStop can cancel just the load.
     */
    private Subscription loadTicketsSubscription;

    /**
     * subEventId and sectorId are unboxed by putLong, so a null id throws NullPointerException
     * here.
     */
    public static Fragment getInstance(Long subEventId, Long sectorId, String sectorName, int placesCount) {
        Fragment fragment = new SelectPlaceFragment2();

        Bundle args = new Bundle();
        args.putLong(ARG_SUB_EVENT_ID, subEventId);
        args.putLong(ARG_SECTOR_ID, sectorId);
        args.putString(ARG_SECTOR_NAME, sectorName);
        args.putInt(ARG_PLACES_COUNT, placesCount);
        fragment.setArguments(args);

        return fragment;
    }

    public SelectPlaceFragment2() {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // A host that does not implement the listener leaves mListener null, and chart taps and
        // free-count changes then reach no one.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so that callbacks arriving after detach do not call into the old activity.
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the next lines, which read prefsWrapper.
        Dagger.get().applicationComponent().inject(this);
        setHasOptionsMenu(true);
        // The badge shows this stored count until loadTickets replaces it.
        countTicketInBasket = prefsWrapper.getPrefs().getCurrentTicketCount();

        // Without arguments the ids stay null and placesCountArg stays 0.
        if (getArguments() != null) {
            subEventIdArg = getArguments().getLong(ARG_SUB_EVENT_ID);
            sectorIdArg = getArguments().getLong(ARG_SECTOR_ID);
            sectorNameArg = getArguments().getString(ARG_SECTOR_NAME);
            placesCountArg = getArguments().getInt(ARG_PLACES_COUNT);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_place_select, menu);
        // The chart item's action view holds the badge; a tap on it is handled as the item's.
        MenuItem chart = menu.findItem(R.id.chart);
        View chartView = MenuItemCompat.getActionView(chart);
        // The badge stays null until the menu is built, which is why updateInChartCountBadgeView
        // checks for null.
        inChartCountBadgeView = (TextView) chartView.findViewById(R.id.chart_badge);
        chartView.setOnClickListener(v -> onOptionsItemSelected(chart));
        // Counts set before the menu existed could not be shown, so the badge is filled as soon as
        // it exists.
        updateInChartCountBadgeView();

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Home finishes the whole host activity, chart is passed to the host, and every other item
        // goes to the superclass; only that last case can return false.
        switch (item.getItemId()) {
            case android.R.id.home: {
                getActivity().finish();
                break;
            }
            case R.id.chart: {
                if (mListener != null) {
                    mListener.onNavigateToChart();
                }
                break;
            }
            default: {
                result = super.onOptionsItemSelected(item);
                break;
            }
        }

        return result;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_place_2, container, false);
        // Fills both @BindView fields; the Unbinder is kept so onDestroyView can clear them again.
        unbinder = ButterKnife.bind(this, v);

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        selectPlaceView = (SelectPlaceView) v.findViewById(R.id.selectPlaceView);
        selectPlaceView.setOnPlaceClickListener(this);
        // Schedules a loading-state refresh once the new layout is ready.
        updateLoadingLayoutVisibility();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding sets both bound fields back to null, which refreshLoadingState checks before
        // using the layout.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPlaceClick(final long ticketId, boolean addTicket) {
        // The place is not changed in the view yet; its state changes only in the success
        // callbacks.
        updateLoadingLayoutVisibility();

        if (addTicket) {
            addTicket(ticketId);
        } else {
            dropTicket(ticketId);
        }
    }

    private void addTicket(final long ticketId) {
        // Results come back on the main thread, so the callbacks may touch views and counters.
        Subscription subscribe = basketLoader.addTicketWithPlace(subEventIdArg, sectorIdArg, ticketId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object basket) {
                        onTicketAdded(ticketId, (Basket) basket);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        onAddTicketError((Throwable) throwable);
                    }
                });
        getCompositeSubscription().add(subscribe);
    }

    /* package */ void onTicketAdded(long ticketId, Basket basket) {
        // Marks the place as taken, adds one to the basket count and takes one from the free
        // count; the returned basket is not read.
        selectPlaceView.updatePlaceState(ticketId, true);
        refreshTicketsCount(+1);
        refreshFreeTicket(-1);
    }

    /* package */ void onAddTicketError(Throwable throwable) {
        // A failed add leaves the view and both counters as they were.
        showToast(R.string.error_add_ticket);
    }

    private void dropTicket(final long ticketId) {
        Subscription subscribe =
                basketLoader.deleteTicketRx(ticketId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object basket) {
                                onTicketDropped(ticketId, (Basket) basket);
                            }
                        }, new Action1() {
                            @Override
                            public void call(Object throwable) {
                                onDropTicketError((Throwable) throwable);
                            }
                        });
        getCompositeSubscription().add(subscribe);
    }

    /* package */ void onTicketDropped(long ticketId, Basket basket) {
        // The reverse of onTicketAdded: the place is freed, the basket count drops by one and the
        // free count rises by one.
        selectPlaceView.updatePlaceState(ticketId, false);
        refreshTicketsCount(-1);
        refreshFreeTicket(1);
    }

    /* package */ void onDropTicketError(Throwable throwable) {
        // A failed drop leaves the view and both counters as they were.
        showToast(R.string.error_drop_ticket);
    }

    private void loadTickets() {
        // Sector places and the basket are merged on the main thread. The UI gets a
        // result only when both succeed, and an error from either goes to onLoadTicketsError.
        loadTicketsSubscription = eventsLoader.loadSectorWithPlace(sectorIdArg, subEventIdArg)
                .observeOn(AndroidSchedulers.mainThread())
                .zipWith(basketLoader.loadBasket().toSingle().observeOn(AndroidSchedulers.mainThread()), new Func2() {
                    @Override
                    public Object call(Object sector, Object basket) {
                        return buildSectorWithBasket((SectorWithPlaces) sector, (Basket) basket);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object sector) {
                        onTicketsLoaded((Pair<SectorWithPlaces, Set<Long>>) sector);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        onLoadTicketsError((Throwable) throwable);
                    }
                });
        // Schedules a loading-state refresh after the request has been subscribed.
        updateLoadingLayoutVisibility();
    }

    // Collects the ids of tickets already in the basket and counts the free places of the sector
    /* package */ Pair<SectorWithPlaces, Set<Long>> buildSectorWithBasket(
            SectorWithPlaces sector,
            Basket basket
    ) {
        // The set keeps each ticket id once and takes tickets from every sub-event and sector in
        // the basket, not just this one. Example: two sub-events holding 3 and 1 distinct tickets
        // give a badge count of 4.
        Set<Long> ticketInBasket = new HashSet<>();

        for (SubEvent subevent : basket.getSubevents()) {
            for (SectorForBasket sector1 : subevent.getSectorList()) {
                for (Ticket ticket1 : sector1.getTickets()) {
                    ticketInBasket.add(ticket1.getTicketId());
                }
            }
        }

        int counter = 0;
        for (Place place : sector.getPlaces()) {
            // Status 0 is what gets counted as free. Example: places with statuses 0, 1, 0 give a
            // counter of 2.
            if (place.getStatus() == 0) {
                counter++;
            }
        }
        // This runs on the main thread, so both counters are written there, in turn with add and drop.
        // The badge and the host's free-seat label pick them up in onTicketsLoaded.
        countTicketInBasket = ticketInBasket.size();
        countFreePdForSector = counter;
        return new Pair<>(sector, ticketInBasket);
    }

    /* package */ void onTicketsLoaded(Pair<SectorWithPlaces, Set<Long>> sectorWithPlacesSetPair) {
        // refreshFreeTicket(0) leaves the count unchanged and only reports the freshly computed
        // value to the host; the view gets the places last.
        updateLoadingLayoutVisibility();
        updateInChartCountBadgeView();
        refreshFreeTicket(0);
        selectPlaceView.setPlaces(sectorWithPlacesSetPair.first, sectorWithPlacesSetPair.second);
    }

    /* package */ void onLoadTicketsError(Throwable throwable) {
        showToast(R.string.error_load_data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast assumes the application class is Globals.
        Globals app = (Globals) getActivity().getApplication();
        app.sendScreenViewHintToAnalytics(R.string.screen_view_profile_forgot_pass_step_second_fragment);
        updateInChartCountBadgeView();
        // Loading here means every return to the foreground reloads, so the server's counts
        // replace those kept by the one-step updates.
        loadTickets();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the load is cancelled here; add and drop requests live in the composite
        // subscription.
        if (loadTicketsSubscription != null) {
            loadTicketsSubscription.unsubscribe();
        }
    }

    private void updateLoadingLayoutVisibility() {
        if (swipeRefreshLayout != null) {
            // post runs the refresh on the UI thread after the current layout work, so isShown
            // reflects the attached layout.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLoadingState();
                }
            });
        }
    }

    /* package */ void refreshLoadingState() {
        // A change posted before unbind finds no layout and does nothing.
        if (swipeRefreshLayout == null) {
            return;
        }
        // The spinner stays on while the layout is not shown and switches off once it is.
        swipeRefreshLayout.setRefreshing(!swipeRefreshLayout.isShown());
    }

    private void updateInChartCountBadgeView() {
        if (inChartCountBadgeView == null) {
            return;
        }

        // Zero hides the badge; any other value is shown as its number.
        if (countTicketInBasket == 0) {
            inChartCountBadgeView.setVisibility(View.GONE);
        } else {
            inChartCountBadgeView.setVisibility(View.VISIBLE);
            inChartCountBadgeView.setText(String.valueOf(countTicketInBasket));
        }
    }

    private void refreshTicketsCount(int diff) {
        // Example: with 3 tickets an add gives 4, and 4 is written to prefs, so the next onCreate
        // starts from it.
        countTicketInBasket = countTicketInBasket + diff;
        SharedPrefs prefs = prefsWrapper.getPrefs();
        prefs.putCurrentTicketCount(countTicketInBasket);
        updateInChartCountBadgeView();
    }

    private void refreshFreeTicket(int diff) {
        // Called with 0 from onTicketsLoaded, this only sends the current value to the host.
        countFreePdForSector = countFreePdForSector + diff;
        if (mListener != null) {
            mListener.onFreeCountPdChanged(countFreePdForSector);
        }
    }

    /**
     * The host activity implements this to handle chart navigation and to show the sector's free
     * count.
     */
    public interface OnFragmentInteractionListener {
        void onNavigateToChart();

        void onFreeCountPdChanged(int freePdForSector);
    }
}
