/*
 * Lets the user pick a metro line and returns it to the caller as an activity result. The caller
 * passes region and current line ids through getCallingIntent, and onCreate hands them to a
 * MetroLineSelectFragment. The fragment reports the choice through onMetroLineSelected, which puts
 * the line's id and title in a RESULT_OK intent and finishes. Back and the close icon finish with
 * RESULT_CANCELED instead.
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
import ru.melmeno.tickets.model.MetroLine;
import ru.melmeno.tickets.ui.fragments.checkout.MetroLineSelectFragment;

public class MetroLineSelectActivity extends AppCompatActivity implements MetroLineSelectFragment.OnFragmentInteractionListener {

    private static final String EXTRA_REGION_ID = "EXTRA_REGION_ID";
    private static final String EXTRA_METRO_LINE_ID = "EXTRA_METRO_LINE_ID";

    /**
     * Keys of the result intent: the id key holds the selected line's id and the name key holds
     * its title.
     */
    public static final String RESULT_METRO_LINE_ID = "metroLineId";
    public static final String RESULT_METRO_LINE_NAME = "RESULT_METRO_LINE_NAME";

    /**
     * Both stay null if the intent has no extras, and in that case null is what the fragment
     * receives.
     */
    private Long regionIdExtra;
    private Long metroLineIdExtra;

    public static Intent getCallingIntent(Context context, Long regionId, Long metroLineId) {
        Intent intent = new Intent(context, MetroLineSelectActivity.class);
        intent.putExtra(EXTRA_REGION_ID, regionId);
        intent.putExtra(EXTRA_METRO_LINE_ID, metroLineId);

        return intent;
    }

    @Override
    public void onMetroLineSelected(MetroLine metroLine) {
        metroLineIdExtra = metroLine.getId();
        setResultFromSelectedMetroLine(metroLine);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);

        // After recreation the fragment manager restores the existing fragment into the container.
        // A new fragment is therefore added only on first creation, which avoids two stacked
        // instances.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getLong returns 0 for a missing key, so an id that was never put arrives as 0 rather
            // than null.
            regionIdExtra = extras.getLong(EXTRA_REGION_ID);
            metroLineIdExtra = extras.getLong(EXTRA_METRO_LINE_ID);
        }

        if (fragment == null) {
            fragment = MetroLineSelectFragment.newInstance(regionIdExtra, metroLineIdExtra);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragmentContainer, fragment)
                    .commit();
        }

        setToolbar();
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
        // The close icon goes through onBackPressed, so it also yields RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }


    @Override
    public void onBackPressed() {
        // The cancel code is set before super.onBackPressed finishes the activity, so the caller
        // can tell backing out apart from a selection.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // The leaving screen slides out with hide_to_bottom and the revealed screen does not
        // animate; this applies to both the selection and the cancel path.
        overridePendingTransition(R.anim.no_animation, R.anim.hide_to_bottom);
    }

    private void setResultFromSelectedMetroLine(MetroLine metroLine) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_METRO_LINE_ID, metroLine.getId());
        intent.putExtra(RESULT_METRO_LINE_NAME, metroLine.getTitle());
        // The result is set before finish in onMetroLineSelected, so it is delivered with the
        // close.
        setResult(RESULT_OK, intent);
    }

}
