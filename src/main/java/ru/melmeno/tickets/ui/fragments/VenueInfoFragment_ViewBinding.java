package ru.melmeno.tickets.ui.fragments;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class VenueInfoFragment_ViewBinding<T extends VenueInfoFragment> implements Unbinder {
  protected T target;

  public VenueInfoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.venue_info_list, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressBar = null;

    this.target = null;
  }
}
