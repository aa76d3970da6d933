/*
 * Wires the app's object graph: a Builder collects three modules, the component turns each module
 * method into a provider, and each inject call passes the object to a members injector that pulls
 * the providers it needs. Gson, the request interceptor, the RestAdapter, PrefsWrapper, DaoMaster,
 * DaoSession and SessionProvider are wrapped in ScopedProvider, so one instance of each is shared
 * by every injection from the same component. Workers and loaders are not wrapped, so every get()
 * asks their module again. initialize assigns each provider before anything that takes it as an
 * argument, so the order of its lines encodes the dependency graph. Callers must get the component
 * through builder() with a CommonModule set, then call inject on each object whose fields should
 * be filled.
 */
package ru.melmeno.tickets.dagger.components;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

import ru.melmeno.tickets.Globals;
import ru.melmeno.tickets.Globals_MembersInjector;
import ru.melmeno.tickets.dagger.modules.CommonModule;
import ru.melmeno.tickets.dagger.modules.CommonModule_ContextFactory;
import ru.melmeno.tickets.dagger.modules.CommonModule_ProvideGsonFactory;
import ru.melmeno.tickets.dagger.modules.CommonModule_ProvidePrefseWrapperFactory;
import ru.melmeno.tickets.dagger.modules.CommonModule_ProvideSessionProviderFactory;
import ru.melmeno.tickets.dagger.modules.DatabaseModule;
import ru.melmeno.tickets.dagger.modules.DatabaseModule_ProvideCashDesksWorkerFactory;
import ru.melmeno.tickets.dagger.modules.DatabaseModule_ProvideCategoryWorkerFactory;
import ru.melmeno.tickets.dagger.modules.DatabaseModule_ProvideDaoSessionFactory;
import ru.melmeno.tickets.dagger.modules.DatabaseModule_ProvideEventWorkerFactory;
import ru.melmeno.tickets.dagger.modules.DatabaseModule_ProvideMetroWorkerFactory;
import ru.melmeno.tickets.dagger.modules.DatabaseModule_ProvideOpenHelperFactory;
import ru.melmeno.tickets.dagger.modules.DatabaseModule_ProvideProfileWorkerFactory;
import ru.melmeno.tickets.dagger.modules.DatabaseModule_ProvideRegionWorkerFactory;
import ru.melmeno.tickets.dagger.modules.DatabaseModule_ProvideVenueWorkerFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideBasketLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideBasketRestLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideCashDesckRestLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideCashDesksLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideCategoryLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideEventLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideEventsLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideFrontendLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideFrontendRestLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideInterceptorFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideMetroLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideOrderLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideOrderRestLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideProfileLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideProfileRestLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideRegioneRestLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideRegionsLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideRetorfitFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideVenueLoaderFactory;
import ru.melmeno.tickets.dagger.modules.NetworkModule_ProvideVenuesRestLoaderFactory;
import ru.melmeno.tickets.database.CashDesksWorker;
import ru.melmeno.tickets.database.CategoryWorker;
import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.database.MetroWorker;
import ru.melmeno.tickets.database.ProfileWorker;
import ru.melmeno.tickets.database.RegionWorker;
import ru.melmeno.tickets.database.VenueWorker;
import ru.melmeno.tickets.helpers.PrefsWrapper;
import ru.melmeno.tickets.model.DaoMaster;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.BasketLoader;
import ru.melmeno.tickets.network.CashDesksLoader;
import ru.melmeno.tickets.network.CategoryLoader;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.network.FrontendLoader;
import ru.melmeno.tickets.network.MetroLoader;
import ru.melmeno.tickets.network.OrderLoader;
import ru.melmeno.tickets.network.ProfileLoader;
import ru.melmeno.tickets.network.RegionsLoader;
import ru.melmeno.tickets.network.VenueLoader;
import ru.melmeno.tickets.network.rest.BasketRestLoader;
import ru.melmeno.tickets.network.rest.CashDesksRestLoader;
import ru.melmeno.tickets.network.rest.EventRestLoader;
import ru.melmeno.tickets.network.rest.FrontendRestLoader;
import ru.melmeno.tickets.network.rest.OrderRestLoader;
import ru.melmeno.tickets.network.rest.ProfileRestLoader;
import ru.melmeno.tickets.network.rest.RegionRestLoader;
import ru.melmeno.tickets.network.rest.VenuesRestLoader;
import ru.melmeno.tickets.ui.EventListActivity;
import ru.melmeno.tickets.ui.EventListActivity_MembersInjector;
import ru.melmeno.tickets.ui.VenueOnMapActivity;
import ru.melmeno.tickets.ui.VenueOnMapActivity_MembersInjector;
import ru.melmeno.tickets.ui.activity.BasketActivity;
import ru.melmeno.tickets.ui.activity.BasketActivity_MembersInjector;
import ru.melmeno.tickets.ui.activity.CashDeskOnMapActivity;
import ru.melmeno.tickets.ui.activity.CashDeskOnMapActivity_MembersInjector;
import ru.melmeno.tickets.ui.activity.CashDesksActivity;
import ru.melmeno.tickets.ui.activity.CashDesksActivity_MembersInjector;
import ru.melmeno.tickets.ui.activity.CheckoutOfferActivity;
import ru.melmeno.tickets.ui.activity.CheckoutOfferActivity_MembersInjector;
import ru.melmeno.tickets.ui.activity.base.NavigationDrawerActivity;
import ru.melmeno.tickets.ui.activity.base.NavigationDrawerActivity_MembersInjector;
import ru.melmeno.tickets.ui.dialogs.EventsDatePicker;
import ru.melmeno.tickets.ui.dialogs.EventsDatePicker_MembersInjector;
import ru.melmeno.tickets.ui.fragments.AddTicketFragment;
import ru.melmeno.tickets.ui.fragments.AddTicketFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.BasketFragment;
import ru.melmeno.tickets.ui.fragments.BasketFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.DetailFragment;
import ru.melmeno.tickets.ui.fragments.DetailFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.EventListFragment;
import ru.melmeno.tickets.ui.fragments.EventListFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.ProfileFragment;
import ru.melmeno.tickets.ui.fragments.ProfileFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.SearchFragment;
import ru.melmeno.tickets.ui.fragments.SearchFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.SelectPlaceFragment2;
import ru.melmeno.tickets.ui.fragments.SelectPlaceFragment2_MembersInjector;
import ru.melmeno.tickets.ui.fragments.SliderFragment;
import ru.melmeno.tickets.ui.fragments.SliderFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.TagFragment;
import ru.melmeno.tickets.ui.fragments.TagFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.VenueInfoFragment;
import ru.melmeno.tickets.ui.fragments.VenueInfoFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.cashDescs.CashDesksListFragment;
import ru.melmeno.tickets.ui.fragments.cashDescs.CashDesksModel;
import ru.melmeno.tickets.ui.fragments.cashDescs.CashDesksModel_MembersInjector;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutAgreeWithOfferFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutAgreeWithOfferFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutContactsFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutContactsFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutPaymentMethodFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutPaymentMethodFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutReceivingMethodFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutReceivingMethodFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutThanksFragment;
import ru.melmeno.tickets.ui.fragments.checkout.CheckoutThanksFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.checkout.MetroLineSelectFragment;
import ru.melmeno.tickets.ui.fragments.checkout.MetroLineSelectFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.checkout.MetroStationSelectFragment;
import ru.melmeno.tickets.ui.fragments.checkout.MetroStationSelectFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.checkout.SubRegionSelectFragment;
import ru.melmeno.tickets.ui.fragments.checkout.SubRegionSelectFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.profile.EnterPasswordAfterResetFragment;
import ru.melmeno.tickets.ui.fragments.profile.EnterPasswordAfterResetFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.profile.ProfilePersonalDataFragment;
import ru.melmeno.tickets.ui.fragments.profile.ProfilePersonalDataFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.profile.ProfileRegistrationFragment;
import ru.melmeno.tickets.ui.fragments.profile.ProfileRegistrationFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.profile.ProfileSignInFragment;
import ru.melmeno.tickets.ui.fragments.profile.ProfileSignInFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.profile.RegionSelectFragment;
import ru.melmeno.tickets.ui.fragments.profile.RegionSelectFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.profile.RegionalFrontendSelectFragment;
import ru.melmeno.tickets.ui.fragments.profile.RegionalFrontendSelectFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.profile.ResetPasswordFragment;
import ru.melmeno.tickets.ui.fragments.profile.ResetPasswordFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.search.CategorySelectFragment;
import ru.melmeno.tickets.ui.fragments.search.CategorySelectFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.search.SearchResultsFragment;
import ru.melmeno.tickets.ui.fragments.search.SearchResultsFragment_MembersInjector;
import ru.melmeno.tickets.ui.fragments.search.VenueSelectFragment;
import ru.melmeno.tickets.ui.fragments.search.VenueSelectFragment_MembersInjector;
import ru.melmeno.tickets.ui.widget.CashDesksFilter;
import ru.melmeno.tickets.utils.EventListCleaner;
import ru.melmeno.tickets.utils.EventListCleaner_MembersInjector;
import ru.melmeno.tickets.utils.SessionProvider;
import ru.melmeno.tickets.utils.SliderController;
import ru.melmeno.tickets.utils.SliderController_MembersInjector;
import ru.melmeno.tickets.utils.receivers.OnUpgradeReceiver;
import ru.melmeno.tickets.utils.receivers.OnUpgradeReceiver_MembersInjector;

