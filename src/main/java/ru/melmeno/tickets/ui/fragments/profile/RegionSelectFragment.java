/*
 * Shows regions as a radio list sorted by title and reports the one the user picks to the host
 * context. onCreate reads the preselected region id from the arguments, and onCreateView binds the
 * views and starts loading. The regions are sorted, the one whose id matches is kept in
 * currentRegion, and setRegions turns each into a radio button with a fresh view id. regionsArray
 * maps each button id back to its Region, so the group's checked-change listener can pass a Region
 * to OnFragmentInteractionListener. The swipe refresh spinner shows while loading, and the empty
 * view shows when nothing was added.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.util.LongSparseArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.RegionWorker;
import ru.melmeno.tickets.model.Region;
import ru.melmeno.tickets.network.RegionsLoader;
import ru.melmeno.tickets.ui.adapters.RegionsRecycleAdapter;
import ru.melmeno.tickets.ui.adapters.base.BaseRecycleAdapter;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CommonUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RegionSelectFragment extends BaseSupportFragment implements RegionsRecycleAdapter.AdapterListener, BaseRecycleAdapter.AdapterCountChangedListener {

    public static final String FRAGMENT_TAG = CommonUtils.getTag(RegionSelectFragment.class);
    private static final String TAG = CommonUtils.getTag(RegionSelectFragment.class);

    /**
     * Bundle key for the region id set by newInstance and read back in onCreate.
     */
    private static final String ARG_REGION_ID = "ARG_REGION_ID";

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.noData)
    View noData;

    @BindView(R.id.fragment_region_select_list)
    RadioGroup regionsList;
    /**
     * Maps each generated radio button id to its Region; it is rebuilt in setRegions and read by
     * the checked-change listener.
     */
    private LongSparseArray<Region> regionsArray;

    /**
     * Stays null when the fragment has no arguments; no region id then equals it, so no button
     * starts checked.
     */
    private Long regionIdArg;

    @Inject
    RegionsLoader regionsLoader;

    @Inject
    RegionWorker regionWorker;

    /**
     * Written in doOnSuccess before the switch to the main thread, and read in setRegions to
     * decide which button starts checked.
     */
    private Region currentRegion;

    private OnFragmentInteractionListener mListener;
    /**
     * Pixel margin set on all four sides of every radio button; it is resolved once in onCreate.
     */
    private int margin = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, and selections are
        // then dropped without error.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public static Fragment newInstance(long regionId) {
        RegionSelectFragment fragment = new RegionSelectFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_REGION_ID, regionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Dagger.get().applicationComponent().inject(this);
        if (getArguments() != null) {
            regionIdArg = getArguments().getLong(ARG_REGION_ID);
        }
        margin = getResources().getDimensionPixelSize(R.dimen.margin_for_subevent_field);
    }

    @Override
    public View  onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_single_item, container, false);
        ButterKnife.bind(this, v);
        // Loading starts after ButterKnife.bind so the bound views exist when results or errors
        // arrive.
        loadRegions();
        return v;
    }

    private void loadRegions() {
        updateLoadingLayoutVisibility(true);
        // The list is flattened into single regions and collected back by toSortedList, ordered by
        // String.compareTo on titles, e.g. "Omsk", "Kazan" becomes "Kazan", "Omsk". toSingle fits
        // because one sorted list is emitted.
        Subscription subscribe = regionsLoader.getRegions()
                .flatMap(regions1 -> Observable.from(regions1))
                .toSortedList((region, region2) -> region.getTitle().compareTo(region2.getTitle()))
                .toSingle()
                .doOnSuccess(regions -> {
                    // The first region whose id matches wins.
                    for (Region region : regions) {
                        if (region.getId().equals(regionIdArg)) {
                            currentRegion = region;
                            break;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(regions -> {
                    updateLoadingLayoutVisibility(false);
                    setRegions(regions);
                }, throwable -> {
                    updateLoadingLayoutVisibility(false);
                    updateNoDataLayoutVisibility();
                });
        getCompositeSubscription().add(subscribe);
    }

    private void setRegions(List<Region> regions) {
        // The size is only an initial capacity for the map.
        regionsArray = new LongSparseArray<Region>(regions.size());
        for (Region region : regions) {
            RadioButton allButton = createRadioButton(region);
            if (region.equals(currentRegion)) {
                allButton.setChecked(true);
            }
            int id = allButton.getId();
            // The int view id widens to the long key used by LongSparseArray.
            regionsArray.put(id, region);
            regionsList.addView(allButton);
        }
        // The listener is set after all buttons are added, so the setChecked on the preselected
        // button does not report a selection.
        regionsList.setOnCheckedChangeListener((radioGroup, i) -> {
            int checkedId = radioGroup.getCheckedRadioButtonId();
            Region region = regionsArray.get(checkedId);
            // A checked id with no entry in regionsArray, such as -1 after the check is cleared,
            // ends in IllegalStateException.
            if (region == null) {
                throw new IllegalStateException("Region is null");
            }
            if (mListener != null) {
                mListener.onRegionSelected(region);
            }
        });
    }

    private RadioButton createRadioButton(Region region) {
        RadioButton allButton = new AppCompatRadioButton(getContext(), null, R.attr.radioButtonStyle);
        allButton.setText(region.getTitle());
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(getContext(), null);
        layoutParams.rightMargin = margin;
        layoutParams.leftMargin = margin;
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;
        allButton.setLayoutParams(layoutParams);
        // Each button needs its own id because RadioGroup tracks the checked button by id and
        // regionsArray is keyed by it.
        int id = CommonUtils.generateViewId();
        allButton.setId(id);
        return allButton;
    }

    @Override
    public void onItemSelected(Region region) {
        if (mListener != null) {
            mListener.onRegionSelected(region);
        }
    }

    private void updateLoadingLayoutVisibility(boolean isLoading) {
        // The field is null before binding or after unbinding, and the update is then skipped.
        if (swipeRefreshLayout != null) {
            // The change is posted to the view's message queue instead of being applied at once.
            swipeRefreshLayout.post(() -> {
                swipeRefreshLayout.setRefreshing(isLoading);
            });
        }
    }

    @Override
    public void onCountChanged(int count) {
        updateNoDataLayoutVisibility();
    }

    private void updateNoDataLayoutVisibility() {
        noData.setVisibility(regionsList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public interface OnFragmentInteractionListener {

        void onRegionSelected(@NonNull Region region);
    }
}
