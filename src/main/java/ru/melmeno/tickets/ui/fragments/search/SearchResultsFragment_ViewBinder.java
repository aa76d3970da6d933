/*
 * Lets ButterKnife bind SearchResultsFragment by creating a SearchResultsFragment_ViewBinding,
 * which performs the lookups and is returned as the Unbinder.
 */
package ru.melmeno.tickets.ui.fragments.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultsFragment_ViewBinder implements ViewBinder<SearchResultsFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchResultsFragment target, Object source) {
    return new SearchResultsFragment_ViewBinding<>(target, finder, source);
  }
}
