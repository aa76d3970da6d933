/*
 * Shows a sign-in form, checks the email and password fields, and then signs the user in through a
 * chain of server calls. The chain gets a new session and signs in with it, fetches the server
 * profile, and merges it into the stored profile for that email. A new profile with default
 * session and region values is created when none is stored. The merged profile is saved, and then,
 * on the main thread, the email and a zero ticket count go into preferences, sessions are reset
 * and the host activity is told to navigate. Dependencies are injected in onCreate and views are
 * bound in onCreateView and released in onDestroyView, so the click handlers run only while the
 * view exists.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import javax.inject.Inject;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.dagger.annotations.V4;
import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.helpers.SharedPrefs;
import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.network.rest.ProfileRestLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.SessionProvider;
import ru.melmeno.tickets.utils.StringUtils;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

public class ProfileSignInFragment extends BaseSupportFragment {

    /**
     * Computed the same way as TAG, but public so other classes can refer to the fragment by it.
     */
    public static final String FRAGMENT_TAG = CommonUtils.getTag(ProfileSignInFragment.class);
    private static final String TAG = CommonUtils.getTag(ProfileSignInFragment.class);

    @Inject
    @V4
    ProfileRestLoader profileRestLoader;

    @Inject
    ProfileWorker profileWorker;

    @Inject
    SessionProvider sessionProvider;

    @Inject
    PrefsWrapper prefsWrapper;

    @BindView(R.id.email)
    EditText emailEdit;
    @BindView(R.id.pass)
    EditText passEdit;
    @BindView(R.id.emailTextInputLayout)
    TextInputLayout emailInput;
    @BindView(R.id.passTextInputLayout)
    TextInputLayout passInput;

    /**
     * Stays null when the host activity does not implement the interface, so every use is
     * null-checked and the navigation steps are then skipped.
     */
    private ProfileSignInFragment.OnFragmentInteractionListener mListener;
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views and click
     * listeners.
     */
    private Unbinder unbinder;

    public ProfileSignInFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof ProfileSignInFragment.OnFragmentInteractionListener) {
            mListener = (ProfileSignInFragment.OnFragmentInteractionListener) activity;
        }
    }

    /**
     * The Bundle is empty and nothing in this class reads it.
     */
    public static BaseSupportFragment newInstance() {
        BaseSupportFragment fragment = new ProfileSignInFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting here sets the dependencies before onCreateView runs, so no click can reach a
        // null loader or worker.
        Dagger.get().applicationComponent().inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_sign_in, container, false);
        // Fills the four @BindView fields and wires the two @OnClick methods to their views.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the view fields and click listeners; the null check covers a fragment
        // whose view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.recoveryPassword)
    void onForgotPassClick() {
        if (mListener != null) {
            mListener.navigateToForgotPass();
        }
    }

    @OnClick(R.id.ok)
    void onOkClick() {
        // Nothing is sent unless both fields pass checkData, which also shows the field errors.
        if (checkData()) {
            final String email = emailEdit.getText().toString();
            final String password = passEdit.getText().toString();

            // The session from generateUserSession is passed into userSignIn. An empty session
            // returned by sign-in becomes AuthErrorException, which the error handler tells apart
            // from other failures; otherwise the profile is fetched with the same email and
            // password. zipWith pairs that server profile with the stored profile for the same
            // email.
            profileRestLoader
                    .generateUserSession()
                    .flatMap(
                            newUserSession -> profileRestLoader
                                    .userSignIn(email, password, newUserSession))
                    .flatMap(
                            userSession ->
                                    TextUtils.isEmpty(userSession)
                                            ? Single.error(new AuthErrorException())
                                            : profileRestLoader.getUserProfile(email, password))
                    .zipWith(Single.fromCallable(() -> profileWorker.getProfile(email)),
                            (profileFromServer, localProfile) -> {
                                // With no stored profile, the frontend session and region IDs get
                                // their defaults; the default regionId set here is replaced by the
                                // server's value below, so only the frontend fields keep the
                                // defaults.
                                if (localProfile == null) {
                                    localProfile = new Profile();
                                    localProfile.setFrontendSession(GlobalConstants.FRONTEND_DEFAULT_SESSION_ID);
                                    localProfile.setFrontendRegionId(GlobalConstants.DEFAULT_REGION_ID);
                                    localProfile.setRegionId(GlobalConstants.DEFAULT_REGION_ID);
                                }

                                // The server's values win for the fields copied here, while any
                                // other fields of an existing stored profile are kept.
                                localProfile.setId(profileFromServer.getId());
                                localProfile.setName(profileFromServer.getName());
                                localProfile.setAddress(profileFromServer.getAddress());
                                localProfile.setPhone(profileFromServer.getPhone());
                                // The region object is dropped so it cannot disagree with the
                                // region ID set next.
                                localProfile.setRegion(null);
                                // A fresh profile's default regionId is overwritten here by the
                                // server's regionId.
                                localProfile.setRegionId(profileFromServer.getRegionId());
                                localProfile.setEmail(profileFromServer.getEmail());
                                localProfile.setUserSession(profileFromServer.getUserSession());
                                return localProfile;
                            })
                    .flatMap(
                            profile -> Single.fromCallable(() -> profileWorker.insertOrUpdateProfile(profile)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profile -> {
                                // The ticket count is set to 0 before updateTicketCount is called
                                // below, so the host reads the reset value.
                                SharedPrefs sharedPrefs = prefsWrapper.getPrefs();
                                sharedPrefs
                                        .edit()
                                        .putProfileEmail(profile.getEmail())
                                        .putCurrentTicketCount(0)
                                        .apply();
                                // Resets the sessions only after the merged profile has been
                                // saved.
                                sessionProvider.resetSessions();
                                if (mListener != null) {
                                    mListener.navigateToProfile();
                                    mListener.updateTicketCount();
                                }
                            },
                            throwable -> {
                                // AuthErrorException only comes from an empty sign-in session,
                                // meaning the credentials were rejected; network, database and all
                                // other errors get the generic message.
                                if (throwable instanceof AuthErrorException) {
                                    showToast(R.string.incorrect_login_or_password);
                                } else {
                                    showToast(R.string.auth_error);
                                }
                            }
                    );
        }
    }

    /**
     * Checks in order and stops at the first problem: an empty or malformed email shows the email
     * error, and the password is checked only once the email is valid. For example, a valid email
     * with an empty password clears the email error, sets the password error and returns false.
     * When the email is bad, the password error is left as it was.
     */
    private boolean checkData() {

        boolean correct = false;

        CharSequence email = emailEdit.getText();
        CharSequence pass = passEdit.getText();

        if (StringUtils.isEmpty(email)) {
            setEmailErrorState(true);
        } else {
            if (!StringUtils.isValidEmail(email)) {
                setEmailErrorState(true);
            } else {
                setEmailErrorState(false);
                if (StringUtils.isEmpty(pass)) {
                    setPassErrorState(true);
                } else {
                    setPassErrorState(false);
                    correct = true;
                }
            }
        }
        return correct;
    }

    /**
     * Passing null to setError removes the message shown under the field.
     */
    private void setEmailErrorState(boolean isError) {
        if (isError) {
            emailInput.setError(getString(R.string.error_invalid_email));
        } else {
            emailInput.setError(null);
        }
    }

    private void setPassErrorState(boolean isError) {
        if (isError) {
            passInput.setError(getString(R.string.error_empty_pass));
        } else {
            passInput.setError(null);
        }
    }

    /**
     * Runs on every start, so returning to this screen sends the screen-view hint again; the
     * application object must be a Globals.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((Globals) getActivity().getApplication())
                .sendScreenViewHintToAnalytics(R.string.screen_view_profile_sign_in_fragment);
    }

    /**
     * Marks a sign-in that returned an empty session, so the error handler can choose the
     * wrong-login message.
     */
    private static class AuthErrorException extends Exception {

        AuthErrorException() {
            super("Error authenticate");
        }
    }

    /**
     * The host activity implements this to receive navigation requests and the ticket count
     * update.
     */
    public interface OnFragmentInteractionListener {
        void navigateToForgotPass();

        void navigateToProfile();

        void updateTicketCount();
    }
}
