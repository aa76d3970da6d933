/*
 * Looks up the fragment's password, email and layout views in source, and routes clicks on ok
 * through a debouncing listener to onOkClick. unbind undoes both.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class EnterPasswordAfterResetFragment_ViewBinding<T extends EnterPasswordAfterResetFragment> implements Unbinder {
  protected T target;

  /**
   * The ok view is kept so unbind can remove its click listener.
   */
  private View view2131689790;

  public EnterPasswordAfterResetFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type.
    target.passView = finder.findRequiredViewAsType(source, R.id.pass, "field 'passView'", EditText.class);
    target.emailView = finder.findRequiredViewAsType(source, R.id.email, "field 'emailView'", EditText.class);
    target.passInputLayout = finder.findRequiredViewAsType(source, R.id.passTextInputLayout, "field 'passInputLayout'", TextInputLayout.class);
    view = finder.findRequiredView(source, R.id.ok, "method 'onOkClick'");
    view2131689790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passView = null;
    target.emailView = null;
    target.passInputLayout = null;

    view2131689790.setOnClickListener(null);
    view2131689790 = null;

    this.target = null;
  }
}
