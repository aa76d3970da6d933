/*
 * Holds a Google Analytics Tracker handed in by the caller; the reference is final, so one
 * instance always works with the same tracker.
 */
package ru.melmeno.tickets.utils.analitics;

import com.google.android.gms.analytics.Tracker;

import ru.melmeno.tickets.model.Basket;

public class EComerceAnalitic {

    private final Tracker ecomerceTracker;

    public EComerceAnalitic(Tracker ecomerceTracker) {
        this.ecomerceTracker = ecomerceTracker;
    }

    public void sendBasket(Basket basket) {
    }
}
