/*
 * Shows the events of one category, whose id arrives as an intent extra, in four tabbed lists with
 * a right-side sliding tag panel and a search box. onCreate checks location permission and either
 * starts the load or asks for it, and the permission callback then starts the same load. The load
 * zips an events request with a tags request and caches the combined stream in ObservableKeeper
 * under a per-category key. On success it builds the sliding menu and the pager tabs. Search text
 * is kept in searchQuery and pushed to the current page's EventListFragment, and again on every
 * page change.
 */
package ru.melmeno.tickets.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.events.StartNewActivityEvent;
import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.network.CategoryLoader;
import ru.melmeno.tickets.network.EventsLoader;
import ru.melmeno.tickets.ui.activity.base.BaseActivity;
import ru.melmeno.tickets.ui.dialogs.ExpanationDialog;
import ru.melmeno.tickets.ui.fragments.EventListFragment;
import ru.melmeno.tickets.ui.fragments.TagFragment;
import ru.melmeno.tickets.utils.ObservableKeeper;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class EventListActivity extends BaseActivity
        implements MenuItem.OnMenuItemClickListener {

    /**
     * Intent extra key for the category id; onCreate and loadEventFromServer both read it with -1
     * as the default when it is absent.
     */
    private static final String CATEGORY_ID = "category_id";

    /**
     * Request code matched in onRequestPermissionsResult; the dialog path and the direct path in
     * askPermission both use it.
     */
    private static final int PERMISSIONS_REQUEST_GET_COORDINATES = 1;

    /**
     * Prefix of the ObservableKeeper key, so each category gets its own kept load: category 42
     * gives the key LOAD_EVENTS_OBSERVER_42.
     */
    private static final String OBSERVER_TAG_PREFIX
            = "LOAD_EVENTS_OBSERVER_";

    /**
     * Null until the first successful load builds the pager, so before then setSearchQuery only
     * stores the text.
     */
    private Adapter adapter;

    /**
     * The right-side tag panel; it stays null until a load succeeds, which openTagsMenu checks.
     */
    private SlidingMenu menu;

    /**
     * Set only in the success handler, so tapping the filter icon does nothing while loading or
     * after an error.
     */
    private boolean tagsIsLoad = false;

    @BindView(R.id.activity_category_list_progress)
    ContentLoadingProgressBar progress;

    @BindView(R.id.category_list_viewpager)
    ViewPager viewPager;

    /**
     * Last search text, applied again to whichever page becomes selected; the close listener of
     * the search view resets it to empty.
     */
    private String searchQuery = "";

    @Inject
    CategoryLoader loader;

    @Inject
    EventsLoader eventsLoader;

    @Inject
    DaoSession daoSession;

    @Inject
    SessionProvider sessionProvider;


    /**
     * Builds the intent that opens this screen for one category, with the id stored under
     * CATEGORY_ID.
     */
    public static Intent getActivityIntent(Context context, long idCategory) {
        Intent intent = new Intent(context, EventListActivity.class);
        intent.putExtra(CATEGORY_ID, idCategory);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);

        // Injection must run before daoSession is used a few lines below, otherwise that field
        // would still be null.
        Dagger.get().applicationComponent()
                .inject(this);

        // Views are bound before setupToolbar and the load touch progress and viewPager.
        ButterKnife.bind(this, this);
        long categoryId = this.getIntent().getLongExtra(CATEGORY_ID, -1);
        Category category = daoSession.getCategoryDao()
                .load(categoryId);
        // The toolbar title comes from the locally stored category, not from the network load.
        setupToolbar(category.getTitle());

        // Either fine or coarse location is enough to load at once; otherwise loading waits for
        // onRequestPermissionsResult.
        if (permissionIsGranted()) {
            loadEventFromServer();
        } else {
            askPermission();
        }

        // Each page has its own fragment, so the stored query is pushed again to the newly
        // selected page to keep the same filter across tabs.
        viewPager.addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(
                            final int position) {
                        Log.i("qwerty",
                                "onPageSelected - " + position);
                        setSearchQuery(searchQuery);
                    }
                });
    }



    /**
     * True when at least one of fine or coarse location has been granted.
     */
    private boolean permissionIsGranted() {
        return ActivityCompat
                .checkSelfPermission(
                        this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat
                .checkSelfPermission(
                        this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void askPermission() {
        // The explanation dialog appears only when the rationale is wanted for both permissions,
        // and its button then asks for both; in every other case both are requested straight away.
        if (ActivityCompat
                .shouldShowRequestPermissionRationale(
                        this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                && ActivityCompat
                .shouldShowRequestPermissionRationale(
                        this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

            ExpanationDialog dialogFragment = ExpanationDialog
                    .newInstance(
                            getString(R.string.expanation_coordinates_for_cashdesk));
            // In the dialog path the system request is made only from the dialog button, so the
            // prompt follows the explanation.
            dialogFragment.setDialogButtonClickListener(
                    which -> {
                        ActivityCompat.requestPermissions(
                                this,
                                new String[] {
                                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                                },
                                PERMISSIONS_REQUEST_GET_COORDINATES);
                    });
            dialogFragment.show(getSupportFragmentManager(), null);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[] {
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                    },
                    PERMISSIONS_REQUEST_GET_COORDINATES
            );
        }
    }

    /**
     * Shows the progress bar, subscribes on the main thread to the kept load for this category,
     * and adds the subscription to the base activity's composite subscription.
     */
    private void loadEventFromServer() {
        progress.show();
        long categoryId = this.getIntent()
                .getLongExtra(CATEGORY_ID, -1);
        Subscription subscribe =
                createObserver(categoryId)
                        .observeOn(
                        AndroidSchedulers.mainThread())
                        .subscribe(
                                o -> {
                                    // The emitted item is ignored, as createObserver always maps
                                    // it to null; the screen is built only now that events and
                                    // tags have both arrived.
                                    progress.hide();
                                    setupMenu(categoryId);
                                    // Set before setFragments so the filter icon works as soon as
                                    // the panel exists.
                                    tagsIsLoad = true;
                                    setFragments(categoryId);
                                    // Removing the kept stream means a later call for the same
                                    // category starts fresh requests instead of replaying this
                                    // result.
                                    ObservableKeeper
                                            .getInstance()
                                            .deleteObservable(
                                                    createObservableTag(
                                                            categoryId));
                                },
                                throwable -> {
                                    // Only a failure of the tags request reaches this handler,
                                    // because createObserver turns any events error into a null
                                    // item.
                                    progress.hide();
                                    Toast.makeText(this,
                                            R.string.error_load_data,
                                            Toast.LENGTH_SHORT).show();
                                    // Removed on error as well, so a retry does not replay the
                                    // cached failure.
                                    ObservableKeeper
                                            .getInstance()
                                            .deleteObservable(
                                                    createObservableTag(
                                                            categoryId));
                                });
        getCompositeSubscription().add(subscribe);
    }

    private String createObservableTag(long categoryId) {
        return OBSERVER_TAG_PREFIX + categoryId;
    }

    /**
     * Returns the load for this category as a Single, reusing a stream kept in ObservableKeeper
     * when one exists so repeated calls share one set of requests. A new stream maps the events
     * result to null, prints and swallows events errors as null, and zips that with the tags
     * request so it finishes only when both have. cache() lets late subscribers receive the same
     * outcome without running the requests again.
     */
    private Single<Object> createObserver(long categoryId) {
        final String OBSERVER_TAG = createObservableTag(categoryId);
        Observable<Object> observable = ObservableKeeper.getInstance()
                .getObservable(OBSERVER_TAG);
        if (observable == null) {
            observable = eventsLoader.loadEvents(sessionProvider.getFrontendRegionId(),
                    categoryId)
                    .map(events -> (Object) null)
                    .onErrorReturn(
                            throwable -> {
                                throwable.printStackTrace();
                                return null;
                            })
                    .zipWith(eventsLoader.loadTagsForCategory(categoryId),
                            (o, tags) -> o).toObservable().cache();
            // Stored right after creation, so a call made while the requests are still running
            // finds and shares this stream.
            ObservableKeeper.getInstance()
                    .putObservable(OBSERVER_TAG, observable);
        }

        return observable.toSingle();
    }

    /**
     * Builds the four tabs, then links the TabLayout to the pager only if the layout contains one.
     */
    private void setFragments(long categoryId) {
        setupViewPager(viewPager, categoryId);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_subevent, menu);

        // DrawableCompat.wrap gives a drawable that supports tinting on every platform level; if
        // the resource lookup returns null the icon from the menu resource is kept.
        MenuItem tagMenuItemView = menu.findItem(R.id.tag_item);
        Drawable
                drawable =
                ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_filter_list_white_24px, getTheme());
        if (drawable != null) {
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            tagMenuItemView.setIcon(wrappedDrawable);
        }
        tagMenuItemView.setOnMenuItemClickListener(this);
        setupTagIconAnimation();

        // Searchable info for this component makes the SearchView send submitted queries as
        // ACTION_SEARCH intents, which onNewIntent handles.
        MenuItem searchItem = menu.findItem(R.id.menuSearch);
        SearchManager
                searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView
                searchView =
                (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // Closing the search view clears the filter on the current page; returning false keeps the
        // SearchView's default close behaviour.
        searchView.setOnCloseListener(
                () -> {
                    setSearchQuery("");
                    return false;
                }
        );
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only search intents are handled: the query is stored and applied to the current page, and
     * other intents are ignored.
     */
    @Override protected void onNewIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            setSearchQuery(query);
        }
    }

    private void setupTagIconAnimation() {
    }

    /**
     * Opens the right-side panel only after a successful load has created it.
     */
    private void openTagsMenu() {
        if (tagsIsLoad && menu != null) {
            menu.showSecondaryMenu(true);
        }
    }

    /**
     * Makes the toolbar the action bar with an up arrow that acts like the back button; nothing
     * happens if the layout has no toolbar.
     */
    private void setupToolbar(String toolbarTitle) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        if (toolbar != null) {
            toolbar.setTitle(toolbarTitle);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * Registration lasts from onStart to onStop, so onEvent starts activities only while this
     * screen is visible.
     */
    @Override protected void onStart() {
        EventBus.getDefault()
                .register(this);
        super.onStart();
    }

    @Override protected void onStop() {
        EventBus.getDefault()
                .unregister(this);
        super.onStop();
    }

    /**
     * Creates the right-side sliding panel, attaches it over the activity content and fills its
     * tag_container with a TagFragment for this category.
     */
    private void setupMenu(long categoryId) {
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setShadowDrawable(R.drawable.shadow);
        menu.setBehindOffset(200);
        menu.setSecondaryMenu(R.layout.layout_tag);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.tag_container,
                        TagFragment.getInstance(categoryId))
                .commit();
    }

    /**
     * EventBus finds this subscriber method by its name onEvent; it starts whatever intent the
     * event carries.
     */
    public void onEvent(StartNewActivityEvent event) {
        startActivity(event.getIntent());
    }

    /**
     * Creates a new adapter with four pages, in order all, this month, weekend and nearest, each
     * for the same category. The month tab's title embeds the full stand-alone name of the current
     * month in the default locale.
     */
    private void setupViewPager(ViewPager pager, long categoryId) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat
                month_date =
                new SimpleDateFormat("LLLL", Locale.getDefault());
        String monthName = month_date.format(cal.getTime());

        adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(
                EventListFragment.getInstance(categoryId, EventListFragment.GROUP_TYPE_ALL),
                getString(R.string.group_all));
        adapter.addFragment(
                EventListFragment.getInstance(categoryId, EventListFragment.GROUP_TYPE_IN_MONTH),
                getString(R.string.group_in_month, monthName));
        adapter.addFragment(
                EventListFragment.getInstance(categoryId, EventListFragment.GROUP_TYPE_IN_WEEKEND),
                getString(R.string.group_in_weekend));
        adapter.addFragment(
                EventListFragment.getInstance(categoryId, EventListFragment.GROUP_TYPE_NEAREST),
                getString(R.string.group_nearest));
        pager.setAdapter(adapter);
    }

    /**
     * instantiateItem yields the fragment held for the current position, so the query reaches the
     * visible page; a page that is not an EventListFragment ignores it.
     */
    private void setSearchQuery(String text) {
        searchQuery = text;
        if (adapter != null) {
            Fragment
                    fragment =
                    (Fragment) adapter.instantiateItem(viewPager,
                            viewPager.getCurrentItem());
            if (fragment instanceof EventListFragment) {
                ((EventListFragment) fragment).searchByTitle(text);
            }
        }
    }

    /**
     * Any answer to the location request, granted or not, leads to the same load; other request
     * codes are ignored.
     */
    @Override public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_GET_COORDINATES:
                loadEventFromServer();
                break;
        }
    }

    /**
     * Pager adapter over a list of fragments and a parallel list of titles, filled by addFragment
     * before it is set on the pager; index i of each list belongs to page i.
     */
    static class Adapter extends FragmentPagerAdapter {

        private final List<Fragment>
                fragments =
                new ArrayList<>(4);

        private final List<String> titles = new ArrayList<>(
                fragments.size());

        Adapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Always returns the stored instance.
         */
        @Override public android.support.v4.app.Fragment getItem(
                int position) {
            return fragments.get(position);
        }

        @Override public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Fragment and title are added together so both lists keep the same size and order.
         */
        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        Fragment getFragment(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Handles only the tag filter item, returning true to mark that click consumed; any other item
     * returns false.
     */
    @Override public boolean onMenuItemClick(MenuItem menuItem) {
        boolean result = false;
        switch (menuItem.getItemId()) {
            case R.id.tag_item:
                openTagsMenu();
                result = true;
                break;
        }
        return result;
    }
}
