/*
 * Binds the registration form's views to ProfileRegistrationFragment fields and connects the
 * region and ok clicks to onRegionClick and onOkClick through debounced listeners. unbind nulls
 * the six fields, detaches both listeners and clears target, so a second call throws.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class ProfileRegistrationFragment_ViewBinding<T extends ProfileRegistrationFragment> implements Unbinder {
  protected T target;

  private View regionClickView;

  private View okClickView;

  public ProfileRegistrationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.emailView = finder.findRequiredViewAsType(source, R.id.email, "field 'emailView'", EditText.class);
    target.passView = finder.findRequiredViewAsType(source, R.id.pass, "field 'passView'", EditText.class);
    target.fioView = finder.findRequiredViewAsType(source, R.id.fio, "field 'fioView'", EditText.class);
    target.confrimPassView = finder.findRequiredViewAsType(source, R.id.confirmPass, "field 'confrimPassView'", EditText.class);
    target.phoneView = finder.findRequiredViewAsType(source, R.id.phone, "field 'phoneView'", EditText.class);
    // The region view is both a field and a click target, so it is looked up once and then checked
    // as an EditText.
    view = finder.findRequiredView(source, R.id.region, "field 'regionView' and method 'onRegionClick'");
    target.regionView = finder.castView(view, R.id.region, "field 'regionView'", EditText.class);
    this.regionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegionClick();
      }
    });
    // The ok button has no field in the fragment, so okClickView is the only reference kept for
    // unbind.
    view = finder.findRequiredView(source, R.id.ok, "method 'onOkClick'");
    this.okClickView = view;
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
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailView = null;
    target.passView = null;
    target.fioView = null;
    target.confrimPassView = null;
    target.phoneView = null;
    target.regionView = null;

    // Listeners are removed because each one captures target and would otherwise keep the fragment
    // reachable from its view.
    this.regionClickView.setOnClickListener(null);
    this.regionClickView = null;
    this.okClickView.setOnClickListener(null);
    this.okClickView = null;

    this.target = null;
  }
}
