/*
 * Shows the profile stored for the email saved in preferences and lets the user edit one of two
 * field groups, personal data or delivery data, then save it to the server. onCreateView binds the
 * views, disables both groups and starts loadProfile, which reads the local profile, fills in its
 * region when needed and fills the fields on the main thread. A popup from either edit button
 * picks a group and sets editMode. The ok button then validates that group plus the password card
 * and calls updateProfile, which updates the server, fetches the server's copy, merges it into the
 * local profile and stores it. currentRegion is shared by region picking, loading and saving
 * delivery data.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

import javax.inject.Inject;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.dagger.annotations.V4;
import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.database.RegionWorker;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.model.Region;
import ru.melmeno.tickets.network.RegionsLoader;
import ru.melmeno.tickets.network.rest.ProfileRestLoader;
import ru.melmeno.tickets.ui.activity.RegionSelectActivity;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ProfilePersonalDataFragment extends BaseSupportFragment {


    public static final String FRAGMENT_TAG = CommonUtils.getTag(ProfilePersonalDataFragment.class);

    private static final String TAG = CommonUtils.getTag(ProfilePersonalDataFragment.class);

    /**
     * Request code for RegionSelectActivity; its result carries the picked region id and name back
     * to onActivityResult.
     */
    private static final int REQUEST_CODE_SET_TOWN = 101;
    private static final int REQUEST_CODE_SET_METRO = 102;

    @BindView(R.id.metro)
    EditText metroView;

    @BindView(R.id.phone)
    EditText phoneNumberView;

    @BindView(R.id.email)
    EditText emailView;

    @BindView(R.id.address)
    EditText addressView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.fio)
    EditText fioView;

    @BindView(R.id.oldPass)
    EditText oldPassView;

    @BindView(R.id.confirmPass)
    EditText confirmPassView;

    @BindView(R.id.pass)
    EditText passView;

    /**
     * Card with the password fields, shown only while the session is signed in (see onCreateView).
     */
    @BindView(R.id.password_card)
    View passwordView;

    @BindView(R.id.town)
    EditText townView;

    @BindView(R.id.personal_data_edit_btn)
    View personalDataEditButton;

    @Inject
    @V4
    ProfileRestLoader profileRestLoader;

    @Inject
    SessionProvider sessionProvider;

    @Inject
    PrefsWrapper prefsWrapper;

    @Inject
    RegionWorker regionWorker;

    @Inject
    ProfileWorker profileWorker;

    @Inject
    RegionsLoader regionsLoader;

    /**
     * Starts as the default region set in onCreate and is replaced by the loaded profile's region
     * or a picked one. Its id opens the picker and is sent by saveDeliveryData; only non-null
     * regions are ever assigned.
     */
    private Region currentRegion;

    /**
     * Holds one of the EditMode constants. It starts as EDIT_NO_EDIT, so the ok button does
     * nothing until the edit popup picks a group.
     */
    private int editMode = -1;

    private Unbinder bind;

    public static Fragment newInstance() {
        Fragment fragment = new ProfilePersonalDataFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes the current region id into the picker's intent and makes the picker slide in from the
     * bottom, while the current screen stays still.
     */
    private void navigateToRegionSelect(long regionId) {
        startActivityForResult(
                RegionSelectActivity.getCallingIntent(getActivity(), regionId),
                REQUEST_CODE_SET_TOWN);
        getActivity().overridePendingTransition(R.anim.show_from_bottom, R.anim.no_animation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns before the switch, so cancelled results with other request
        // codes never reach super either.
        if (resultCode == Activity.RESULT_CANCELED) return;

        switch (requestCode) {
            case REQUEST_CODE_SET_TOWN:
                if (data != null) {
                    // A missing id extra gives -1. The town text changes at once, but
                    // currentRegion changes only if the background lookup finds a region for the
                    // id.
                    Long regionId = data.getLongExtra("regionId", -1);
                    String regionName = data.getStringExtra("RESULT_REGION_NAME");
                    townView.setText(regionName);
                    setCurrentRegion(regionId);
                }
                break;
            case REQUEST_CODE_SET_METRO:
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setCurrentRegion(final long regionId) {
        // The lookup runs on the background thread; currentRegion is assigned on the main thread.
        Single.fromCallable(() -> regionWorker.getRegion(regionId))
                .subscribeOn(CacheThreadPool.getBackgroundScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(region -> {
                    if (region != null) currentRegion = region;
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because onCreateView reads sessionProvider and loadProfile
        // uses the workers and loaders.
        Dagger.get().applicationComponent().inject(this);
        // A default region gives onRegionClick and saveDeliveryData a region to use before the
        // profile has loaded or when it has no region.
        currentRegion = new Region();
        //стартуем с Мск
        currentRegion.setId(GlobalConstants.DEFAULT_REGION_ID);
        currentRegion.setTitle(GlobalConstants.DEFAULT_REGION_NAME);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_personal_data, container, false);
        bind = ButterKnife.bind(this, v);

        if (sessionProvider.isSignIn()) {
            applyVisibleStateForPassView(View.VISIBLE);
        } else {
            applyVisibleStateForPassView(View.GONE);
        }

        // Both groups start read-only; only the edit popup enables one of them.
        setEnabledForDeliveryView(false);
        setEnabledForPersonalDataViews(false);

        loadProfile();

        return v;
    }

    private void loadProfile() {
        Subscription subscribe = loadProfileFromDb()
                // A region that isn't stored yet (only the region loader stores them) is loaded
                // first, and set on the profile, which would otherwise keep it null.
                .flatMap(profile -> profile.getRegionId() == null || profile.getRegion() != null ? Single.just(profile)
                        : regionsLoader.getRegions().toSingle().map(regions -> {
                            // Once getRegions completes, the region is read from the local
                            // database by the profile's id. If it is still missing, the profile
                            // keeps a null region.
                            Region region = regionWorker.getRegion(profile.getRegionId());
                            if (region != null) profile.setRegion(region);
                            return profile;
                        }).onErrorReturn(throwable -> profile))
                .subscribeOn(CacheThreadPool.getBackgroundScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((profile) -> {
                    // The town text and currentRegion change only when the profile has a region,
                    // so the default region shown before stays otherwise.
                    fioView.setText(profile.getName());
                    addressView.setText(profile.getAddress());
                    phoneNumberView.setText(profile.getPhone());
                    emailView.setText(profile.getEmail());
                    Region region = profile.getRegion();
                    if (region != null ) {
                        currentRegion = region;
                        townView.setText(region.getTitle());
                    }
                }, (throwable) -> {
                    //TODO add handle exsception
                });

        // Held in the base fragment's composite subscription together with the update requests.
        getCompositeSubscription().add(subscribe);
    }

    /**
     * Deferred: the preference read and database query run only on subscription, on whatever
     * scheduler the caller chooses.
     */
    private Single<Profile> loadProfileFromDb() {
        return Single.fromCallable(() -> {
            String email = prefsWrapper.getPrefs().getProfileEmail();
            return profileWorker.getProfile(email);
        });
    }



    /**
     * Lint-only annotation that lists the three edit mode values; it is kept in source only.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({EDIT_PERSONAL_DATA, EDIT_DELIVERY, EDIT_NO_EDIT})
    private @interface EditMode {
    }

    private static final int EDIT_PERSONAL_DATA = 0;
    private static final int EDIT_DELIVERY = 1;
    private static final int EDIT_NO_EDIT = -1;

    /**
     * Toggles the personal data group: name, phone and email.
     */
    private void setEnabledForPersonalDataViews(boolean isEnabled) {
        ButterKnife.apply(Arrays.asList(fioView, phoneNumberView, emailView),
                (v, index) -> {
                    v.setEnabled(isEnabled);
                });
    }

    /**
     * Toggles the delivery group: town, address and metro.
     */
    private void setEnabledForDeliveryView(boolean isEnabled) {
        ButterKnife.apply(Arrays.asList(townView, addressView,metroView), (v, index) -> {
            v.setEnabled(isEnabled);
        });
    }

    private void applyVisibleStateForPassView(int visibility) {
        passwordView.setVisibility(visibility);
    }

    @OnClick(R.id.town)
    void onRegionClick() {
        navigateToRegionSelect(currentRegion.getId());
    }


    @OnClick(R.id.ok)
    void onOkClick() {
        // Saves only the group that the edit popup last enabled.
        switch (editMode) {
            case EDIT_DELIVERY : {
                saveDeliveryData();
            }
            break;
            case EDIT_PERSONAL_DATA : {
                savePersonalData();
            }
            break;
            case EDIT_NO_EDIT:
            default:
            break;
        }
    }

    private void savePersonalData() {
        boolean allFieldsValid = true;
        // The non-short-circuit & runs every check, so each empty field shows its error at once.
        allFieldsValid = allFieldsValid & checkEndSetError(getString(R.string.error_empty_fio) , fioView);
        allFieldsValid = allFieldsValid & checkEndSetError(getString(R.string.error_empty_phone) , phoneNumberView);
        allFieldsValid = allFieldsValid & checkEndSetError(getString(R.string.error_empty_email) , emailView);
        allFieldsValid = allFieldsValid & checkEndSetError(getString(R.string.error_empty_pass) , oldPassView);
        allFieldsValid = allFieldsValid & checkNewPassword();

        if (allFieldsValid) {
            String fio = fioView.getText().toString();
            String phone = phoneNumberView.getText().toString();
            String email = emailView.getText().toString();
            String password = oldPassView.getText().toString();
            // Region and address go as null here, and the email field is also sent as the login.
            updateProfile(fio, phone, null, null, email, password, getNewPassword());
        }
    }

    private void updateProfile(String fio, String phone, Long regionId, String address, String login, String password, String newPassword) {
        // The refresh indicator stands for the request; both the success and the error path hide
        // it again.
        updateLoadingVisibility(true);

        // The server update is sent with the old password. The follow-up profile fetch uses
        // newPassword when one is given, because the server then only accepts the new one. It is
        // null when the password card's new password is left empty.
        Subscription subscribe = profileRestLoader.updateProfile(login, password, fio, phone, regionId, address, newPassword)
                .observeOn(CacheThreadPool.getBackgroundScheduler())
                .flatMap((isSaveOnServer) -> {
                    Single<Profile> setLocalProfileSinlge = null;
                    // A false save result becomes an error, so the subscriber shows the update
                    // error toast and skips the merge.
                    if (isSaveOnServer) {
                        Single<Profile> s = loadProfileFromDb();

                        // Zips the local profile with the server's. The local object is the one
                        // that is kept, so fields not copied below keep their local values.
                        setLocalProfileSinlge = s.zipWith(profileRestLoader.getUserProfile(login, newPassword == null ? password : newPassword),
                                (p, p2) -> {
                                    if (p == null) throw new IllegalArgumentException("User us logged, " +
                                            "but local profile is null");
                                    p.setId(p2.getId());
                                    p.setName(p2.getName());
                                    p.setAddress(p2.getAddress());
                                    p.setPhone(p2.getPhone());
                                    // Only the region id is copied and the Region object is
                                    // cleared, so the next loadProfile resolves the region from
                                    // the local database by that id.
                                    p.setRegion(null);
                                    p.setRegionId(p2.getRegionId());
                                    p.setEmail(p2.getEmail());
                                    return p;
                                });
                    } else {
                        // TODO add string
                        setLocalProfileSinlge = Single.error(new Exception("Error save profile"));
                    }
                    return setLocalProfileSinlge;
                })
                .flatMap(p -> {
                    // Stores the merged profile. The subscriber only uses the emission as a
                    // success signal.
                    return Single.fromCallable(() -> profileWorker.insertOrUpdateProfile(p));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((p) -> {
                    if (newPassword != null) {
                        // The new password is now the credential for the next update.
                        oldPassView.setText(newPassword);
                        passView.setText(null);
                        confirmPassView.setText(null);
                    }
                    // Runs only after the server update, the server fetch and the local store have
                    // all succeeded.
                    showToast(R.string.profile_is_updated);
                    updateLoadingVisibility(false);
                }, (throwable) -> {
                    updateLoadingVisibility(false);
                    showToast(R.string.error_update_profile);
                });

        getCompositeSubscription().add(subscribe);
    }

    /**
     * A new password typed in the password card must match its repeat; the error goes on the repeat.
     */
    private boolean checkNewPassword() {
        // Two empty fields count as equal, so leaving the new password blank passes. For example,
        // "abc" and "abd" fail and put the error on the repeat field.
        boolean result = TextUtils.equals(passView.getText().toString(), confirmPassView.getText().toString());
        confirmPassView.setError(result ? null : getString(R.string.error_confirm_pass_not_equals));
        return result;
    }

    /**
     * An empty field gives null, which updateProfile reads as "keep the current password".
     */
    private String getNewPassword() {
        String newPassword = passView.getText().toString();
        return TextUtils.isEmpty(newPassword) ? null : newPassword;
    }

    /**
     * Shared by both save paths; each field it checks must sit inside a TextInputLayout.
     */
    private boolean checkEndSetError(String errorMessage, EditText v) {
        boolean result = true;
        // The field must sit in a TextInputLayout, which (design 24.2+) holds it in an inner
        // FrameLayout, or this cast throws. Returns true when the field is non-empty, and clears
        // any old error in that case.
        TextInputLayout textInputLayout = (TextInputLayout)v.getParent().getParent();
        if (TextUtils.isEmpty(v.getText().toString())) {
            result =  false;
            textInputLayout.setError(errorMessage);
        } else {
            textInputLayout.setError(null);
        }

        return result;
    }

    /**
     * Validates town, address, email, the old password and the password card, then sends name and
     * phone as null.
     */
    private void saveDeliveryData() {
        boolean allFieldsValid = true;
        allFieldsValid = allFieldsValid & checkEndSetError(getString(R.string.error_empty_town) , townView);
        allFieldsValid = allFieldsValid & checkEndSetError(getString(R.string.error_empty_address) , addressView);

        allFieldsValid = allFieldsValid & checkEndSetError(getString(R.string.error_empty_email) , emailView);
        allFieldsValid = allFieldsValid & checkEndSetError(getString(R.string.error_empty_pass) , oldPassView);
        allFieldsValid = allFieldsValid & checkNewPassword();
        if (allFieldsValid) {

            if (currentRegion == null) {
                throw new IllegalArgumentException("Current region is null");
            }
            // The region id comes from currentRegion, not from the town text, so it is the last
            // region that was loaded or looked up.
            long regionId = currentRegion.getId();

            String address = addressView.getText().toString();

            String email = emailView.getText().toString();
            String pass = oldPassView.getText().toString();

            updateProfile(null, null, regionId, address, email, pass, getNewPassword());
        }
    }

    /**
     * Reports a screen view to analytics through the application object every time the fragment
     * starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((Globals) getActivity().getApplication()).sendScreenViewHintToAnalytics(
                R.string.screen_view_profile_personal_data_fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bind is null if onCreateView never ran; unbinding releases the view references bound
        // there.
        if (bind != null) bind.unbind();
    }

    /**
     * One handler serves both edit buttons; the clicked view's id tells which group the popup acts
     * on.
     */
    @OnClick({R.id.personal_data_edit_btn, R.id.address_data_edit})
    void enableEditPersonalData(View view) {

        // The popup is anchored to the clicked button, aligned left, and uses the theme's list
        // popup style.
        PopupMenu popup = new PopupMenu(getContext(), view, Gravity.LEFT,
                R.attr.listPopupWindowStyle, 0);

        popup.inflate(R.menu.popup_menu_edit_profile);

        popup.setOnMenuItemClickListener((item) -> {
            boolean result = true;
            int viewId = view.getId();

            switch (item.getItemId()) {
                // TODO: остальные события
                case R.id.personal_data_edit: {

                    // Enabling one group disables the other, so only one group is editable at a
                    // time, and editMode tells onOkClick which save to run.
                    if (viewId == R.id.personal_data_edit_btn) {
                        setEnabledForPersonalDataViews(true);
                        setEnabledForDeliveryView(false);
                        editMode = EDIT_PERSONAL_DATA;
                    } else if (viewId == R.id.address_data_edit){
                        setEnabledForDeliveryView(true);
                        setEnabledForPersonalDataViews(false);
                        editMode = EDIT_DELIVERY;
                    } else {
                        // Only the two buttons bound in the OnClick annotation can reach here, so
                        // any other id throws.
                        throw new IllegalArgumentException("Incorrect view with id " + viewId);
                    }

                }
                break;
                case R.id.personal_data_clear: {
                    // Clears the group whose edit button opened the popup, as edit picks it.
                    ButterKnife.apply(viewId == R.id.personal_data_edit_btn ? Arrays.asList(fioView, phoneNumberView, emailView)
                            : Arrays.asList(townView, addressView, metroView), (v, index) -> v.setText(null));
                }
                break;
                default:
                    // Items not handled here return false, leaving the click unconsumed.
                    result = false;
            }
            return result;
        });
        popup.show();
    }

    private void updateLoadingVisibility(boolean show) {
        // Posting to the layout's message queue runs setRefreshing on the main thread after any
        // pending layout pass. This lets background callbacks call the method too.
        final SwipeRefreshLayout layout = swipeRefreshLayout;
        layout.post(() -> layout.setRefreshing(show));
    }
}
