/*
 * A fragment that shows cash desks as markers on a Google MapView, with a bottom sheet that holds
 * details of the selected desk. newInstance puts the starting camera into the arguments.
 * onCreateView builds the MapView and requests the map asynchronously, and onMapReady stores it,
 * creates the icons and installs a marker click handler. onDataReceived redraws all markers
 * through showMarkers, which restores the previous selection by desk id. The fragment forwards its
 * lifecycle callbacks to the MapView by hand.
 */
package ru.melmeno.tickets.ui.fragments.cashDescs;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.model.CashDesk;
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.ui.widget.MetroStationsView;
import ru.melmeno.tickets.utils.CommonUtils;

@SuppressWarnings("unused")
public class CashDesksMapFragment extends BaseSupportFragment implements CashDesksView, OnMapReadyCallback {

    public static final String FRAGMENT_TAG = CommonUtils.getTag(CashDesksMapFragment.class);

    private static final String TAG = CommonUtils.getTag(CashDesksMapFragment.class);

    @BindView(R.id.cash_desk_on_map_title)
    TextView venueTitle;
    @BindView(R.id.cash_desk_on_map_address)
    TextView address;
    @BindView(R.id.cash_desk_on_map_phone_number)
    TextView phoneNumber;
    @BindView(R.id.cash_desk_on_map_work_hours)
    TextView workHouse;
    @BindView(R.id.cash_desk_on_map_no_metro)
    View noMetro;
    @BindView(R.id.cash_desk_on_map_stations)
    MetroStationsView metroStationsView;
    @BindView(R.id.bottom_sheet)
    View bottomSheet;
    @BindView(R.id.cash_desk_on_map_service_fee)
    TextView serviceFee;

    private static final String ARG_MAP_OPTIONS = "ARG_MAP_OPTIONS";
    private static final String ARG_SHOW_SEARCH_VIEW = "ARG_SHOW_SEARCH_VIEW";

    /**
     * The MapView is created in code rather than bound, so the lifecycle overrides below must
     * forward each callback to it.
     */
    private MapView cashDesksMap;
    /**
     * This field stays null until onMapReady runs.
     */
    private GoogleMap googleMap;
    private BitmapDescriptor unselectedIcon;
    private BitmapDescriptor selectedIcon;

    private BottomSheetBehavior<View> behavior;

    private OnFragmentInteractionListener mListener;
    private List<CashDesk> cashDesks = new ArrayList<>();
    /**
     * Maps each marker on the map to its desk, so a click can be resolved to a desk. showMarkers
     * rebuilds it on every data update.
     */
    private HashMap<Marker, CashDesk> markersData = new HashMap<>();

