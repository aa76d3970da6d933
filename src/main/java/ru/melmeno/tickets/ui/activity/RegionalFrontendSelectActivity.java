/*
 * Runs a frontend picker as a separate screen that reports the chosen frontend id back to its
 * caller. Any id passed under EXTRA_FRONTEND_ID is handed to the picker fragment. A selection
 * stores the id in a RESULT_OK result under the same key and closes the screen, while back or the
 * close icon cancels.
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
import ru.melmeno.tickets.ui.fragments.profile.RegionalFrontendSelectFragment;

public class RegionalFrontendSelectActivity extends AppCompatActivity implements RegionalFrontendSelectFragment.OnFragmentInteractionListener {

    public static final String EXTRA_FRONTEND_ID = "EXTRA_FRONTEND_ID";
    public static final int REQUEST_CODE = 473;
    /**
     * Carries the incoming id to the fragment, and later the selected id into the result.
     */
    private Long frontendIdExtra;

    /**
     * Adds no extras, so getInitFragment finds none and the fragment receives null unless the
     * caller adds EXTRA_FRONTEND_ID itself.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, RegionalFrontendSelectActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setupToolbar();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, getInitFragment())
                .commit();
    }

    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24px);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onFrontendSelected(Long frontendId) {
        frontendIdExtra = frontendId;
        setResult();

        finish();
    }

    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_FRONTEND_ID, frontendIdExtra);
        setResult(RESULT_OK, intent);
    }

    private Fragment getInitFragment() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            frontendIdExtra = extras.getLong(EXTRA_FRONTEND_ID);
        }
        return RegionalFrontendSelectFragment.newInstance(frontendIdExtra);
    }

    // переопределяем с целью установки результата
    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is set before super.onBackPressed finishes the activity, so the result
        // is already in place when it closes.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish so the slide-down closing animation applies to this exit.
        overridePendingTransition(R.anim.no_animation, R.anim.hide_to_bottom);
    }
}
