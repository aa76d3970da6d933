/*
 * Lets the user choose how ordered tickets are received during checkout. It loads the available
 * sale types from OrderLoader and shows one radio button per type. When the courier type is
 * chosen, it inserts an address form right under that button. The town and metro fields open
 * selection screens, and their results come back through onActivityResult into the region and
 * station fields. Pressing next sends the courier address (only for courier), then the chosen sale
 * type, and reports both the payment method from the arguments and the receiving method to the
 * host through OnFragmentInteractionListener.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.util.LongSparseArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import ru.melmeno.tickets.model.Delivery;
import ru.melmeno.tickets.model.TypeOfSale;
import ru.melmeno.tickets.network.OrderLoader;
import ru.melmeno.tickets.ui.activity.MetroStationSelectActivity;
import ru.melmeno.tickets.ui.activity.RegionSelectActivity;
import ru.melmeno.tickets.ui.custom_views.RadioButtonRecommend;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CommonUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Uses getCompositeSubscription, showToast and setEnabledForViews inherited from
 * BaseSupportFragment to hold Rx subscriptions and give feedback.
 */
public class CheckoutReceivingMethodFragment extends BaseSupportFragment {

    /**
     * Implemented by the host activity; onAttach stores it only when the context implements it,
     * otherwise a successful next() reports nothing.
     */
    public interface OnFragmentInteractionListener {
        void onCheckoutReceivingMethodSelected(String paymentMethodName,
                                               Long paymentMethodId,
                                               String paymentMethodDescription,
                                               String receivingMethodName,
                                               String receivingMethodDescription,
                                               Long receivingMethodId);
    }
    /**
     * The two request codes must differ so onActivityResult can tell a town result from a metro
     * result.
     */
    private static final int SET_TOWN_REQUEST_CODE = 123;
    private static final int SET_METRO_STATION_REQUEST_CODE = 124;

    /**
     * Maps each generated radio button id to its TypeOfSale; stays null until a non-empty list is
     * loaded, and next() does nothing while it is null.
     */
    private LongSparseArray<TypeOfSale> typeOfSaleArray;

    /**
     * The inflated address form while the courier type is checked, and null otherwise, so
     * hideAddressView can tell whether there is anything to remove.
     */
    private View addressViewGroup = null;
    /**
     * Id of the currently checked radio button, or -1 before any button has been checked.
     */
    private int checkedId = -1;

    private Unbinder unbinder;

    private OnFragmentInteractionListener mListener;

    @BindView(R.id.receivingMethodGroup)
    LinearLayout radioGroup;
    @BindView(R.id.nextButn)
    Button nextButton;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    OrderLoader orderLoader;

    private Long currentRegionId = null;
    private String currentRegionName = null;

    private Long currentMetroStationId = null;
    private String currentMetroStationName;

    private EditText townView;
    private EditText metroView;
    private EditText addressView;

    /**
     * The buttons sit in a LinearLayout, not a RadioGroup, so single selection is enforced here by
     * unchecking the previously checked button before recording the new id; the isChecked flag is
     * not consulted.
     */
    private RadioButtonRecommend.OnRadioButtonCheckedChangeListener onCheckedChangeListener =
            (compoundButton, isChecked) -> {

                if (checkedId != -1) {
                    RadioButtonRecommend radioButtonRecommend = (RadioButtonRecommend) radioGroup.findViewById(checkedId);
                    clearState(radioButtonRecommend);
                }

                checkedId = compoundButton.getId();

                TypeOfSale typeOfSale = typeOfSaleArray.get(checkedId);

                // The child index is passed so the address form can be inserted directly below the
                // chosen button.
                checkAndShowAddressView(typeOfSale, radioGroup.indexOfChild(compoundButton));
            };

    private String paymentMethodNameArg;
    private String paymentMethodDescription;
    private Long paymentMethodIdArg;

