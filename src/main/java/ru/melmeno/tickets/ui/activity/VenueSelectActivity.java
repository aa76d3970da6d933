/*
 * Shows a venue picker fragment seeded with a venue id from getCallingIntent and writes the
 * current venue id back as the activity result. The toolbar's close icon is wired to
 * onBackPressed, so the close icon and the back button share one result path with selection. The
 * fragment is added only when the container is empty, so a restored fragment is kept after
 * recreation.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.fragments.search.VenueSelectFragment;

/**
 * Picks a venue and returns it with RESULT_OK under "venueId"; back or the close icon returns the
 * venue passed in, so the caller's choice stays.
 */
public class VenueSelectActivity extends AppCompatActivity implements VenueSelectFragment.OnFragmentInteractionListener {

    private static final String EXTRA_VENUE_ID = "EXTRA_VENUE_ID";
    /**
     * Starts as the launch extra and is replaced by onVenueSelected; whatever it holds when the
     * activity leaves becomes the result.
     */
    private Long venueIdExtra;

    public static Intent getCallingIntent(Context context, Long venueId) {
        Intent intent = new Intent(context, VenueSelectActivity.class);
        intent.putExtra(EXTRA_VENUE_ID, venueId);
        return intent;
    }

    @Override
    public void onVenueSelected(Long venueId) {
        venueIdExtra = venueId;
        setResult();
        finish();
    }

    private void setResult() {
        Intent intent = new Intent();
        // The key "venueId" must match the key the caller reads.
        intent.putExtra("venueId", venueIdExtra);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the region-select layout, so this screen relies on that layout having app_toolbar
        // and fragmentContainer.
        setContentView(R.layout.activity_region_select);
        setToolbar();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An absent key reads as 0 rather than null.
            venueIdExtra = bundle.getLong(EXTRA_VENUE_ID);
        }

        if (fragment == null) {
            fragment = VenueSelectFragment.newInstance(venueIdExtra);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, fragment)
                    .commit();
        }
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24px);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enabling home-as-up makes the toolbar show the close icon set above as its
            // navigation button.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The close icon routes through onBackPressed.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        setResult();
        super.onBackPressed();
    }
}
