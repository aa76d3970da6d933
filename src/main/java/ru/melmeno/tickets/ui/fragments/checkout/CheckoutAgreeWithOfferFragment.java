/*
 * Shows a checkout summary: the chosen payment and receiving methods, the basket's price
 * breakdown, and an agreement sentence whose tail opens the offer. newInstance packs six method
 * values into the arguments bundle; onCreate injects the loaders and unpacks those values;
 * onCreateView binds the views, styles the agreement text and starts getTotals. The checkout
 * button asks OrderLoader to finish the order and reports the result to the host activity through
 * OnFragmentInteractionListener, which onAttach picks up and onDestroy clears. Both requests go
 * into the base class's composite subscription, and the disabled swipe layout's spinner serves
 * only as a loading indicator.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.model.Amount;
import ru.melmeno.tickets.model.FinishOrder;
import ru.melmeno.tickets.network.BasketLoader;
import ru.melmeno.tickets.network.OrderLoader;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CommonUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CheckoutAgreeWithOfferFragment#newInstance}
 * factory method to create an instance of this fragment.
 */
public class CheckoutAgreeWithOfferFragment extends BaseSupportFragment {
    public static final String FRAGMENT_TAG = CommonUtils.getTag(CheckoutAgreeWithOfferFragment.class);
    private static final String TAG = CommonUtils.getTag(CheckoutAgreeWithOfferFragment.class);
    /**
     * Set during onCreate through the application component, and needed by getTotals, which runs
     * from onCreateView.
     */
    @Inject
    BasketLoader basketLoader;
    @Inject
    OrderLoader orderLoader;

    // Arguments
    private static final String ARG_PAYMENT_METHOD_NAME = "ARG_PAYMENT_METHOD_NAME";
    private static final String ARG_PAYMENT_METHOD_ID = "ARG_PAYMENT_METHOD_ID";
    private static final String ARG_PAYMENT_METHOD_DESCRIPTION = "ARG_PAYMENT_METHOD_DESCRIPTION";
    private static final String ARG_RECEIVING_METHOD_NAME = "ARG_RECEIVING_METHOD_NAME";
    private static final String ARG_RECEIVING_METHOD_DESCRIPTION = "ARG_RECEIVING_METHOD_DESCRIPTION";
    private static final String ARG_RECEIVING_METHOD_ID = "ARG_RECEIVING_METHOD_ID";

    /**
     * Filled from the arguments bundle in onCreate; getLong returns 0 for an id whose key is
     * missing.
     */
    private String paymentMethodNameArg;
    private Long paymentMethodIdArg;
    private String paymentMethodDescriptionArg;
    private String receivingMethodNameArg;
    private String receivingMethodDescriptionArg;
    private Long receivingMethodIdArg;

    // Fragment interface
    private OnFragmentInteractionListener mListener;

    /**
     * Set only after a successful checkout, then passed to onOrderFinished.
     */
    private Long orderId;

    @BindView(R.id.paymentMethod)
    TextView paymentMethodView;

    @BindView(R.id.paymentmethodDesctiption)
    TextView paymentMethodDescriptionView;

    @BindView(R.id.receivingMethod)
    TextView receivingView;

    @BindView(R.id.receivingMethodDescription)
    TextView receivingMethodDescription;

    @BindView(R.id.orderTotal)
    TextView orderTotalView;

    @BindView(R.id.priceWithoutServiceFee)
    TextView priceWithoutServiceFeeView;

    @BindView(R.id.priceDelivery)
    TextView priceDeliveryView;

