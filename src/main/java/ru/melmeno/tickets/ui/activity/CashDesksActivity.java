/*
 * Shows cash desks either as a list or on a map by swapping one view fragment in the fragment
 * container, while a separate model fragment, kept under its own tag, loads the data. The visible
 * fragment tells the activity when it is ready, and the activity then asks the model for data. The
 * model's loading callbacks come back here and are forwarded to currentView. A right-side sliding
 * menu holds the filter, and closing it passes the selected sale options and sort mode to the
 * model.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.CashDesksWorker;
import ru.melmeno.tickets.model.CashDesk;
import ru.melmeno.tickets.ui.fragments.cashDescs.CashDesksListFragment;
import ru.melmeno.tickets.ui.fragments.cashDescs.CashDesksMapFragment;
import ru.melmeno.tickets.ui.fragments.cashDescs.CashDesksModel;
import ru.melmeno.tickets.ui.fragments.cashDescs.CashDesksView;
import ru.melmeno.tickets.ui.widget.CashDesksFilter;
import ru.melmeno.tickets.utils.CacheThreadPool;
import ru.melmeno.tickets.utils.CommonUtils;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class CashDesksActivity extends AppCompatActivity implements
        CashDesksListFragment.OnFragmentInteractionListener,
        CashDesksMapFragment.OnFragmentInteractionListener,
        CashDesksModel.OnFragmentInteractionListener,
        MenuItem.OnMenuItemClickListener {

    private static final String TAG = CommonUtils.getTag(CashDesksActivity.class);

    /**
     * Values of viewMode. The toolbar toggle flips between them, and setupViewMode swaps the
     * fragment to match.
     */
    private static final int VIEW_MODE_LIST = 0;
    private static final int VIEW_MODE_MAP = 1;

    private static final String FILTER_MODE = "filter_mode";

    @Inject
    CashDesksWorker cashDesksWorker;

    /**
     * Background work started by this activity, cleared in onStop.
     */
    private CompositeSubscription compositeSubscription;
    private CashDesksModel cashDesksModel;

    @BindView(R.id.search_view)
    EditText searchView;
    @BindView(R.id.fragment_container)
    FrameLayout frameLayout;

    private SlidingMenu slidingMenu;
    private CashDesksFilter desksFilter;

    private MenuItem viewModeMenuItem;
    private int viewMode = VIEW_MODE_LIST;

    /**
     * Fragment that receives the model's loading callbacks. It is null until a list or map
     * fragment is created or reattached.
     */
    private CashDesksView currentView = null;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, CashDesksActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_desks);
        ButterKnife.bind(this);

        Dagger.get()
                .applicationComponent()
                .inject(this);

        compositeSubscription = new CompositeSubscription();

        setupToolbar();
        init();

        // When the activity is recreated, super.onCreate reattaches saved fragments, and
        // onAttachFragment has already set currentView and viewMode. So a new list fragment is
        // added only on a first start. A restored map drops the scrolling behavior, as
        // setupViewMode does for map mode.
        if (currentView == null) {
            // Added without a tag, so a later switch back to list mode does not find this instance
            // by tag and creates a new one.
            CashDesksListFragment fragment = CashDesksListFragment.newInstance(GlobalConstants.DEFAULT_REGION_ID);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
            currentView = fragment;
        } else if (viewMode == VIEW_MODE_MAP) {
            ((CoordinatorLayout.LayoutParams) frameLayout.getLayoutParams()).setBehavior(null);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // The model fragment is checked first so it is never taken as the current view. Any other
        // CashDesksView also sets viewMode, map for CashDesksMapFragment and list otherwise.
        if (fragment instanceof CashDesksModel) {
            cashDesksModel = (CashDesksModel) fragment;
        } else if (fragment instanceof CashDesksView) {
            currentView = (CashDesksView) fragment;
            viewMode = fragment instanceof CashDesksMapFragment ? VIEW_MODE_MAP : VIEW_MODE_LIST;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // init in onCreate always leaves cashDesksModel non-null, so this is safe to call here;
        // the binding is undone in onStop.
        cashDesksModel.bindSearchView(searchView);
    }

    @Override
    protected void onStop() {
        super.onStop();
        cashDesksModel.unbindSearchView();
        // clear cancels pending sale-option loads but leaves the composite usable for the next
        // start.
        compositeSubscription.clear();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            //noinspection Convert2MethodRef
            toolbar.setNavigationOnClickListener((v) -> onBackPressed());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cash_desks, menu);
        viewModeMenuItem = menu.findItem(R.id.viewMode);
        // The mode item exists only from here on, so its icon is set now; refreshToolbar does
        // nothing before the menu is built.
        refreshToolbar();

        MenuItem tagMenuItemView = menu.findItem(R.id.filter);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_filter_list_white_24px, getTheme());
        if (drawable != null) {
            // Wrapping lets the icon be tinted through DrawableCompat.
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            tagMenuItemView.setIcon(wrappedDrawable);
        }

        // The filter item is handled by onMenuItemClick on this activity, not by
        // onOptionsItemSelected.
        tagMenuItemView.setOnMenuItemClickListener(this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case R.id.viewMode: {
                // Toggles the mode, for example list becomes map, then setupViewMode rebuilds the
                // icon, the layout behavior and the fragment.
                if (viewMode == VIEW_MODE_LIST) {
                    viewMode = VIEW_MODE_MAP;
                } else {
                    viewMode = VIEW_MODE_LIST;
                }

                setupViewMode();
                break;
            }

            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;
    }

    protected void init() {
        // Looks up a model fragment kept from an earlier instance, so its state is reused instead
        // of starting again with an empty list.
        cashDesksModel = (CashDesksModel) getSupportFragmentManager().findFragmentByTag(CashDesksModel.FRAGMENT_TAG);

        desksFilter = new CashDesksFilter(this);

        if (cashDesksModel == null) {
            // Added without a container, so it has no view and serves only as the data source.
            cashDesksModel = (CashDesksModel) CashDesksModel.newInstance(Collections.emptyList());
            getSupportFragmentManager().beginTransaction().add(cashDesksModel, CashDesksModel.FRAGMENT_TAG).commit();
        }

        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // The filter widget is the right-side secondary menu, opened from the filter action in
        // onMenuItemClick.
        slidingMenu.setSecondaryMenu(desksFilter);

        slidingMenu.setBehindOffset(200);

        // Filters reach the model only when the menu closes, not on each change inside it.
        slidingMenu.setOnClosedListener(() -> cashDesksModel.setFilter(desksFilter.getSelectedSaleOptions(), desksFilter.getSortMode()));

        // Sorting applies to the list only, so the sort group is hidden when a restored map is
        // shown.
        desksFilter.setSortGroupVisibility(viewMode == VIEW_MODE_LIST);
    }

    private void setupViewMode() {
        refreshToolbar();

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) frameLayout.getLayoutParams();
        if (viewMode == VIEW_MODE_LIST) {
            // ScrollingViewBehavior keeps the list below the app bar and lets it scroll with it;
            // the map gets no behavior.
            layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());

            // Reuses a fragment already registered under the tag, or else creates one. replace
            // also tags it, so later switches can find it.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(CashDesksListFragment.FRAGMENT_TAG);

            if (fragment == null) {
                fragment = CashDesksListFragment.newInstance(GlobalConstants.DEFAULT_REGION_ID);
            }

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, CashDesksListFragment.FRAGMENT_TAG)
                    .commit();

            currentView = (CashDesksView) fragment;
            desksFilter.setSortGroupVisibility(true);
        } else {
            layoutParams.setBehavior(null);

            Fragment fragment = getSupportFragmentManager().findFragmentByTag(CashDesksMapFragment.FRAGMENT_TAG);

            if (fragment == null) {
                fragment = CashDesksMapFragment.newInstance(null);
            }

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, CashDesksMapFragment.FRAGMENT_TAG)
                    .commit();
            currentView = (CashDesksView) fragment;
            desksFilter.setSortGroupVisibility(false);
        }

        // Asks for a new layout pass so the changed behavior takes effect.
        frameLayout.requestLayout();
    }

    private void refreshToolbar() {
        if (viewModeMenuItem != null) {
            // The icon shows the mode a tap switches to: a place icon in list mode, a list icon in
            // map mode.
            if (viewMode == VIEW_MODE_LIST) {
                viewModeMenuItem.setIcon(R.drawable.ic_place_white_24px);
            } else {
                viewModeMenuItem.setIcon(R.drawable.ic_list_white_24px);
            }
        }
    }

    @Override
    public void onMapReady() {
        // Both views ask for data once they are ready. Results arrive through onStartLoading,
        // onDataReceived or onLoadingFailed, and onFinishLoading.
        cashDesksModel.getData();
    }

    @Override
    public void onAdapterReady() {
        cashDesksModel.getData();
    }

    @Override
    public void onShowCashDescOnMap(@NonNull CashDesk cashDesk) {
        Intent intent = CashDeskOnMapActivity.getCallingIntent(this, cashDesk.getId());
        startActivity(intent);
    }

    @Override
    public void onStartLoading() {
        // Callbacks are dropped while no view is set.
        if (currentView != null) {
            currentView.onStartLoading();
        }
    }

    @Override
    public void onLoadingFailed() {
        if (currentView != null) {
            currentView.onLoadingFailed();
        }
    }

    @Override
    public void onDataReceived(List<CashDesk> cashDesks) {
        if (currentView != null) {
            currentView.onDataReceived(cashDesks);
        }
    }

    @Override
    public void onFinishLoading() {
        if (currentView != null) {
            // After each finished load, sale options are read on a background scheduler and handed
            // to the filter on the main thread. The subscription is kept so onStop can cancel it.
            Subscription subscribe = Single.fromCallable(() -> cashDesksWorker.getSaleOptions())
                    .subscribeOn(CacheThreadPool.getBackgroundScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(saleOptions -> desksFilter.setOptions(saleOptions));
            compositeSubscription.add(subscribe);

            currentView.onFinishLoading();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only request code 1 is handled; when it is granted, the model is asked for
            // coordinates.
            case 1:
                // If request is cancelled, the result array is empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (cashDesksModel != null) {
                        cashDesksModel.getCoordinates();
                    }
                }

                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean retVal;
        switch (menuItem.getItemId()) {
            case R.id.filter: {
                // Opens the filter menu. Any other item returns false so normal menu handling
                // runs.
                slidingMenu.showSecondaryMenu();
                retVal = true;

                break;
            }

            default:
                retVal = false;
                break;
        }

        return retVal;
    }
}
