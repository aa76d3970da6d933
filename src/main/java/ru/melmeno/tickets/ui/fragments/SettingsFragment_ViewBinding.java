/*
 * Wires four required views of a SettingsFragment layout to click handlers on the fragment, then
 * tears them down. The constructor finds each view by id through the Finder, keeps it in a field,
 * and attaches a listener that forwards the tap to the matching target method. unbind detaches
 * those listeners, drops the views and clears the target, so it may run only once after
 * construction.
 */
package ru.melmeno.tickets.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  private View settingsOffertsView;

  private View settingsWidgetView;

  private View settingsSpamView;

  private View settingsAgreementView;

  public SettingsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names the bound method, so a failed lookup for a missing id reports which
    // binding needed it.
    view = finder.findRequiredView(source, R.id.settings_offerts, "method 'showOfferta'");
    settingsOffertsView = view;
    // DebouncingOnClickListener passes clicks to doClick but ignores taps that arrive before it
    // re-enables, so a quick double tap reaches showOfferta once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOfferta();
      }
    });
    view = finder.findRequiredView(source, R.id.settings_widget, "method 'setWidget'");
    settingsWidgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWidget();
      }
    });
    view = finder.findRequiredView(source, R.id.settings_spam, "method 'setSpam'");
    settingsSpamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSpam();
      }
    });
    view = finder.findRequiredView(source, R.id.settings_agreement, "method 'showAgreement'");
    settingsAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAgreement();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran; a second call is rejected here instead of failing on
    // the view fields it nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    settingsOffertsView.setOnClickListener(null);
    settingsOffertsView = null;
    settingsWidgetView.setOnClickListener(null);
    settingsWidgetView = null;
    settingsSpamView.setOnClickListener(null);
    settingsSpamView = null;
    settingsAgreementView.setOnClickListener(null);
    settingsAgreementView = null;

    this.target = null;
  }
}
