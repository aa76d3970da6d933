/*
 * Keeps one fragment list per tab so each tab has its own back history. Callers pick a list by tab
 * tag through getFragmentListToTag; addFragmentToBackStack appends, getLastFragmentToTag reads the
 * top and can pop it, and updateLastFragmentToTag swaps the top. Fragments are compared by the
 * text before the first '{' in toString(), not by identity. Lists are handed out by reference, so
 * callers that change them change this stack.
 */
package ru.melmeno.tickets.ui.tabbar;

import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class BackStackForTabs {
    private String TAG = BackStackForTabs.class.getSimpleName();
    private ArrayList<Fragment> mainTab        = new ArrayList<Fragment>();
    private ArrayList<Fragment> basketTab      = new ArrayList<Fragment>();
    private ArrayList<Fragment> profileTab = new ArrayList<Fragment>();
    private ArrayList<Fragment> searchTab    = new ArrayList<Fragment>();

    public ArrayList<Fragment> getMainTab() {
        return mainTab;
    }

    public void setMainTab(ArrayList<Fragment> mainTab) {
        this.mainTab = mainTab;
    }

    public ArrayList<Fragment> getBasketTab() {
        return basketTab;
    }

    public void setBasketTab(ArrayList<Fragment> basketTab) {
        this.basketTab = basketTab;
    }

    public ArrayList<Fragment> getProfileTab() {
        return profileTab;
    }

    public void setProfileTab(ArrayList<Fragment> profileTab) {
        this.profileTab = profileTab;
    }

    public ArrayList<Fragment> getSearchTab() {
        return searchTab;
    }

    /**
     * Replaces the list that getSearchTab returns.
     */
    public void setSocialsTab(ArrayList<Fragment> socialsTab) {
        this.searchTab = socialsTab;
    }


    /**
     * Matches the tag by string equality against ConstantsTabBar; an unknown tag returns null, and
     * a null tag throws NullPointerException because equals is called on it.
     */
    public ArrayList<Fragment> getFragmentListToTag (String tag){
        ArrayList<Fragment> list = null;
        if (tag.equals(ConstantsTabBar.TABS_TAG_main)) {
            list = getMainTab();
        }
        else if (tag.equals(ConstantsTabBar.TABS_TAG_basket)) {
            list = getBasketTab();
        }
        else if (tag.equals(ConstantsTabBar.TABS_TAG_profile)) {
            list = getProfileTab();
        }
        else if (tag.equals(ConstantsTabBar.TABS_TAG_search)) {
            list = getSearchTab();
        }

        return list;
    }



    /**
     * Logs each tab's count, then each entry's toString() prefix before '{'.
     */
    public void printAll (){
        Fragment fragment = null;
        String fragmentName = null;

        Log.i(TAG + ".printAll","главная всего: "+mainTab.size());
        for (Iterator<Fragment> iterator = mainTab.iterator(); iterator.hasNext();){
            fragment = iterator.next();
            fragmentName = null;
            try {
                // If toString() has no '{', indexOf returns -1, substring throws, and the entry is
                // logged as null.
                fragmentName = fragment.toString().substring(0,fragment.toString().indexOf("{"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i(TAG + ".printAll","главная ----------"+fragmentName);
        }

        Log.i(TAG + ".printAll","корзина всего: "+basketTab.size());
        for (Iterator<Fragment> iterator = basketTab.iterator(); iterator.hasNext();){
            fragment = iterator.next();
            fragmentName = null;
            try {
                fragmentName = fragment.toString().substring(0,fragment.toString().indexOf("{"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i(TAG + ".printAll","корзина ----------"+fragmentName);
        }

        Log.i(TAG + ".printAll","профиль всего: "+profileTab.size());
        for (Iterator<Fragment> iterator = profileTab.iterator(); iterator.hasNext();){
            fragment = iterator.next();
            fragmentName = null;
            try {
                fragmentName = fragment.toString().substring(0,fragment.toString().indexOf("{"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i(TAG + ".printAll","профиль ----------"+fragmentName);
        }

        Log.i(TAG + ".printAll","поиск всего: "+searchTab.size());
        for (Iterator<Fragment> iterator = searchTab.iterator(); iterator.hasNext();){
            fragment = iterator.next();
            fragmentName = null;
            try {
                fragmentName = fragment.toString().substring(0,fragment.toString().indexOf("{"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i(TAG + ".printAll","поиск ----------"+fragmentName);
        }
    }


    /**
     * Two fragments match when their toString() prefixes before '{' are equal, so distinct
     * instances can count as identical.
     */
    public boolean isFragmentsIdentical(Fragment fragment1, Fragment fragment2){
        boolean result = false;

        String fragmentName_from_back_stack = null;
        try {
            // A null fragment throws here; the exception is caught, the name stays null and the
            // result is false.
            fragmentName_from_back_stack = fragment1.toString().substring(0,fragment1.toString().indexOf("{"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String current_fragment = null;
        try {
            current_fragment = fragment2.toString().substring(0,fragment2.toString().indexOf("{"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty prefix, from toString() starting with '{', never matches.
        if ((fragmentName_from_back_stack != null)
                && (current_fragment != null)
                && (fragmentName_from_back_stack.length() == current_fragment.length())
                && (fragmentName_from_back_stack.length() != 0)
                && (fragmentName_from_back_stack.equals(current_fragment))
                ) {
            result = true;
        }

        return result;
    }
    /**
     * Returns the top of the tag's list; with deleteFragment it pops only while at least two
     * remain, so a tab's root entry stays. Example: [A,B] returns B and leaves [A]; [A] returns A
     * and leaves [A]. An empty list or unknown tag is caught and gives null.
     */
    public Fragment getLastFragmentToTag (String tag, boolean deleteFragment){
        Fragment fragment = null;

        ArrayList<Fragment> list = getFragmentListToTag(tag);
        try {
            fragment = list.get(list.size()-1);

            //удаляем последний фрагмент только если их больше одного
            if ((list.size() > 1) && (deleteFragment)) {
                list.remove(list.size()-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Because the pop keeps a lone root, a single-entry list [A] becomes [A, fragment], not
     * [fragment].
     */
    public void updateLastFragmentToTag (Fragment fragment, String tag){
        //удаляем последний фрагмент
        getLastFragmentToTag(tag,true);
        //добавляем новый фрагмент
        addFragmentToBackStack(fragment,tag);
    }

    /**
     * An unknown tag gives a null list, so the add throws NullPointerException.
     */
    public void addFragmentToBackStack(Fragment fragment, String tag) {
        ArrayList<Fragment> list = getFragmentListToTag (tag);
        list.add(fragment);
    }
}
