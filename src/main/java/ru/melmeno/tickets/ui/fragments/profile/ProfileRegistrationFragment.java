/*
 * Shows a registration form for full name, phone, email, password with confirmation, and region,
 * validates it, and signs the user up through ProfileLoader. Sign-up is asynchronous: onOkClick
 * calls userSignUp, and the result arrives as a SignUpEvent on the default EventBus. The fragment
 * receives those events only between onStart and onStop. A successful sign-up starts a profile
 * load with the same email and password. A successful ProfileLoadedEvent then saves the email to
 * preferences, resets sessions and asks the host activity to show the profile. The region is
 * picked in RegionSelectActivity through startActivityForResult, and the returned id is resolved
 * off the main thread before the field is updated.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.RegionWorker;
import ru.melmeno.tickets.events.ProfileLoadedEvent;
import ru.melmeno.tickets.events.SignUpEvent;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.model.Region;
import ru.melmeno.tickets.network.ProfileLoader;
import ru.melmeno.tickets.ui.activity.RegionSelectActivity;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.LogUtils;
import ru.melmeno.tickets.utils.SessionProvider;
import ru.melmeno.tickets.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ProfileRegistrationFragment extends BaseSupportFragment {
  public static final String FRAGMENT_TAG = CommonUtils.getTag(ProfileRegistrationFragment.class);
  private static final String TAG = CommonUtils.getTag(ProfileRegistrationFragment.class);

  @BindView(R.id.email)
  EditText emailView;
  @BindView(R.id.pass)
  EditText passView;
  @BindView(R.id.fio)
  EditText fioView;
  @BindView(R.id.confirmPass)
  EditText confrimPassView;
  @BindView(R.id.phone)
  EditText phoneView;
  @BindView(R.id.region)
  EditText regionView;

  /**
   * These injected fields are filled in onCreate, so they are null before that point.
   */
  @Inject
  ProfileLoader profileLoader;
  @Inject
  RegionWorker regionWorker;
  @Inject
  SessionProvider sessionProviderLazy;
  @Inject
  PrefsWrapper prefsWrapper;

  /**
   * Starts as the default region built in onCreate and is replaced only when a region lookup
   * returns a non-null result.
   */
  private Region currentRegion;

  /**
   * Stays null when the host activity does not implement the interface, and navigation after a
   * successful profile load is then skipped.
   */
  private OnFragmentInteractionListener mListener;

  public static Fragment newInstance() {
    Fragment fragment = new ProfileRegistrationFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onAttach(Context activity) {
    super.onAttach(activity);
    if (activity instanceof OnFragmentInteractionListener) {
      mListener = (OnFragmentInteractionListener) activity;
    }
  }

  private void navigateToRegionSelect(long regionId) {
    // Request code 101 must match the check in onActivityResult, or the chosen region is never
    // applied.
    startActivityForResult(RegionSelectActivity.getCallingIntent(getActivity(), regionId), 101);
    getActivity().overridePendingTransition(R.anim.show_from_bottom, R.anim.no_animation);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 101) {
      // resultCode is not checked; when no data comes back, the region stays as it was.
      if (data != null) {
        // A missing extra yields -1, which goes to setCurrentRegion; if getRegion returns null for
        // it, nothing changes.
        Long regionId = data.getLongExtra("regionId", -1);
        setCurrentRegion(regionId);
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void setCurrentRegion(long regionId) {
    // The lookup runs on the background scheduler, and the result is delivered on the main thread
    // because regionView may only be touched there.
    Observable.fromCallable(() -> regionWorker.getRegion(regionId))
            .subscribeOn(CacheThreadPool.getBackgroundScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(region -> {
              if (region != null) {
                currentRegion = region;
                regionView.setText(currentRegion.getTitle());
              }
            });
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Dagger.get().applicationComponent().inject(this);
    // A default region means onRegionClick and onOkClick have an id even before the user picks
    // one.
    currentRegion = new Region();
    currentRegion.setId(GlobalConstants.DEFAULT_REGION_ID);
    currentRegion.setTitle(GlobalConstants.DEFAULT_REGION_NAME);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_profile_registration, container, false);
    ButterKnife.bind(this, v);
    return v;
  }

  @OnClick(R.id.region)
  public void onRegionClick() {
    // Passes the current region id to the selection screen.
    navigateToRegionSelect(currentRegion.getId());
  }

  @OnClick(R.id.ok)
  public void onOkClick() {
    // Nothing is sent while any field is invalid; checkData has already shown the errors next to
    // the fields.
    if (checkData()) {
      String email = emailView.getText().toString();
      String pass = passView.getText().toString();
      String fio = fioView.getText().toString();
      String phone = phoneView.getText().toString();
      // The Long region id is narrowed to int, and the session argument is derived from the email.
      profileLoader
              .userSignUp(email, pass, fio, ((int) currentRegion.getId().longValue()),
                      null, "", phone, CommonUtils.getUserSessionByLogin(email));
    }
  }

  /**
   * Checks every group without stopping at the first failure, so all invalid fields show their
   * messages at once, and each field's error is set or cleared with null on every call. For
   * example, an empty name with a valid phone, email and matching passwords returns false, and
   * only fioView shows an error. The region is not checked.
   */
  private boolean checkData() {
    boolean isError = false;

    CharSequence fio = fioView.getText();
    String fioError = null;
    if (StringUtils.isEmpty(fio)) {
      fioError = getString(R.string.error_empty_fio);
      isError = true;
    }
    setError(fioView, fioError);

    CharSequence phone = phoneView.getText();
    String phoneError = null;
    if (StringUtils.isEmpty(phone)) {
      phoneError = getString(R.string.error_empty_phone);
      isError = true;
    } else {
      if (!StringUtils.isValidTelephoneNumber(phone.toString())) {
        phoneError = getString(R.string.error_invalid_phone);
        isError = true;
      }
    }
    setError(phoneView, phoneError);

    CharSequence email = emailView.getText();
    String emailError = null;
    if (StringUtils.isEmpty(email)) {
      emailError = getString(R.string.error_empty_email);
      isError = true;
    } else {
      if (!StringUtils.isValidEmail(email)) {
        emailError = getString(R.string.error_invalid_email);
        isError = true;
      }
    }
    setError(emailView, emailError);

    // Both are converted to String so equals compares characters.
    CharSequence pass = passView.getText().toString();
    CharSequence confirmPass = confrimPassView.getText().toString();
    String passError = null;
    if (StringUtils.isEmpty(pass)) {
      passError = getString(R.string.error_empty_pass);
      isError = true;
    } else {
      // A mismatch is reported on passView; the confirm field never receives an error.
      if (!pass.equals(confirmPass)) {
        passError = getString(R.string.error_confirm_pass_not_equals);
        isError = true;
      }
    }
    setError(passView, passError);

    return !isError;
  }

  private void setError(EditText editText, String message) {
    ViewParent parent = editText.getParent();
    // Inside a TextInputLayout the error is shown by the layout; otherwise it goes on the EditText
    // itself, and a null message clears it in both cases.
    if (parent instanceof TextInputLayout) {
      TextInputLayout parentInput = (TextInputLayout) parent;
      parentInput.setError(message);
    } else {
      editText.setError(message);
    }
  }

  @Override public void onStart() {
    super.onStart();
    ((Globals) getActivity().getApplication()).sendScreenViewHintToAnalytics(
            R.string.screen_view_profile_registration_fragment);
    // Registering here and unregistering in onStop means events posted while the fragment is
    // stopped are not delivered to it.
    EventBus.getDefault().register(this);
  }

  @Override public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  /**
   * EventBus finds handler methods by the onEvent name; the email and password are read from the
   * fields again rather than stored.
   */
  public void onEvent(SignUpEvent event) {
    LogUtils.LOGD(TAG, event.getMessage());
    if (event.isSuccess()) {
      String email = emailView.getText().toString();
      String pass = passView.getText().toString();
      profileLoader.userGetProfile(email, pass);
    } else {
      showToast(event.getMessage());
    }
  }

  /**
   * On success it saves the email, resets sessions through SessionProvider, and only then
   * navigates if a listener is attached; on failure it shows the event message.
   */
  public void onEvent(ProfileLoadedEvent event) {
    LogUtils.LOGD(TAG, event.getMessage());
    if (event.isSuccess()) {
      String email = emailView.getText().toString();
      prefsWrapper.getPrefs().edit().putProfileEmail(email).apply();
      sessionProviderLazy.resetSessions();
      if (mListener != null) {
        mListener.navigateToProfile();
      }
    } else {
      showToast(event.getMessage());
    }
  }

  /**
   * Implemented by the host activity, which onAttach picks up, to learn that sign-up and the
   * profile load both succeeded.
   */
  public interface OnFragmentInteractionListener {
    void navigateToProfile();
  }
}
