package ru.melmeno.tickets.events;

import android.support.v4.app.Fragment;

/**
 * For starting fragment across the application.
 */
public class StartFragmentEvent {

    public enum FragmentAction {
        // Add fragment to view with some key
        ADD,

        // Add fragment to view with some key after something line remove (if needed)
        REPLACE
    }

    private final Fragment fragment;

    private final FragmentAction action;

    // True if fragment will add to backstack
    private final boolean addToBackStack;

    /**
     * Only describes the request. The receiver decides how to apply the action and the back stack
     * flag.
     */
    public StartFragmentEvent(final Fragment fragment,
                              final FragmentAction action,
                              final boolean addToBackStack) {
        this.fragment = fragment;
        this.action = action;
        this.addToBackStack = addToBackStack;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public FragmentAction getAction() {
        return action;
    }

    public boolean isAddToBackStack() {
        return addToBackStack;
    }
}
