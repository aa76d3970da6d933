/*
 * Binds the views of a ProfilePersonalDataFragment layout into the fragment's fields and connects
 * its click handlers, then undoes all of it in unbind. The constructor looks each view up in
 * source by id through the Finder. Where a field is narrower than View, it checks the view's type.
 * Each clickable view is also kept in a private field so unbind can later detach its listener.
 * Clicks go through DebouncingOnClickListener to onRegionClick, enableEditPersonalData and
 * onOkClick on the fragment. unbind works once: it clears target, so a second call throws.
 */
package ru.melmeno.tickets.ui.fragments.profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class ProfilePersonalDataFragment_ViewBinding<T extends ProfilePersonalDataFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the town view so unbind can remove its click listener; the same view is also stored in
   * target.townView.
   */
  private View townClickView;

  private View personalDataEditClickView;

  private View okClickView;

  private View addressDataEditClickView;

  public ProfilePersonalDataFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.oldPassView = finder.findRequiredViewAsType(source, R.id.oldPass, "field 'oldPassView'", EditText.class);
    target.confirmPassView = finder.findRequiredViewAsType(source, R.id.confirmPass, "field 'confirmPassView'", EditText.class);
    target.passView = finder.findRequiredViewAsType(source, R.id.pass, "field 'passView'", EditText.class);
    target.addressView = finder.findRequiredViewAsType(source, R.id.address, "field 'addressView'", EditText.class);
    // One lookup serves both the townView field and the onRegionClick handler, and the description
    // names both so a missing id gives a clear error.
    view = finder.findRequiredView(source, R.id.town, "field 'townView' and method 'onRegionClick'");
    // castView checks that the view already found is an EditText instead of searching by id again.
    target.townView = finder.castView(view, R.id.town, "field 'townView'", EditText.class);
    this.townClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegionClick();
      }
    });
    target.metroView = finder.findRequiredViewAsType(source, R.id.metro, "field 'metroView'", EditText.class);
    target.fioView = finder.findRequiredViewAsType(source, R.id.fio, "field 'fioView'", EditText.class);
    target.phoneNumberView = finder.findRequiredViewAsType(source, R.id.phone, "field 'phoneNumberView'", EditText.class);
    target.emailView = finder.findRequiredViewAsType(source, R.id.email, "field 'emailView'", EditText.class);
    target.passwordView = finder.findRequiredView(source, R.id.password_card, "field 'passwordView'");
    // The same view goes into the fragment field and into personalDataEditClickView, which exists
    // only so unbind can detach the listener.
    view = finder.findRequiredView(source, R.id.personal_data_edit_btn, "field 'personalDataEditButton' and method 'enableEditPersonalData'");
    target.personalDataEditButton = view;
    this.personalDataEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on; enableEditPersonalData is also bound to
        // address_data_edit below, so this argument is what tells the two buttons apart.
        target.enableEditPersonalData(p0);
      }
    });
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The ok view has no field in the fragment, so okClickView is the only reference kept to it.
    view = finder.findRequiredView(source, R.id.ok, "method 'onOkClick'");
    this.okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    view = finder.findRequiredView(source, R.id.address_data_edit, "method 'enableEditPersonalData'");
    this.addressDataEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableEditPersonalData(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a repeated call fails loudly instead of
    // returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields stops the fragment from holding on to views after the binding
    // is released.
    target.oldPassView = null;
    target.confirmPassView = null;
    target.passView = null;
    target.addressView = null;
    target.townView = null;
    target.metroView = null;
    target.fioView = null;
    target.phoneNumberView = null;
    target.emailView = null;
    target.passwordView = null;
    target.personalDataEditButton = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the fragment reachable from its view.
    this.townClickView.setOnClickListener(null);
    this.townClickView = null;
    this.personalDataEditClickView.setOnClickListener(null);
    this.personalDataEditClickView = null;
    this.okClickView.setOnClickListener(null);
    this.okClickView = null;
    this.addressDataEditClickView.setOnClickListener(null);
    this.addressDataEditClickView = null;

    // Clearing target last marks the binding as spent, which is what the check at the top of
    // unbind relies on.
    this.target = null;
  }
}
