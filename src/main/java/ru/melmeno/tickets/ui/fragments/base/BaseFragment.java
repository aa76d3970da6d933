package ru.melmeno.tickets.ui.fragments.base;

import android.support.v4.app.Fragment;

/**
 * Общий корень фрагментов приложения (support library).
 */
public abstract class BaseFragment extends Fragment {
}