    public static final String FRAGMENT_TAG = CommonUtils.getTag(CheckoutReceivingMethodFragment.class);
    private static final String TAG = CommonUtils.getTag(CheckoutReceivingMethodFragment.class);
    private static final String ARG_PAYMENT_METHOD_NAME = "ARG_PAYMENT_METHOD_NAME";
    private static final String ARG_PAYMENT_METHOD_DESCRIPTION = "ARG_PAYMENT_METHOD_DESCRIPTION";
    private static final String ARG_PAYMENT_METHOD_ID = "ARG_PAYMENT_METHOD_ID";


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; data
     * arrives through newInstance arguments instead.
     */
    public CheckoutReceivingMethodFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    /**
     * Stores the payment method in the arguments bundle so it survives recreation; onCreate reads
     * it back and next() passes it through unchanged.
     */
    public static Fragment newInstance(String paymentMethodName, Long paymentMethodId, String paymentMethodDescription) {
        Fragment fragment = new CheckoutReceivingMethodFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PAYMENT_METHOD_NAME, paymentMethodName);
        args.putLong(ARG_PAYMENT_METHOD_ID, paymentMethodId);
        args.putString(ARG_PAYMENT_METHOD_DESCRIPTION, paymentMethodDescription);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onCreateView, which calls orderLoader.
        Dagger.get().applicationComponent().inject(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            paymentMethodNameArg = bundle.getString(ARG_PAYMENT_METHOD_NAME);
            paymentMethodIdArg = bundle.getLong(ARG_PAYMENT_METHOD_ID);
            paymentMethodDescription = bundle.getString(ARG_PAYMENT_METHOD_DESCRIPTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_checkout_receiving_method, container, false);

        unbinder = ButterKnife.bind(this, v);

        // Every new view triggers a fresh load, and the buttons are rebuilt from the result.
        loadTypesOfPayment();

        return v;
    }

    /**
     * Shows the refresh spinner, loads the sale types and handles the result on the main thread;
     * on failure it shows an error toast and disables next, so the user cannot continue without a
     * list.
     */
    private void loadTypesOfPayment() {
        updateLoadingLayoutVisibility(true);
        Subscription subscription =
                orderLoader.getTypesOfSale()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(typeOfSales ->
                        {
                            updateLoadingLayoutVisibility(false);
                            setTypes(typeOfSales);
                        }, throwable -> {
                            updateLoadingLayoutVisibility(false);
                            showToast(getString(R.string.checkout_error_load));
                            nextButton.setEnabled(false);
                        });
        // Kept in the base class's composite subscription alongside the others started by this
        // fragment.
        getCompositeSubscription().add(subscription);
    }

    /**
     * Picks the default as the last type with isSelected set, or the first button if none is. For
     * example, with types A, B, C where only B is selected, B is checked; with none selected, A
     * is. An empty list disables next and leaves typeOfSaleArray null.
     */
    private void setTypes(List<TypeOfSale> typeOfSales) {
        if (typeOfSales.isEmpty()) {
            nextButton.setEnabled(false);
        } else {
            typeOfSaleArray = new LongSparseArray<>(typeOfSales.size());
            RadioButtonRecommend defaultButton = null;
            for (TypeOfSale type : typeOfSales) {
                RadioButtonRecommend button = createButton(type);
                radioGroup.addView(button);
                if (type.isSelected()) {
                    defaultButton = button;
                }
            }

            if (defaultButton == null) {
                defaultButton = (RadioButtonRecommend) radioGroup.getChildAt(0);
            }

            defaultButton.setChecked(true);
            // checkedId and the address form are set explicitly here for the default choice
            // instead of relying on the checked-change listener.
            checkedId = defaultButton.getId();
            checkAndShowAddressView(typeOfSaleArray.get(checkedId), radioGroup.indexOfChild(defaultButton));
        }
    }

    /**
     * Builds one button for a sale type, registers it in typeOfSaleArray under a freshly generated
     * view id, and attaches the shared checked-change listener.
     */
    private RadioButtonRecommend createButton(TypeOfSale typeOfPayment) {
        RadioButtonRecommend radioButton = new RadioButtonRecommend(
                getContext(),
                null,
                R.attr.radioButtonStyle);
        radioButton.setText(typeOfPayment.getTitle());
        RadioGroup.LayoutParams layoutParams =
                new RadioGroup.LayoutParams(getContext(), null);
        layoutParams.width = RadioGroup.LayoutParams.MATCH_PARENT;
        // LayoutParams margins are in pixels, so this gap is 2 px regardless of screen density.
        layoutParams.bottomMargin = 2;
        radioButton.setLayoutParams(layoutParams);
        int id = CommonUtils.generateViewId();
        typeOfSaleArray.put(id, typeOfPayment);
        radioButton.setId(id);
        // A title matching "Eticket" in any letter case gets the recommended marker.
        if (typeOfPayment.getTitle().equalsIgnoreCase("Eticket")) {
            radioButton.setRecommend(true);
        } else {
            radioButton.setRecommend(false);
        }
        radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
        return radioButton;
    }

