/*
 * Shows the order confirmation screen after checkout. newInstance stores the order id in the
 * fragment arguments, onCreate injects dependencies and reads the id back, and onCreateView shows
 * the id, sets the stored ticket count to zero and asks the host to refresh its count. The host
 * activity must implement BasketFragment.OnFragmentInteractionListener, because onCreateView casts
 * it without a check and the cast would throw ClassCastException.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.ui.fragments.BasketFragment;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.utils.CommonUtils;

public class CheckoutThanksFragment extends BaseSupportFragment {

    public static final String FRAGMENT_TAG = CommonUtils.getTag(CheckoutThanksFragment.class);

    private static final String TAG = CommonUtils.getTag(CheckoutThanksFragment.class);

    private static final String ARG_ORDER_ID = "ARG_ORDER_ID";

    private Long orderIdArg;

    @Inject
    PrefsWrapper prefsWrapper;

    public CheckoutThanksFragment() {
    }

    /**
     * putLong unboxes orderId, so a null id throws NullPointerException here.
     */
    public static Fragment newInstance(Long orderId) {
        final Fragment fragment = new CheckoutThanksFragment();
        final Bundle args = new Bundle();
        args.putLong(ARG_ORDER_ID, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onCreateView, which reads prefsWrapper.
        Dagger.get().applicationComponent().inject(this);
        if (getArguments() != null) {
            // Stays null if no arguments were set. getLong returns 0 if the key is missing.
            orderIdArg = getArguments().getLong(ARG_ORDER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_checkout_thanks, container, false);
        TextView orderNumberView = ButterKnife.findById(v, R.id.orderNumber);
        // orderIdArg fills the format placeholder of the order_success string.
        orderNumberView.setText(getString(R.string.order_success, orderIdArg));
        prefsWrapper.getPrefs().putCurrentTicketCount(0);
        // The host's drawer shows the emptied basket at once.
        ((BasketFragment.OnFragmentInteractionListener) getActivity()).changeTicketCount();
        return v;
    }
}
