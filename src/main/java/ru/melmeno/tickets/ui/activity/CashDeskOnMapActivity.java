/*
 * Shows one cash desk on a map fragment. The desk id comes from an intent extra and is loaded
 * through cashDesksWorker to build the fragment the first time. The desk is loaded again as a
 * one-element list when the map reports ready or a successful CashDesksLoadedEvent reaches
 * onEvent; a failed event shows a toast. The fragment reference captured in onAttachFragment is
 * shared with the load callbacks.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.database.CashDesksWorker;
import ru.melmeno.tickets.events.CashDesksLoadedEvent;
import ru.melmeno.tickets.model.CashDesk;
import ru.melmeno.tickets.ui.fragments.cashDescs.CashDesksMapFragment;
import ru.melmeno.tickets.ui.fragments.cashDescs.CashDesksView;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.LogUtils;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

public class CashDeskOnMapActivity extends AppCompatActivity implements CashDesksMapFragment.OnFragmentInteractionListener {
    private static final String TAG = CommonUtils.getTag(CashDeskOnMapActivity.class);
    private static final String EXTRA_CASH_DESK_ID = "EXTRA_CASH_DESK_ID";

    @Inject
    CashDesksWorker cashDesksWorker;

    /**
     * Stays null when the launching intent has no extras bundle.
     */
    private Long cashDeskIdExtra;

    /**
     * Holds the last loaded list; it is null until reloadFromDB first succeeds.
     */
    private List<CashDesk> cashDeskList;
    private CashDesksMapFragment cashDesksMapFragment;

    public static Intent getCallingIntent(Context context, Long cashDeskId) {
        Intent caller = new Intent(context, CashDeskOnMapActivity.class);
        caller.putExtra(EXTRA_CASH_DESK_ID, cashDeskId);
        return caller;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof CashDesksMapFragment) {
            // Keeps a reference to the map fragment, including one the manager restores itself, so
            // the load callbacks can reach it.
            cashDesksMapFragment = (CashDesksMapFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_desk_on_map);

        Dagger.get().applicationComponent().inject(this);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            cashDeskIdExtra = b.getLong(EXTRA_CASH_DESK_ID);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CashDesksMapFragment.FRAGMENT_TAG);
        if (fragment == null) {
            // Если создаётся в первый раз
            CashDesk cashDesk = cashDesksWorker.getCashDesk(cashDeskIdExtra);
            fragment = CashDesksMapFragment.newInstance(cashDesk);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction
                .replace(R.id.fragmentContainer, fragment, CashDesksMapFragment.FRAGMENT_TAG)
                .commit();

        // The fragment must implement CashDesksView or this cast throws. Data is pushed here only
        // if the fragment already reports itself ready; otherwise it arrives through onMapReady.
        if (((CashDesksView) fragment).isReady()) {
            ((CashDesksView) fragment).onDataReceived(cashDeskList);
        }
    }

    private void reloadFromDB() {
        // Both subscribeOn and observeOn use the main thread, so the database read also runs
        // there. Any exception from getCashDesk goes to the error handler and becomes
        // onLoadingFailed.
        Single.fromCallable(() -> {
            CashDesk cashDesk = cashDesksWorker.getCashDesk(cashDeskIdExtra);
            return Collections.singletonList(cashDesk);
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    cashDeskList = list;
                    // Both callbacks check for null because the fragment may not be attached when
                    // the result arrives; the list is still stored for later.
                    if (cashDesksMapFragment != null) {
                        cashDesksMapFragment.onDataReceived(cashDeskList);
                    }
                }, e -> {
                    if (cashDesksMapFragment != null) {
                        cashDesksMapFragment.onLoadingFailed();
                    }
                });
    }

    public void onEvent(CashDesksLoadedEvent event) {
        LogUtils.LOGD(TAG, event.getMessage());
        // A successful load re-reads the desk from the database; a failed one only shows the
        // event's message as a short toast.
        if (event.isSuccess()) {
            reloadFromDB();
        } else {
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMapReady() {
        // The map becoming ready triggers the first load, which then feeds the fragment through
        // onDataReceived.
        reloadFromDB();
    }
}
