/*
 * Shows the checkout contact form, filled in with the buyer's name, e-mail and phone from the
 * stored profile. On Next it checks all three fields and sends them to the order. Dependencies are
 * injected in onCreate, before onCreateView reads the profile through them. Views are bound in
 * onCreateView and released in onDestroyView. A successful update hands control to the hosting
 * context through OnFragmentInteractionListener, and a failed one shows a toast and enables the
 * form again.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.model.ContactData;
import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.model.ProfileContact;
import ru.melmeno.tickets.network.OrderLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.SessionProvider;
import ru.melmeno.tickets.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;

public class CheckoutContactsFragment extends BaseSupportFragment {

    public static final String FRAGMENT_TAG = CommonUtils.getTag(CheckoutContactsFragment.class);
    private static final String TAG = CommonUtils.getTag(CheckoutContactsFragment.class);
    @BindView(R.id.email)
    TextView emailView;
    @BindView(R.id.fio)
    TextView fioView;
    @BindView(R.id.phone)
    TextView phoneView;
    @BindView(R.id.personal_data_edit_btn)
    View moreView;
    @BindView(R.id.next)
    Button nextBtn;

    @Inject
    ProfileWorker profileWorker;
    @Inject
    PrefsWrapper prefsWrapper;
    @Inject
    SessionProvider sessionProvider;
    @Inject
    OrderLoader orderLoader;

    /**
     * Set only when the host context implements the interface. Otherwise it stays null, and a
     * successful update leads nowhere.
     */
    private OnFragmentInteractionListener mListener;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dagger.get().applicationComponent().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public static Fragment newInstance() {
        return new CheckoutContactsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_checkout_contatcs, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The edit button is hidden on this form whatever the profile holds.
        moreView.setVisibility(View.GONE);
        String email = prefsWrapper.getPrefs().getProfileEmail();
        // The profile is found by the e-mail saved in preferences, and its id then selects that
        // profile's contacts.
        Profile profile = profileWorker.getProfile(email);
        fioView.setText(profile.getName());

        ProfileContact firstEmail = null;
        ProfileContact firstPhone = null;
        // The loop keeps the first contact of each type in list order, and once both are found,
        // the next contact that matches neither branch ends the scan. For example, types [1, 0, 1,
        // 0] set the phone at index 0 and the e-mail at index 1, then stop at index 2.
        List<ProfileContact> profileContacts = profileWorker.getContacts(profile.getId());
        // contact type 0 is an e-mail, 1 is a phone
        for (ProfileContact profileContact : profileContacts) {
            if (profileContact.getType().intValue() == 0 && firstEmail == null) {
                firstEmail = profileContact;
            } else if (profileContact.getType().intValue() == 1 && firstPhone == null) {
                firstPhone = profileContact;
            } else if (firstEmail != null && firstPhone != null) {
                break;
            }
        }
        // The signed-in session's e-mail wins over stored contacts. Otherwise the first e-mail
        // contact fills the field, and with neither the field keeps its inflated text.
        if (sessionProvider.isSignIn()) {
            emailView.setText(sessionProvider.getCurrentEmail());
        } else if (firstEmail != null) {
            emailView.setText(firstEmail.getValue());
            profileContacts.remove(firstEmail);
        }

        // The profile's own phone takes precedence, and the first phone contact is used only when
        // that phone is null or empty.
        if (!TextUtils.isEmpty(profile.getPhone())) {
            phoneView.setText(profile.getPhone());
        } else if (firstPhone != null) {
            phoneView.setText(firstPhone.getValue());
            profileContacts.remove(firstPhone);
        }
        return v;
    }

    @OnClick(R.id.next)
    void onNextClick() {
        // Nothing is sent unless all three fields pass. The form is then disabled, so the values
        // cannot change and no second request starts while this one runs.
        if (checkData()) {
            setEnabled(false);
            // The request carries the fields exactly as shown. Its result is observed on the main
            // thread because both callbacks touch views or the host. toSingle fails the stream
            // unless exactly one item is emitted.
            rx.Single<ContactData> responseContactDataSingle =
                    orderLoader.updateOrder(
                            emailView.getText().toString(),
                            phoneView.getText().toString(),
                            fioView.getText().toString()
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .toSingle();

            // On success the form stays disabled while the listener moves on. Only the error path
            // enables the inputs again so the user can retry.
            responseContactDataSingle.subscribe(contactData -> {
                if (mListener != null) {
                    mListener.onCheckoutContactsNext();
                }
            }, throwable -> {
                showToast(R.string.error_update_order);
                setEnabled(true);
            });
        }
    }

    /**
     * Enables or disables the three inputs and the Next button together.
     */
    private void setEnabled(boolean enabled) {
        setEnabledForViews(Arrays.asList(new View[]{emailView, fioView, phoneView, nextBtn}), enabled);
    }

    /**
     * Every field is checked even after one fails, so each input shows its own message at once,
     * and null clears an earlier error. For example, an empty name with a valid phone and e-mail
     * returns false, and only the name shows an error.
     */
    private boolean checkData() {
        boolean res = true;
        CharSequence fio = fioView.getText();
        String message = null;
        if (StringUtils.isEmpty(fio)) {
            message = getString(R.string.error_empty_fio);
            res = false;
        }
        // Each input sits in the input frame of a TextInputLayout, or this cast throws.
        setViewErrorState((TextInputLayout) fioView.getParent().getParent(), message);

        CharSequence phone = phoneView.getText();
        String phoneMessage = null;
        // An empty phone is reported as missing rather than invalid, because the format check runs
        // only on text that is not empty.
        if (StringUtils.isEmpty(phone)) {
            phoneMessage = getString(R.string.error_empty_phone);
            res = false;
        } else if (!StringUtils.isValidTelephoneNumber(phone)) {
            phoneMessage = getString(R.string.error_invalid_phone);
            res = false;
        }
        setViewErrorState((TextInputLayout) phoneView.getParent().getParent(), phoneMessage);

        CharSequence email = emailView.getText();
        String emailMessage = null;
        if (StringUtils.isEmpty(email)) {
            emailMessage = getString(R.string.error_empty_email);
            res = false;
        } else if (!StringUtils.isValidEmail(email)) {
            emailMessage = getString(R.string.error_invalid_email);
            res = false;
        }
        setViewErrorState((TextInputLayout) emailView.getParent().getParent(), emailMessage);
        return res;
    }

    private void setViewErrorState(TextInputLayout inputLayout, String message) {
        inputLayout.setError(message);
    }

    private static String joinProfileContacts(CharSequence delimiter, List<ProfileContact> profileContacts) {
        StringBuilder sb = new StringBuilder();

        boolean firstTime = true;
        for (ProfileContact profileContact : profileContacts) {
            if (firstTime) {
                firstTime = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(profileContact.getValue());
        }
        return sb.toString();
    }

    /**
     * Releases the bound views and the Next listener. The null check covers a fragment whose view
     * was never created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Implemented by the hosting context to move checkout forward once the contacts are sent with
     * the order.
     */
    public interface OnFragmentInteractionListener {
        void onCheckoutContactsNext();
    }
}
