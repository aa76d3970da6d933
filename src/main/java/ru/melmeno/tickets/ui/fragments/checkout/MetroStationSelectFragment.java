/*
 * Shows the metro stations of one region as a selectable list and reports the chosen station to
 * the host activity. The creation arguments carry the region id and the previously chosen station
 * id. Each time the view is created, the stations are fetched through the injected loader. The
 * matching station is marked in the adapter on a background thread, and the full list is handed to
 * the adapter on the main thread. The swipe-refresh spinner shows while loading, the adapter's
 * count callback toggles the empty placeholder, and taps are forwarded to the host if it
 * implements the listener interface.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import android.content.Context;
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

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.MetroWorker;
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.network.MetroLoader;
import ru.melmeno.tickets.ui.adapters.MetroStationsRecycleAdapter;
import ru.melmeno.tickets.ui.adapters.base.BaseRecycleAdapter;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MetroStationSelectFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MetroStationSelectFragment extends BaseSupportFragment
        implements MetroStationsRecycleAdapter.AdapterListener,
        BaseRecycleAdapter.AdapterCountChangedListener {

    private static final String ARG_METRO_LINE_ID = "ARG_METRO_LINE_ID";
    private static final String ARG_METRO_STATION_ID = "ARG_METRO_STATION_ID";
    private static final String ARG_REGION_ID = "ARG_REGION_ID";

    /**
     * Public tag for fragment transactions; it has the same value as TAG.
     */
    public static final String FRAGMENT_TAG = CommonUtils.getTag(MetroStationSelectFragment.class);

    private static final String TAG = CommonUtils.getTag(MetroStationSelectFragment.class);

    @BindView(R.id.metroStationsList)
    RecyclerView metroStationsList;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noData)
    View noData;

    /**
     * Set in onAttach only when the host implements the interface; while it is null, selections
     * are dropped.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Built once in onCreate, so it outlives view recreation and is attached to each new
     * RecyclerView.
     */
    private MetroStationsRecycleAdapter metroStationsRecycleAdapter;

    /**
     * Filled by the injection call in onCreate and must not be used before it.
     */
    @Inject
    MetroLoader metroLoader;
    @Inject
    MetroWorker metroWorker;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param regionId     идентификатор региона города
     * @param metroLineId  идентификатор линии метро
     * @param metroStationId идентификатор станции метро
     * @return A new instance of fragment MetroStationSelectFragment.
     */
    public static Fragment newInstance(Long regionId, Long metroLineId, Long metroStationId) {
        // putLong unboxes each id, so passing a null Long throws NullPointerException.
        Fragment fragment = new MetroStationSelectFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_REGION_ID, regionId);
        args.putLong(ARG_METRO_LINE_ID, metroLineId);
        args.putLong(ARG_METRO_STATION_ID, metroStationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        // The host is checked against the listener interface rather than cast directly, so other
        // hosts attach without a ClassCastException.
        super.onAttach(activity);

        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs here, before metroLoader is used by onCreateView.
        Dagger.get().applicationComponent().inject(this);
        setHasOptionsMenu(true);

        metroStationsRecycleAdapter = new MetroStationsRecycleAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_metro_station_select, container, false);
        ButterKnife.bind(this, v);

        metroStationsRecycleAdapter.setAdapterListener(this);
        metroStationsRecycleAdapter.setAdapterCountChangedListener(this);
        metroStationsList.setAdapter(metroStationsRecycleAdapter);
        metroStationsList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Loading starts only after ButterKnife binding because it touches swipeRefreshLayout, and
        // it runs again every time the view is recreated.
        loadMetroStations();

        return v;
    }

    /*
     * Загрузить список станций метро региона и отметить ранее выбранную станцию.
     */
    private void loadMetroStations() {
        updateLoadingLayoutVisibility(true);

        // Получить аргументы, через них задать поля
        Bundle arguments = getArguments();
        // A missing argument falls back to -1, and then a station is marked only if its id equals
        // -1.
        final long metroStationIdArg = arguments.getLong(ARG_METRO_STATION_ID, -1);
        final long regionIdArg = arguments.getLong(ARG_REGION_ID, -1);

        // Загрузить станции метро
        Subscription subscribe =
                metroLoader.getMetroStations(regionIdArg)
                        .observeOn(CacheThreadPool.getBackgroundScheduler())
                        .flatMap(metroStations -> Observable.from(metroStations))
                        .doOnNext(metroStation -> {
                            // Найти и выделить выбранную
                            if (metroStation.getId().equals(metroStationIdArg)) {
                                // Runs on the background scheduler for each emitted station,
                                // before toList gathers the stations back into one list in loader
                                // order.
                                metroStationsRecycleAdapter.setSelectionIdStation(metroStation.getId());
                            }
                        }).toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(metroStations -> {
                                    // Runs on the main thread because of the preceding observeOn,
                                    // so the adapter and spinner are updated there.
                                    metroStationsRecycleAdapter.setItems(metroStations);
                                    updateLoadingLayoutVisibility(false);
                                },
                                throwable -> {
                                    // On failure the spinner is stopped as well, so it does not
                                    // keep spinning, and a toast reports the load error.
                                    throwable.printStackTrace();
                                    updateLoadingLayoutVisibility(false);

                                    showToast(getString(R.string.checkout_error_load));
                                });
        // Kept in the composite subscription from the base fragment so that it is held together
        // with the fragment's other subscriptions.
        getCompositeSubscription().add(subscribe);
    }

    @Override
    public void onItemSelected(MetroStation metroStation) {
        // Nothing is reported when the host did not implement the listener interface.
        if (mListener != null) {
            mListener.onMetroStationSelected(metroStation);
        }
    }

    private void updateLoadingLayoutVisibility(boolean isLoading) {
        // Skips the update when the view is not bound; post queues setRefreshing on the view's
        // message queue instead of running it immediately.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(isLoading));
        }
    }

    @Override
    public void onCountChanged(int count) {
        updateNoDataLayoutVisibility();
    }

    private void updateNoDataLayoutVisibility() {
        // Reads the adapter's current count rather than the value passed to onCountChanged; for
        // example, a region with zero stations shows the placeholder, and otherwise it is removed
        // with GONE.
        noData.setVisibility(metroStationsRecycleAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Implemented by the host activity to be notified when a metro station
     * is selected in this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the station the user tapped in the adapter.
         */
        void onMetroStationSelected(MetroStation metroStation);
    }
}
