/*
 * A fragment that lists cash desks in a RecyclerView and shows a SwipeRefreshLayout used only as a
 * loading spinner. A loader drives it through the CashDesksView callbacks: onStartLoading,
 * onDataReceived, and then onFinishLoading or onLoadingFailed. The adapter is created in onCreate
 * and outlives the view. Row clicks reach the host activity when it implements
 * OnFragmentInteractionListener.
 */
package ru.melmeno.tickets.ui.fragments.cashDescs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.model.CashDesk;
import ru.melmeno.tickets.ui.adapters.CashDesksRecycleAdapter;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CommonUtils;

@SuppressWarnings("unused")
public class CashDesksListFragment extends BaseSupportFragment
    implements CashDesksRecycleAdapter.AdapterListener, CashDesksView {

    public static final String FRAGMENT_TAG = CommonUtils.getTag(CashDesksListFragment.class);

    private static final String TAG = CommonUtils.getTag(CashDesksListFragment.class);

    /**
     * The bundle key under which newInstance stores the region id in the fragment arguments.
     */
    private static final String ARG_REGION_ID = "ARG_REGION_ID";

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noData)
    View noData;

    private OnFragmentInteractionListener mListener;
    private CashDesksRecycleAdapter cashDesksRecycleAdapter;

    private Unbinder unbinder;

    public static CashDesksListFragment newInstance(long regionId) {
        CashDesksListFragment fragment = new CashDesksListFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_REGION_ID, regionId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The spinner change is posted to the layout's message queue instead of being set directly.
     * Hiding the spinner also re-evaluates the no-data placeholder, so the empty state is shown
     * only once loading ends.
     */
    private void updateLoadingLayoutVisibility(boolean isVisible) {
        if (swipeRefreshLayout != null) {
            // This final local is captured by the lambda, so the posted task still holds the
            // layout even if unbind nulls the field before the task runs.
            final SwipeRefreshLayout layout = swipeRefreshLayout;
            layout.post(() -> layout.setRefreshing(isVisible));
        }
        if (!isVisible) {
            updateNoDataLayoutVisibility();
        }
    }

    /**
     * Does nothing unless noData is bound, i.e. between onCreateView and onDestroyView.
     */
    private void updateNoDataLayoutVisibility() {
        if (noData == null) {
            return;
        }
        // The adapter is always non-null here because onCreate builds it before any view exists.
        // For example, zero items shows the placeholder and three items hides it.
        noData.setVisibility(cashDesksRecycleAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // mListener stays null when the host does not implement the interface, and every listener
        // call below then does nothing.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dagger.get().applicationComponent().inject(this);
        setHasOptionsMenu(true);

        // The adapter is created here rather than in onCreateView, so it and its items survive
        // view recreation. isReady reports true from this point.
        cashDesksRecycleAdapter = new CashDesksRecycleAdapter();

        // onAttach runs before onCreate, so a listener that implements the interface is already
        // set when it is told the adapter exists.
        if (mListener != null) {
            mListener.onAdapterReady();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_cash_desks_list, container, false);
        unbinder = ButterKnife.bind(this, v);

        // The pull-to-refresh gesture is turned off. The layout only shows progress driven by the
        // loading callbacks.
        swipeRefreshLayout.setEnabled(false);
        // The spinner shows until onFinishLoading or onLoadingFailed hides it.
        updateLoadingLayoutVisibility(true);

        cashDesksRecycleAdapter.setAdapterListener(this);
        RecyclerView list = ButterKnife.findById(v, R.id.cashDesksList);
        list.setAdapter(cashDesksRecycleAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(linearLayoutManager);

        return v;
    }

    @Override
    public void onShowCashDescOnMap(CashDesk cashDesk) {
        if (mListener != null) {
            mListener.onShowCashDescOnMap(cashDesk);
        }
    }

    @Override
    public void onStartLoading() {
        updateLoadingLayoutVisibility(true);
    }

    @Override
    public void onLoadingFailed() {
        updateLoadingLayoutVisibility(false);
    }

    @Override
    public void onDataReceived(List<CashDesk> cashDesks) {
        // The no-data placeholder is not updated here. It changes when onFinishLoading hides the
        // spinner.
        cashDesksRecycleAdapter.setItems(cashDesks);
    }

    @Override
    public void onFinishLoading() {
        updateLoadingLayoutVisibility(false);
    }

    @Override
    public boolean isReady() {
        return cashDesksRecycleAdapter != null;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((Globals) getActivity().getApplication()).sendScreenViewHintToAnalytics(R.string.screen_view_cash_desks_list_fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls swipeRefreshLayout and noData, so later loading callbacks skip the view
        // updates through their null checks.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onShowCashDescOnMap(CashDesk cashDesk);

        void onAdapterReady();
    }
}
