/*
 * Assigns the inner radio button and the recommend label on construction and sets both back to
 * null on unbind.
 */
package ru.melmeno.tickets.ui.custom_views;

import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class RadioButtonRecommend_ViewBinding<T extends RadioButtonRecommend> implements Unbinder {
  protected T target;

  public RadioButtonRecommend_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source or the view has another type.
    target.radioButton = finder.findRequiredViewAsType(source, R.id.button, "field 'radioButton'", RadioButton.class);
    target.recommend = finder.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioButton = null;
    target.recommend = null;

    this.target = null;
  }
}
