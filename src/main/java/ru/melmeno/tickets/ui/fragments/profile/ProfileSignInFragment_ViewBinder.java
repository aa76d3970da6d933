/*
 * Lets ButterKnife bind a ProfileSignInFragment by creating a ProfileSignInFragment_ViewBinding,
 * which is also returned as the Unbinder.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileSignInFragment_ViewBinder implements ViewBinder<ProfileSignInFragment> {
  @Override public Unbinder bind(Finder finder, ProfileSignInFragment target, Object source) {
    return new ProfileSignInFragment_ViewBinding<>(target, finder, source);
  }
}
