/*
 * Shows one venue, picked by an id carried in the launching intent, on a Google map with a details
 * bottom sheet. onCreate injects the venue loader, binds the views, sets up the toolbar, asks for
 * the map asynchronously and takes the sheet's behavior. When the map is ready, onMapReady reads
 * the id and loads the venue off the main thread. The result comes back on the main thread to
 * setMap, which centers and marks the map, fills the sheet and sets its collapsed height.
 * onDestroy unsubscribes so a late result is not delivered to a destroyed activity.
 */
package ru.melmeno.tickets.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.ui.widget.MetroStationsView;
import ru.melmeno.tickets.utils.CacheThreadPool;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class VenueOnMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Extras key that getIntent writes the venue id under and onMapReady reads it back from.
     */
    private static final String VENUE_ID = "VENUE_ID";
    @Inject
    VenueWorker venueLoader;
    @BindView(R.id.map_venue_info_title)
    TextView venueTitle;
    @BindView(R.id.map_venue_metro_address)
    TextView address;
    @BindView(R.id.map_venue_metro_stations)
    MetroStationsView metroStationsView;
    @BindView(R.id.map_venue_metro_work_hours)
    TextView workHouse;
    @BindView(R.id.map_venue_info_no_metro)
    View noMetro;
    @BindView(R.id.bottom_sheet)
    View bottomSheet;
    /**
     * Taken from bottomSheet in onCreate; setMap and the marker click listener change its state
     * and peek height.
     */
    private BottomSheetBehavior<View> behavior;
    /**
     * Stays null until the map is ready; kept so onDestroy can unsubscribe.
     */
    private Subscription venueSubscription;

    /**
     * The id must not be -1, since onMapReady treats -1 as a missing id and throws.
     */
    public static Intent getIntent(Context context, long id) {
        Intent intent = new Intent(context, VenueOnMapActivity.class);
        intent.putExtra(VENUE_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_map);

        // Injection runs before the map is requested, so venueLoader is set by the time onMapReady
        // uses it.
        Dagger.get().applicationComponent().inject(this);

        // Must follow setContentView, because the views are looked up in the inflated layout.
        ButterKnife.bind(this);
        setupToolbar();

        MapFragment mapFragment =
                (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // The venue is loaded only after the map exists, because setMap needs it.
        mapFragment.getMapAsync(this);

        // bottomSheet is set only by ButterKnife.bind above, so this line must stay after it.
        behavior = BottomSheetBehavior.from(bottomSheet);

    }

    /**
     * Nothing happens when the layout has no app_toolbar view.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.venue);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // -1 is the default when the extra is absent, so a launch that did not go through
        // getIntent ends in the exception below.
        long venueId = getIntent().getLongExtra(VENUE_ID, -1);

        if (venueId == -1) {
            throw new IllegalArgumentException("Incorrect venue id = " + venueId);
        }

        // Loads on the background scheduler and delivers on the main thread, where setMap can
        // touch views and the map. A load error is only printed, and the sheet stays unfilled.
        venueSubscription = Single.fromCallable(() -> venueLoader.getVenue(venueId))
                .subscribeOn(CacheThreadPool.getBackgroundScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(venue -> setMap(googleMap, venue), Throwable::printStackTrace);

    }

    @Override
    protected void onDestroy() {
        // Null when the map never became ready, so there is nothing to cancel.
        if (venueSubscription != null) {
            venueSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * An empty google address skips the map part but still fills the sheet texts.
     */
    private void setMap(GoogleMap googleMap, Venue venue) {

        String googleAddress = venue.getGoogleAddress();
        if (!TextUtils.isEmpty(googleAddress)) {
            String[] latLngStr = googleAddress.split(",");
            // "55.75,37.61" gives two parts and a marker. "55.75,37.61,0" gives three, so setMap
            // returns before any text is filled.
            if (latLngStr.length != 2) {
                return;
            }
            LatLng latLng =
                    new LatLng(Float.valueOf(latLngStr[0]),
                            Float.valueOf(latLngStr[1]));

            // Tapping the title recenters on the venue at zoom 15, the same view set just below.
            venueTitle.setOnClickListener(v ->
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f)));

            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));

            googleMap.addMarker(new MarkerOptions()
                    .position(latLng));

            // Expands the sheet from any state except expanded, which it collapses. Returning true
            // consumes the click, so the map's default marker handling does not run.
            googleMap.setOnMarkerClickListener(marker -> {
                        int state = behavior.getState();
                        if (state == BottomSheetBehavior.STATE_EXPANDED) {
                            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        } else {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                        return true;
                    }
            );

            // The my-location layer is turned on only if both permissions are already granted;
            // nothing is requested here.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
            }
        }

        venueTitle.setText(venue.getTitle());
        address.setText(venue.getAddress());
        // Working hours always show the no-data text.
        workHouse.setText(getString(R.string.no_data));

        List<MetroStation> stationList = venue.getMetroStations();
        // Exactly one of the station list and the no-metro view is visible.
        if (!stationList.isEmpty()) {
            metroStationsView.setMetroStations(stationList);
            noMetro.setVisibility(View.GONE);
            metroStationsView.setVisibility(View.VISIBLE);
        } else {
            noMetro.setVisibility(View.VISIBLE);
            metroStationsView.setVisibility(View.GONE);
        }

        // Peek height adds the title's height, its top and bottom padding, its bottom margin and
        // its parent's top margin. For example, 48 + 8 + 8 + 16 + 8 = 88 px. Both casts expect
        // margin layout params.
        View parent = (View) venueTitle.getParent();

        ViewGroup.MarginLayoutParams parentLayoutParams = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) venueTitle.getLayoutParams();

        //noinspection UnnecessaryLocalVariable
        int peekHeight = layoutParams.bottomMargin +
                parentLayoutParams.topMargin +
                venueTitle.getHeight() +
                venueTitle.getPaddingBottom() +
                venueTitle.getPaddingTop();

        behavior.setPeekHeight(peekHeight);

        // Collapses after each load, so only the peek shows until the marker is tapped.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

    }
}
