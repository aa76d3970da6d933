/*
 * Shows two switches, digest and new events, and answers each toggle only with a short toast
 * naming the option and its new state. Nothing else is done with the checked state.
 */
package ru.melmeno.tickets.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.fragments.base.BaseFragment;

public class SpamFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new SpamFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spam, container, false);
        // Through SpamFragment_ViewBinding, this attaches the checked-change listeners declared by
        // the @OnCheckedChanged methods below.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnCheckedChanged(R.id.digest)
    void switchDigest(boolean isOn) {
        // isOn is the switch's new checked state, so the toast text shows ON or OFF after the
        // option name.
        showStubTost("Дайджест " + (isOn ? " ON " : " OFF"));
    }

    @OnCheckedChanged(R.id.new_event)
    void switchNewEvents(boolean isOn) {
        showStubTost("Новые события " + (isOn ? " ON " : " OFF"));
    }

    /**
     * The toast uses getContext, so it needs the fragment to be attached.
     */
    private void showStubTost(String str) {
        Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
    }
}
