/*
 * Shows the profile screen, switching between a sign-in area and actions for a logged-in user
 * based on the stored profile email, and forwards navigation clicks to the host activity. onAttach
 * keeps the host as a listener when it implements OnFragmentInteractionListener. onCreate injects
 * preferences and the session provider, and onCreateView binds the views with ButterKnife before
 * setting their visibility. Logout clears the stored email and ticket count, resets sessions,
 * redraws the screen and asks the host to update its ticket count.
 */
package ru.melmeno.tickets.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.SessionProvider;

/**
 * Profile screen fragment.
 */
public class ProfileFragment extends BaseSupportFragment {

    public static final String FRAGMENT_TAG = CommonUtils.getTag(ProfileFragment.class);

    private static final String TAG = CommonUtils.getTag(ProfileFragment.class);

    /**
     * Bound in onCreateView and null before that, so updateLoginLogoutState may only run after
     * binding.
     */
    @BindView(R.id.profile_container_for_logged_user)
    View actionsForLoggedUser;
    @BindView(R.id.logout)
    View logoutBtn;
    @BindView(R.id.profile_sign_icon)
    ImageView signIcon;
    @BindView(R.id.sign_in_btn_container)
    View signInContainer;

    @Inject
    SessionProvider sessionProvider;
    @Inject
    PrefsWrapper prefsWrapper;

    /**
     * Null when the host does not implement the interface; every navigation handler checks it, so
     * those clicks then do nothing.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Creates new instance of ProfileFragment.
     *
     * @return instance of ProfileFragment
     */
    public static BaseSupportFragment newInstance() {
        // The arguments bundle is empty; it is set only so getArguments is non-null.
        final BaseSupportFragment fragment = new ProfileFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // An instanceof check instead of a cast, so any host can hold this fragment, with or
        // without the listener.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, which reads prefsWrapper through updateLoginLogoutState.
        Dagger.get().applicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, v);

        // setting state of login/logout buttons
        updateLoginLogoutState();

        return v;
    }

    private void updateLoginLogoutState() {
        // A stored email equal to "default" counts as signed out: the sign-in area is shown, the
        // logged-in actions and logout button are hidden, and the sign-out icon is used. Any other
        // value gives the opposite set.
        if (this.prefsWrapper.getPrefs().getProfileEmail().equals("default")) {
            this.signInContainer.setVisibility(View.VISIBLE);
            this.actionsForLoggedUser.setVisibility(View.GONE);
            this.logoutBtn.setVisibility(View.GONE);
            this.signIcon.setImageResource(R.drawable.user_sign_out);
        } else {
            this.signInContainer.setVisibility(View.GONE);
            this.actionsForLoggedUser.setVisibility(View.VISIBLE);
            this.logoutBtn.setVisibility(View.VISIBLE);
            this.signIcon.setImageResource(R.drawable.user_sign_in);
        }
    }

    @OnClick(R.id.profile_settings)
    void onPersonalDataClick() {
        if (mListener != null) {
            mListener.navigateToPersonalData();
        }
    }

    @OnClick(R.id.profile_user_orders)
    void onUserOrdersClick() {
        CommonUtils.showNotImplementedMessage(getContext());
    }

    @OnClick(R.id.profile_favorite)
    void onFavoriteClick() {
        CommonUtils.showNotImplementedMessage(getContext());
    }

    @OnClick(R.id.login)
    void onLoginClick() {
        if (mListener != null) {
            mListener.navigateToLogin();
        }
    }

    @OnClick(R.id.register)
    void onRegisterClick() {
        if (mListener != null) {
            mListener.navigateToRegister();
        }
    }

    @OnClick(R.id.logout)
    void onLogoutClick() {
        // The email removal and the ticket count of zero go through one editor and are written
        // with apply.
        this.prefsWrapper.getPrefs().edit()
                .removeProfileEmail()
                .putCurrentTicketCount(0)
                .apply();
        sessionProvider.resetSessions();
        // Re-reads the email that was just removed to switch the screen to its signed-out set.
        updateLoginLogoutState();

        if (mListener != null) {
            // The host is told last, after the preferences and sessions are already cleared.
            mListener.updateTicketCount();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((Globals) getActivity().getApplication()).sendScreenViewHintToAnalytics(R.string.screen_view_profile_fragment);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {

        void navigateToPersonalData();

        void navigateToLogin();

        void navigateToRegister();

        /**
         * Called after logout, so the host can refresh any ticket count it shows.
         */
        void updateTicketCount();
    }
}