/**
 * Holds one provider or members injector per field. initialize assigns every field once during
 * construction, and after that they are only read, so the graph stays fixed for the life of the
 * component.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Scoped: the Gson from CommonModule is created on the first get() and then reused, both inside
   * the RestAdapter and by every rest loader that takes this provider.
   */
  private Provider<Gson> provideGsonProvider;
  private Provider<RequestInterceptor> provideInterceptorProvider;
  /**
   * Scoped RestAdapter built from the shared Gson and interceptor. Every rest loader, plus
   * ProfileLoader and RegionsLoader, receives this same adapter.
   */
  private Provider<RestAdapter> provideRetorfitProvider;
  private Provider<PrefsWrapper> providePrefseWrapperProvider;
  /**
   * Not wrapped in ScopedProvider, so each get() calls CommonModule's context method again. Its
   * only reader is the scoped DaoMaster provider, which needs it just once, on its first creation.
   */
  private Provider<Context> contextProvider;
  private Provider<DaoMaster> provideOpenHelperProvider;
  /**
   * The single DaoSession handed to nearly every worker and loader. Because it is scoped, all
   * workers created by this component operate on the same session.
   */
  private Provider<DaoSession> provideDaoSessionProvider;
  /**
   * Scoped SessionProvider built from PrefsWrapper and DaoSession. The first request for it also
   * creates those two if they don't exist yet.
   */
  private Provider<SessionProvider> provideSessionProvider;
  /**
   * Supplies EventRestLoader instances to both CategoryLoader and EventsLoader. It is unscoped, so
   * each get() runs the NetworkModule method again.
   */
  private Provider<EventRestLoader> provideEventLoaderProvider;
  private Provider<CategoryWorker> provideCategoryWorkerProvider;
  private Provider<CategoryLoader> provideCategoryLoaderProvider;
  private Provider<EventWorker> provideEventWorkerProvider;
  private Provider<MetroWorker> provideMetroWorkerProvider;
  private Provider<VenueWorker> provideVenueWorkerProvider;
  private Provider<EventsLoader> provideEventsLoaderProvider;
  /**
   * From here on, each members injector field serves exactly one inject method. The exception is
   * navigationDrawerActivityMembersInjector, which BasketActivity's injector also reuses.
   */
  private MembersInjector<EventListActivity> eventListActivityMembersInjector;
  private Provider<OrderRestLoader> provideOrderRestLoaderProvider;
  private Provider<OrderLoader> provideOrderLoaderProvider;
  private MembersInjector<CheckoutPaymentMethodFragment> checkoutPaymentMethodFragmentMembersInjector;
  private MembersInjector<CheckoutReceivingMethodFragment> checkoutReceivingMethodFragmentMembersInjector;
  private Provider<BasketRestLoader> provideBasketRestLoaderProvider;
  private Provider<BasketLoader> provideBasketLoaderProvider;
  private MembersInjector<CheckoutAgreeWithOfferFragment> checkoutAgreeWithOfferFragmentMembersInjector;
  private Provider<CashDesksWorker> provideCashDesksWorkerProvider;
  private Provider<CashDesksRestLoader> provideCashDesckRestLoaderProvider;
  private Provider<RegionRestLoader> provideRegioneRestLoaderProvider;
  private Provider<CashDesksLoader> provideCashDesksLoaderProvider;
  private MembersInjector<CashDesksModel> cashDesksModelMembersInjector;
  private MembersInjector<CheckoutOfferActivity> checkoutOfferActivityMembersInjector;
  private Provider<MetroLoader> provideMetroLoaderProvider;
  private MembersInjector<MetroLineSelectFragment> metroLineSelectFragmentMembersInjector;
  private MembersInjector<MetroStationSelectFragment> metroStationSelectFragmentMembersInjector;
  private MembersInjector<SelectPlaceFragment2> selectPlaceFragment2MembersInjector;
  private Provider<VenuesRestLoader> provideVenuesRestLoaderProvider;
  private Provider<VenueLoader> provideVenueLoaderProvider;
  private MembersInjector<VenueSelectFragment> venueSelectFragmentMembersInjector;
  private MembersInjector<SearchResultsFragment> searchResultsFragmentMembersInjector;
  private MembersInjector<AddTicketFragment> addTicketFragmentMembersInjector;
  private MembersInjector<BasketFragment> basketFragmentMembersInjector;
  private Provider<ProfileLoader> provideProfileLoaderProvider;
  private MembersInjector<ResetPasswordFragment> resetPasswordFragmentMembersInjector;
  private MembersInjector<EnterPasswordAfterResetFragment> enterPasswordAfterResetFragmentMembersInjector;
  private Provider<ProfileRestLoader> provideProfileRestLoaderProvider;
  private Provider<RegionWorker> provideRegionWorkerProvider;
  private Provider<ProfileWorker> provideProfileWorkerProvider;
  private MembersInjector<ProfilePersonalDataFragment> profilePersonalDataFragmentMembersInjector;
  private MembersInjector<ProfileRegistrationFragment> profileRegistrationFragmentMembersInjector;
  private MembersInjector<ProfileSignInFragment> profileSignInFragmentMembersInjector;
  private Provider<FrontendRestLoader> provideFrontendRestLoaderProvider;
  private Provider<FrontendLoader> provideFrontendLoaderProvider;
  private MembersInjector<RegionalFrontendSelectFragment> regionalFrontendSelectFragmentMembersInjector;
  private Provider<RegionsLoader> provideRegionsLoaderProvider;
  private MembersInjector<RegionSelectFragment> regionSelectFragmentMembersInjector;
  private MembersInjector<SubRegionSelectFragment> subRegionSelectFragmentMembersInjector;
  private MembersInjector<EventListFragment> eventListFragmentMembersInjector;
  private MembersInjector<DetailFragment> detailFragmentMembersInjector;
  private MembersInjector<SliderFragment> sliderFragmentMembersInjector;
  private MembersInjector<VenueInfoFragment> venueInfoFragmentMembersInjector;
  private MembersInjector<Globals> globalsMembersInjector;
  private MembersInjector<SliderController> sliderControllerMembersInjector;
  private MembersInjector<NavigationDrawerActivity> navigationDrawerActivityMembersInjector;
  private MembersInjector<BasketActivity> basketActivityMembersInjector;
  private MembersInjector<CategorySelectFragment> categorySelectFragmentMembersInjector;
  private MembersInjector<EventsDatePicker> eventsDatePickerMembersInjector;
  private MembersInjector<CashDesksActivity> cashDesksActivityMembersInjector;
  private MembersInjector<CashDeskOnMapActivity> cashDeskOnMapActivityMembersInjector;
  private MembersInjector<SearchFragment> searchFragmentMembersInjector;
  private MembersInjector<EventListCleaner> eventListCleanerMembersInjector;
  private MembersInjector<VenueOnMapActivity> venueOnMapActivityMembersInjector;
  private MembersInjector<CheckoutContactsFragment> checkoutContactsFragmentMembersInjector;
  private MembersInjector<TagFragment> tagFragmentMembersInjector;
  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;
  private MembersInjector<CheckoutThanksFragment> checkoutThanksFragmentMembersInjector;
  private MembersInjector<OnUpgradeReceiver> onUpgradeReceiverMembersInjector;

  /**
   * Runs initialize inside the constructor, so every field is set before the instance escapes.
   * build() is the only caller. The assert only fires when JVM assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creating a component. The returned Builder starts with no modules set.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Builds providers and injectors in dependency order. Each argument is the field's current
   * value, so a field read before it is assigned would pass null. For example, moving the
   * RestAdapter line above the Gson line would hand NetworkModule_ProvideRetorfitFactory a null
   * Gson provider.
   */
  private void initialize(final Builder builder) {  
    // ScopedProvider wraps the factory so the module method runs only on the first get(). Later
    // calls return the cached Gson.
    this.provideGsonProvider = ScopedProvider.create(CommonModule_ProvideGsonFactory.create(builder.commonModule));
    this.provideInterceptorProvider = ScopedProvider.create(NetworkModule_ProvideInterceptorFactory.create(builder.networkModule));
    // Depends on the two scoped providers above it. The first request for the RestAdapter creates
    // Gson and the interceptor if needed, then caches the adapter.
    this.provideRetorfitProvider = ScopedProvider.create(NetworkModule_ProvideRetorfitFactory.create(builder.networkModule, provideGsonProvider, provideInterceptorProvider));
    // Scoped, so every injected class that takes PrefsWrapper shares one instance within this
    // component.
    this.providePrefseWrapperProvider = ScopedProvider.create(CommonModule_ProvidePrefseWrapperFactory.create(builder.commonModule));
    this.contextProvider = CommonModule_ContextFactory.create(builder.commonModule);
    // The database chain starts here: the context feeds DaoMaster, and DaoMaster feeds DaoSession.
    // Both are cached, so the first injection that needs any worker creates them, and later
    // injections reuse them.
    this.provideOpenHelperProvider = ScopedProvider.create(DatabaseModule_ProvideOpenHelperFactory.create(builder.databaseModule, contextProvider));
    this.provideDaoSessionProvider = ScopedProvider.create(DatabaseModule_ProvideDaoSessionFactory.create(builder.databaseModule, provideOpenHelperProvider));
    // SessionProvider needs both PrefsWrapper and DaoSession, so it must come after both of those
    // lines. All three end up as single shared instances.
    this.provideSessionProvider = ScopedProvider.create(CommonModule_ProvideSessionProviderFactory.create(builder.commonModule, providePrefseWrapperProvider, provideDaoSessionProvider));
    // None of the loaders from here down is wrapped in ScopedProvider, so each get() runs the
    // NetworkModule method again. The RestAdapter, SessionProvider and Gson they receive are still
    // the shared instances.
    this.provideEventLoaderProvider = NetworkModule_ProvideEventLoaderFactory.create(builder.networkModule, provideRetorfitProvider, provideSessionProvider, provideGsonProvider);
    this.provideCategoryWorkerProvider = DatabaseModule_ProvideCategoryWorkerFactory.create(builder.databaseModule, provideDaoSessionProvider);
    // CategoryLoader receives the unscoped EventRestLoader and CategoryWorker providers.
    // Requesting a CategoryLoader therefore leads to fresh module calls for both, while the
    // session objects stay shared.
    this.provideCategoryLoaderProvider = NetworkModule_ProvideCategoryLoaderFactory.create(builder.networkModule, provideEventLoaderProvider, provideCategoryWorkerProvider, provideSessionProvider, provideDaoSessionProvider);
    this.provideEventWorkerProvider = DatabaseModule_ProvideEventWorkerFactory.create(builder.databaseModule, provideDaoSessionProvider);
    this.provideMetroWorkerProvider = DatabaseModule_ProvideMetroWorkerFactory.create(builder.databaseModule, provideDaoSessionProvider);
    // VenueWorker depends on MetroWorker, which is why the MetroWorker provider is assigned on the
    // line above.
    this.provideVenueWorkerProvider = DatabaseModule_ProvideVenueWorkerFactory.create(builder.databaseModule, provideDaoSessionProvider, provideMetroWorkerProvider, provideSessionProvider);
    // EventsLoader combines five providers. It reaches eight injectors: EventListActivity,
    // SelectPlaceFragment2, SearchResultsFragment, AddTicketFragment, EventListFragment,
    // DetailFragment, VenueInfoFragment and SliderController.
    this.provideEventsLoaderProvider = NetworkModule_ProvideEventsLoaderFactory.create(builder.networkModule, provideEventLoaderProvider, provideEventWorkerProvider, provideSessionProvider, provideDaoSessionProvider, provideVenueWorkerProvider);
    // The first argument is the injector applied for the supertype. noOp() makes that step do
    // nothing. The raw MembersInjector cast lets the untyped noOp() result fit the parameter's
    // generic type. The same pattern repeats in most lines below.
    this.eventListActivityMembersInjector = EventListActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideCategoryLoaderProvider, provideEventsLoaderProvider, provideDaoSessionProvider, provideSessionProvider);
    this.provideOrderRestLoaderProvider = NetworkModule_ProvideOrderRestLoaderFactory.create(builder.networkModule, provideRetorfitProvider, provideSessionProvider, provideGsonProvider);
    // OrderLoader wraps the OrderRestLoader provider created just above, together with the shared
    // session objects. Five injectors below take it.
    this.provideOrderLoaderProvider = NetworkModule_ProvideOrderLoaderFactory.create(builder.networkModule, provideOrderRestLoaderProvider, provideSessionProvider, provideDaoSessionProvider);
    this.checkoutPaymentMethodFragmentMembersInjector = CheckoutPaymentMethodFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideOrderLoaderProvider);
    this.checkoutReceivingMethodFragmentMembersInjector = CheckoutReceivingMethodFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideOrderLoaderProvider);
    this.provideBasketRestLoaderProvider = NetworkModule_ProvideBasketRestLoaderFactory.create(builder.networkModule, provideRetorfitProvider, provideSessionProvider, provideGsonProvider);
    // BasketLoader follows the same pattern as OrderLoader: its rest loader comes from the line
    // above, and the session objects are shared.
    this.provideBasketLoaderProvider = NetworkModule_ProvideBasketLoaderFactory.create(builder.networkModule, provideBasketRestLoaderProvider, provideSessionProvider, provideDaoSessionProvider);
    this.checkoutAgreeWithOfferFragmentMembersInjector = CheckoutAgreeWithOfferFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideBasketLoaderProvider, provideOrderLoaderProvider);
    // CashDesksWorker depends on MetroWorker as well as DaoSession, so it must come after the
    // MetroWorker line.
    this.provideCashDesksWorkerProvider = DatabaseModule_ProvideCashDesksWorkerFactory.create(builder.databaseModule, provideDaoSessionProvider, provideMetroWorkerProvider);
    this.provideCashDesckRestLoaderProvider = NetworkModule_ProvideCashDesckRestLoaderFactory.create(builder.networkModule, provideRetorfitProvider, provideSessionProvider, provideGsonProvider);
    // This RegionRestLoader provider is reused by CashDesksLoader, MetroLoader and RegionsLoader,
    // so it must be assigned before all three.
    this.provideRegioneRestLoaderProvider = NetworkModule_ProvideRegioneRestLoaderFactory.create(builder.networkModule, provideRetorfitProvider, provideSessionProvider, provideGsonProvider);
    // CashDesksLoader takes six providers, including both the cash desk and the region rest
    // loaders, so the two lines above must stay where they are.
    this.provideCashDesksLoaderProvider = NetworkModule_ProvideCashDesksLoaderFactory.create(builder.networkModule, provideCashDesksWorkerProvider, provideCashDesckRestLoaderProvider, provideRegioneRestLoaderProvider, provideMetroWorkerProvider, provideSessionProvider, provideDaoSessionProvider);
    // Each CashDesksModel injection requests a CashDesksLoader and a CashDesksWorker through
    // unscoped providers, while the SessionProvider it receives is the shared one.
    this.cashDesksModelMembersInjector = CashDesksModel_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideCashDesksLoaderProvider, provideCashDesksWorkerProvider, provideSessionProvider);
    this.checkoutOfferActivityMembersInjector = CheckoutOfferActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideOrderLoaderProvider);
    // MetroLoader reuses the RegionRestLoader provider rather than a dedicated metro rest loader,
    // alongside the MetroWorker and session objects.
    this.provideMetroLoaderProvider = NetworkModule_ProvideMetroLoaderFactory.create(builder.networkModule, provideMetroWorkerProvider, provideRegioneRestLoaderProvider, provideSessionProvider, provideDaoSessionProvider);
    this.metroLineSelectFragmentMembersInjector = MetroLineSelectFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideMetroLoaderProvider);
    this.metroStationSelectFragmentMembersInjector = MetroStationSelectFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideMetroLoaderProvider, provideMetroWorkerProvider);
    // SelectPlaceFragment2 mixes basket, event and prefs dependencies, so it must come after both
    // the BasketLoader and the EventsLoader lines.
    this.selectPlaceFragment2MembersInjector = SelectPlaceFragment2_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideBasketLoaderProvider, provideEventsLoaderProvider, providePrefseWrapperProvider);
    this.provideVenuesRestLoaderProvider = NetworkModule_ProvideVenuesRestLoaderFactory.create(builder.networkModule, provideRetorfitProvider, provideSessionProvider, provideGsonProvider);
    // VenueLoader pairs the venues rest loader from the line above with VenueWorker, which in turn
    // pulls MetroWorker and the shared SessionProvider.
    this.provideVenueLoaderProvider = NetworkModule_ProvideVenueLoaderFactory.create(builder.networkModule, provideVenuesRestLoaderProvider, provideVenueWorkerProvider, provideSessionProvider, provideDaoSessionProvider);
    this.venueSelectFragmentMembersInjector = VenueSelectFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideVenueLoaderProvider, provideVenueWorkerProvider, provideSessionProvider);
    this.searchResultsFragmentMembersInjector = SearchResultsFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideEventsLoaderProvider, provideEventWorkerProvider, provideSessionProvider);
    this.addTicketFragmentMembersInjector = AddTicketFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideEventsLoaderProvider, provideBasketLoaderProvider, provideSessionProvider, providePrefseWrapperProvider);
    this.basketFragmentMembersInjector = BasketFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideBasketLoaderProvider, providePrefseWrapperProvider);
    // ProfileLoader is built straight from the RestAdapter, unlike OrderLoader, BasketLoader and
    // FrontendLoader, which each wrap a rest loader provider.
    this.provideProfileLoaderProvider = NetworkModule_ProvideProfileLoaderFactory.create(builder.networkModule, provideRetorfitProvider, provideSessionProvider, provideDaoSessionProvider);
    this.resetPasswordFragmentMembersInjector = ResetPasswordFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideProfileLoaderProvider);
    this.enterPasswordAfterResetFragmentMembersInjector = EnterPasswordAfterResetFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideProfileLoaderProvider, providePrefseWrapperProvider, provideSessionProvider);
    // This ProfileRestLoader provider is injected directly into the sign-in and personal data
    // fragments rather than through a loader.
    this.provideProfileRestLoaderProvider = NetworkModule_ProvideProfileRestLoaderFactory.create(builder.networkModule, provideRetorfitProvider, provideSessionProvider, provideGsonProvider);
    this.provideRegionWorkerProvider = DatabaseModule_ProvideRegionWorkerFactory.create(builder.databaseModule, provideDaoSessionProvider);
    this.provideProfileWorkerProvider = DatabaseModule_ProvideProfileWorkerFactory.create(builder.databaseModule, provideDaoSessionProvider);
    this.profileRegistrationFragmentMembersInjector = ProfileRegistrationFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideProfileLoaderProvider, provideRegionWorkerProvider, provideSessionProvider, providePrefseWrapperProvider);
    this.profileSignInFragmentMembersInjector = ProfileSignInFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideProfileRestLoaderProvider, provideProfileWorkerProvider, provideSessionProvider, providePrefseWrapperProvider);
    this.provideFrontendRestLoaderProvider = NetworkModule_ProvideFrontendRestLoaderFactory.create(builder.networkModule, provideRetorfitProvider, provideSessionProvider, provideGsonProvider);
    this.provideFrontendLoaderProvider = NetworkModule_ProvideFrontendLoaderFactory.create(builder.networkModule, provideFrontendRestLoaderProvider, provideSessionProvider, provideDaoSessionProvider);
    this.regionalFrontendSelectFragmentMembersInjector = RegionalFrontendSelectFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideFrontendLoaderProvider, provideProfileWorkerProvider, providePrefseWrapperProvider, provideSessionProvider);
    // RegionsLoader receives both the RestAdapter and the RegionRestLoader, plus the RegionWorker
    // assigned a few lines above.
    this.provideRegionsLoaderProvider = NetworkModule_ProvideRegionsLoaderFactory.create(builder.networkModule, provideRetorfitProvider, provideRegioneRestLoaderProvider, provideRegionWorkerProvider, provideSessionProvider, provideDaoSessionProvider);
    this.regionSelectFragmentMembersInjector = RegionSelectFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideRegionsLoaderProvider, provideRegionWorkerProvider);
    this.subRegionSelectFragmentMembersInjector = SubRegionSelectFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideRegionsLoaderProvider);
    // ProfilePersonalDataFragment must come after the RegionsLoader line because it takes that
    // provider as its last argument.
    this.profilePersonalDataFragmentMembersInjector = ProfilePersonalDataFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideProfileRestLoaderProvider, provideRegionWorkerProvider, provideProfileWorkerProvider, provideSessionProvider, providePrefseWrapperProvider, provideRegionsLoaderProvider);
    this.eventListFragmentMembersInjector = EventListFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideEventsLoaderProvider, provideEventWorkerProvider, provideSessionProvider);
    this.detailFragmentMembersInjector = DetailFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideEventsLoaderProvider, provideDaoSessionProvider);
    this.sliderFragmentMembersInjector = SliderFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideCategoryLoaderProvider, provideSessionProvider);
    this.venueInfoFragmentMembersInjector = VenueInfoFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideVenueLoaderProvider, provideEventsLoaderProvider, provideVenueWorkerProvider, provideEventWorkerProvider, provideSessionProvider);
    // Globals only receives database, region, profile and prefs dependencies. DaoSession and
    // PrefsWrapper are scoped, so it shares them with every screen.
    this.globalsMembersInjector = Globals_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideDaoSessionProvider, provideRegionWorkerProvider, provideProfileWorkerProvider, providePrefseWrapperProvider);
    // Unlike the others, SliderController_MembersInjector.create takes no supertype injector, so
    // only its two own providers are passed.
    this.sliderControllerMembersInjector = SliderController_MembersInjector.create(provideEventsLoaderProvider, providePrefseWrapperProvider);
    this.navigationDrawerActivityMembersInjector = NavigationDrawerActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providePrefseWrapperProvider);
    // Takes navigationDrawerActivityMembersInjector as its supertype injector, so it must come
    // after the line above. Injecting a BasketActivity fills the NavigationDrawerActivity part
    // with PrefsWrapper as well as the EventWorker.
    this.basketActivityMembersInjector = BasketActivity_MembersInjector.create(navigationDrawerActivityMembersInjector, provideEventWorkerProvider);
    this.categorySelectFragmentMembersInjector = CategorySelectFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideCategoryWorkerProvider, provideSessionProvider);
    this.eventsDatePickerMembersInjector = EventsDatePicker_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideEventWorkerProvider);
    this.cashDesksActivityMembersInjector = CashDesksActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideCashDesksWorkerProvider);
    this.cashDeskOnMapActivityMembersInjector = CashDeskOnMapActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideCashDesksWorkerProvider);
    this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideCategoryWorkerProvider, provideVenueWorkerProvider);
    this.eventListCleanerMembersInjector = EventListCleaner_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideEventWorkerProvider);
    this.venueOnMapActivityMembersInjector = VenueOnMapActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideVenueWorkerProvider);
    // The contacts step of checkout gets OrderLoader, ProfileWorker, SessionProvider and
    // PrefsWrapper. Only the last two are shared instances.
    this.checkoutContactsFragmentMembersInjector = CheckoutContactsFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideOrderLoaderProvider, provideProfileWorkerProvider, provideSessionProvider, providePrefseWrapperProvider);
    this.tagFragmentMembersInjector = TagFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideDaoSessionProvider);
    this.profileFragmentMembersInjector = ProfileFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideSessionProvider, providePrefseWrapperProvider);
    this.checkoutThanksFragmentMembersInjector = CheckoutThanksFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providePrefseWrapperProvider);
    // OnUpgradeReceiver only gets PrefsWrapper. Because that provider is scoped, the receiver sees
    // the same instance the screens use within this component.
    this.onUpgradeReceiverMembersInjector = OnUpgradeReceiver_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providePrefseWrapperProvider);
  }

  /**
   * Fills an EventListActivity from four providers. Each call triggers new module calls for
   * CategoryLoader and EventsLoader, while DaoSession and SessionProvider stay shared.
   */
  @Override
  public void inject(EventListActivity eventListActivity) {  
    eventListActivityMembersInjector.injectMembers(eventListActivity);
  }

  /**
   * Supplies an OrderLoader. Each injected payment method fragment gets one produced by its own
   * module call.
   */
  @Override
  public void inject(CheckoutPaymentMethodFragment checkoutPaymentMethodFragment) {  
    checkoutPaymentMethodFragmentMembersInjector.injectMembers(checkoutPaymentMethodFragment);
  }

  /**
   * Uses the same unscoped OrderLoader provider as the payment step, so the two fragments receive
   * loaders from separate module calls.
   */
  @Override
  public void inject(CheckoutReceivingMethodFragment checkoutReceivingMethodFragment) {  
    checkoutReceivingMethodFragmentMembersInjector.injectMembers(checkoutReceivingMethodFragment);
  }

  /**
   * Needs both BasketLoader and OrderLoader, whose providers were assigned before its injector in
   * initialize.
   */
  @Override
  public void inject(CheckoutAgreeWithOfferFragment checkoutAgreeWithOfferFragment) {  
    checkoutAgreeWithOfferFragmentMembersInjector.injectMembers(checkoutAgreeWithOfferFragment);
  }

  /**
   * Delegates to the injector that supplies CashDesksLoader, CashDesksWorker and the shared
   * SessionProvider.
   */
  @Override
  public void inject(CashDesksModel cashDesksModel) {  
    cashDesksModelMembersInjector.injectMembers(cashDesksModel);
  }

  /**
   * The activity only receives an OrderLoader.
   */
  @Override
  public void inject(CheckoutOfferActivity checkoutOfferActivity) {  
    checkoutOfferActivityMembersInjector.injectMembers(checkoutOfferActivity);
  }

  /**
   * Provides a MetroLoader, which is built from MetroWorker, the region rest loader and the shared
   * session objects.
   */
  @Override
  public void inject(MetroLineSelectFragment metroLineSelectFragment) {  
    metroLineSelectFragmentMembersInjector.injectMembers(metroLineSelectFragment);
  }

  /**
   * Receives both MetroLoader and MetroWorker. These come from separate unscoped providers, so the
   * worker it holds comes from a different module call than the one inside the loader.
   */
  @Override
  public void inject(MetroStationSelectFragment metroStationSelectFragment) {  
    metroStationSelectFragmentMembersInjector.injectMembers(metroStationSelectFragment);
  }

  /**
   * Fills basket, event and prefs dependencies. Only the PrefsWrapper is a shared instance.
   */
  @Override
  public void inject(SelectPlaceFragment2 selectPlaceFragment2) {  
    selectPlaceFragment2MembersInjector.injectMembers(selectPlaceFragment2);
  }

  /**
   * Receives VenueLoader, VenueWorker and the shared SessionProvider.
   */
  @Override
  public void inject(VenueSelectFragment venueSelectFragment) {  
    venueSelectFragmentMembersInjector.injectMembers(venueSelectFragment);
  }

  /**
   * Provides EventsLoader, EventWorker and SessionProvider, the same trio that EventListFragment
   * receives.
   */
  @Override
  public void inject(SearchResultsFragment searchResultsFragment) {  
    searchResultsFragmentMembersInjector.injectMembers(searchResultsFragment);
  }

  /**
   * Fills four dependencies: EventsLoader, BasketLoader, SessionProvider and PrefsWrapper.
   */
  @Override
  public void inject(AddTicketFragment addTicketFragment) {  
    addTicketFragmentMembersInjector.injectMembers(addTicketFragment);
  }

  /**
   * Receives BasketLoader and the shared PrefsWrapper.
   */
  @Override
  public void inject(BasketFragment basketFragment) {  
    basketFragmentMembersInjector.injectMembers(basketFragment);
  }

  /**
   * The reset password screen only gets a ProfileLoader.
   */
  @Override
  public void inject(ResetPasswordFragment resetPasswordFragment) {  
    resetPasswordFragmentMembersInjector.injectMembers(resetPasswordFragment);
  }

  /**
   * Adds PrefsWrapper and SessionProvider to the ProfileLoader that the reset password screen also
   * gets.
   */
  @Override
  public void inject(EnterPasswordAfterResetFragment enterPasswordAfterResetFragment) {  
    enterPasswordAfterResetFragmentMembersInjector.injectMembers(enterPasswordAfterResetFragment);
  }

  /**
   * The widest profile injection: six providers, including both ProfileRestLoader and
   * RegionsLoader.
   */
  @Override
  public void inject(ProfilePersonalDataFragment profilePersonalDataFragment) {  
    profilePersonalDataFragmentMembersInjector.injectMembers(profilePersonalDataFragment);
  }

  /**
   * Uses ProfileLoader, not ProfileRestLoader, which the sign-in and personal data screens take
   * instead.
   */
  @Override
  public void inject(ProfileRegistrationFragment profileRegistrationFragment) {  
    profileRegistrationFragmentMembersInjector.injectMembers(profileRegistrationFragment);
  }

  /**
   * Gets ProfileRestLoader directly along with ProfileWorker, SessionProvider and PrefsWrapper.
   */
  @Override
  public void inject(ProfileSignInFragment profileSignInFragment) {  
    profileSignInFragmentMembersInjector.injectMembers(profileSignInFragment);
  }

  /**
   * Provides FrontendLoader and ProfileWorker plus the shared prefs and session objects.
   */
  @Override
  public void inject(RegionalFrontendSelectFragment regionalFrontendSelectFragment) {  
    regionalFrontendSelectFragmentMembersInjector.injectMembers(regionalFrontendSelectFragment);
  }

  /**
   * Gets RegionsLoader and RegionWorker. These come from separate module calls, so the worker held
   * here differs from the one inside the loader.
   */
  @Override
  public void inject(RegionSelectFragment regionSelectFragment) {  
    regionSelectFragmentMembersInjector.injectMembers(regionSelectFragment);
  }

  /**
   * Only receives the RegionsLoader.
   */
  @Override
  public void inject(SubRegionSelectFragment subRegionSelectFragment) {  
    subRegionSelectFragmentMembersInjector.injectMembers(subRegionSelectFragment);
  }

  /**
   * Receives EventsLoader, EventWorker and SessionProvider from the same providers as the search
   * results screen.
   */
  @Override
  public void inject(EventListFragment categoryEventsFragment) {  
    eventListFragmentMembersInjector.injectMembers(categoryEventsFragment);
  }

  /**
   * Gets EventsLoader and the shared DaoSession.
   */
  @Override
  public void inject(DetailFragment detailFragment) {  
    detailFragmentMembersInjector.injectMembers(detailFragment);
  }

  /**
   * Gets CategoryLoader and SessionProvider, the same pair EventListActivity draws from.
   */
  @Override
  public void inject(SliderFragment sliderFragment) {  
    sliderFragmentMembersInjector.injectMembers(sliderFragment);
  }

  /**
   * Five providers: the venue and events loaders, both matching workers, and SessionProvider.
   */
  @Override
  public void inject(VenueInfoFragment venueInfoFragment) {  
    venueInfoFragmentMembersInjector.injectMembers(venueInfoFragment);
  }

  /**
   * Fills Globals with DaoSession, RegionWorker, ProfileWorker and PrefsWrapper.
   */
  @Override
  public void inject(Globals globals) {  
    globalsMembersInjector.injectMembers(globals);
  }

  /**
   * Supplies EventsLoader and PrefsWrapper. There is no supertype injection step.
   */
  @Override
  public void inject(SliderController sliderController) {  
    sliderControllerMembersInjector.injectMembers(sliderController);
  }

  /**
   * Runs the injector that also covers NavigationDrawerActivity's members, so a BasketActivity
   * gets PrefsWrapper without a separate call.
   */
  @Override
  public void inject(BasketActivity basketActivity) {  
    basketActivityMembersInjector.injectMembers(basketActivity);
  }

  /**
   * Receives CategoryWorker and SessionProvider.
   */
  @Override
  public void inject(CategorySelectFragment categorySelectFragment) {  
    categorySelectFragmentMembersInjector.injectMembers(categorySelectFragment);
  }

  /**
   * The date picker only gets an EventWorker.
   */
  @Override
  public void inject(EventsDatePicker eventsDatePicker) {  
    eventsDatePickerMembersInjector.injectMembers(eventsDatePicker);
  }

  /**
   * The list activity only receives a CashDesksWorker.
   */
  @Override
  public void inject(CashDesksActivity cashDesksActivity) {  
    cashDesksActivityMembersInjector.injectMembers(cashDesksActivity);
  }

  /**
   * The map activity also only receives a CashDesksWorker, from its own module call.
   */
  @Override
  public void inject(CashDeskOnMapActivity cashDeskOnMapActivity) {  
    cashDeskOnMapActivityMembersInjector.injectMembers(cashDeskOnMapActivity);
  }

  /**
   * Gets CategoryWorker and VenueWorker. Requesting the VenueWorker also pulls a MetroWorker.
   */
  @Override
  public void inject(SearchFragment searchFragment) {  
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  /**
   * There is no injector field for CashDesksFilter. noOp() is typed at the call site and does
   * nothing, so this call leaves the filter unchanged.
   */
  @Override
  public void inject(CashDesksFilter cashDesksFilter) {  
    MembersInjectors.<CashDesksFilter>noOp().injectMembers(cashDesksFilter);
  }

  /**
   * EventListCleaner only receives an EventWorker.
   */
  @Override
  public void inject(EventListCleaner eventListCleaner) {  
    eventListCleanerMembersInjector.injectMembers(eventListCleaner);
  }

  /**
   * The venue map activity only receives a VenueWorker.
   */
  @Override
  public void inject(VenueOnMapActivity commonMapActivity) {  
    venueOnMapActivityMembersInjector.injectMembers(commonMapActivity);
  }

  /**
   * Delegates to the contacts injector built late in initialize.
   */
  @Override
  public void inject(CheckoutContactsFragment checkoutContactsFragment) {  
    checkoutContactsFragmentMembersInjector.injectMembers(checkoutContactsFragment);
  }

  /**
   * Gives TagFragment the shared DaoSession.
   */
  @Override
  public void inject(TagFragment tagFragment) {  
    tagFragmentMembersInjector.injectMembers(tagFragment);
  }

  /**
   * Like the CashDesksFilter method, this runs a typed noOp() injector, so no members of
   * CashDesksListFragment are set.
   */
  @Override
  public void inject(CashDesksListFragment cashDesksListFragment) {  
    MembersInjectors.<CashDesksListFragment>noOp().injectMembers(cashDesksListFragment);
  }

  /**
   * Injects only PrefsWrapper. This is the same injector that BasketActivity's injection runs
   * first.
   */
  @Override
  public void inject(NavigationDrawerActivity navigationDrawerActivity) {  
    navigationDrawerActivityMembersInjector.injectMembers(navigationDrawerActivity);
  }

  /**
   * Gets the shared SessionProvider and PrefsWrapper.
   */
  @Override
  public void inject(ProfileFragment profileFragment) {  
    profileFragmentMembersInjector.injectMembers(profileFragment);
  }

  /**
   * The final checkout screen only gets PrefsWrapper.
   */
  @Override
  public void inject(CheckoutThanksFragment checkoutThanksFragment) {  
    checkoutThanksFragmentMembersInjector.injectMembers(checkoutThanksFragment);
  }

  /**
   * The receiver is filled with the shared PrefsWrapper.
   */
  @Override
  public void inject(OnUpgradeReceiver onUpgradeReceiver) {  
    onUpgradeReceiverMembersInjector.injectMembers(onUpgradeReceiver);
  }

  /**
   * Collects modules before construction. Only commonModule is mandatory; the other two are
   * created with their no-argument constructors when absent.
   */
  public static final class Builder {
    /**
     * Supplies Gson, PrefsWrapper, SessionProvider and the Context the database is built from. It
     * has no default, so build() fails without it.
     */
    private CommonModule commonModule;
    private NetworkModule networkModule;
    private DatabaseModule databaseModule;
  
    /**
     * Private, so a Builder can only be obtained through builder().
     */
    private Builder() {  
    }
  
    /**
     * Checks and completes the module set, then constructs the component. Defaults are written
     * into the builder itself, so calling build() twice on one builder passes the same
     * NetworkModule and DatabaseModule to both components, each still with its own scoped
     * instances.
     */
    public ApplicationComponent build() {  
      if (commonModule == null) {
        throw new IllegalStateException("commonModule must be set");
      }
       // Example: builder().commonModule(m).build() reaches this point with networkModule null and
       // stores a new NetworkModule before constructing.
       if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
       if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new DaggerApplicationComponent(this);
    }
  
    /**
     * Rejects null at once with NullPointerException instead of waiting for build(). A second call
     * replaces the module stored earlier.
     */
    public Builder commonModule(CommonModule commonModule) {  
      if (commonModule == null) {
        throw new NullPointerException("commonModule");
      }
      this.commonModule = commonModule;
      return this;
    }
  
    /**
     * Optional: a module set here takes the place of the default one build() would otherwise
     * create. Null is rejected immediately.
     */
    public Builder networkModule(NetworkModule networkModule) {  
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }
  
    /**
     * Optional like networkModule. A module set here is what every database worker factory and the
     * DaoMaster and DaoSession providers receive.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {  
      if (databaseModule == null) {
        throw new NullPointerException("databaseModule");
      }
      this.databaseModule = databaseModule;
      return this;
    }
  }
}
