/*
 * Shows the e-ticket layout and, unless told not to, sets the action bar title to the e-ticket
 * string. getInstance stores that choice in the arguments. onCreateView reads it, defaulting to
 * true when the key is absent. The title is set only when the host is an AppCompatActivity that
 * has an action bar.
 */
package ru.melmeno.tickets.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public class EticketFragment extends BaseSupportFragment {

    private final static String SET_ACTIONBAR_TITLE = "setActionbarTitle";

    /**
     * getInstance(false) leaves the action bar title as the host set it.
     */
    public static BaseSupportFragment getInstance(boolean setActionBarTitle){
        Bundle b = new Bundle();
        b.putBoolean(SET_ACTIONBAR_TITLE, setActionBarTitle);
        BaseSupportFragment ticketFragment = new EticketFragment();
        ticketFragment.setArguments(b);
        return ticketFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final boolean setActionBarTitle = getArguments()
                .getBoolean(SET_ACTIONBAR_TITLE, true);
        if (setActionBarTitle) {
            Activity activity = getActivity();
            if (activity instanceof AppCompatActivity) {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(getString(R.string.eticket));
                }
            }
        }
        // Inflated without a parent; the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.eticket_fragment, null);
    }
}
