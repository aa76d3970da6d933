/*
 * Attaches a ProfileFragment's views and click handlers through ButterKnife's Finder. The
 * constructor looks up each required view in source, stores four of them on target's fields, and
 * gives six views debouncing click listeners that call target's handler methods. It also keeps its
 * own references to those six clickable views so that unbind can detach their listeners, clear the
 * target's fields and release target; unbind may run only once per binding.
 */
package ru.melmeno.tickets.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ru.melmeno.tickets.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the logout view is
   * also given to target as logoutBtn.
   */
  private View logoutView;
  private View profileSettingsView;
  private View userOrdersView;
  private View favoriteView;
  private View loginView;
  private View registerView;
  public ProfileFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView fails when the id is absent from source, and the description string names
    // the field or method in that failure.
    target.signInContainer = finder.findRequiredView(source, R.id.sign_in_btn_container, "field 'signInContainer'");
    View view = finder.findRequiredView(source, R.id.logout, "field 'logoutBtn' and method 'onLogoutClick'");
    target.logoutBtn = view;
    logoutView = view;
    // ButterKnife's debouncing listener filters out repeated rapid clicks before calling doClick,
    // which forwards to the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    target.actionsForLoggedUser = finder.findRequiredView(source, R.id.profile_container_for_logged_user, "field 'actionsForLoggedUser'");
    target.signIcon = finder.findRequiredViewAsType(source, R.id.profile_sign_icon, "field 'signIcon'", ImageView.class);
    // Views bound only for a click method get no target field; the reused local view is stored in
    // a field so unbind can still reach it.
    view = finder.findRequiredView(source, R.id.profile_settings, "method 'onPersonalDataClick'");
    profileSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalDataClick();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_user_orders, "method 'onUserOrdersClick'");
    userOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserOrdersClick();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_favorite, "method 'onFavoriteClick'");
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.register, "method 'onRegisterClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signInContainer = null;
    target.logoutBtn = null;
    target.actionsForLoggedUser = null;
    target.signIcon = null;

    // Removing each listener drops the view's reference to the anonymous class, which captured
    // target.
    logoutView.setOnClickListener(null);
    logoutView = null;
    profileSettingsView.setOnClickListener(null);
    profileSettingsView = null;
    userOrdersView.setOnClickListener(null);
    userOrdersView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    // Cleared last; a null target is what marks the binding as released for the check above.
    this.target = null;
  }
}
