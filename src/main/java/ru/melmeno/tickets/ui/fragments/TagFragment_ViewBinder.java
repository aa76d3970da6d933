/*
 * Binds a TagFragment's views by passing target, finder and source to TagFragment_ViewBinding,
 * which is returned as the Unbinder.
 */
package ru.melmeno.tickets.ui.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagFragment_ViewBinder implements ViewBinder<TagFragment> {
  @Override
  public Unbinder bind(Finder finder, TagFragment target, Object source) {
    return new TagFragment_ViewBinding<>(target, finder, source);
  }
}
