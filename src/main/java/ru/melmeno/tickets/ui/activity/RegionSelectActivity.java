/*
 * Runs a region picker as a separate screen that returns its choice to the caller as an activity
 * result. The current region id arrives as an extra and is handed to the picker fragment. When the
 * fragment reports a selection, the id and title go into the result intent with RESULT_OK and the
 * screen closes. Leaving by back or by the close icon returns RESULT_CANCELED instead.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.model.Region;
import ru.melmeno.tickets.ui.fragments.profile.RegionSelectFragment;

public class RegionSelectActivity extends AppCompatActivity implements RegionSelectFragment.OnFragmentInteractionListener {

    /**
     * This key plays two roles: it holds the incoming region id in getCallingIntent and the chosen
     * region title in the result.
     */
    public static final String RESULT_REGION_NAME = "RESULT_REGION_NAME";
    public static final String RESULT_REGION_ID = "regionId";
    /**
     * Holds the incoming id until the fragment is built, and later the selected id until it is
     * copied into the result.
     */
    private Long regionIdExtra;

    public static Intent getCallingIntent(Context context, Long userCity){
        Intent intent = new Intent(context, RegionSelectActivity.class);
        intent.putExtra(RESULT_REGION_NAME, userCity);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setupToolbar();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, getInitFragment())
                .commit();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        if(toolbar != null){
            toolbar.setNavigationIcon(R.drawable.ic_close_white_24px);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null){
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            // The close icon goes through onBackPressed, so it also yields RESULT_CANCELED.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    public void onRegionSelected(@NonNull Region region) {
        regionIdExtra = region.getId();
        setRegionAsResult(region);

        finish();
    }

    private void setRegionAsResult(Region result) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_REGION_ID, regionIdExtra);
        intent.putExtra(RESULT_REGION_NAME, result.getTitle());
        setResult(RESULT_OK, intent);
    }

    protected Fragment getInitFragment() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getLong gives 0 when the key is absent or holds null.
            regionIdExtra = extras.getLong(RESULT_REGION_NAME);
        }
        return RegionSelectFragment.newInstance(regionIdExtra);
    }

    // переопределяем с целью установки результата
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.no_animation, R.anim.hide_to_bottom);
    }
}