    /**
     * A null type, such as when a lookup finds no entry for the id, leaves the address form
     * unchanged.
     */
    private void checkAndShowAddressView(TypeOfSale typeOfSale, int position) {
        if (typeOfSale != null) {
            // type 1 is courier delivery, which needs an address
            if (typeOfSale.getId() == GlobalConstants.DELIVERY_TYPE_ID.COURIER) {
                showAddressView(position);
            } else {
                hideAddressView();
            }
        }
    }

    private void hideAddressView() {
        if (addressViewGroup != null) {
            radioGroup.removeView(addressViewGroup);
            addressViewGroup = null;
        }
    }

    /**
     * The form is inflated anew on each call, so previously chosen town and metro names are
     * written back into it; the address text is not restored.
     */
    private void showAddressView(int position) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Inflated with attachToRoot false so it can be added below at a chosen index rather than
        // at the end.
        addressViewGroup = layoutInflater.inflate(R.layout.layout_delivery_info, radioGroup, false);
        View moreBtn = ButterKnife.findById(addressViewGroup, R.id.address_data_edit);
        townView = ButterKnife.findById(addressViewGroup, R.id.town);
        if (currentRegionId != null && currentRegionName != null) {
            townView.setText(currentRegionName);
        }
        townView.setOnClickListener(view -> setTown());

        metroView = ButterKnife.findById(addressViewGroup, R.id.metro);
        if (currentMetroStationId != null && currentMetroStationName != null) {
            metroView.setText(currentMetroStationName);
        }
        metroView.setOnClickListener(view -> setMetro());

