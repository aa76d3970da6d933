/*
 * Hosts SelectPlaceFragment2 for one sector of a sub-event and shows the sector name and an
 * available-places count in the toolbar. onCreate reads the ids, name and starting count from the
 * intent, fills the toolbar, then adds the fragment with the same values on first creation. The
 * fragment reports count changes through onFreeCountPdChanged, which rewrites the toolbar counter.
 * It also triggers onNavigateToChart to open the basket.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.fragments.SelectPlaceFragment2;

public class PlaceSelectActivity extends AppCompatActivity implements SelectPlaceFragment2.OnFragmentInteractionListener {
    private static final String EXTRA_SUB_EVENT_ID = "EXTRA_SUB_EVENT_ID";
    private static final String EXTRA_SECTOR_ID = "EXTRA_SECTOR_ID";
    private static final String EXTRA_SECTOR_NAME = "EXTRA_SECTOR_NAME";
    private static final String EXTRA_PLACES_COUNT = "EXTRA_PLACES_COUNT";

    private Long subEventIdExtra;
    private Long sectorIdExtra;
    private String sectorNameExtra;
    /**
     * Stays 0 when the intent carries no count.
     */
    private int placesCountExtra;

    /**
     * Kept as a field because the fragment updates it repeatedly through onFreeCountPdChanged.
     */
    private TextView placesCountView;

    public static Intent getCallingIntent(Context context, Long subEventIdExtra, Long sectorId, String sectorNameExtra, Integer placesCountExtra) {
        Intent intent = new Intent(context, PlaceSelectActivity.class);
        intent.putExtra(EXTRA_SUB_EVENT_ID, subEventIdExtra);
        intent.putExtra(EXTRA_SECTOR_ID, sectorId);
        intent.putExtra(EXTRA_SECTOR_NAME, sectorNameExtra);
        intent.putExtra(EXTRA_PLACES_COUNT, placesCountExtra);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_place_select);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);
        // Включаем кнопку 'Home'
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getLong yields 0 for a missing id. Without any extras the Long fields stay null and
            // the name stays null.
            subEventIdExtra = extras.getLong(EXTRA_SUB_EVENT_ID);
            sectorIdExtra = extras.getLong(EXTRA_SECTOR_ID);
            sectorNameExtra = extras.getString(EXTRA_SECTOR_NAME);
            placesCountExtra = extras.getInt(EXTRA_PLACES_COUNT, 0);
        }
        // The sector name and counter views sit inside the toolbar layout, so they are looked up
        // from the toolbar.
        TextView sectorNameView = (TextView) toolbar.findViewById(R.id.sectorName);
        placesCountView = (TextView) toolbar.findViewById(R.id.placesCount);
        sectorNameView.setText(sectorNameExtra);
        // Must run after placesCountView is assigned, because the callback writes to it. It shows
        // the starting count before the fragment reports any change.
        onFreeCountPdChanged(placesCountExtra);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // A restored fragment is reused after recreation; a new one is added only on first
        // creation.
        if (fragment == null) {
            fragment = SelectPlaceFragment2.getInstance(subEventIdExtra, sectorIdExtra, sectorNameExtra, placesCountExtra);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, fragment)
                    .commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closing runs no animation in either direction, unlike the pickers that slide down.
        overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
    }

    @Override
    public void onNavigateToChart() {
        // The basket opens on top without finishing this screen, so back returns here.
        startActivity(BasketActivity.getActivityIntent(this));
    }

    @Override
    public void onFreeCountPdChanged(int count) {
        // Formats count into the select_place_available_count string; for example, 5 is
        // substituted into that resource's format.
        placesCountView.setText(getString(R.string.select_place_available_count, count));
    }
}
