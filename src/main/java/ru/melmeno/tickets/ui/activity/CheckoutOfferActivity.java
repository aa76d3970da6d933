/*
 * Shows an offer document fetched through the injected OrderLoader as HTML in a WebView, with the
 * swipe-refresh spinner used as the loading indicator. onCreate injects dependencies, builds the
 * toolbar, turns the spinner on and subscribes to getOffer. Both the success and the error
 * callback turn the spinner off. The subscription is kept in a field so onDestroy can cancel it.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.Toast;

import javax.inject.Inject;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.dagger.Dagger;
import ru.melmeno.tickets.network.OrderLoader;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CheckoutOfferActivity extends AppCompatActivity {

    @Inject
    OrderLoader orderLoader;

    private SwipeRefreshLayout swipeRefreshLayout;
    private WebView webView;
    /**
     * Null until the subscribe call in onCreate runs, hence the null check in onDestroy.
     */
    private Subscription offerSubscription;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, CheckoutOfferActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the getOffer call below, which dereferences orderLoader.
        Dagger.get().applicationComponent()
                .inject(this);
        setContentView(R.layout.activity_offer);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        webView = (WebView) findViewById(R.id.webView);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24px);
        setSupportActionBar(toolbar);
        // Включаем кнопку 'Home'
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The close icon goes through onBackPressed, so it leaves the screen the same way as the
        // system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());


        updateLoadingLayoutVisibility(true);

        // Results are moved to the main thread because both callbacks touch views and show a
        // Toast.
        offerSubscription = orderLoader.getOffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        s -> {
                            updateLoadingLayoutVisibility(false);
                            // The received string is rendered as an HTML page decoded as UTF-8.
                            webView.loadDataWithBaseURL("", s, "text/html", "UTF-8", "");
                        },
                        throwable -> {
                            // On error the WebView keeps whatever it showed before; only a short
                            // toast appears and the spinner is hidden.
                            Toast.makeText(this, getString(R.string.checkout_error_load), Toast.LENGTH_SHORT).show();
                            updateLoadingLayoutVisibility(false);
                        }
                );

    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops a late result from touching the WebView or
        // showing a toast after the activity is gone.
        if (offerSubscription != null) {
            offerSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so it replaces the default exit transition: the leaving screen
        // uses hide_to_bottom while the revealed screen uses no_animation.
        overridePendingTransition(R.anim.no_animation, R.anim.hide_to_bottom);
    }

    /**
     * setRefreshing is posted to the view's queue instead of being called directly, so it runs
     * later on the UI thread rather than inside onCreate. The null check covers calls made before
     * the layout is bound.
     */
    private void updateLoadingLayoutVisibility(boolean show) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(show));
        }
    }
}
