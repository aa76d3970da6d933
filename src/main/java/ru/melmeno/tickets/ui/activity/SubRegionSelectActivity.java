/*
 * Hosts a sub-region picker fragment for one region and hands the chosen sub-region id back to the
 * caller with RESULT_OK under "subRegionId". The caller builds the launch intent with
 * getCallingIntent, and onCreate reads both ids from its extras. Picking an item, the fragment's
 * close callback and the back button all write subRegionIdExtra as the result before leaving. When
 * the user leaves without picking, that field still holds the id passed in, so the caller gets its
 * own value back.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.fragments.checkout.SubRegionSelectFragment;

public class SubRegionSelectActivity extends AppCompatActivity implements SubRegionSelectFragment.OnFragmentInteractionListener {
    private static final String EXTRA_REGION_ID = "EXTRA_REGION_ID";
    private static final String EXTRA_SUB_REGION_ID = "EXTRA_SUB_REGION_ID";

    /**
     * Passed to the fragment only; the result never contains it.
     */
    Long regionIdExtra;
    /**
     * Holds the id to report: the launch extra at first, then whatever onSubRegionSelected stores.
     */
    Long subRegionIdExtra;

    public static Intent getCallingIntent(Context context, Long regionId, Long subRegionId) {
        Intent intent = new Intent(context, SubRegionSelectActivity.class);
        intent.putExtra(EXTRA_REGION_ID, regionId);
        intent.putExtra(EXTRA_SUB_REGION_ID, subRegionId);
        return intent;
    }

    @Override
    public void onSubRegionSelected(Long subRegionId) {
        subRegionIdExtra = subRegionId;
        // The result has to be set before finish(), or the caller sees RESULT_CANCELED with no
        // data.
        setResult();
        finish();
    }

    @Override
    public void onClose() {
        setResult();
        finish();
    }

    private void setResult() {
        Intent intent = new Intent();
        // The key "subRegionId" must match the key the caller reads in its result handling.
        intent.putExtra("subRegionId", subRegionIdExtra);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getLong reads into the Long fields; an absent key yields 0 rather than null.
            regionIdExtra = bundle.getLong(EXTRA_REGION_ID);
            subRegionIdExtra = bundle.getLong(EXTRA_SUB_REGION_ID);
        }

        // A recreated activity gets its fragment back from the manager, so a new one is added only
        // when the container is empty.
        if (fragment == null) {
            fragment = SubRegionSelectFragment.newInstance(regionIdExtra, subRegionIdExtra);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, fragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling, which finishes the activity.
        setResult();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() so the exit uses this slide-to-bottom animation; it applies
        // to every path that calls finish() here.
        overridePendingTransition(R.anim.no_animation, R.anim.hide_to_bottom);
    }
}
