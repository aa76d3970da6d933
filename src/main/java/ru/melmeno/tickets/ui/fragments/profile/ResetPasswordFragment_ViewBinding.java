/*
 * Binds ResetPasswordFragment's email field, its text input layout and the ok button's click
 * handler in the constructor, and undoes all of these in unbind. If a required view is missing or
 * has the wrong type, the finder fails at bind time, and the quoted field or method name is passed
 * along for its error message.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class ResetPasswordFragment_ViewBinding<T extends ResetPasswordFragment> implements Unbinder {
  protected T target;

  private View view2131689790;

  public ResetPasswordFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.emailView = finder.findRequiredViewAsType(source, R.id.email, "field 'emailView'", EditText.class);
    target.emailTextInput = finder.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'emailTextInput'", TextInputLayout.class);
    view = finder.findRequiredView(source, R.id.ok, "method 'onOkClick'");
    view2131689790 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onOkClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailView = null;
    target.emailTextInput = null;

    // Removing the listener means the button no longer holds the fragment through the anonymous
    // listener class.
    view2131689790.setOnClickListener(null);
    view2131689790 = null;

    this.target = null;
  }
}
