/*
 * Hosts the ticket basket and runs checkout as a chain of fragment swaps in one container: basket,
 * contacts, payment method, receiving method, offer agreement, then thanks. Each step callback
 * reuses the fragment already registered under the next step's tag, or creates it, and replaces
 * the container content. Each replacement is pushed on the back stack under the previous step's
 * tag, so Back returns one step. Choices made in earlier steps travel forward as arguments to the
 * next fragment's factory. While the activity is started it listens on the default EventBus and
 * starts any activity an event carries.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;

import com.google.android.gms.analytics.HitBuilders;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.R;
import ru.melmeno.tickets.constants.GlobalConstants.ActivitiesIdentifier;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.events.StartNewActivityEvent;
import ru.melmeno.tickets.ui.activity.base.NavigationDrawerActivity;
import ru.melmeno.tickets.ui.fragments.BasketFragment;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutAgreeWithOfferFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutContactsFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutPaymentMethodFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutReceivingMethodFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutThanksFragment;
import ru.melmeno.tickets.ui.fragments.ecommerce.GAECUtil;

public class BasketActivity extends NavigationDrawerActivity implements
        BasketFragment.OnFragmentInteractionListener,
        CheckoutContactsFragment.OnFragmentInteractionListener,
        CheckoutPaymentMethodFragment.OnFragmentInteractionListener,
        CheckoutReceivingMethodFragment.OnFragmentInteractionListener,
        CheckoutAgreeWithOfferFragment.OnFragmentInteractionListener,
        GAECUtil {

    private static final int UPDATES_DEFAULT_VALUE = -1;

    /**
     * Set by BasketActivity_MembersInjector when onCreate runs the injection, so it is null before
     * that call.
     */
    @Inject
    EventWorker eventWorker;

    /**
     * Builds a plain intent for this screen with no extras, so the basket always opens on its
     * initial fragment.
     */
    public static Intent getActivityIntent(Context context) {
        return new Intent(context, BasketActivity.class);
    }

    @Override
    protected int getIdNavigationDrawerItem() {
        // Reports BASKET as this screen's identifier to the navigation drawer base class.
        return ActivitiesIdentifier.BASKET;
    }

    @Override
    protected BaseSupportFragment getInitFragment() {
        return BasketFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so code in the base class's onCreate cannot use
        // eventWorker.
        Dagger.get().applicationComponent().inject(this);
    }

    @Override
    public void navigateToCheckout() {
        changeToBack();

        // A fragment the manager still knows under this tag, for example one kept on the back
        // stack, is reused so no second instance is created.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CheckoutContactsFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment  = CheckoutContactsFragment.newInstance();
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit. The back stack entry is
        // named with the basket tag, and onOrderFinished later pops to that name.
        fragmentTransaction
                .setCustomAnimations(R.anim.show_from_right, R.anim.hide_to_left, R.anim.show_from_left, R.anim.hide_to_right)
                .replace(getIdContainer(), fragment, CheckoutContactsFragment.FRAGMENT_TAG)
                .addToBackStack(BasketFragment.FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void changeTicketCount() {
        // Redraws the drawer whenever the basket fragment reports a changed ticket count.
        updateDrawer();
    }

    @Override
    public void onCheckoutContactsNext() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CheckoutPaymentMethodFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment  = CheckoutPaymentMethodFragment.newInstance();
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction
                .setCustomAnimations(R.anim.show_from_right, R.anim.hide_to_left, R.anim.show_from_left, R.anim.hide_to_right)
                .replace(getIdContainer(), fragment, CheckoutPaymentMethodFragment.FRAGMENT_TAG)
                .addToBackStack(CheckoutContactsFragment.FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void onCheckoutPaymentMethodSelected(String paymentMethodName, Long paymentMethodId, String paymentMethodDescription) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CheckoutReceivingMethodFragment.FRAGMENT_TAG);
        // Only a newly created fragment receives the chosen payment method. A fragment reused by
        // tag keeps the arguments it was first built with.
        if (fragment == null) {
            fragment = CheckoutReceivingMethodFragment.newInstance(paymentMethodName, paymentMethodId, paymentMethodDescription);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction
                .setCustomAnimations(R.anim.show_from_right, R.anim.hide_to_left, R.anim.show_from_left, R.anim.hide_to_right)
                .replace(getIdContainer(), fragment, CheckoutReceivingMethodFragment.FRAGMENT_TAG)
                .addToBackStack(CheckoutPaymentMethodFragment.FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void onCheckoutReceivingMethodSelected(String paymentMethodName,
                                                  Long paymentMethodId,
                                                  String paymentMethodDescription,
                                                  String receivingMethodName,
                                                  String receivingMethodDescription,
                                                  Long receivingMethodId) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CheckoutAgreeWithOfferFragment.FRAGMENT_TAG);
        // As in the previous step, the six values reach only a newly created offer fragment, and a
        // reused one keeps its original arguments.
        if (fragment == null) {
            fragment = CheckoutAgreeWithOfferFragment.newInstance(paymentMethodName,
                    paymentMethodId,
                    paymentMethodDescription,
                    receivingMethodName,
                    receivingMethodDescription,
                    receivingMethodId);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction
                .setCustomAnimations(R.anim.show_from_right, R.anim.hide_to_left, R.anim.show_from_left, R.anim.hide_to_right)
                .replace(getIdContainer(), fragment, CheckoutAgreeWithOfferFragment.FRAGMENT_TAG)
                .addToBackStack(CheckoutReceivingMethodFragment.FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void onOrderFinished(long orderId) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CheckoutThanksFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = CheckoutThanksFragment.newInstance(orderId);
        }
        // Flag 1 is POP_BACK_STACK_INCLUSIVE. It removes the entry named with the basket tag and
        // every entry above it. For example, with entries for contacts, payment, receiving and
        // offer on the stack, all four are removed and the basket shows again. The pop is queued,
        // and the transaction below commits after it.
        getSupportFragmentManager().popBackStack(BasketFragment.FRAGMENT_TAG, 1);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction
                .setCustomAnimations(R.anim.show_from_right, R.anim.hide_to_left, R.anim.show_from_left, R.anim.hide_to_right)
                .replace(getIdContainer(), fragment, CheckoutThanksFragment.FRAGMENT_TAG)
                .addToBackStack(BasketFragment.FRAGMENT_TAG)
                .commit();

        // The analytics hit is sent after the thanks transaction has been committed, using the
        // same order id.
        sendGAEC(orderId);
    }

    @Override
    public void onOrderRegistered(String paymentUrl) {
        // A null URL, or one that does not start with "http", is ignored and nothing opens. The
        // prefix check accepts both http and https.
        if (paymentUrl != null && paymentUrl.startsWith("http")) {
            int[] attr = new int[] { R.attr.colorPrimary };
            TypedValue typedValue = new TypedValue();
            // Reads colorPrimary from the current theme and falls back to white if it does not
            // resolve. The TypedArray must be recycled after use.
            TypedArray a = obtainStyledAttributes(typedValue.data, attr);
            int color = a.getColor(0, Color.WHITE);
            a.recycle();

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            CustomTabsIntent customTabsIntent = builder.setToolbarColor(color).build();
            // Opens the payment page in a Chrome Custom Tab whose toolbar uses the theme's primary
            // color.
            customTabsIntent.launchUrl(this, Uri.parse(paymentUrl));
        }
    }

    @Override
    public void showOffer() {
        Intent intent = CheckoutOfferActivity.getCallingIntent(this);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        // Registering in onStart and unregistering in onStop keeps the two calls paired. Events
        // are therefore delivered only while the activity is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEvent(StartNewActivityEvent event) {
        // EventBus calls this by its onEvent name and starts whatever intent the event carries.
        startActivity(event.getIntent());
    }

    /**
     * Sends a Google Analytics ecommerce transaction whose id is the order id as text, for example
     * 1234 becomes "1234", with the AFFILIATION constant.
     */
    @Override
    public void sendGAEC(long orderId) {
        ((Globals) getApplication()).sendDataToGAEC(new HitBuilders.TransactionBuilder()
                .setTransactionId(String.valueOf(orderId)).setAffiliation(AFFILIATION).build());
    }
}
