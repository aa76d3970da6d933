/*
 * Hosts the profile screen inside the navigation drawer shell and swaps in sign-in, registration,
 * password reset and personal data fragments when those fragments call back through their listener
 * interfaces. Each forward step looks up a fragment by tag and creates one only if none is
 * attached. It then replaces the container content with slide animations and records a back stack
 * entry, so the back button reverses the step. navigateToProfile undoes all of these steps at once
 * by clearing the whole back stack, and updateTicketCount just refreshes the drawer.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.constants.GlobalConstants.ActivitiesIdentifier;
import ru.melmeno.tickets.ui.activity.base.NavigationDrawerActivity;
import ru.melmeno.tickets.ui.fragments.ProfileFragment;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.ui.fragments.profile.EnterPasswordAfterResetFragment;
import ru.melmeno.tickets.ui.fragments.profile.ProfilePersonalDataFragment;
import ru.melmeno.tickets.ui.fragments.profile.ProfileRegistrationFragment;
import ru.melmeno.tickets.ui.fragments.profile.ProfileSignInFragment;
import ru.melmeno.tickets.ui.fragments.profile.ResetPasswordFragment;

/**
 * Acts as the interaction listener for each of the five fragments it can show, so every navigation
 * request from them lands in one of the methods below.
 */
public class ProfileActivity extends NavigationDrawerActivity implements ProfileFragment.OnFragmentInteractionListener,
        ResetPasswordFragment.OnFragmentInteractionListener, EnterPasswordAfterResetFragment.OnFragmentInteractionListener,
        ProfileRegistrationFragment.OnFragmentInteractionListener, ProfileSignInFragment.OnFragmentInteractionListener {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    protected int getIdNavigationDrawerItem() {
        return ActivitiesIdentifier.PROFILE;
    }

    @Override
    protected BaseSupportFragment getInitFragment() {
        // This is the first fragment placed in the container and the root that navigateToProfile
        // returns to.
        return ProfileFragment.newInstance();
    }

    @Override
    public void navigateToPersonalData() {
        // Called before pushing from the profile root; navigateToProfile calls toHamburger when it
        // returns to that root.
        changeToBack();
        // An attached instance with this tag is reused rather than adding a second one, and a new
        // one is built only when none is found.
        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfilePersonalDataFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = ProfilePersonalDataFragment.newInstance();
        }

        // The four animations are enter, exit, pop-enter and pop-exit. Going forward, the new
        // screen slides in from the right; on back, the old one slides back in from the left. The
        // back stack entry is named after the profile fragment, the screen this step leaves.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.show_from_right, R.anim.hide_to_left,
                        R.anim.show_from_left, R.anim.hide_to_right)
                .replace(getIdContainer(), fragment, ProfilePersonalDataFragment.FRAGMENT_TAG)
                .addToBackStack(ProfileFragment.FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void navigateToLogin() {
        changeToBack();
        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileSignInFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = ProfileSignInFragment.newInstance();
        }

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.show_from_right, R.anim.hide_to_left,
                        R.anim.show_from_left, R.anim.hide_to_right)
                .replace(getIdContainer(), fragment, ProfileSignInFragment.FRAGMENT_TAG)
                .addToBackStack(ProfileFragment.FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void navigateToRegister() {
        changeToBack();
        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileRegistrationFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = ProfileRegistrationFragment.newInstance();
        }

        // The back stack entry is named after the sign-in fragment, the screen registration is
        // reached from.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.show_from_right, R.anim.hide_to_left,
                        R.anim.show_from_left, R.anim.hide_to_right)

                .replace(getIdContainer(), fragment, ProfileRegistrationFragment.FRAGMENT_TAG)
                .addToBackStack(ProfileSignInFragment.FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void navigateToProfileForgotPassStepSecond(String email) {
        // The email only reaches a newly built fragment; if one with this tag is already attached,
        // it is reused with its earlier arguments.
        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(EnterPasswordAfterResetFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = EnterPasswordAfterResetFragment.newInstance(email);
        }

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.show_from_right, R.anim.hide_to_left,
                        R.anim.show_from_left, R.anim.hide_to_right)
                .replace(getIdContainer(), fragment, EnterPasswordAfterResetFragment.FRAGMENT_TAG)
                .addToBackStack(ProfileSignInFragment.FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void navigateToProfile() {
        toHamburger();

        // Pops every entry, so sign-in, registration and the password reset steps all land on the
        // profile.
        getSupportFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void navigateToForgotPass() {
        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(ResetPasswordFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = ResetPasswordFragment.newInstance();
        }

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.show_from_right, R.anim.hide_to_left,
                        R.anim.show_from_left, R.anim.hide_to_right)
                .replace(getIdContainer(), fragment, ResetPasswordFragment.FRAGMENT_TAG)
                .addToBackStack(ProfileSignInFragment.FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void updateTicketCount() {
        // Delegates to the base activity's drawer refresh.
        updateDrawer();
    }
}