    @BindView(R.id.priceServiceFee)
    TextView priceServiceFeeView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.agreeWithOffer)
    TextView offertaView;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    public CheckoutAgreeWithOfferFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The listener is optional: if the host does not implement the interface, mListener stays
        // null and taps on the offer span do nothing.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CheckoutAgreeWithOfferFragment.
     */

    public static Fragment newInstance(String paymentMethodName, Long paymentMethodId, String paymentMethodDescription, String receivingMethodName, String receivingMethodDescription, Long receivingMethodId) {
        // Values travel in the arguments Bundle rather than constructor parameters, so the
        // framework can recreate the fragment through its no-argument constructor and keep the
        // same arguments.
        Fragment fragment = new CheckoutAgreeWithOfferFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PAYMENT_METHOD_NAME, paymentMethodName);
        args.putLong(ARG_PAYMENT_METHOD_ID, paymentMethodId);
        args.putString(ARG_PAYMENT_METHOD_DESCRIPTION, paymentMethodDescription);
        args.putString(ARG_RECEIVING_METHOD_NAME, receivingMethodName);
        args.putString(ARG_RECEIVING_METHOD_DESCRIPTION, receivingMethodDescription);
        args.putLong(ARG_RECEIVING_METHOD_ID, receivingMethodId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onCreateView, which uses basketLoader through getTotals.
        Dagger.get().applicationComponent().inject(this);

        Bundle bundle = getArguments();
        // Without arguments all six fields stay null, and the text views are later set to null
        // text.
        if (bundle != null) {
            paymentMethodNameArg = bundle.getString(ARG_PAYMENT_METHOD_NAME);
            paymentMethodIdArg = bundle.getLong(ARG_PAYMENT_METHOD_ID);
            paymentMethodDescriptionArg = bundle.getString(ARG_PAYMENT_METHOD_DESCRIPTION);
            receivingMethodNameArg = bundle.getString(ARG_RECEIVING_METHOD_NAME);
            receivingMethodDescriptionArg = bundle.getString(ARG_RECEIVING_METHOD_DESCRIPTION);
            receivingMethodIdArg = bundle.getLong(ARG_RECEIVING_METHOD_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_checkout_receiving_method_selected, container, false);

        // The @BindView fields stay null until this call, so it must come before every view access
        // below.
        unbinder = ButterKnife.bind(this, v);

        // disable swipe
        swipeRefreshLayout.setEnabled(false);

        // set offerta text
        String offertaText = getString(R.string.checkout_agree_with_contract_offer);
        // The bold, color and clickable spans all run from the first occurrence of this word to
        // the end of the text, so only the tail of the sentence acts as the link.
        int offertaSpanStartIndex = offertaText.indexOf("Договором");
        Spannable offertaSpannable = new SpannableString(offertaText);
        offertaSpannable.setSpan(new StyleSpan(Typeface.BOLD), offertaSpanStartIndex, offertaText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // set color for link to offerta
        int[] attribute = new int[] {R.attr.colorAccent};
        // Reads colorAccent from the AppTheme style, not from the activity's current theme;
        // Color.RED is the fallback if that style lacks the attribute.
        TypedArray array = getActivity().obtainStyledAttributes(R.style.AppTheme, attribute);
        int color = array.getColor(0, Color.RED);
        offertaSpannable.setSpan(new ForegroundColorSpan(color), offertaSpanStartIndex, offertaText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Recycled once the color has been read, since TypedArray instances must be handed back
        // after use.
        array.recycle();

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mListener != null) {
                    mListener.showOffer();
                }
            }
        };
        offertaSpannable.setSpan(clickableSpan, offertaSpanStartIndex, offertaText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        offertaView.setText(offertaSpannable);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it onClick
        // never fires.
        offertaView.setMovementMethod(LinkMovementMethod.getInstance());

        paymentMethodView.setText(paymentMethodNameArg);
        paymentMethodDescriptionView.setText(paymentMethodDescriptionArg);
        receivingView.setText(receivingMethodNameArg);
        receivingMethodDescription.setText(receivingMethodDescriptionArg);

        // Runs each time the view is created, so returning to this fragment from the back stack
        // reloads the totals.
        getTotals();

        return v;
    }

    /**
     * Loads the basket, maps it to its Amount and fills the price views on the main thread.
     * toSingle makes the chain expect exactly one value. An error from the loader, or from
     * toSingle on zero or several values, shows a toast instead. The spinner goes on before the
     * request and off in both outcomes.
     */
    private void getTotals() {
        updateLoadingLayoutVisibility(true);
        // Заказ формируется из корзины.
        Subscription subscription = basketLoader.loadBasket()
                .map(basket -> {
                    return basket.getAmount();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
                .subscribe(amount -> {
                            updateLoadingLayoutVisibility(false);
                            setCost(amount);
                        },
                        throwable -> {
                            updateLoadingLayoutVisibility(false);
                            showToast(getString(R.string.checkout_error_load));
                        });

        getCompositeSubscription().add(subscription);
    }

    private void setCost (Amount amount) {
        // Each Amount part is formatted through its own string resource; getTickets goes to the
        // view labelled as the price without service fee.
        orderTotalView.setText(getString(R.string.checkout_total_price, amount.getTotal()));
        priceWithoutServiceFeeView.setText(getString(R.string.checkout_price_without_fee, amount.getTickets()));
        priceDeliveryView.setText(getString(R.string.checkout_delivery_price, amount.getDelivery()));
        priceServiceFeeView.setText(getString(R.string.checkout_delivery_service_fee, amount.getCommission()));
    }

    @OnClick(R.id.checkoutBtn)
    void onCheckoutBtnClick() {
        updateLoadingLayoutVisibility(true);
        // On success the spinner is left running: the activity first gets the payment URL, if
        // there is one, then the order id. On error the spinner stops and a toast is shown.
        Subscription subscription = orderLoader.finishOrder(null).toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(finishOrder -> {
                            orderId = finishOrder.getId();
                            String paymentUrl = finishOrder.getUrl();
                            // With a null or empty URL, onOrderRegistered is skipped and only
                            // onOrderFinished is called.
                            if (paymentUrl != null && !paymentUrl.isEmpty()) {
                                mListener.onOrderRegistered(paymentUrl);
                            }
                            mListener.onOrderFinished(orderId);
                        },
                        throwable -> {
                            updateLoadingLayoutVisibility(false);
                            showToast(getString(R.string.checkout_error_load));
                        });

        getCompositeSubscription().add(subscription);
    }

    private void updateLoadingLayoutVisibility(final boolean needToShow) {
        // ButterKnife's unbind nulls the bound field, so a request that completes after
        // onDestroyView finds null here. The local copy keeps the posted lambda tied to the layout
        // that was current when it was queued.
        if (swipeRefreshLayout != null) {
            final SwipeRefreshLayout layout = swipeRefreshLayout;
            layout.post(() -> layout.setRefreshing(needToShow));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped so the fragment keeps no reference to the activity after it is destroyed.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called when the highlighted tail of the agreement text is tapped.
         */
        void showOffer();
        /**
         * Receives the id of the finished order; when both callbacks fire, it comes after
         * onOrderRegistered.
         */
        void onOrderFinished(long orderId);
        /**
         * Receives the non-empty payment URL returned by finishOrder.
         */
        void onOrderRegistered(String url);
    }
}