    private Marker selectedMarker = null;
    /**
     * The selection is kept by desk id so it survives a marker rebuild. A value of -1 means
     * nothing is selected.
     */
    private long selectedCashDeskId = -1;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    /**
     * A given desk centres the camera on its coordinates at zoom 15. A null desk uses a fixed
     * point at zoom 8. Coordinates go through floatValue, so they are reduced to float precision.
     */
    public static Fragment newInstance(CashDesk cashDesk) {

        CameraPosition cameraPosition;
        if (cashDesk != null) {
            cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(cashDesk.getCoordinatesLatitude().floatValue(), cashDesk.getCoordinatesLongitude().floatValue()), 15);
        } else {
            // Москва
            cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(55.7353473, 37.5281699), 8);
        }

        GoogleMapOptions googleMapOptions = new GoogleMapOptions();
        googleMapOptions.camera(cameraPosition);

        Fragment fragment = new CashDesksMapFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MAP_OPTIONS, googleMapOptions);
        // This flag is true only when no desk was given.
        args.putBoolean(ARG_SHOW_SEARCH_VIEW, cashDesk == null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cash_desks_map, container, false);
        ButterKnife.bind(this, v);

        behavior = BottomSheetBehavior.from(bottomSheet);
        // Making the sheet hideable allows STATE_HIDDEN, which the marker click handler uses for
        // deselection.
        behavior.setHideable(true);

        // With no arguments, the MapView is built with null options.
        GoogleMapOptions googleMapOptions = null;
        if (getArguments() != null) {
            googleMapOptions = getArguments().getParcelable(ARG_MAP_OPTIONS);
        }

        // A MapView left over from an earlier view of this fragment is destroyed before it is
        // replaced, so its map resources are released.
        if (cashDesksMap != null) {
            cashDesksMap.onDestroy();
        }
        cashDesksMap = new MapView(getActivity(), googleMapOptions);
        cashDesksMap.onCreate(savedInstanceState);
        ((ViewGroup) ButterKnife.findById(v, R.id.mapContainer)).addView(cashDesksMap);
        // The map arrives later in onMapReady. Until then, googleMap and both icons are null.
        cashDesksMap.getMapAsync(this);

        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        return v;
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onLoadingFailed() {

    }

    @Override
    public void onDataReceived(List<CashDesk> cashDesks) {
        // showMarkers dereferences googleMap, so this callback must come after onMapReady. The
        // listener's onMapReady call signals that point.
        this.cashDesks = cashDesks;
        showMarkers();
    }

    @Override
    public void onFinishLoading() {

    }

    @Override
    public boolean isReady() {
        // This becomes true once onCreateView has built the MapView, which can be before the map
        // itself is ready.
        return cashDesksMap != null;
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.googleMap = googleMap;

        // The icons are created here because the Maps SDK must be initialised before
        // BitmapDescriptorFactory is used, and that holds inside onMapReady.
        unselectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.pin_map);
        selectedIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);

        // Tapping the selected marker clears the selection and hides the sheet. Tapping any other
        // marker swaps the icons, records the desk id and reopens the sheet with the new details.
        // Returning true consumes the event, which suppresses the map's default marker handling.
        this.googleMap.setOnMarkerClickListener(marker -> {

            if (selectedMarker != null) {
                if (selectedMarker.equals(marker)) {
                    setMarkerUnselectedIcon(selectedMarker);
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    selectedMarker = null;
                    selectedCashDeskId = -1;
                    return true;
                } else {
                    setMarkerUnselectedIcon(selectedMarker);
                }
            }

            setMarkerSelectedIcon(marker);
            selectedMarker = marker;

            // Every marker on the map comes from showMarkers, so the lookup finds a desk.
            CashDesk cashDesk = markersData.get(marker);
            selectedCashDeskId = cashDesk.getId();

            int currentState = behavior.getState();
            // Hiding the sheet before collapsing it makes it move from hidden to collapsed with
            // the new content, even when it was already collapsed.
            if (currentState != BottomSheetBehavior.STATE_HIDDEN) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            displayCashDeskInfo(cashDesk);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            return true;
        });

        if (mListener != null) {
            mListener.onMapReady();
        }
    }

    private void displayCashDeskInfo(CashDesk cashDesk) {
        venueTitle.setText(cashDesk.getTitle());
        address.setText(cashDesk.getAddress());
        workHouse.setText(cashDesk.getWorkHours());

        List<MetroStation> metroStations = cashDesk.getMetroStations();
        // An empty station list shows the no-metro placeholder in place of the station view. The
        // list itself must not be null.
        if (metroStations.isEmpty()) {
            noMetro.setVisibility(View.VISIBLE);
            metroStationsView.setVisibility(View.GONE);
        } else {
            noMetro.setVisibility(View.GONE);
            metroStationsView.setMetroStations(metroStations);
            metroStationsView.setVisibility(View.VISIBLE);
        }

        phoneNumber.setText(cashDesk.getPhone());

        // The fee text is formatted with the fixed value 1000 for every desk.
        serviceFee.setText(getString(R.string.cash_desks_filter_fee_format, 1000));

        View parent = (View) venueTitle.getParent();
        ViewGroup.MarginLayoutParams parentLayoutParams = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) venueTitle.getLayoutParams();

        // The peek height leaves only the title row visible. For example, a bottom margin of 8,
        // parent top margin of 16, measured height of 40 and paddings of 4 and 4 give 72 px. The
        // measured height comes from the last layout pass.
        int peekHeight = layoutParams.bottomMargin + parentLayoutParams.topMargin + venueTitle.getMeasuredHeight()
                + venueTitle.getPaddingBottom() + venueTitle.getPaddingTop();

        behavior.setPeekHeight(peekHeight);
    }

    /**
     * Redraws every desk from scratch and keeps the selection by id. For example, if
     * selectedCashDeskId is 42, the new marker for desk 42 gets the selected icon and becomes
     * selectedMarker.
     */
    private void showMarkers() {

        googleMap.clear();
        markersData.clear();
        // clear() removed the old markers, so the old reference is dropped. It is set again only
        // if a desk with the remembered id is still present.
        selectedMarker = null;

        for (CashDesk cashDesk : cashDesks) {

            LatLng latLng = new LatLng(cashDesk.getCoordinatesLatitude().floatValue(), cashDesk.getCoordinatesLongitude().floatValue());
            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(unselectedIcon));

            markersData.put(marker, cashDesk);

            // With selectedCashDeskId at -1, this matches only a desk whose id is -1.
            if (cashDesk.getId().equals(selectedCashDeskId)) {
                setMarkerSelectedIcon(marker);
                selectedMarker = marker;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map may not exist if onCreateView never ran, so every forwarded lifecycle call
        // checks for null first.
        if (cashDesksMap != null) {
            cashDesksMap.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (cashDesksMap != null) {
            cashDesksMap.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cashDesksMap != null) {
            cashDesksMap.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cashDesksMap != null) {
            cashDesksMap.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cashDesksMap != null) {
            cashDesksMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((Globals) getActivity().getApplication()).sendScreenViewHintToAnalytics(R.string.screen_view_cash_desks_map_fragment);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.cash_desk_on_map_title)
    void onTitleClick() {
        int currentState = behavior.getState();
        if (currentState == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void setMarkerSelectedIcon(Marker marker) {
        marker.setIcon(selectedIcon);
    }

    private void setMarkerUnselectedIcon(Marker marker) {
        marker.setIcon(unselectedIcon);
    }

    /**
     * The host activity implements this to learn when the map is ready, which is when the fragment
     * can accept data.
     */
    public interface OnFragmentInteractionListener {
        void onMapReady();
    }
}
