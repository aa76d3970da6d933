/*
 * Lazily creates one CompositeSubscription for subclasses to collect Rx subscriptions in, and
 * tears it down on request.
 */
package ru.melmeno.tickets.ui.fragments.presenters;

import rx.subscriptions.CompositeSubscription;

public class AbstractPresenter {
    private CompositeSubscription compositeSubscription;

    protected synchronized CompositeSubscription getCompositeSubscription() {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        return compositeSubscription;
    }

    /**
     * Unsubscribes everything added so far and drops the instance, so the next
     * getCompositeSubscription call starts with a fresh, usable one.
     */
    protected void clearCompositeSubscription() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }
}
