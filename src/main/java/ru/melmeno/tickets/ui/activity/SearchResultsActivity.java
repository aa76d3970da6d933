/*
 * Shows search results for the filters received as intent extras, building the results fragment
 * once and keeping it across recreation. While started, it is registered on the default EventBus,
 * and any StartNewActivityEvent posted in that window launches the intent the event carries.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import de.greenrobot.event.EventBus;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.events.StartNewActivityEvent;
import ru.melmeno.tickets.ui.fragments.search.SearchResultsFragment;

public class SearchResultsActivity extends AppCompatActivity {
    private static final String EXTRA_TIME_INTERVALS = "EXTRA_TIME_INTERVALS";
    private static final String EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID";
    private static final String EXTRA_VENUE_ID = "EXTRA_VENUE_ID";
    private static final String EXTRA_SEARCH_STRING = "EXTRA_SEARCH_STRING";
    private Long venueIdExtra;
    private Long categoryIdExtra;
    private long[] timeIntervalsExtra;
    private String searchStringExtra;

    public static Intent getCallingIntent(Context context, Long venueId, Long categoryId, long[] timeIntervals, String searchString) {
        final Intent intent = new Intent(context, SearchResultsActivity.class);
        // A null venue or category is stored as a null extra, which onCreate later reads back as 0
        // through getLong.
        intent.putExtra(EXTRA_TIME_INTERVALS, timeIntervals);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_VENUE_ID, venueId);
        intent.putExtra(EXTRA_SEARCH_STRING, searchString);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(v -> finish());
        // After recreation the fragment manager has already restored the fragment in this
        // container, so a non-null result means nothing is added and no duplicate appears.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        // Extras are read on every creation, but they only reach a fragment when a new one is
        // built below.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            venueIdExtra = extras.getLong(EXTRA_VENUE_ID);
            categoryIdExtra = extras.getLong(EXTRA_CATEGORY_ID);
            timeIntervalsExtra = extras.getLongArray(EXTRA_TIME_INTERVALS);
            searchStringExtra = extras.getString(EXTRA_SEARCH_STRING);
        }

        if (fragment == null) {
            fragment = SearchResultsFragment.newInstance(venueIdExtra, categoryIdExtra, timeIntervalsExtra, searchStringExtra);
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }
    }

    @Override
    protected void onStart() {
        // Registration lasts from onStart to onStop, so events posted while the screen is stopped
        // are not delivered here.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Found by EventBus through its naming convention for handler methods, so it must stay public
     * and keep this name and parameter type.
     */
    public void onEvent(StartNewActivityEvent event) {
        startActivity(event.getIntent());
    }
}
