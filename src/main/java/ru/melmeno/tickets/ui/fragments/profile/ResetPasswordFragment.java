package ru.melmeno.tickets.ui.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.events.PasswordResetedEvent;
import ru.melmeno.tickets.network.ProfileLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.LogUtils;
import ru.melmeno.tickets.utils.StringUtils;

/**
 * Восстановление пароля, первый шаг: ввод email. После ответа сервера открывается ввод нового
 * пароля для этого email.
 */
public class ResetPasswordFragment extends BaseSupportFragment {
    private static final String TAG = CommonUtils.getTag(ResetPasswordFragment.class);

    public static final String FRAGMENT_TAG = CommonUtils.getTag(ResetPasswordFragment.class);

    @Inject
    ProfileLoader profileLoader;

    @BindView(R.id.email)
    EditText emailView;

    @BindView(R.id.emailTextInputLayout)
    TextInputLayout emailTextInput;

    private OnFragmentInteractionListener mListener;

    private Unbinder unbinder;

    public ResetPasswordFragment() {
    }

    public static Fragment newInstance() {
        return new ResetPasswordFragment();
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
        Dagger.get().applicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_forgot_pass_step_first, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.ok)
    public void onOkClick() {
        CharSequence email = emailView.getText();
        boolean valid = !StringUtils.isEmpty(email) && StringUtils.isValidEmail(email);
        emailTextInput.setError(valid ? null : getString(R.string.error_invalid_email));
        if (valid) {
            // The result arrives as a PasswordResetedEvent.
            profileLoader.userResetPassword(email.toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((Globals) getActivity().getApplication())
                .sendScreenViewHintToAnalytics(R.string.screen_view_profile_forgot_pass_step_first_fragment);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * On success the second step opens for the entered email; otherwise the server message is
     * shown.
     */
    public void onEvent(PasswordResetedEvent event) {
        LogUtils.LOGD(TAG, event.getMessage());
        if (event.isSuccess()) {
            if (mListener != null) {
                mListener.navigateToProfileForgotPassStepSecond(emailView.getText().toString());
            }
        } else {
            showToast(event.getMessage() != null ? event.getMessage() : getString(R.string.unknown_error));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface OnFragmentInteractionListener {
        void navigateToProfileForgotPassStepSecond(String email);
    }
}
