/*
 * Shows the sub-regions of one region in a list, lets the user pick one and passes the picked id
 * to the host activity. onCreate builds the adapter, injects regionsLoader and reads both ids from
 * the arguments. onCreateView wires up the list and starts a request through regionsLoader. The
 * result arrives as a SubRegionsLoadedEvent on EventBus, and it is received only between onStart
 * and onStop. The shared loading flag drives the refresh spinner and blocks a second request while
 * one is pending.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.events.SubRegionsLoadedEvent;
import ru.melmeno.tickets.model.SubRegion;
import ru.melmeno.tickets.network.RegionsLoader;
import ru.melmeno.tickets.ui.adapters.SubRegionsRecycleAdapter;
import ru.melmeno.tickets.ui.adapters.base.BaseRecycleAdapter;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.LogUtils;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubRegionSelectFragment
        extends BaseSupportFragment
        implements SubRegionsRecycleAdapter.AdapterListener, BaseRecycleAdapter.AdapterCountChangedListener {

    private static final String ARG_SUB_REGION_ID = "ARG_SUB_REGION_ID";
    private static final String ARG_REGION_ID = "ARG_REGION_ID";

    private static final String TAG = CommonUtils.getTag(SubRegionSelectFragment.class);

    public static final String FRAGMENT_TAG = CommonUtils.getTag(SubRegionSelectFragment.class);

    @Inject
    RegionsLoader regionsLoader;

    AQuery aq;

    RecyclerView subRegionsList;
    private SubRegionsRecycleAdapter subRegionsRecycleAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    View noData;

    /**
     * Set from the arguments in onCreate: regionIdArg chooses which sub-regions to request, and
     * subRegionIdArg chooses which row to preselect.
     */
    Long regionIdArg;
    Long subRegionIdArg;

    /**
     * Null when the host activity does not implement the interface, and then selections are
     * ignored.
     */
    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    public interface OnFragmentInteractionListener {
        void onSubRegionSelected(Long id);

        void onClose();
    }

    /**
     * Both ids are unboxed into the argument bundle and read back in onCreate.
     */
    public static Fragment newInstance(Long regionId, Long subRegionId) {
        Fragment fragment = new SubRegionSelectFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_REGION_ID, regionId);
        args.putLong(ARG_SUB_REGION_ID, subRegionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Made here rather than in onCreateView, so its items outlive a destroyed view and
        // loadSubRegions can skip reloading when the view is rebuilt.
        subRegionsRecycleAdapter = new SubRegionsRecycleAdapter();

        // Injection has to come before onCreateView, which calls regionsLoader through
        // loadSubRegions.
        Dagger.get()
                .applicationComponent()
                .inject(this);

        if (getArguments() != null) {
            subRegionIdArg = getArguments().getLong(ARG_SUB_REGION_ID);
            regionIdArg = getArguments().getLong(ARG_REGION_ID);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_sub_region_select, container, false);
        aq = new AQuery(getActivity(), v);

        subRegionsList = (RecyclerView) v.findViewById(R.id.subRegionsList);
        subRegionsRecycleAdapter.setAdapterListener(this);
        subRegionsRecycleAdapter.setAdapterCountChangedListener(this);
        subRegionsList.setAdapter(subRegionsRecycleAdapter);
        subRegionsList.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        noData = v.findViewById(R.id.noData);

        // Restores the spinner from the current flag, so it keeps spinning if the view is rebuilt
        // while a request is still pending.
        updateLoadingLayoutVisibility();
        loadSubRegions();
        return v;
    }

    private void loadSubRegions() {
        // Requests only when no request is pending and the list is empty; the result comes back
        // later through onEvent, not as a return value.
        if (!loading && subRegionsRecycleAdapter.getItemCount() <= 0) {
            loading = true;
            updateLoadingLayoutVisibility();
            regionsLoader.getSubRegions(regionIdArg);
        }
    }

    @Override
    public void onItemSelected(SubRegion subRegion) {
        if (mListener != null) {
            mListener.onSubRegionSelected(subRegion.getId());
        }
    }

    /**
     * True from the moment a request is sent until onEvent handles its result, and mirrored by the
     * spinner.
     */
    boolean loading = false;

    void updateLoadingLayoutVisibility() {
        if (swipeRefreshLayout != null) {
            // Posted to the view's queue instead of set directly; the null check covers calls made
            // before onCreateView.
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(loading));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so onEvent is called only while the fragment is
        // started.
        EventBus.getDefault()
                .register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault()
                .unregister(this);
        super.onStop();
    }

    public void onEvent(SubRegionsLoadedEvent event) {
        if (event.isSuccess()) {

            // Finds the first sub-region whose id equals subRegionIdArg and marks its index as
            // selected before the items are set. For example, ids 5, 9 and 12 with subRegionIdArg
            // 9 select position 1. The search runs on a new thread, and the result is applied on
            // the main thread.
            Single.fromCallable(() -> {
                List<SubRegion> subRegions = event.getSubRegions();

                if (subRegionIdArg != null) {
                    int i = 0;
                    for (SubRegion subRegion : subRegions) {
                        if (subRegion.getId()
                                .equals(subRegionIdArg)) {
                            subRegionsRecycleAdapter.setSelectedPosition(i);
                            break;
                        }
                        i++;
                    }
                }
                return subRegions;
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subRegions -> {
                        subRegionsRecycleAdapter.setItems(subRegions);
                        loading = false;
                        updateLoadingLayoutVisibility();
                    });
        } else {
            // Clearing the flag on failure lets a later loadSubRegions call retry, and the list
            // keeps whatever it already held.
            LogUtils.LOGD(TAG, event.getMessage());
            loading = false;
            updateLoadingLayoutVisibility();
            showToast(getString(R.string.checkout_error_load));
        }
    }

    @Override
    public void onCountChanged(final int count) {
        // The count passed in is ignored, and visibility is recomputed from the adapter.
        updateNoDataLayoutVisibility();
    }

    void updateNoDataLayoutVisibility() {
        // The noData view is shown only when the adapter holds no items.
        noData.setVisibility(subRegionsRecycleAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
