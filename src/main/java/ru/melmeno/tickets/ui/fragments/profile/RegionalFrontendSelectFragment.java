/*
 * Shows a swipe-refresh list of regional frontends and saves the one the user picks. onCreateView
 * wires up the adapter and asks FrontendLoader for the list, but only when the adapter is empty
 * and no request is pending. The answer arrives later as a RegionalFrontendsLoadedEvent on the
 * EventBus, and the fragment receives it only between onStart and onStop. The loading flag drives
 * the refresh spinner and blocks duplicate requests until the event clears it. Picking an item
 * writes that frontend's session and region id into the stored profile, then notifies the host
 * activity if it implements the listener.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import android.content.Context;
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
import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.events.RegionalFrontendsLoadedEvent;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.model.Frontend;
import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.network.FrontendLoader;
import ru.melmeno.tickets.ui.adapters.RegionalFrontendsRecycleAdapter;
import ru.melmeno.tickets.ui.adapters.base.BaseRecycleAdapter;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.LogUtils;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment may implement the
 * {@link RegionalFrontendSelectFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class RegionalFrontendSelectFragment extends BaseSupportFragment implements RegionalFrontendsRecycleAdapter.AdapterListener
        , BaseRecycleAdapter.AdapterCountChangedListener {

	/**
	 * Bundle key for the optional frontend id; newInstance leaves the key out when the id is null.
	 */
	private static final String ARG_FRONTEND_ID = "ARG_FRONTEND_ID";


	/**
	 * Stays null when the host does not implement the interface, and then a selection is only
	 * saved to the profile.
	 */
	private OnFragmentInteractionListener mListener;

	public static final String FRAGMENT_TAG = CommonUtils.getTag(RegionalFrontendSelectFragment.class);
	private static final String TAG = CommonUtils.getTag(RegionalFrontendSelectFragment.class);
	/**
	 * These four fields are filled by the application component in onCreate and are null before
	 * that call.
	 */
	@Inject
	FrontendLoader frontendLoader;
	@Inject
	ProfileWorker profileWorker;
	@Inject
	PrefsWrapper prefsWrapper;
	@Inject
	SessionProvider sessionProvider;
	RecyclerView regionalFrontendsList;
	SwipeRefreshLayout swipeRefreshLayout;
	View noData;
	/**
	 * True from the moment a request is sent until its RegionalFrontendsLoadedEvent is handled; it
	 * mirrors the spinner and stops loadFrontends from sending a second request.
	 */
	boolean loading = false;
	private RegionalFrontendsRecycleAdapter regionalFrontendsRecycleAdapter;
	AQuery aq;
	/**
	 * Set in onCreate from the arguments; Bundle.getLong returns 0 for an absent key, so a null id
	 * passed to newInstance arrives here as 0.
	 */
	Long frontendIdArg;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Any other host leaves mListener unset.
		if (activity instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) activity;
		}
	}

	/**
	 * Use this method to instantiate a new instance of
	 * this fragment.
	 *
	 * @return A new instance of fragment RegionalFrontendSelectFragment.
	 */
	public static Fragment newInstance(Long frontendId) {
		Fragment fragment = new RegionalFrontendSelectFragment();
		Bundle args = new Bundle();
		// A null id is simply not stored, so the key is absent from the bundle.
		if (frontendId != null) {
			args.putLong(ARG_FRONTEND_ID, frontendId);
		}
		fragment.setArguments(args);
		return fragment;
	}

	public RegionalFrontendSelectFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// The adapter is created per fragment instance rather than per view, so loadFrontends can
		// see existing items and skip a reload when the view is recreated.
		regionalFrontendsRecycleAdapter = new RegionalFrontendsRecycleAdapter();
		// Injection must happen here, before onCreateView calls loadFrontends, which uses
		// frontendLoader.
		Dagger.get().applicationComponent().inject(this);
		if (getArguments() != null) {
			frontendIdArg = getArguments().getLong(ARG_FRONTEND_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_regional_fronends_select, container, false);

		aq = new AQuery(getActivity(), view);

		regionalFrontendsList = (RecyclerView) view.findViewById(R.id.regionalFrontendsList);
		regionalFrontendsRecycleAdapter.setAdapterListener(this);
		regionalFrontendsRecycleAdapter.setAdapterCountChangedListener(this);
		regionalFrontendsList.setAdapter(regionalFrontendsRecycleAdapter);
		regionalFrontendsList.setLayoutManager(new LinearLayoutManager(getActivity()));
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
		noData = view.findViewById(R.id.noData);

		// Runs before loadFrontends so that, when the view is recreated while a request is still
		// pending, the new SwipeRefreshLayout shows the spinner again even though no new request
		// is sent.
		updateLoadingLayoutVisibility();

		//load regional frontends
		loadFrontends();


		return view;
	}

	private void loadFrontends() {
		// Example: on first creation the count is 0 and loading is false, so a request goes out;
		// on a later onCreateView, with items still held by the adapter, the count is positive and
		// nothing is sent.
		if (!loading && regionalFrontendsRecycleAdapter.getItemCount() <= 0) {
			loading = true;
			updateLoadingLayoutVisibility();
			// Nothing is returned here; the result comes back through onEvent.
			frontendLoader.getRegionalFrontends();
		}
	}

	@Override
	public void onItemSelected(Frontend regionalFrontend) {

		// update profile with frontend session and region id
		Profile profile = profileWorker.getProfile(prefsWrapper.getPrefs().getProfileEmail());
		profile.setFrontendSession(regionalFrontend.getSession());
		profile.setFrontendRegionId(regionalFrontend.getRegionId());
		profileWorker.insertOrUpdateProfile(profile);


		if (mListener != null) {
			// Only the frontend id goes to the host, because the session and region id are already
			// saved.
			mListener.onFrontendSelected(regionalFrontend.getFrontendId());
		}


	}

	private void updateLoadingLayoutVisibility() {
		if (swipeRefreshLayout != null) {
			// The change is posted to the view's message queue instead of applied at once, and the
			// null check lets this run before onCreateView has set the field.
			swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(loading));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering here and unregistering in onStop limits onEvent calls to the started state.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	/**
	 * On success, the frontend whose session equals the current frontend session is marked as
	 * selected; only the first match counts. The adapter is then filled on the main thread. On
	 * failure the loading flag is cleared and the message is shown.
	 */
	public void onEvent(RegionalFrontendsLoadedEvent event) {
		// The message is logged for both outcomes.
		LogUtils.LOGD(TAG, event.getMessage());
		if (event.isSuccess()) {
			// The selection scan runs on the background scheduler; only the flag reset, the
			// spinner update and setItems run on the main thread.
			Single.fromCallable(() -> {
				final String currentSession = sessionProvider.getFrontendSession();
				List<Frontend> regionalFrontends = event.getRegionalFrontends();
				for (Frontend regionalFrontend : regionalFrontends) {
					// getSession() is the receiver of equals, so a null currentSession matches no
					// frontend and nothing is marked as selected.
					if (regionalFrontend.getSession().equals(currentSession)) {
						regionalFrontendsRecycleAdapter.setSelectedRegionId(regionalFrontend.getRegionId());
						break;
					}
				}
				return regionalFrontends;
			})
					.subscribeOn(CacheThreadPool.getBackgroundScheduler())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(frontends -> {
						loading = false;
						updateLoadingLayoutVisibility();
						regionalFrontendsRecycleAdapter.setItems(frontends);
					});
		} else {
			// On failure the adapter keeps whatever it held, so if it is still empty a later
			// loadFrontends call sends a new request.
			loading = false;
			updateLoadingLayoutVisibility();
			showToast(event.getMessage());
		}
	}


	@Override
	public void onCountChanged(int count) {
		// The count argument is ignored; the visibility is worked out again from the adapter
		// itself.
		updateNoDataLayoutVisibility();
	}

	private void updateNoDataLayoutVisibility() {
		// Example: zero items shows noData; any positive count sets it to GONE, so it takes no
		// layout space.
		noData.setVisibility((regionalFrontendsRecycleAdapter.getItemCount() == 0) ? View.VISIBLE : View.GONE);
	}

	/**
	 * Implemented by the hosting activity and picked up in onAttach.
	 */
	public interface OnFragmentInteractionListener {

		void onFrontendSelected(Long frontendId);
	}
}
