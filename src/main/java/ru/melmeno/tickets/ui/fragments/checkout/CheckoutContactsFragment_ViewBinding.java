/*
 * Binds the contact form's e-mail, name, phone, edit-button and Next views to a
 * CheckoutContactsFragment and sends Next taps to onNextClick. unbind undoes all of it and may run
 * only once, since a second call throws.
 */
package ru.melmeno.tickets.ui.fragments.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class CheckoutContactsFragment_ViewBinding<T extends CheckoutContactsFragment> implements Unbinder {
  protected T target;

  private View nextBtnView;

  public CheckoutContactsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.emailView = finder.findRequiredViewAsType(source, R.id.email, "field 'emailView'", TextView.class);
    target.fioView = finder.findRequiredViewAsType(source, R.id.fio, "field 'fioView'", TextView.class);
    target.phoneView = finder.findRequiredViewAsType(source, R.id.phone, "field 'phoneView'", TextView.class);
    target.moreView = finder.findRequiredView(source, R.id.personal_data_edit_btn, "field 'moreView'");
    View view;
    // The Next view is found once and then cast, so the nextBtn field and the click listener share
    // one view. The cast throws if that view is not a Button.
    view = finder.findRequiredView(source, R.id.next, "field 'nextBtn' and method 'onNextClick'");
    target.nextBtn = finder.castView(view, R.id.next, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailView = null;
    target.fioView = null;
    target.phoneView = null;
    target.moreView = null;
    target.nextBtn = null;

    // Removing the listener stops the button from keeping the fragment reachable after the view is
    // destroyed.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    this.target = null;
  }
}
