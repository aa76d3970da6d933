/*
 * Lets the user pick one metro line of a region from a list of radio buttons. newInstance packs
 * the region id and preselected line id into arguments, and onCreate reads them. onCreateView
 * binds views and starts loading. The loaded list is scanned on a background scheduler for the
 * preselected line. Then, on the main thread, one radio button per line is added and the matching
 * one is checked. Each later check change is mapped back to its MetroLine through metroArray and
 * passed to the host listener, if the host implements it.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import android.content.Context;
import android.os.Bundle;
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
import ru.melmeno.tickets.model.MetroLine;
import ru.melmeno.tickets.network.MetroLoader;
import ru.melmeno.tickets.ui.adapters.MetroLinesRecycleAdapter;
import ru.melmeno.tickets.ui.adapters.base.BaseRecycleAdapter;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MetroLineSelectFragment extends BaseSupportFragment implements MetroLinesRecycleAdapter.AdapterListener, BaseRecycleAdapter.AdapterCountChangedListener {

    public static final String FRAGMENT_TAG = CommonUtils.getTag(MetroLineSelectFragment.class);

    private static final String TAG = CommonUtils.getTag(MetroLineSelectFragment.class);

    private static final String ARG_METRO_LINE_ID = "ARG_METRO_LINE_ID";

    private static final String ARG_REGION_ID = "ARG_REGION_ID";
    /**
     * Pixel margin applied to all four sides of each generated radio button.
     */
    private int margin;

    @Inject
    MetroLoader metroLoader;

    @BindView(R.id.fragment_region_select_list)
    RadioGroup metroLinesList;

    /**
     * Maps each generated radio button id to its MetroLine. It is replaced on every setMetroLines
     * call.
     */
    private LongSparseArray<MetroLine> metroArray;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noData)
    View noData;

    // Set only when the host context implements the listener
    private MetroLineSelectFragment.OnFragmentInteractionListener mListener;
    private Long metroLineIdArg;
    private Long regionIdArg;
    /**
     * The loaded line whose id equals metroLineIdArg. Stays null when no line matches.
     */
    private MetroLine currentLine;

    public MetroLineSelectFragment() {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof MetroLineSelectFragment.OnFragmentInteractionListener) {
            mListener = (MetroLineSelectFragment.OnFragmentInteractionListener) activity;
        }
    }

    /**
     * putLong unboxes both ids, so passing null for either throws NullPointerException.
     */
    public static Fragment newInstance(Long regionId, Long metroLineId) {
        final Fragment fragment = new MetroLineSelectFragment();
        final Bundle args = new Bundle();
        args.putLong(ARG_REGION_ID, regionId);
        args.putLong(ARG_METRO_LINE_ID, metroLineId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dagger.get().applicationComponent().inject(this);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            metroLineIdArg = getArguments().getLong(ARG_METRO_LINE_ID);
            regionIdArg = getArguments().getLong(ARG_REGION_ID);
        }
        margin = getResources().getDimensionPixelSize(R.dimen.margin_for_subevent_field);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_single_item, container, false);
        ButterKnife.bind(this, v);
        // Loading starts only after binding, since its callbacks use swipeRefreshLayout and
        // metroLinesList.
        loadMetroLines();
        return v;
    }

    private void loadMetroLines() {
        updateLoadingLayoutVisibility(true);
        Subscription subscribe = metroLoader.getMetroLines(regionIdArg)
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .doOnNext(new Action1<List<MetroLine>>() {
                    @Override
                    public void call(List<MetroLine> metroLines) {
                        // Stops at the first line whose id equals the argument. equals compares
                        // values, so two separate boxed ids of 7 match.
                        for (MetroLine metroLine : metroLines) {
                            if (metroLine.getId().equals(metroLineIdArg)) {
                                currentLine = metroLine;
                                break;
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MetroLine>>() {
                    @Override
                    public void call(List<MetroLine> metroLines) {
                        updateLoadingLayoutVisibility(false);
                        setMetroLines(metroLines);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the spinner stops and a toast appears, and no buttons are
                        // added.
                        throwable.printStackTrace();
                        updateLoadingLayoutVisibility(false);
                        showToast(getString(R.string.checkout_error_load));
                    }
                });
        // Kept in the base class's composite subscription, so its lifetime is tied to that
        // container.
        getCompositeSubscription().add(subscribe);
    }

    private void setMetroLines(List<MetroLine> metroLines) {
        // View ids are ints, so they are widened to the long keys.
        metroArray = new LongSparseArray<>(metroLines.size());
        for (MetroLine metroLine : metroLines) {
            RadioButton radioButton = createRadioButton(metroLine);
            // Relies on MetroLine.equals. When currentLine is null, no button starts checked.
            if (metroLine.equals(currentLine)) {
                radioButton.setChecked(true);
            }
            int id = radioButton.getId();
            metroArray.put(id, metroLine);
            metroLinesList.addView(radioButton);
        }
        // The listener is attached only after all buttons are added, so pre-checking the current
        // line does not report a selection to the host.
        metroLinesList.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            final int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
            // Looks up the button's id in metroArray. An id with no entry throws
            // IllegalStateException instead of passing null on.
            MetroLine metroLine = metroArray.get(checkedRadioButtonId);
            if (metroLine == null) {
                throw new IllegalStateException("Region is null");
            }
            if (mListener != null) {
                mListener.onMetroLineSelected(metroLine);
            }
        });
    }

    /**
     * Builds a themed radio button that shows the line title. Its generated view id becomes its
     * key in metroArray.
     */
    private RadioButton createRadioButton(MetroLine metroLine) {
        final RadioButton radioButton = new AppCompatRadioButton(getContext(), null, R.attr.radioButtonStyle);
        radioButton.setText(metroLine.getTitle());
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(getContext(), null);
        layoutParams.rightMargin = margin;
        layoutParams.leftMargin = margin;
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;
        radioButton.setLayoutParams(layoutParams);
        final int id = CommonUtils.generateViewId();
        radioButton.setId(id);
        return radioButton;
    }

    /**
     * Adapter callback that forwards the line to the host, the same way a radio check does.
     */
    @Override
    public void onItemSelected(MetroLine metroLine) {
        if (mListener != null) {
            mListener.onMetroLineSelected(metroLine);
        }
    }

    private void updateLoadingLayoutVisibility(boolean isLoading) {
        if (swipeRefreshLayout != null) {
            // The refresh state is posted to the layout's queue. Nothing happens while views are
            // unbound.
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(isLoading));
        }
    }

    @Override
    public void onCountChanged(int count) {
        // The passed count is ignored. Visibility depends on how many buttons the radio group
        // holds.
        updateNoDataLayoutVisibility();
    }

    private void updateNoDataLayoutVisibility() {
        noData.setVisibility(metroLinesList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Receives the metro line picked in this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onMetroLineSelected(MetroLine metroLine);
    }
}