        addressView = ButterKnife.findById(addressViewGroup, R.id.address);
        moreBtn.setVisibility(View.GONE);
        radioGroup.addView(addressViewGroup, position + 1);
    }


    private void clearState(RadioButtonRecommend radioButtonRecommend) {
        radioButtonRecommend.setChecked(false);
    }

    /**
     * The change is posted so it runs on the view's message queue; the null check covers calls
     * made when no view is bound.
     */
    private void updateLoadingLayoutVisibility(boolean visible) {
        if (swipeRefreshLayout != null) {
            final SwipeRefreshLayout layout = swipeRefreshLayout;
            layout.post(() -> layout.setRefreshing(visible));
        }
    }

    /**
     * For courier, the fields are validated and the address is sent first; other types start from
     * Observable.just(null), so both paths share one chain. After the sale type is set, the
     * returned list must contain a selected entry. If it does not, first() fails with
     * NoSuchElementException and a specific toast is shown. Controls are disabled once the
     * subscription starts and are re-enabled only on error; on success the spinner keeps running
     * while the host moves on.
     */
    @OnClick(R.id.nextButn)
    void next() {
        if (typeOfSaleArray == null) {
            return;
        }
        final TypeOfSale selectedType = typeOfSaleArray.get(checkedId);
        Observable<Delivery> sendDeliveryAddressObservable;
        if (selectedType.getId() == GlobalConstants.DELIVERY_TYPE_ID.COURIER) {
            if (!checkFields()) {
                return;
            }
            String address = addressView.getText().toString();
            sendDeliveryAddressObservable =
                    orderLoader.setDelivery(currentRegionId,
                                        null,
                                        currentMetroStationId,
                                        address);
        } else {
            sendDeliveryAddressObservable = Observable.just(null);
        }

        updateLoadingLayoutVisibility(true);
        Subscription subscription =
                sendDeliveryAddressObservable
                    .flatMap(delivery -> orderLoader.setTypeOfSale(selectedType.getId()))
                    .flatMap(typeOfSales -> Observable.from(typeOfSales))
                    .filter(type -> type.isSelected())
                    .first()
                    .observeOn(AndroidSchedulers.mainThread())
                    .toSingle()
                    .subscribe(typeOfPayment -> {
                                if (mListener != null) {
                                    mListener.onCheckoutReceivingMethodSelected(paymentMethodNameArg,
                                            paymentMethodIdArg, paymentMethodDescription,
                                            selectedType.getTitle(),
                                            createDescriptionForReceivingMethod(selectedType.getId()),
                                            selectedType.getId());
                                }
                            },
                            throwable -> {
                                updateLoadingLayoutVisibility(false);
                                if (throwable instanceof NoSuchElementException){
                                    showToast(R.string.error_set_payment_type);
                                } else {
                                    showToast(R.string.unknown_error);
                                }
                                setEnabledForViews(Arrays.asList(radioGroup, nextButton), true);

                            });
        getCompositeSubscription().add(subscription);
        setEnabledForViews(Arrays.asList(radioGroup, nextButton), false);
    }

    /**
     * Builds the receiving-method description for the listener: the typed address for courier,
     * fixed strings for the eticket and self-pickup types, and an empty string for any other id.
     */
    private String createDescriptionForReceivingMethod(long id) {
        String description;
        if (GlobalConstants.DELIVERY_TYPE_ID.COURIER == id){
            description = addressView.getText().toString();
        } else if (GlobalConstants.DELIVERY_TYPE_ID.ETICKET == id){
            description = getString(R.string.description_eticket);
        } else if (GlobalConstants.DELIVERY_TYPE_ID.ITSELF == id){
            description = getString(R.string.description_itself);
        } else {
            description = "";
        }
        return description;
    }


    /**
     * Both fields are checked on every call so both errors can show at once, and each field's
     * error is cleared when it is filled. Returns false if either the town or the address is
     * empty.
     */
    private boolean checkFields() {
        String town = townView.getText().toString();
        String address = addressView.getText().toString();

        boolean res = true;

        String townErrorMessage = null;
        if (TextUtils.isEmpty(town)) {
            if (currentRegionId == null) {
                townView.setText("");
            }

            res = false;
            townErrorMessage = getString(R.string.error_empty_town);
        }
        // A null message clears an earlier error. The cast requires the EditText to sit in the input
        // frame of a TextInputLayout.
        setError((TextInputLayout) townView.getParent().getParent(), townErrorMessage);

        // The address is checked only for being non-empty, so whitespace alone passes.
        String addressEmptyMessage = null;
        if (TextUtils.isEmpty(address)) {
            addressEmptyMessage = getString(R.string.error_empty_address);
            res = false;
        }
        setError((TextInputLayout) addressView.getParent().getParent(), addressEmptyMessage);
        return res;
    }

    private void setError(TextInputLayout textInputLayout, String message) {
        textInputLayout.setError(message);
    }

    /**
     * Passes the current region so the selection screen can start from it; the bottom slide-in
     * transition is applied to the host activity.
     */
    private void setTown() {
        startActivityForResult(
                RegionSelectActivity.getCallingIntent(getActivity(), currentRegionId),
                SET_TOWN_REQUEST_CODE);
        getActivity().overridePendingTransition(R.anim.show_from_bottom, R.anim.no_animation);
    }

    /**
     * Station choices are scoped to the current region, which may still be null if no town was
     * picked.
     */
    private void setMetro() {
        Intent intent = MetroStationSelectActivity.getCallingIntent(getActivity(), currentRegionId, null, null);
        startActivityForResult(intent, SET_METRO_STATION_REQUEST_CODE);
    }


    /**
     * Only OK results with this fragment's two codes are handled; any other OK result is ignored,
     * and non-OK results go to the base implementation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SET_TOWN_REQUEST_CODE) {
                setTownParams(data);
            } else if (requestCode == SET_METRO_STATION_REQUEST_CODE) {
                setMetroStationParams(data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setTownParams(Intent data) {
        if (data != null) {
            // A result without a region id yields -1, which is then stored as the current region.
            Long regionId = data.getLongExtra("regionId", -1L);
            String regionName = data.getStringExtra("RESULT_REGION_NAME");
            setCurrentRegion(regionId, regionName);
        }
    }

    /**
     * The same approach as for the town, using the station id and name extras; a missing id yields
     * -1.
     */
    private void setMetroStationParams(Intent data) {
        if (data != null) {
            Long metroStationId = data.getLongExtra("metroStationId", -1L);
            String metroStationName = data.getStringExtra("ARG_METRO_STATION_NAME");
            setCurrentMetroStation(metroStationId, metroStationName);
        }
    }

    private void setCurrentMetroStation(Long metroStationId, String metroStationName) {
        currentMetroStationId = metroStationId;
        currentMetroStationName = metroStationName;

        metroView.setText(metroStationName);
    }

    /**
     * Picking a region clears the metro station, both in state and in the field, because stations
     * are chosen per region.
     */
    private void setCurrentRegion(Long currentRegionId, String name) {
        this.currentRegionId = currentRegionId;
        this.currentRegionName = name;

        townView.setText(name);

        this.currentMetroStationId = null;
        this.currentMetroStationName = null;
        metroView.setText("");
    }

    /**
     * Releases the ButterKnife bindings; the buttons are rebuilt by the next onCreateView through
     * a new load.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


}
