/*
 * Immutable event object carrying one non-null Intent.
 */
package ru.melmeno.tickets.events;

import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * Starts new activity from @Intent event.
 */
public class StartNewActivityEvent {

    private final Intent intent;

    public StartNewActivityEvent(@NonNull final Intent intent) {
        this.intent = intent;
    }

    @NonNull
    public Intent getIntent() {
        return intent;
    }
}
