/*
 * Lets the user choose a payment method during checkout. When the view is created it loads the
 * available types from OrderLoader and adds one radio button per type to a plain LinearLayout,
 * tracking the checked button itself through checkedId. Next sends the chosen id back, takes the
 * first returned type marked selected, and passes it to the host through
 * OnFragmentInteractionListener. Button ids and typeOfPaymentArray keys must stay in step.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.LongSparseArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.model.TypeOfPayment;
import ru.melmeno.tickets.network.OrderLoader;
import ru.melmeno.tickets.network.rest.api.v4.ApiException;
import ru.melmeno.tickets.ui.custom_views.RadioButtonRecommend;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CommonUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CheckoutPaymentMethodFragment extends BaseSupportFragment {

    /**
     * Built from the same call as FRAGMENT_TAG, so both hold the same value.
     */
    private static final String TAG = CommonUtils.getTag(CheckoutPaymentMethodFragment.class);

    public static final String FRAGMENT_TAG = CommonUtils.getTag(CheckoutPaymentMethodFragment.class);

    @Inject
    OrderLoader orderLoader;

    @BindView(R.id.payment_method_radio_group)
    LinearLayout radioGroup;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.nextButn)
    Button nextButton;

    /**
     * Maps the view id generated in createButton to the payment type that button stands for; null
     * until a non-empty list arrives.
     */
    private LongSparseArray<TypeOfPayment> typeOfPaymentArray = null;
    private Unbinder unbinder;
    private OnFragmentInteractionListener mListener;
    /**
     * Id of the checked button, or -1 before any is checked; goToNext looks the chosen type up by
     * this key.
     */
    private int checkedId = -1;

    /**
     * mListener stays null when the host does not implement the interface, and then a successful
     * goToNext reports nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public static Fragment newInstance() {
        Fragment fragment = new CheckoutPaymentMethodFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which uses orderLoader at once.
        Dagger.get().applicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_checkout_payment_method, container, false);
        unbinder = ButterKnife.bind(this, v);

        loadTypesOfPayment();
        return v;
    }

    /**
     * Shows the spinner and disables Next until the list arrives. toSingle fails unless exactly
     * one list is emitted, and both outcomes run on the main thread because they touch views.
     */
    private void loadTypesOfPayment() {
        updateLoadingLayoutVisibility(true);
        nextButton.setEnabled(false);

        final Subscription subscribe = orderLoader.getTypesOfPayment()
                .toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        typeOfPayments -> {
                            updateLoadingLayoutVisibility(false);
                            nextButton.setEnabled(true);
                            setTypes(typeOfPayments);
                        },
                        throwable -> {
                            updateLoadingLayoutVisibility(false);
                            showToast(getString(R.string.checkout_error_load));
                            // Next stays disabled after a failed load, since there is nothing to
                            // choose.
                            nextButton.setEnabled(false);
                        }
                );
        getCompositeSubscription().add(subscribe);
    }

    private void updateLoadingLayoutVisibility(final boolean show) {
        // onDestroyView may already have cleared this field when a result arrives.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(show);
        }
    }

    /**
     * An empty list leaves Next disabled. Otherwise the type flagged selected is checked, or the
     * first button if none is flagged. For example, with [A, B(selected), C], B is checked and
     * checkedId becomes B's id; if several are flagged, the last wins.
     */
    private void setTypes(final List<TypeOfPayment> types) {
        if (types.isEmpty()) {
            nextButton.setEnabled(false);
            return;
        }

        // Created anew for each list; createButton writes into it, so it must exist first.
        typeOfPaymentArray = new LongSparseArray<>(types.size());
        RadioButtonRecommend selectedType = null;
        for (TypeOfPayment type : types) {
            final RadioButtonRecommend button = createButton(type);
            radioGroup.addView(button);

            if (type.isSelected()) {
                selectedType = button;
            }
        }

        if (selectedType == null) {
            selectedType = (RadioButtonRecommend) radioGroup.getChildAt(0);
        }

        selectedType.setChecked(true);
        this.checkedId = selectedType.getId();
    }

    private RadioButtonRecommend createButton(final TypeOfPayment typeOfPayment) {
        final RadioButtonRecommend radioButton = new RadioButtonRecommend(getContext(), null, R.attr.radioButtonStyle);
        radioButton.setText(typeOfPayment.getTitle());
        final RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(getContext(), null);
        layoutParams.width = RadioGroup.LayoutParams.MATCH_PARENT;
        layoutParams.bottomMargin = 2;
        radioButton.setLayoutParams(layoutParams);
        // The fresh view id doubles as the typeOfPaymentArray key, tying the button to its type.
        int id = CommonUtils.generateViewId();
        typeOfPaymentArray.put(id, typeOfPayment);
        radioButton.setId(id);

        // Only a title equal to this fixed string, ignoring case, is marked as recommended.
        if (typeOfPayment.getTitle().equalsIgnoreCase("Банковской картой онлайн")) {
            radioButton.setRecommend(true);
        } else {
            radioButton.setRecommend(false);
        }

        radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
        return radioButton;
    }

    /**
     * The container is a LinearLayout, not a RadioGroup, so exclusivity is handled here: the
     * button recorded in checkedId is unchecked, then the new id is recorded.
     */
    private RadioButtonRecommend.OnRadioButtonCheckedChangeListener onCheckedChangeListener = (radioButton, isChecked) -> {
        if (checkedId != -1) {
            final RadioButtonRecommend previouslyChecked = (RadioButtonRecommend) radioGroup.findViewById(checkedId);
            clearState(previouslyChecked);
        }

        checkedId = radioButton.getId();
    };

    private void clearState(final RadioButtonRecommend radioButton) {
        radioButton.setChecked(false);
    }

    /**
     * Sends the chosen id, flattens the returned list, keeps entries marked selected and reports
     * the first. If none is marked, first() ends in NoSuchElementException, which gets its own
     * message. On success the spinner and disabled views stay as they are.
     */
    @OnClick(R.id.nextButn)
    void goToNext() {
        updateLoadingLayoutVisibility(true);

        final TypeOfPayment selectedType = typeOfPaymentArray.get(checkedId);

        final Subscription subscribe = orderLoader.setTypeOfPayment(selectedType.getId())
                .flatMap(Observable::from)
                .filter(TypeOfPayment::isSelected)
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
                .subscribe(
                        typeOfPayment -> {
                            if (mListener != null) {
                                // The int id is widened to long for the listener.
                                mListener.onCheckoutPaymentMethodSelected(typeOfPayment.getTitle(), (long) typeOfPayment.getId(), getDescriptionForPaymentMethod(typeOfPayment.getId()));
                            }
                        },
                        throwable -> {
                            updateLoadingLayoutVisibility(false);
                            if (throwable instanceof ApiException) {
                                ApiException apiException = (ApiException) throwable;
                                showToast(apiException.getMessage());
                            } else if (throwable instanceof NoSuchElementException) {
                                showToast(R.string.error_set_payment_type);
                            } else {
                                showToast(R.string.unknown_error);
                            }
                            // After any error, Next and the list are enabled again so the user can
                            // retry.
                            setEnabledForViews(Arrays.asList(nextButton, radioGroup), true);
                        }
                );

        // This still comes before either callback, because the main-thread scheduler runs them
        // later on this same thread.
        setEnabledForViews(Arrays.asList(nextButton, radioGroup), false);
        getCompositeSubscription().add(subscribe);
    }

    /**
     * Only the cash and online-card ids have descriptions; any other id yields an empty string.
     */
    private String getDescriptionForPaymentMethod(int paymentMethodId) {
        String description;

        switch (paymentMethodId) {
            case GlobalConstants.PAYMENT_TYPE_ID.CASH:
                description = getString(R.string.description_cash);
                break;
            case GlobalConstants.PAYMENT_TYPE_ID.BANK_CARD_ONLINE:
                description = getString(R.string.description_bank_card);
                break;
            default:
                description = "";
                break;
        }

        return description;
    }

    public interface OnFragmentInteractionListener {

        void onCheckoutPaymentMethodSelected(String title, Long paymentMethodId, String description);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which updateLoadingLayoutVisibility checks for.
        if (unbinder != null) unbinder.unbind();
    }
}
