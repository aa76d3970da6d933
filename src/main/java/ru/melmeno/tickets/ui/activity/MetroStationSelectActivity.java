/*
 * Lets the user pick a metro station and returns its id and title as an activity result. Region,
 * line and current station ids come in through getCallingIntent and are passed to a
 * MetroStationSelectFragment. The fragment calls back onMetroStationSelected, which sets RESULT_OK
 * with the station data and finishes. Back and the toolbar close icon both end in onBackPressed,
 * which reports RESULT_CANCELED.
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
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.ui.fragments.checkout.MetroStationSelectFragment;

public class MetroStationSelectActivity extends AppCompatActivity implements MetroStationSelectFragment.OnFragmentInteractionListener {
    /**
     * Keys of the result intent: the id key holds the station id and the name key holds its title.
     */
    public static final String ARG_METRO_STATION_ID = "metroStationId";
    public static final String ARG_METRO_STATION_NAME = "ARG_METRO_STATION_NAME";

    private static final String EXTRA_REGION_ID = "EXTRA_REGION_ID";
    private static final String EXTRA_METRO_LINE_ID = "EXTRA_METRO_LINE_ID";
    private static final String EXTRA_METRO_STATION_ID = "EXTRA_METRO_STATION_ID";

    public static Intent getCallingIntent(Context context, Long regionIdExtra, Long metroLineIdExtra, Long metroStationIdExtra) {
        Intent intent = new Intent(context, MetroStationSelectActivity.class);
        intent.putExtra(EXTRA_REGION_ID, regionIdExtra);
        intent.putExtra(EXTRA_METRO_LINE_ID, metroLineIdExtra);
        intent.putExtra(EXTRA_METRO_STATION_ID, metroStationIdExtra);

        return intent;
    }

    @Override
    public void onMetroStationSelected(MetroStation metroStation) {
        setResult(metroStation);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
        setToolbar();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // extras is used without a null check, so this screen must be started with an intent built
        // by getCallingIntent.
        final Bundle extras = getIntent().getExtras();

        // A missing id falls back to -1 here, whereas the line picker gets 0 for a missing id.
        long regionIdExtra = extras.getLong(EXTRA_REGION_ID, -1);
        long metroLineIdExtra = extras.getLong(EXTRA_METRO_LINE_ID, -1);
        long metroStationIdExtra = extras.getLong(EXTRA_METRO_STATION_ID, -1);

        // Adds the fragment only on first creation; after recreation the fragment manager has
        // already restored it into the container.
        if (fragment == null) {
            fragment = MetroStationSelectFragment.newInstance(regionIdExtra, metroLineIdExtra, metroStationIdExtra);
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
        // Включаем кнопку 'Home'
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Overloads the framework's setResult by parameter type; the call inside resolves to
     * setResult(int, Intent).
     */
    private void setResult(MetroStation metroStation) {
        Intent intent = new Intent();
        intent.putExtra(ARG_METRO_STATION_ID, metroStation.getId());
        intent.putExtra(ARG_METRO_STATION_NAME, metroStation.getTitle());
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed, which finishes the activity, so the caller receives the
        // cancel code.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // The leaving screen slides out with hide_to_bottom while the screen beneath stays still.
        overridePendingTransition(R.anim.no_animation, R.anim.hide_to_bottom);
    }
}
