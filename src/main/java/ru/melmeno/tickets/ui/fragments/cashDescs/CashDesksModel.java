/*
 * A retained fragment with no layout of its own that loads the cash desks for the session's
 * frontend region and passes them to the hosting activity through OnFragmentInteractionListener.
 * On creation it connects a Google API client for location and starts a network load, and that
 * load always ends by re-reading the list from the local database through reloadFromDB. The search
 * text, sale-option filter, sort mode and last known location are fields read by that query each
 * time it runs. Every delivered LazyList replaces the previous one on the main thread, and the old
 * list is closed first. Subscriptions go into the base class's composite subscription.
 */
package ru.melmeno.tickets.ui.fragments.cashDescs;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.EditText;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.jakewharton.rxbinding.widget.RxTextView;

import de.greenrobot.dao.query.LazyList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.CashDesksWorker;
import ru.melmeno.tickets.model.CashDesk;
import ru.melmeno.tickets.network.CashDesksLoader;
import ru.melmeno.tickets.ui.dialogs.ExpanationDialog;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CashDesksModel extends BaseSupportFragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public final static String FRAGMENT_TAG = CommonUtils.getTag(CashDesksModel.class);

    /**
     * Request code passed to requestPermissions on the activity, so the activity's permission
     * result callback must match on this value.
     */
    public static final int PERMISSIONS_REQUEST_GET_COORDINATES = 1;

    private static final String TAG = CommonUtils.getTag(CashDesksModel.class);

    /**
     * Arguments key under which newInstance stores the initial sale option ids.
     */
    private static final String FILTER_MODE = "filter_mode";

    /**
     * Current database result. The previous list is closed whenever it is replaced, and on detach,
     * because a greenDAO LazyList keeps its cursor open.
     */
    private LazyList<CashDesk> cashDesks;

    @Inject
    CashDesksLoader loader;

    @Inject
    CashDesksWorker cashDesksWorker;

    @Inject
    SessionProvider sessionProvider;

    /**
     * Starts empty, and bindSearchView overwrites it on the background scheduler before each
     * debounced query.
     */
    private String search;

    /**
     * Stays null until permission is granted and the fused provider returns a location; it is only
     * read by later database queries.
     */
    private Location lastLocation;

    private GoogleApiClient googleApiClient;

    private OnFragmentInteractionListener mListener;

    private List<Integer> cashDeskSaleOptionIds;

    /**
     * Only the value 2 matters: reloadFromDB passes sortMode == 2 as a flag, so 1 or any other
     * value gives false.
     */
    private int sortMode = 1;

    private Subscription searchViewSubscription;

    /**
     * For a network load the host sees onStartLoading, then either onDataReceived followed by
     * onFinishLoading, or onLoadingFailed.
     */
    public interface OnFragmentInteractionListener {
        public void onStartLoading();

        public void onDataReceived(List<CashDesk> cashDesks);

        public void onFinishLoading();

        void onLoadingFailed();
    }

    /**
     * Only an ArrayList is stored. For example, a list from Arrays.asList leaves the key absent,
     * and onCreate then falls back to an empty filter.
     */
    public static BaseSupportFragment newInstance(List<Integer> saleOptions) {
        BaseSupportFragment fragment = new CashDesksModel();
        Bundle args = new Bundle();

        if (saleOptions instanceof ArrayList) {
            args.putIntegerArrayList(FILTER_MODE, (ArrayList<Integer>) saleOptions);
        }

        fragment.setArguments(args);
        return fragment;
    }

    public CashDesksModel() {
        super();
        this.search = "";
        this.lastLocation = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dagger.get().applicationComponent().inject(this);
        // Retaining the instance means onCreate, and so the network load, runs once across
        // configuration changes, while onAttach and onDetach rebind the listener to each new
        // activity.
        setRetainInstance(true);
        buildGoogleApiClient();
        Bundle arg;
        if ((arg = getArguments()) != null) {
            if (arg.containsKey(FILTER_MODE)) {
                this.cashDeskSaleOptionIds = arg.getIntegerArrayList(FILTER_MODE);
            } else {
                this.cashDeskSaleOptionIds = new ArrayList<>();
            }
        }

        // onAttach has already run at this point, so onStartLoading can reach the host.
        reloadFromNetwork();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Nulling the list makes the next getData query the database again instead of returning a
        // closed list.
        if (this.cashDesks != null) {
            this.cashDesks.close();
            this.cashDesks = null;
        }
    }

    @Override
    public void onDestroy() {
        googleApiClient.disconnect();
        super.onDestroy();
    }

    private void buildGoogleApiClient() {
        // The client is built on the application context, and connect() is asynchronous:
        // onConnected later calls getCoordinates.
        googleApiClient = new GoogleApiClient.Builder(getActivity().getApplicationContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    /**
     * Debouncing by 500 ms means quickly typing "abc" produces one query for "abc". The text is
     * stored in search before the query, so reloadFromDB reads it. Errors are ignored.
     */
    public void bindSearchView(EditText searchView) {
        this.searchViewSubscription = RxTextView.textChanges(searchView)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .doOnNext(charSequence -> {
                    this.search = charSequence.toString();
                })
                .flatMap(charSequence -> this.reloadFromDB().toObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cashDesksFromDb -> {
                    // The old lazy list is closed before being replaced so its cursor is released.
                    if (this.cashDesks != null) {
                        this.cashDesks.close();
                    }
                    this.cashDesks = cashDesksFromDb;
                    returnCashDesks(cashDesksFromDb);
                }, throwable -> {
                });
    }

    /**
     * Must follow bindSearchView, because the stored subscription is dereferenced without a null
     * check.
     */
    public void unbindSearchView() {
        this.searchViewSubscription.unsubscribe();
        this.searchViewSubscription = null;
    }

    /**
     * A cached list is handed back synchronously. Otherwise the query runs on the background
     * scheduler and the result arrives later on the main thread.
     */
    public void getData() {
        if (this.cashDesks == null) {
            Subscription subscribeLoadFromDb = reloadFromDB()
                    .subscribeOn(CacheThreadPool.getBackgroundScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(cashDesksFromDb -> {
                        if (this.cashDesks != null) {
                            this.cashDesks.close();
                        }
                        this.cashDesks = cashDesksFromDb;
                        returnCashDesks(cashDesksFromDb);
                    }, throwable -> {
                    });
            getCompositeSubscription().add(subscribeLoadFromDb);
        } else {
            returnCashDesks(cashDesks);
        }
    }

    private void returnCashDesks(List<CashDesk> cashDesks) {
        if (this.mListener != null) {
            this.mListener.onDataReceived(cashDesks);
        }
    }

    public void setFilter(List<Integer> saleOptions, int sortMode) {
        // The lists are compared as multisets, so [1,2] against [2,1] with the same sort mode
        // triggers no reload.
        if (!listIsEquals(saleOptions, this.cashDeskSaleOptionIds)
                || this.sortMode != sortMode) {
            // The caller's list is copied, so later changes to it don't alter the stored filter.
            this.cashDeskSaleOptionIds = new ArrayList<>(saleOptions);
            this.sortMode = sortMode;
            getCompositeSubscription().add(reloadFromDB()
                    .subscribeOn(CacheThreadPool.getBackgroundScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(cashDesksFromDb -> {
                        if (this.cashDesks != null) {
                            this.cashDesks.close();
                        }
                        this.cashDesks = cashDesksFromDb;
                        returnCashDesks(cashDesksFromDb);
                    }, throwable -> {
                    }));
        }
    }

    /**
     * The network result itself is discarded. onErrorReturn turns a network failure into null, so
     * the database is read in either case, and onLoadingFailed fires only when that chain still
     * fails.
     */
    private void reloadFromNetwork() {
        if (this.mListener != null) {
            this.mListener.onStartLoading();
        }

        Subscription subscribeLoadFromNetwork = this.loader.getCashDesks(sessionProvider.getFrontendRegionId())
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .toSingle()
                .onErrorReturn(throwable -> null)
                .flatMap(cashDesksFromNetwork -> reloadFromDB())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadedCashDesks -> {
                    if (this.cashDesks != null) {
                        this.cashDesks.close();
                    }
                    this.cashDesks = loadedCashDesks;
                    if (this.mListener != null) {
                        this.mListener.onDataReceived(loadedCashDesks);
                        this.mListener.onFinishLoading();
                    }
                }, throwable -> {
                    if (this.mListener != null) {
                        this.mListener.onLoadingFailed();
                    }
                });
        getCompositeSubscription().add(subscribeLoadFromNetwork);
    }

    /**
     * fromCallable defers the query until subscription, so it uses the field values at that moment
     * rather than when this method was called.
     */
    private Single<LazyList<CashDesk>> reloadFromDB() {
        return Single.fromCallable(() ->
                cashDesksWorker.getCashDesks(
                        sessionProvider.getFrontendRegionId(),
                        search,
                        cashDeskSaleOptionIds,
                        sortMode == 2,
                        lastLocation));
    }

    @Override
    public void onConnected(Bundle bundle) {
        getCoordinates();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    public void getCoordinates() {
        // The request is made only when both fine and coarse location are denied. The explanation
        // dialog appears only if the system wants a rationale for both; otherwise the permissions
        // are requested directly.
        if (ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ExpanationDialog dialogFragment = ExpanationDialog
                        .newInstance(getString(R.string.expanation_coordinates_for_cashdesk));
                dialogFragment.setDialogButtonClickListener(which -> {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            PERMISSIONS_REQUEST_GET_COORDINATES);
                });
                dialogFragment.show(getActivity().getSupportFragmentManager(), null);

            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMISSIONS_REQUEST_GET_COORDINATES);
            }
        } else {
            // The fused provider may return null here. A location stored here affects only later
            // queries and does not start a reload.
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (lastLocation != null) {
                double latitude = lastLocation.getLatitude();
                double longitude = lastLocation.getLongitude();
            }
        }
    }

    /**
     * Removes each element of the second list from a copy of the first. For [1,1,2] against
     * [1,2,2], removing 1 leaves [1,2], removing 2 leaves [1], and removing 2 again fails, so the
     * result is false.
     */
    private boolean listIsEquals(List<?> firstList, List<?> secondList) {
        boolean result = true;
        ArrayList<?> local = new ArrayList<>(firstList);
        for (Object object : secondList) {
            if (!local.remove(object)) {
                result = false;
                break;
            }
        }
        // Leftover elements mean the first list was longer, for example [1,2,3] against [1,2].
        result = result && local.isEmpty();
        return result;
    }
}
