package ru.melmeno.tickets.ui.activity.base;

import android.support.v7.app.AppCompatActivity;

import rx.subscriptions.CompositeSubscription;

/**
 * Базовая активити: держит подписки, которые отменяются при уничтожении экрана.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on first use; unsubscribed and dropped in onDestroy.
     */
    private CompositeSubscription compositeSubscription;

    protected CompositeSubscription getCompositeSubscription() {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        return compositeSubscription;
    }

    @Override
    protected void onDestroy() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
        super.onDestroy();
    }
}
