/*
 * Tags for the four tabs; they must equal the TabHost tab tags, since BackStackForTabs picks a
 * list by comparing the current tab tag with these.
 */
package ru.melmeno.tickets.ui.tabbar;

public class ConstantsTabBar {

    public final static String TABS_TAG_main = "0";
    public final static String TABS_TAG_basket = "1";
    public final static String TABS_TAG_profile = "2";
    public final static String TABS_TAG_search = "3";

}
