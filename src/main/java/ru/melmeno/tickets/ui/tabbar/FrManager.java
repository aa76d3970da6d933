/*
 * Drives fragment navigation in a TabHost: it shows fragments in the tabcontent container and
 * records them in a BackStackForTabs under the current tab's tag. The activity and tab host must
 * be set before the methods that read them. Going back is delegated to FragmentsUtils, which pops
 * this object's per-tab stack.
 */
package ru.melmeno.tickets.ui.tabbar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TabHost;

public class FrManager {

    private BackStackForTabs tabsBackStack = new BackStackForTabs();
    private TabHost mTabHost;
    private FragmentActivity fragmentActivity;

    /**
     * The tab list is updated before commit, and commit only schedules the transaction, so the
     * list can lead the screen briefly.
     */
    public void setFragment(Fragment fragment){
        FragmentManager fragmentManager = getFragmentActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(android.R.id.tabcontent,fragment);

        //добавляем фрагмент в массив
        getTabsBackStack().addFragmentToBackStack(fragment, this.getmTabHost().getCurrentTabTag());

        fragmentTransaction.commit();
    }


    /**
     * Pops the current tab's top entry without changing what is shown; a lone root entry is kept.
     */
    public void deleteLastFragmentFromBackStack(){
        getTabsBackStack().getLastFragmentToTag(this.getmTabHost().getCurrentTabTag(),true);
    }


    public void setFragmentFromBackStack(){
        FragmentsUtils.setFragmentFromBackStack(this.getFragmentActivity(), this.getmTabHost(), this.getTabsBackStack());
    }


    /**
     * Reads the activity's FragmentManager, not this object's per-tab stack.
     */
    public Fragment getCurrentFragmentFromBackStack(){
        return FragmentsUtils.getCurrentFragment(this.getFragmentActivity());
    }

    //===============GETTER============
    public BackStackForTabs getTabsBackStack() {
        return tabsBackStack;
    }
    public void setTabsBackStack(BackStackForTabs tabsBackStack) {
        this.tabsBackStack = tabsBackStack;
    }
    public TabHost getmTabHost() {
        return mTabHost;
    }
    public void setmTabHost(TabHost mTabHost) {
        this.mTabHost = mTabHost;
    }
    public FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }
    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }
}
