/*
 * Static helpers for tab navigation: one returns the last fragment the activity's FragmentManager
 * holds, the other shows the previous entry of the current tab's list. The back step pops the
 * list, compares the popped entry with what is on screen and, if they match, takes the new top
 * instead, then replaces the tabcontent container.
 */
package ru.melmeno.tickets.ui.tabbar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.TabHost;

import java.util.List;

public class FragmentsUtils {
    private static String TAG = FragmentsUtils.class.getSimpleName();

    /**
     * Any failure, such as an empty fragment list or a null activity, is logged and null is
     * returned.
     */
    public static Fragment getCurrentFragment(FragmentActivity fragmentActivity){
        Fragment current_fragment = null;

        try {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            int count = fragments.size();
            current_fragment = fragments.get(count - 1);
            } catch (Exception e) {
                Log.i(TAG + ".getCurrentFragment","Ошибка получения текущего фрагмента... " + e.getMessage());
            }

            return current_fragment;
    }

    public static void setFragmentFromBackStack(FragmentActivity fragmentActivity, TabHost tHost, BackStackForTabs tabsBackStack){
        //получаем последний фрагмент из бэкстэка и удаляем его
        Fragment fragment_from_back_stack = tabsBackStack.getLastFragmentToTag(tHost.getCurrentTabTag(),true);
        //получаем текущий фрагмент
        Fragment current_fragment = FragmentsUtils.getCurrentFragment(fragmentActivity);

        //если фрагменты одинаковые
        if (tabsBackStack.isFragmentsIdentical(fragment_from_back_stack, current_fragment)){
            // With only [A] left, the pop keeps A, so A is returned again and shown once more.
            fragment_from_back_stack = tabsBackStack.getLastFragmentToTag(tHost.getCurrentTabTag(),false);
        }

        //устанавливаем фрагмент из бэкстэка
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(android.R.id.tabcontent, fragment_from_back_stack);
        fragmentTransaction.commit();
    }
}
