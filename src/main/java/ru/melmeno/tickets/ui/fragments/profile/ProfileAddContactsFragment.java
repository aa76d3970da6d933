/*
 * Shows a single contact field whose meaning, phone or email, is chosen by a radio group. Changing
 * the choice stores the checked button id in contactType and switches the field's input type and
 * hint. Tapping ok runs checkData for that type and calls addContact only when the check passes.
 * All view access goes through the AQuery instance created in onCreateView, and the soft keyboard
 * is hidden when the fragment pauses.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import com.androidquery.AQuery;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.StringUtils;

public class ProfileAddContactsFragment extends BaseSupportFragment {

    private static final String TAG = CommonUtils.getTag(ProfileAddContactsFragment.class);

    public static final String FRAGMENT_TAG = CommonUtils.getTag(ProfileAddContactsFragment.class);

    private OnFragmentInteractionListener mListener;

    /**
     * Created over the inflated view in onCreateView; every id lookup below goes through it, so it
     * is null before then.
     */
    AQuery aq;

    /**
     * Id of the checked radio button; it starts as add_phone, so validation expects a phone number
     * until another button is picked.
     */
    private int contactType = R.id.add_phone;

    public ProfileAddContactsFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host is accepted; mListener stays null when the host does not implement the
        // listener.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    public static Fragment newInstance() {
        Fragment fragment = new ProfileAddContactsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_add_contacts, container, false);
        aq = new AQuery(getActivity(), v);
        // AQuery invokes the handler by name, so onOkClick must keep its name and its View
        // parameter.
        aq.id(R.id.ok).clicked(this, "onOkClick");

        RadioGroup modeRadioGroup = (RadioGroup) v.findViewById(R.id.modeRadioGroup);
        modeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
                contactType = radioButtonId;
                // Other ids, such as -1 when the group is cleared, are still stored but leave the
                // input type and hint unchanged.
                switch (radioButtonId) {
                    case R.id.add_phone:
                        aq.id(R.id.contact).getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
                        aq.id(R.id.contact).getEditText().setHint(R.string.profile_reg_phone_placeholder);
                        break;

                    case R.id.add_email:
                        aq.id(R.id.contact).getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        aq.id(R.id.contact).getEditText().setHint(R.string.profile_sig_in_email_placeholder);
                        break;
                }
            }
        });

        return v;
    }

    public void onOkClick(View view) {
        if (checkData()) {
            addContact();
        }
    }

    void addContact() {
    }

    /**
     * Emptiness is tested before format, so an empty field gets the empty-input message. Any
     * contactType other than the two buttons, for example -1 after a clear, skips all checks and
     * returns true.
     */
    private boolean checkData() {
        boolean valid = false;

        switch (contactType) {
            case R.id.add_phone:
                CharSequence phone = aq.id(R.id.contact).getText();
                if (StringUtils.isEmpty(phone)) {
                    showToast(R.string.error_empty_phone);
                    setContactErrorState(true);
                } else if (!StringUtils.isValidTelephoneNumber(phone)) {
                    showToast(R.string.error_invalid_phone);
                    setContactErrorState(true);
                } else {
                    setContactErrorState(false);
                    valid = true;
                }
                break;

            case R.id.add_email:
                CharSequence email = aq.id(R.id.contact).getText();
                if (StringUtils.isEmpty(email)) {
                    showToast(R.string.error_empty_email);
                    setContactErrorState(true);
                } else if (!StringUtils.isValidEmail(email)) {
                    showToast(R.string.error_invalid_email);
                    setContactErrorState(true);
                } else {
                    setContactErrorState(false);
                    valid = true;
                }
                break;

            default:
                valid = true;
                break;
        }

        return valid;
    }

    /**
     * Signals errors by swapping the field's background drawable rather than setting an error
     * text.
     */
    private void setContactErrorState(boolean hasError) {
        if (hasError) {
            aq.id(R.id.contact).background(R.drawable.edit_error_bg);
        } else {
            aq.id(R.id.contact).background(R.drawable.edit_bg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // getView is null if no view was created; otherwise the keyboard is closed through the
        // view's window token.
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public interface OnFragmentInteractionListener {

    }
}
