package ru.melmeno.tickets.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

/**
 * Настройки: оферта, рассылки, виджет и пользовательское соглашение. Переходы выполняет активити.
 */
public class SettingsFragment extends BaseSupportFragment {

    private OnSettingsFragmentInteraction mListener;
    private Unbinder unbinder;

    public static BaseSupportFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSettingsFragmentInteraction) {
            mListener = (OnSettingsFragmentInteraction) context;
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.settings_offerts)
    void showOfferta() {
        if (mListener != null) {
            mListener.showOfferta();
        }
    }

    @OnClick(R.id.settings_spam)
    void setSpam() {
        if (mListener != null) {
            mListener.showSpamSettings();
        }
    }

    // Виджета и текста соглашения в приложении пока нет, как и настроек рассылки в SpamFragment.
    @OnClick(R.id.settings_widget)
    void setWidget() {
        showToast("Виджет пока недоступен");
    }

    @OnClick(R.id.settings_agreement)
    void showAgreement() {
        showToast("Пользовательское соглашение пока недоступно");
    }

    public interface OnSettingsFragmentInteraction {
        void showOfferta();

        void showSpamSettings();
    }
}
