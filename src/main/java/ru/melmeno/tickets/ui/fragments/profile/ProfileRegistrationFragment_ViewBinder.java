/*
 * Creates a ProfileRegistrationFragment_ViewBinding for a target; its constructor does the
 * binding, and it is returned as the Unbinder.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileRegistrationFragment_ViewBinder
    implements ViewBinder<ProfileRegistrationFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileRegistrationFragment target, Object source) {
    return new ProfileRegistrationFragment_ViewBinding<>(target, finder, source);
  }
}
