/*
 * Shows the detail screen for one event, optionally narrowed to a subevent, by reading ids from
 * the launching intent and placing a DetailFragment in a single container. Later screens go into
 * that same container in two ways: as StartFragmentEvent posts on the default EventBus, which add
 * or replace a fragment, or through DetailFragment's interactor callbacks such as openVenueInfo.
 * The activity receives bus events only between onStart and onStop. Back navigation pops the
 * fragment back stack first and finishes the activity only when that stack is empty.
 */
package ru.melmeno.tickets.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.events.StartFragmentEvent;
import ru.melmeno.tickets.events.StartNewActivityEvent;
import ru.melmeno.tickets.ui.fragments.DetailFragment;
import ru.melmeno.tickets.ui.fragments.VenueInfoFragment;

public class DetailEventActivity extends AppCompatActivity implements DetailFragment.FragmentInteractor {

    /**
     * Extra keys shared by createIntent and onCreate, so both must change together.
     */
    private static final String EVENT_ID = "EVENT_ID";
    private static final String SUBEVENT_ID = "SUBEVENT_ID";

    public static Intent createIntent(Context context, long eventId, @Nullable Long subeventId) {
        Intent intent = new Intent(context, DetailEventActivity.class);
        intent.putExtra(EVENT_ID, eventId);

        // A null subevent leaves the extra out entirely, which lets onCreate tell "no subevent"
        // apart from any numeric id.
        if (subeventId != null) {
            intent.putExtra(SUBEVENT_ID, subeventId);
        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detail_subevent_activity);

        // A missing event id becomes -1, which is passed on to DetailFragment unchanged.
        long eventId = getIntent().getLongExtra(EVENT_ID, -1L);
        Long subeventId = null;
        // Checking hasExtra first keeps subeventId null when createIntent was given null, instead
        // of turning it into the -1 default.
        if (getIntent().hasExtra(SUBEVENT_ID)) {
            subeventId = getIntent().getLongExtra(SUBEVENT_ID, -1L);
        }

        setupToolbar();

        // Runs only on first creation, because after a configuration change the fragment manager
        // restores the existing fragment, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.category_lis_fragment_container, DetailFragment.getInstance(eventId, subeventId))
                    .commit();
        }
    }

    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);

        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.event));
            setSupportActionBar(toolbar);

            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }

            // The up arrow goes through onBackPressed, so it pops fragments exactly as the system
            // back key does.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    public void onBackPressed() {
        // With venue info on the stack, the count is 1 and back returns to the detail fragment; at
        // 0 the activity closes normally.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(StartFragmentEvent event) {
        StartFragmentEvent.FragmentAction action = event.getAction();
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

        // An action other than ADD or REPLACE puts no fragment into the transaction.
        if (action == StartFragmentEvent.FragmentAction.ADD) {
            transaction.add(R.id.category_lis_fragment_container, event.getFragment());
        } else if (action == StartFragmentEvent.FragmentAction.REPLACE) {
            transaction.replace(R.id.category_lis_fragment_container, event.getFragment());
        }

        if (event.isAddToBackStack()) {
            transaction.addToBackStack(null);
        }

        transaction.commit();
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(StartNewActivityEvent event) {
        Intent intent = event.getIntent();
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        // Registering here and unregistering in onStop keeps fragment transactions from being
        // committed while the activity is stopped.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void setTitle(String title) {
        // Null or empty titles are ignored, which keeps the current title, at first the "event"
        // string set on the toolbar.
        if (!TextUtils.isEmpty(title)) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(title);
            }
        }
    }

    @Override
    public void openVenueInfo(long venueId) {
        Fragment fragment = VenueInfoFragment.getInstance(venueId);
        // On the back stack, so back from venue info returns to the detail screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.category_lis_fragment_container, fragment).addToBackStack(null).commit();
    }
}
