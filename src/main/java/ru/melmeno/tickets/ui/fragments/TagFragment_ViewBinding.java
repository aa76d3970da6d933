package ru.melmeno.tickets.ui.fragments;

import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class TagFragment_ViewBinding<T extends TagFragment> implements Unbinder {
  protected T target;

  public TagFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tagsGroup = finder.findRequiredViewAsType(source, R.id.fragment_tag_list, "field 'tagsGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagsGroup = null;

    this.target = null;
  }
}
