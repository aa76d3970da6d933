/*
 * Declares the application's singleton object graph, assembled from CommonModule, NetworkModule
 * and DatabaseModule, and lists the classes that may receive field injection from it. A class gets
 * the component from Dagger.get().applicationComponent() and passes an existing instance to the
 * matching inject overload. That overload fills the instance's @Inject fields from the three
 * modules. A class with @Inject fields but no overload here cannot be injected by its own type:
 * the call either binds to a supertype overload or does not compile.
 */
package ru.melmeno.tickets.dagger.components;

import dagger.Component;

import javax.inject.Singleton;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.dagger.modules.CommonModule;
import ru.melmeno.tickets.dagger.modules.DatabaseModule;
import ru.melmeno.tickets.dagger.modules.NetworkModule;
import ru.melmeno.tickets.ui.EventListActivity;
import ru.melmeno.tickets.ui.VenueOnMapActivity;
import ru.melmeno.tickets.ui.activity.BasketActivity;
import ru.melmeno.tickets.ui.activity.CashDeskOnMapActivity;
import ru.melmeno.tickets.ui.activity.CashDesksActivity;
import ru.melmeno.tickets.ui.activity.CheckoutOfferActivity;
import ru.melmeno.tickets.ui.activity.base.NavigationDrawerActivity;
import ru.melmeno.tickets.ui.dialogs.EventsDatePicker;
import ru.melmeno.tickets.ui.fragments.AddTicketFragment;
import ru.melmeno.tickets.ui.fragments.BasketFragment;
import ru.melmeno.tickets.ui.fragments.DetailFragment;
import ru.melmeno.tickets.ui.fragments.EventListFragment;
import ru.melmeno.tickets.ui.fragments.ProfileFragment;
import ru.melmeno.tickets.ui.fragments.SearchFragment;
import ru.melmeno.tickets.ui.fragments.SelectPlaceFragment2;
import ru.melmeno.tickets.ui.fragments.SliderFragment;
import ru.melmeno.tickets.ui.fragments.TagFragment;
import ru.melmeno.tickets.ui.fragments.VenueInfoFragment;
import ru.melmeno.tickets.ui.fragments.cashDescs.CashDesksListFragment;
import ru.melmeno.tickets.ui.fragments.cashDescs.CashDesksModel;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutAgreeWithOfferFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutContactsFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutPaymentMethodFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutReceivingMethodFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutThanksFragment;
import ru.melmeno.tickets.ui.fragments.checkout.MetroLineSelectFragment;
import ru.melmeno.tickets.ui.fragments.checkout.MetroStationSelectFragment;
import ru.melmeno.tickets.ui.fragments.checkout.SubRegionSelectFragment;
import ru.melmeno.tickets.ui.fragments.profile.EnterPasswordAfterResetFragment;
import ru.melmeno.tickets.ui.fragments.profile.ProfilePersonalDataFragment;
import ru.melmeno.tickets.ui.fragments.profile.ProfileRegistrationFragment;
import ru.melmeno.tickets.ui.fragments.profile.ProfileSignInFragment;
import ru.melmeno.tickets.ui.fragments.profile.RegionSelectFragment;
import ru.melmeno.tickets.ui.fragments.profile.RegionalFrontendSelectFragment;
import ru.melmeno.tickets.ui.fragments.profile.ResetPasswordFragment;
import ru.melmeno.tickets.ui.fragments.search.CategorySelectFragment;
import ru.melmeno.tickets.ui.fragments.search.SearchResultsFragment;
import ru.melmeno.tickets.ui.fragments.search.VenueSelectFragment;
import ru.melmeno.tickets.ui.widget.CashDesksFilter;
import ru.melmeno.tickets.utils.EventListCleaner;
import ru.melmeno.tickets.utils.SliderController;
import ru.melmeno.tickets.utils.receivers.OnUpgradeReceiver;

@Singleton
@Component(modules = {CommonModule.class, NetworkModule.class, DatabaseModule.class})
public interface ApplicationComponent {

    // Globals is also the Context that CommonModule supplies, so it is injected from a graph built
    // from itself; the Dagger holder must already be initialised with it before this call.
    void inject(Globals globals);

    void inject(EventListActivity activity);

    void inject(VenueOnMapActivity activity);

    void inject(BasketActivity activity);

    void inject(CashDeskOnMapActivity activity);

    void inject(CashDesksActivity activity);

    void inject(CheckoutOfferActivity activity);

    // Overloads are picked by the argument's static type. Passing a subclass typed as
    // NavigationDrawerActivity fills only the fields declared on NavigationDrawerActivity and its
    // superclasses, and a subclass's own @Inject fields need an overload for that subclass.
    void inject(NavigationDrawerActivity activity);

    void inject(EventsDatePicker datePicker);

    void inject(AddTicketFragment fragment);

    void inject(BasketFragment fragment);

    void inject(DetailFragment fragment);

    void inject(EventListFragment fragment);

    void inject(ProfileFragment profileFragment);

    void inject(SearchFragment fragment);

    void inject(SelectPlaceFragment2 selectPlaceFragment);

    void inject(SliderFragment sliderFragment);

    void inject(TagFragment tagFragment);

    void inject(VenueInfoFragment infoFragment);

    void inject(CashDesksListFragment fragment);

    // CashDesksModel is not a screen; like the helpers further down, it must already be
    // constructed by the caller, because these methods inject into an instance rather than create
    // one.
    void inject(CashDesksModel model);

    void inject(CheckoutAgreeWithOfferFragment fragment);

    void inject(CheckoutContactsFragment fragment);

    void inject(CheckoutPaymentMethodFragment fragment);

    void inject(CheckoutReceivingMethodFragment fragment);

    void inject(CheckoutThanksFragment fragment);

    void inject(MetroLineSelectFragment fragment);

    void inject(MetroStationSelectFragment fragment);

    void inject(SubRegionSelectFragment fragment);

    void inject(EnterPasswordAfterResetFragment fragment);

    void inject(ProfilePersonalDataFragment fragment);

    void inject(ProfileRegistrationFragment fragment);

    void inject(ProfileSignInFragment fragment);

    void inject(RegionSelectFragment fragment);

    void inject(RegionalFrontendSelectFragment fragment);

    void inject(ResetPasswordFragment fragment);

    void inject(CategorySelectFragment fragment);

    void inject(SearchResultsFragment fragment);

    void inject(VenueSelectFragment fragment);

    void inject(CashDesksFilter filter);

    void inject(EventListCleaner cleaner);

    void inject(SliderController sliderController);

    void inject(OnUpgradeReceiver onUpgradeReceiver);
}
