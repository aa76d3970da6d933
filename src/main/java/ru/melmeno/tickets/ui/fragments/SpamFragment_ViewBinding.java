/*
 * Connects the digest and new_event switches of a SpamFragment layout to its switchDigest and
 * switchNewEvents methods, and disconnects them on unbind. The constructor finds each required
 * view, keeps it, casts it to CompoundButton and forwards each checked change. unbind clears both
 * listeners and references, then the target, and throws on a second call.
 */
package ru.melmeno.tickets.ui.fragments;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class SpamFragment_ViewBinding<T extends SpamFragment> implements Unbinder {
  protected T target;

  private View digestView;

  private View newEventView;

  public SpamFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.digest, "method 'switchDigest'");
    // The view is cast to CompoundButton, so the id must belong to a checkable widget or the cast
    // throws ClassCastException.
    digestView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state p1 is forwarded; the button argument is ignored.
        target.switchDigest(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.new_event, "method 'switchNewEvents'");
    newEventView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.switchNewEvents(p1);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target shows the bindings were already cleared, and the view fields below are null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ((CompoundButton) digestView).setOnCheckedChangeListener(null);
    digestView = null;
    ((CompoundButton) newEventView).setOnCheckedChangeListener(null);
    newEventView = null;

    this.target = null;
  }
}
