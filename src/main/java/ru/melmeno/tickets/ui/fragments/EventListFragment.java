/*
 * Shows the events of one category through one of four presenters, chosen by a group type, and
 * lets the user pick one of three sort orders with radio buttons. getInstance stores the category
 * id and group type in the arguments. onCreate reads them, has its dependencies injected and
 * builds the matching presenter; for the nearest group it also starts a location client, whose
 * onConnected callback hands a point to that presenter. onCreateView wires the list and the
 * buttons and applies the first sort order. onStart and onStop bind and unbind the presenter,
 * which pushes results back through showSubevent into the adapter.
 */
package ru.melmeno.tickets.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.androidquery.AQuery;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.ui.adapters.EventListAdapter;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.ui.fragments.presenters.AllEventsPresenterPresenter;
import ru.melmeno.tickets.ui.fragments.presenters.InMothEventListPresenter;
import ru.melmeno.tickets.ui.fragments.presenters.InWeekEndEventListPresenter;
import ru.melmeno.tickets.ui.fragments.presenters.NearestEventListPresenter;
import ru.melmeno.tickets.ui.fragments.presenters.interfaces.EventsGroupPresenter;
import ru.melmeno.tickets.ui.fragments.views.CategoryEventsFragmentView;
import ru.melmeno.tickets.utils.LogUtils;
import ru.melmeno.tickets.utils.SessionProvider;
import ru.melmeno.tickets.utils.comparators.CategoryComparator;
import ru.melmeno.tickets.utils.comparators.DateComparator;
import ru.melmeno.tickets.utils.comparators.PriceComparator;
import ru.melmeno.tickets.utils.comparators.TopComparator;
import ru.melmeno.tickets.utils.listeners.RecyclerItemClickListener;

