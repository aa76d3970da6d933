/*
 * Lets the user set a new password for an email fixed by the fragment arguments, then signs in and
 * loads the profile. onOkClick checks that the password is not empty and calls userSignIn. The
 * outcome comes back as a SignInEvent, and on success the fragment calls userGetProfile with the
 * same credentials. A successful ProfileLoadedEvent saves the email, resets sessions and asks the
 * host activity to open the profile. Results are received only between onStart and onStop, while
 * the fragment is registered with EventBus.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.events.ProfileLoadedEvent;
import ru.melmeno.tickets.events.SignInEvent;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.network.ProfileLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.LogUtils;
import ru.melmeno.tickets.utils.SessionProvider;
import ru.melmeno.tickets.utils.StringUtils;

/**
 * Введение нового пароля после фактического восстановления старого
 */
public class EnterPasswordAfterResetFragment extends BaseSupportFragment {
    private static final String TAG = CommonUtils.getTag(EnterPasswordAfterResetFragment.class);

    public static final String FRAGMENT_TAG = CommonUtils.getTag(EnterPasswordAfterResetFragment.class);

    private static final String ARG_EMAIL = "ARG_EMAIL";

    @Inject
    ProfileLoader profileLoader;

    @Inject
    PrefsWrapper prefsWrapper;

    @Inject
    SessionProvider sessionProvider;

    @BindView(R.id.pass)
    EditText passView;

    @BindView(R.id.email)
    EditText emailView;

    @BindView(R.id.passTextInputLayout)
    TextInputLayout passInputLayout;

    /**
     * Email read from the arguments in onCreate; it stays null if the fragment was created without
     * arguments.
     */
    private String emailArg;

    /**
     * Holds the host activity when it implements the listener; otherwise it is null, and a loaded
     * profile triggers no navigation.
     */
    private OnFragmentInteractionListener mListener;

    private Unbinder unbinder;

    public EnterPasswordAfterResetFragment() {
    }

    public static Fragment newInstance(String email) {
        Fragment fragment = new EnterPasswordAfterResetFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any handler uses profileLoader, prefsWrapper or
        // sessionProvider.
        Dagger.get().applicationComponent().inject(this);

        if (getArguments() != null) {
            emailArg = getArguments().getString(ARG_EMAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_forgot_pass_step_second, container, false);
        // Binding fills the @BindView fields, so it must come before the field use below; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, v);

        emailView.setText(emailArg);
        // The field is disabled, so the email later read from it stays the one passed in the
        // arguments.
        emailView.setEnabled(false);

        TextView descriptionText = ButterKnife.findById(v, R.id.descriptionText);
        descriptionText.setText(getString(R.string.profile_forgot_pass_input_new_pass_msg, emailArg));

        return v;
    }

    @OnClick(R.id.ok)
    public void onOkClick() {
        if (checkData()) {
            String email = emailView.getText().toString();
            String pass = passView.getText().toString();

            // The login session is derived from the email; the result is handled in
            // onEvent(SignInEvent).
            profileLoader.userSignIn(email, pass, CommonUtils.getUserSessionByLogin(email));
        }
    }

    /**
     * Returns true only when the password field is not empty; otherwise it shows a toast, marks
     * the field, and no sign-in is sent.
     */
    private boolean checkData() {
        boolean valid = false;

        CharSequence pass = passView.getText();

        if (StringUtils.isEmpty(pass)) {
            showToast(R.string.error_empty_pass);
            setPassErrorState(true);
        } else {
            setPassErrorState(false);
            valid = true;
        }

        return valid;
    }

    /**
     * Passing true always shows the empty-password text, including after a failed sign-in; passing
     * false clears the error.
     */
    private void setPassErrorState( boolean hasError) {
        if (hasError) {
            passInputLayout.setError(getString(R.string.error_empty_pass));
        } else {
            passInputLayout.setError(null);
        }
    }

    /**
     * Registering with EventBus here pairs with the unregister in onStop, so the onEvent handlers
     * run only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();

        ((Globals) getActivity().getApplication()).sendScreenViewHintToAnalytics(R.string.screen_view_profile_forgot_pass_step_second_fragment);

        //register EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        //unregister EventBus
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus finds this handler by its onEvent name and parameter type. Credentials are re-read
     * from the fields, which still hold the values used to sign in.
     */
    public void onEvent(SignInEvent event) {
        LogUtils.LOGD(TAG, event.getMessage());
        if (event.isSuccess()) {
            setPassErrorState(false);

            String email = emailView.getText().toString();
            String pass = passView.getText().toString();

            profileLoader.userGetProfile(email, pass);
        } else {
            setPassErrorState(true);

            showToast(event.getMessage());
        }
    }

    public void onEvent(ProfileLoadedEvent event) {
        LogUtils.LOGD(TAG, event.getMessage());

        if (event.isSuccess()) {

            String email = emailView.getText().toString();
            // Saves the email, then resets sessions, then navigates; a failed load only shows the
            // message and stays on this screen.
            prefsWrapper.getPrefs().edit().putProfileEmail(email).apply();
            sessionProvider.resetSessions();

            if (mListener != null) {
                mListener.navigateToProfile();
            }
        } else {
            showToast(event.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is null if the view was never created; onStop has already unregistered, so no
        // handler touches the cleared views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface OnFragmentInteractionListener {
        void navigateToProfile();
    }
}
