/*
 * Looks up the fragment's four required views and stores them in its fields. It attaches click
 * listeners that call onForgotPassClick and onOkClick, and keeps the two clicked views so unbind
 * can detach those listeners later. unbind nulls the fragment's view fields, removes both
 * listeners and drops the target, so a second call throws IllegalStateException.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class ProfileSignInFragment_ViewBinding<T extends ProfileSignInFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131689801;

  private View view2131689790;

  public ProfileSignInFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if a view is missing or has the wrong type, rather than
    // leaving a null field.
    target.emailEdit = finder.findRequiredViewAsType(source, R.id.email, "field 'emailEdit'", EditText.class);
    target.passEdit = finder.findRequiredViewAsType(source, R.id.pass, "field 'passEdit'", EditText.class);
    target.emailInput = finder.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'emailInput'", TextInputLayout.class);
    target.passInput = finder.findRequiredViewAsType(source, R.id.passTextInputLayout, "field 'passInput'", TextInputLayout.class);
    view = finder.findRequiredView(source, R.id.recoveryPassword, "method 'onForgotPassClick'");
    view2131689801 = view;
    // A debouncing listener ignores taps that come in quick succession, so a fast double tap does
    // not start a second action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForgotPassClick();
      }
    });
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
    // The target is nulled at the end of unbind, which makes this check reject a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailEdit = null;
    target.passEdit = null;
    target.emailInput = null;
    target.passInput = null;

    view2131689801.setOnClickListener(null);
    view2131689801 = null;
    view2131689790.setOnClickListener(null);
    view2131689790 = null;

    this.target = null;
  }
}