public class EventListFragment extends BaseSupportFragment
        implements CategoryEventsFragmentView, GoogleApiClient.ConnectionCallbacks {

    /**
     * Source-only lint annotation that limits an int to the four GROUP_TYPE_* values; it has no
     * effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({GROUP_TYPE_ALL, GROUP_TYPE_IN_WEEKEND, GROUP_TYPE_IN_MONTH, GROUP_TYPE_NEAREST})
    public @interface GroupType {
    }

    /**
     * Source-only lint annotation that limits an int to the BY_* constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BY_TOP, BY_PRICE, BY_DATE})
    public @interface OrderType {
    }

    /**
     * Group type codes stored in the arguments; onCreate maps each one to a single presenter class
     * and throws on any other value.
     */
    public static final int GROUP_TYPE_ALL = 1;
    public static final int GROUP_TYPE_IN_WEEKEND = 2;
    public static final int GROUP_TYPE_IN_MONTH = 3;
    public static final int GROUP_TYPE_NEAREST = 4;

    public static final int BY_TOP = 1;
    public static final int BY_PRICE = 2;
    public static final int BY_DATE = 3;

    public static final String FRAGMENT_TAG = LogUtils.makeLogTag(EventListFragment.class);
    /**
     * Set once in onCreate. Every lifecycle, click and search method below dereferences it, so
     * none of them may run before onCreate.
     */
    private EventsGroupPresenter presenter = null;

    /**
     * Keys written by getInstance and read back by onCreate; both sides must use the same
     * constant.
     */
    private static final String GROUP_TYPE = "GROUP_TYPE";
    private static final String CATEGORY_ID = "CategoryId";
    private RecyclerView subeventList = null;
    private EventListAdapter adapter = null;

    /*
     * Sort orders for the event list
     */
    public static final CategoryComparator[] FILTERS = new CategoryComparator[]{
            new CategoryComparator(new TopComparator()),
            new CategoryComparator(new PriceComparator()),
            new CategoryComparator(new DateComparator())
    };

    /**
     * Null until onCreate asks the application component to inject this fragment.
     */
    @Inject
    EventsLoader eventsLoader;
    @Inject
    EventWorker eventWorker;
    @Inject
    SessionProvider sessionProvider;

    /**
     * Created only for the nearest group and null otherwise, which is why onDestroy checks it.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Allows instantiate event list fragment
     *
     * @param categoryId - category id
     * @param groupType  - values from GROUP_TYPE_ALL, GROUP_TYPE_IN_WEEKEND,
     *                   GROUP_TYPE_IN_MONTH, GROUP_TYPE_NEAREST
     * @return event list fragment
     */
    public static EventListFragment getInstance(long categoryId, @GroupType int groupType) {
        EventListFragment fragment = new EventListFragment();
        Bundle bundle = new Bundle();
        // Values go into the arguments rather than fields, so they survive when the framework
        // re-creates the fragment through its no-arg constructor.
        bundle.putLong(CATEGORY_ID, categoryId);
        bundle.putInt(GROUP_TYPE, groupType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before sessionProvider is read a few lines below.
        Dagger.get().applicationComponent().inject(this);
        Bundle bundle = getArguments();
        // A missing category becomes -1 and a missing group type becomes GROUP_TYPE_ALL.
        // getArguments is not null-checked, so the fragment must be created through getInstance.
        final long categoryId = bundle.getLong(CATEGORY_ID, -1);
        final @GroupType int groupType = bundle.getInt(GROUP_TYPE, GROUP_TYPE_ALL);
        // Integer.MIN_VALUE widened to long, passed as the same filter argument to whichever
        // presenter is built.
        final long UNSORTED_FILTER = Integer.MIN_VALUE;
        // The region id is read from the session once, at creation, and handed to the presenter as
        // a plain value.
        final long regionId = sessionProvider.getFrontendRegionId();
        switch (groupType) {
            case EventListFragment.GROUP_TYPE_ALL:
                presenter = new AllEventsPresenterPresenter(this, eventWorker, categoryId, UNSORTED_FILTER, regionId);
                break;
            case EventListFragment.GROUP_TYPE_IN_WEEKEND:
                presenter = new InWeekEndEventListPresenter(this, eventWorker, categoryId, UNSORTED_FILTER, regionId);
                break;
            case EventListFragment.GROUP_TYPE_IN_MONTH:
                presenter = new InMothEventListPresenter(this, eventWorker, categoryId, UNSORTED_FILTER, regionId);
                break;
            case EventListFragment.GROUP_TYPE_NEAREST:
                presenter = new NearestEventListPresenter(this, eventWorker, categoryId, UNSORTED_FILTER, regionId);
                // The presenter is assigned before the client is started, so onConnected, which
                // runs later, finds it in place.
                requestCoordinates();
                break;
            default:
                throw new IllegalArgumentException("Incorrect group type value - " + groupType);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LatLng loc;
        // The fixed fallback point is used only when neither fine nor coarse permission is
        // granted; if either is granted, the last fused location is asked for.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            loc = new LatLng(55.7353473, 37.5281699);
        } else {
            Location currLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // no last known location yet: fall back to the default point
            if (currLocation != null) {
                loc = new LatLng(currLocation.getLatitude(), currLocation.getLongitude());
            } else {
                loc = new LatLng(55.7353473, 37.5281699);
            }
        }

        // The cast is guarded by a type check, and only a NearestEventListPresenter receives a
        // location.
        if (presenter instanceof NearestEventListPresenter) {
            NearestEventListPresenter localPresenter = (NearestEventListPresenter) presenter;
            localPresenter.setCurrentLocation(loc);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Builds a client with just the location API and this fragment as the connection callback.
     * connect returns at once and onConnected runs later. It uses getActivity, so it must run
     * while the fragment is attached.
     */
    private void requestCoordinates() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();

        mGoogleApiClient.connect();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.category_list_fragment, container, false);
        AQuery aq = new AQuery(rootView);
        subeventList = (RecyclerView) aq.id(R.id.category_list_subevents).getView();
        // Row taps go through one touch listener instead of per-row handlers; listClickListener
        // turns the position into an item id.
        subeventList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), listClickListener));
        subeventList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        subeventList.setLayoutManager(layoutManager);
        adapter = new EventListAdapter();
        // Stable ids must be enabled before the adapter is attached. They also let
        // listClickListener treat getItemId as the clicked item's id.
        adapter.setHasStableIds(true);
        subeventList.setAdapter(adapter);

        // Buttons are labelled from FILTERS by position (left 0, middle 1, right 2), and each
        // listener applies the same index.
        final RadioButton leftFilter = (RadioButton) aq.id(R.id.category_list_fragment_left_filter)
                .text(FILTERS[0].getDescription())
                .clicked(leftClickListener).getView();

        final RadioButton middleFilter = (RadioButton) aq.id(R.id.category_list_fragment_middle_filter)
                .text(FILTERS[1].getDescription())
                .clicked(middleClickListener).getView();

        final RadioButton rightFilter = (RadioButton) aq.id(R.id.category_list_fragment_right_filter)
                .text(FILTERS[2].getDescription())
                .clicked(rightClickListener).getView();

        // The left button is checked and FILTERS[0] is applied together, so on every view creation
        // the checked button matches the presenter's order.
        leftFilter.toggle();
        final CategoryComparator category = FILTERS[0];
        changeTextInTabs(category);
        presenter.comparatorChanged(category);
        return rootView;
    }

    @Override
    public void onStart() {
        // bind pairs with unbind in onStop. It runs after onCreateView, so the adapter that
        // showSubevent fills already exists.
        presenter.bind();
        ((Globals) getActivity().getApplication()).sendScreenViewHintToAnalytics(R.string.screen_view_category_events_fragment);
        super.onStart();
    }

    @Override
    public void onStop() {
        presenter.unbind();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Callbacks are unregistered before disconnecting, so a late onConnected cannot reach a
        // destroyed fragment.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * The three button listeners differ only in the FILTERS index they apply and pass to
     * changeTextInTabs.
     */
    private View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.comparatorChanged(FILTERS[0]);
            changeTextInTabs(FILTERS[0]);
        }
    };

    private View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.comparatorChanged(FILTERS[2]);
            changeTextInTabs(FILTERS[2]);
        }
    };

    private View.OnClickListener middleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.comparatorChanged(FILTERS[1]);
            changeTextInTabs(FILTERS[1]);
        }
    };

    private RecyclerItemClickListener.OnItemClickListener listClickListener = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // The row position is turned into the adapter's stable item id, so the presenter gets
            // an id rather than a row index.
            final long id = subeventList.getAdapter().getItemId(position);
            presenter.onItemClick(getActivity(), id);
        }
    };

    /**
     * Entry point for the host to filter by title. The text goes to the presenter unchanged, so
     * onCreate must already have run.
     */
    public void searchByTitle(@NonNull final String search) {
        presenter.searchByTitle(search);
    }

    private void changeTextInTabs(@Nullable CategoryComparator newFilter) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Called by the presenter with the list to display. It replaces the adapter's items, so the
     * view must already be created.
     */
    @Override
    public void showSubevent(List<Event> forShow) {
        adapter.setItems(forShow);
    }
}
