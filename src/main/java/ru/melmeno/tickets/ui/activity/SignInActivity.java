/*
 * Drawer-hosted sign-in flow that starts on the sign-in fragment and pushes password reset
 * fragments over it with slide animations and back stack entries. Unlike ProfileActivity, it has
 * no profile root to pop back to. When a fragment requests the profile, it starts ProfileActivity
 * in a cleared task and finishes itself.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.activity.base.NavigationDrawerActivity;
import ru.melmeno.tickets.ui.fragments.base.BaseSupportFragment;
import ru.melmeno.tickets.ui.fragments.profile.EnterPasswordAfterResetFragment;
import ru.melmeno.tickets.ui.fragments.profile.ProfileRegistrationFragment;
import ru.melmeno.tickets.ui.fragments.profile.ProfileSignInFragment;
import ru.melmeno.tickets.ui.fragments.profile.ResetPasswordFragment;

public class SignInActivity extends NavigationDrawerActivity
        implements ResetPasswordFragment.OnFragmentInteractionListener, EnterPasswordAfterResetFragment.OnFragmentInteractionListener,
        ProfileRegistrationFragment.OnFragmentInteractionListener, ProfileSignInFragment.OnFragmentInteractionListener {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SignInActivity.class);
    }

    @Override
    protected int getIdNavigationDrawerItem() {
        return 0;
    }

    @Override
    protected BaseSupportFragment getInitFragment() {
        return ProfileSignInFragment.newInstance();
    }

    @Override
    public void navigateToProfileForgotPassStepSecond(String email) {
        // The email only reaches a newly built fragment; an attached one with this tag is reused
        // as it is.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(EnterPasswordAfterResetFragment.FRAGMENT_TAG);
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
        Intent intent = ProfileActivity.getStartIntent(SignInActivity.this);
        // NEW_TASK together with CLEAR_TASK removes this and every other activity in the task, so
        // back from the profile does not return to sign-in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();
    }

    @Override
    public void updateTicketCount() {
        updateDrawer();
    }

    @Override
    public void navigateToForgotPass() {
        changeToBack();
        // Reuses the attached reset fragment if one exists, and the back stack entry lets back
        // return to sign-in.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ResetPasswordFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = ResetPasswordFragment.newInstance();
        }

        // The animations are enter, exit, pop-enter and pop-exit, matching those used in
        // ProfileActivity.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.show_from_right, R.anim.hide_to_left,
                        R.anim.show_from_left, R.anim.hide_to_right)
                .replace(getIdContainer(), fragment, ResetPasswordFragment.FRAGMENT_TAG)
                .addToBackStack(ProfileSignInFragment.FRAGMENT_TAG)
                .commit();
    }
}
