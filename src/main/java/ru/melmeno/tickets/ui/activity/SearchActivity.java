/*
 * Drawer-hosted search screen. Its fragment collects the venue, category, time interval and text
 * filters and hands them here, where they are forwarded unchanged as extras to a new
 * SearchResultsActivity.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.constants.GlobalConstants.ActivitiesIdentifier;
import ru.melmeno.tickets.ui.activity.base.NavigationDrawerActivity;
import ru.melmeno.tickets.ui.fragments.SearchFragment;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;

public class SearchActivity extends NavigationDrawerActivity implements SearchFragment.OnFragmentInteractionListener {

  public static Intent getStartIntent(Context context) {
      return new Intent(context, SearchActivity.class);
  }

  @Override
  protected int getIdNavigationDrawerItem() {
    return ActivitiesIdentifier.SEARCH;
  }

  @Override
  protected BaseSupportFragment getInitFragment() {
    return SearchFragment.newInstance();
  }

  @Override
  public void navigateToSearchResults(Long venueId, Long categoryId, long[] timeIntervals, String searchString) {
    startActivity(SearchResultsActivity.getCallingIntent(this, venueId, categoryId, timeIntervals, searchString));
    // The same animation is given for both the entering and the exiting activity.
    overridePendingTransition(R.anim.activity_in, R.anim.activity_in);
  }
}
