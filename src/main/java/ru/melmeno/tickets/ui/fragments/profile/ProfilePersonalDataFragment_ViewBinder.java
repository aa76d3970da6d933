/*
 * ButterKnife's entry point for ProfilePersonalDataFragment: bind builds a ViewBinding for target
 * against source and returns it as the Unbinder.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfilePersonalDataFragment_ViewBinder implements ViewBinder<ProfilePersonalDataFragment> {
  @Override public Unbinder bind(Finder finder, ProfilePersonalDataFragment target, Object source) {
    return new ProfilePersonalDataFragment_ViewBinding<>(target, finder, source);
  }
}
