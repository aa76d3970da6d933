/*
 * Robolectric tests that drive the profile screens end to end: registration with a region picked
 * in a separate activity, sign-in and sign-out, editing personal data, password reset and
 * switching the catalogue's frontend. The server object that AppTest provides answers the app's
 * calls and is also read directly for stored passwords and a request count, while row reads the
 * app's local Profile table and profileEmail its preferences. Every helper looks views up inside
 * whichever fragment currently sits in R.id.fragment_container, after draining the main looper, so
 * each step acts on the screen the previous click produced. Activities the app starts are only
 * recorded, so the tests build them and hand their results back.
 */
package ru.melmeno.tickets;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.model.ProfileDao;
import ru.melmeno.tickets.ui.MainActivity;
import ru.melmeno.tickets.ui.activity.ProfileActivity;
import ru.melmeno.tickets.ui.fragments.ProfileFragment;
import ru.melmeno.tickets.ui.fragments.profile.EnterPasswordAfterResetFragment;
import ru.melmeno.tickets.ui.fragments.profile.ProfilePersonalDataFragment;
import ru.melmeno.tickets.ui.fragments.profile.ProfileRegistrationFragment;
import ru.melmeno.tickets.ui.fragments.profile.ProfileSignInFragment;
import ru.melmeno.tickets.ui.fragments.profile.ResetPasswordFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile: registration, sign-in, personal data, password reset and the region the catalogue loads with. */
public class ProfileJobTest extends AppTest {

    @Test
    public void job() {
        // The catalogue must finish loading before the drawer is used; the cast shows that drawer
        // position 2 starts ProfileActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor("categories", () -> !categories(main).isEmpty());
        ProfileActivity profile = (ProfileActivity) start(drawer(main, 2));

        // register, with the region picked in RegionSelectActivity
        click(profile, R.id.register);
        fill(profile, "ivan@example.com", "secret1", "secret1");
        click(profile, R.id.region);
        // Robolectric records the started activity instead of running it, so the test builds it
        // from the recorded intent and later feeds its result back with receiveResult; without
        // that step the profile screen never learns the pick.
        Intent pick = shadowOf(profile).getNextStartedActivity();
        Activity regions = start(pick);
        ViewGroup group = (ViewGroup) regions.findViewById(R.id.fragment_region_select_list);
        // The server is expected to offer exactly two regions.
        waitFor("regions", () -> group.getChildCount() == 2);
        child(group, "Санкт-Петербург").performClick();
        assertTrue(regions.isFinishing());
        shadowOf(profile).receiveResult(pick, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
        waitFor("region shown", () -> "Санкт-Петербург".equals(text(profile, R.id.region)));
        click(profile, R.id.ok);
        waitFor("profile after sign-up", () -> signedIn(profile));
        // Both sides of the sign-up are checked: the password the server stored and the region id
        // 2 that the local row keeps for Санкт-Петербург.
        assertEquals("secret1", server.password("ivan@example.com"));
        assertEquals(Long.valueOf(2), row("ivan@example.com").getRegionId());

        // sign out, and in again
        click(profile, R.id.logout);
        // Logging out keeps the same fragment on top and brings its login button back.
        assertTrue(shown(profile, R.id.login));
        click(profile, R.id.login);
        type(profile, R.id.email, "ivan@example.com");
        type(profile, R.id.pass, "secret1");
        click(profile, R.id.ok);
        waitFor("profile after sign-in", () -> signedIn(profile));

        // edit the name
        click(profile, R.id.profile_settings);
        // Personal data arrives asynchronously, so the test polls until the e-mail field is
        // filled.
        waitFor("personal data", () -> "ivan@example.com".equals(text(profile, R.id.email)));
        assertEquals("Иван Петров", text(profile, R.id.fio));
        assertEquals("Санкт-Петербург", text(profile, R.id.town));
        editPersonalData(profile, "Иван Сидоров", "secret1");
        type(profile, R.id.pass, "Rose77");
        type(profile, R.id.confirmPass, "Rose77");
        assertEquals("Профиль обновлён", toastAfter(() -> click(profile, R.id.ok)));
        assertEquals("Иван Сидоров", row("ivan@example.com").getName());
        assertEquals("Rose77", server.password("ivan@example.com"));
        // a second save with only the phone changed needs no retyping
        type(profile, R.id.phone, "+7 999 765-43-21");
        assertEquals("Профиль обновлён", toastAfter(() -> click(profile, R.id.ok)));
        // The saved phone reaches the local row even though the name and passwords were left as
        // typed before.
        assertEquals("+7 999 765-43-21", row("ivan@example.com").getPhone());
        // Back pops the personal data fragment so the profile fragment's logout button can be
        // found again.
        profile.onBackPressed();

        // the old password fails, the new one signs in
        click(profile, R.id.logout);
        click(profile, R.id.login);
        type(profile, R.id.email, "ivan@example.com");
        type(profile, R.id.pass, "secret1");
        // After the change the server rejects the first password with the authorisation toast.
        assertEquals("Ошибка авторизации", toastAfter(() -> click(profile, R.id.ok)));
        type(profile, R.id.pass, "Rose77");
        click(profile, R.id.ok);
        waitFor("signed in with the new password", () -> signedIn(profile));

        // reset the password, then sign in with the one the server mailed
        click(profile, R.id.logout);
        click(profile, R.id.login);
        click(profile, R.id.recoveryPassword);
        type(profile, R.id.email, "ivan@example.com");
        click(profile, R.id.ok);
        waitFor("second step", () -> top(profile) instanceof EnterPasswordAfterResetFragment);
        // The password the server generated on reset is read straight from its store rather than
        // from any mail.
        String mailed = server.password("ivan@example.com");
        assertNotEquals("secret1", mailed);
        // The second step is prefilled with the e-mail entered in the first.
        assertEquals("ivan@example.com", text(profile, R.id.email));
        type(profile, R.id.pass, mailed);
        click(profile, R.id.ok);
        waitFor("profile after the reset", () -> signedIn(profile));
        // An empty back stack means that back after a reset sign-in cannot return to the reset
        // steps.
        assertEquals(0, profile.getSupportFragmentManager().getBackStackEntryCount());

        // change the region from the drawer: the catalogue loads with the chosen frontend
        MainActivity home = (MainActivity) start(drawer(profile, 1));
        waitFor("Moscow catalogue", () -> categories(home).size() == 4);
        assertEquals("[Концерты 3, Театр 2, Спорт 1, Детям 1]", categories(home).toString());
        // Drawer position 5 opens the frontend picker, where the current frontend (Москва) starts
        // out checked.
        Activity select = start(drawer(home, 5));
        RecyclerView frontends = (RecyclerView) select.findViewById(R.id.regionalFrontendsList);
        waitFor("frontends", () -> frontends.getChildCount() == 2);
        assertTrue(((RadioButton) child(frontends, "Москва")).isChecked());
        child(frontends, "Санкт-Петербург").performClick();
        assertTrue(select.isFinishing());
        // The picker's own intent serves as the request when its result is handed back to the
        // catalogue.
        shadowOf(home).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor("Petersburg catalogue", () -> categories(home).contains("Театр 1"));
        // Counts and order change with the Petersburg frontend, including categories with no
        // events.
        assertEquals("[Театр 1, Спорт 1, Концерты 0, Детям 0]", categories(home).toString());
    }

    @Test
    public void serverRefusalsAreShown() throws IOException {
        // Signs a user up with a plain HTTP request, so the account exists on the server but has
        // no row in the app's local table.
        new URL(server.endpoint() + "/jtransport/partner/user_signup?email=olga@example.com&password=right1&region_id=2").openStream().close();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        // a taken e-mail: the server's message, nobody signed in
        click(profile, R.id.register);
        fill(profile, "olga@example.com", "other1", "other1");
        // A refused sign-up shows the server's message and keeps the registration form on top.
        assertEquals("Пользователь с таким e-mail уже зарегистрирован", toastAfter(() -> click(profile, R.id.ok)));
        assertTrue(top(profile) instanceof ProfileRegistrationFragment);
        profile.onBackPressed();

        // a wrong password at sign-in, then the right one: a user new to this device gets the default frontend
        click(profile, R.id.login);
        type(profile, R.id.email, "olga@example.com");
        type(profile, R.id.pass, "wrong1");
        assertEquals("Ошибка авторизации", toastAfter(() -> click(profile, R.id.ok)));
        assertTrue(top(profile) instanceof ProfileSignInFragment);
        type(profile, R.id.pass, "right1");
        click(profile, R.id.ok);
        waitFor("signed in", () -> signedIn(profile));
        // A user with no local row gets this frontend session string after sign-in.
        assertEquals("sesson_android_2015_melmeno_msk", row("olga@example.com").getFrontendSession());

        // her town shows on a new install; a new password that differs from its repeat is sent nowhere
        click(profile, R.id.profile_settings);
        waitFor("personal data", () -> "olga@example.com".equals(text(profile, R.id.email)));
        // The town shown comes from the server, since no local row held it before this sign-in.
        waitFor("town", () -> "Санкт-Петербург".equals(text(profile, R.id.town)));
        editPersonalData(profile, "Ольга", "wrong1");
        type(profile, R.id.pass, "new111");
        type(profile, R.id.confirmPass, "new112");
        // Snapshot of the request count; the equality check below proves that a mismatched new
        // password stops the save before any call.
        int before = server.requests();
        click(profile, R.id.ok);
        assertEquals("Пароли не совпадают", String.valueOf(((EditText) view(profile, R.id.confirmPass)).getError()));
        assertEquals(before, server.requests());
        // a wrong old password does not change the profile
        type(profile, R.id.confirmPass, "new111");
        assertEquals("Не удалось обновить профиль", toastAfter(() -> click(profile, R.id.ok)));
        // The local name stays null and the server keeps the old password, so the failed update
        // changed neither side.
        assertNull(row("olga@example.com").getName());
        assertEquals("right1", server.password("olga@example.com"));

        // "Очистить" clears the group whose button opened the menu
        popup(profile, R.id.address_data_edit, 1);
        assertEquals("|Ольга", text(profile, R.id.town) + "|" + text(profile, R.id.fio));
        popup(profile, R.id.personal_data_edit_btn, 1);
        // The same item under the personal data button empties name, phone and e-mail, so the
        // three joined values read "||".
        assertEquals("||", text(profile, R.id.fio) + "|" + text(profile, R.id.phone) + "|" + text(profile, R.id.email));
        profile.onBackPressed();

        // a wrong password after the reset: the server's message, nobody signed in
        click(profile, R.id.logout);
        click(profile, R.id.login);
        click(profile, R.id.recoveryPassword);
        type(profile, R.id.email, "olga@example.com");
        click(profile, R.id.ok);
        waitFor("second step", () -> top(profile) instanceof EnterPasswordAfterResetFragment);
        type(profile, R.id.pass, "right1");
        // The reset replaced the stored password, so the old one is refused at the second step.
        assertEquals("Неверный e-mail или пароль", toastAfter(() -> click(profile, R.id.ok)));
        assertTrue(top(profile) instanceof EnterPasswordAfterResetFragment);
        // The preferences still hold "default" as the profile e-mail, so the failed step stored no
        // account.
        assertEquals("default", profileEmail());
    }

    @Test
    public void badEmailsAreRefusedBeforeAnyCall() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Baseline for the closing check that this whole test sends exactly one request.
        int before = server.requests();

        click(profile, R.id.login);
        type(profile, R.id.pass, "secret1");
        click(profile, R.id.ok);
        // An empty e-mail is refused by the form before anything is sent, even with a password
        // present.
        assertEquals("Неверный e-mail", error(profile, R.id.emailTextInputLayout));
        type(profile, R.id.email, "ivan.example.com");
        click(profile, R.id.ok);
        // An address without "@" fails the same check.
        assertEquals("Неверный e-mail", error(profile, R.id.emailTextInputLayout));
        // the password is checked once the e-mail passes
        type(profile, R.id.email, "ivan@example.com");
        type(profile, R.id.pass, "");
        click(profile, R.id.ok);
        // A valid e-mail clears its error, and only then does the empty password get flagged.
        assertNull(error(profile, R.id.emailTextInputLayout));
        assertEquals("Введите пароль", error(profile, R.id.passTextInputLayout));

        // The reset form opened from sign-in refuses an address with no dot after "@".
        click(profile, R.id.recoveryPassword);
        type(profile, R.id.email, "ivan@example");
        click(profile, R.id.ok);
        assertEquals("Неверный e-mail", error(profile, R.id.emailTextInputLayout));
        profile.onBackPressed();
        // Two backs leave the reset form and then the sign-in form, bringing back the screen with
        // the register button.
        profile.onBackPressed();

        // every field is checked at once
        click(profile, R.id.register);
        fill(profile, "ivan@", "secret1", "secret2");
        click(profile, R.id.ok);
        // Registration sets its errors on the EditTexts themselves, not on TextInputLayouts, and
        // flags both faults after a single click.
        assertEquals("Неверный e-mail", String.valueOf(((EditText) view(profile, R.id.email)).getError()));
        assertEquals("Пароли не совпадают", String.valueOf(((EditText) view(profile, R.id.pass)).getError()));
        assertTrue(top(profile) instanceof ProfileRegistrationFragment);
        profile.onBackPressed();

        // one well-formed reset goes out, and nothing went before it
        click(profile, R.id.login);
        click(profile, R.id.recoveryPassword);
        assertTrue(top(profile) instanceof ResetPasswordFragment);
        type(profile, R.id.email, "nobody@example.com");
        assertEquals("Пользователь с таким e-mail не найден", toastAfter(() -> click(profile, R.id.ok)));
        // The reset for an unknown address is the single request sent in this test.
        assertEquals(1, server.requests() - before);
    }

    // ---- helpers ----

    private static void fill(AppCompatActivity a, String email, String pass, String confirm) {
        type(a, R.id.fio, "Иван Петров");
        type(a, R.id.phone, "+7 999 123-45-67");
        type(a, R.id.email, email);
        type(a, R.id.pass, pass);
        type(a, R.id.confirmPass, confirm);
    }

    /** Chooses "edit" in popup_menu_edit_profile of the personal data, then types the name and old password. */
    private static void editPersonalData(AppCompatActivity a, String name, String oldPass) {
        // Item 0 of the menu makes the form editable; the isEnabled assertion confirms the switch
        // before typing.
        assertTrue(top(a) instanceof ProfilePersonalDataFragment);
        popup(a, R.id.personal_data_edit_btn, 0);
        assertTrue(view(a, R.id.fio).isEnabled());
        type(a, R.id.fio, name);
        type(a, R.id.phone, "+7 999 123-45-67"); // the form asks for a phone, which not every user has
        type(a, R.id.oldPass, oldPass);
    }

    /** Opens popup_menu_edit_profile from the button and chooses the item at the position. */
    private static void popup(AppCompatActivity a, int button, int item) {
        // The popup opens in its own window; the newest view the shadow window manager holds is
        // taken as that menu, and its ListView is searched for the item.
        click(a, button);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        ListView menu = find(windows.get(windows.size() - 1), ListView.class);
        menu.performItemClick(menu.getChildAt(item), item, menu.getItemIdAtPosition(item));
        // Item clicks are handled through the main looper, so it is drained before the caller
        // reads the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment top(AppCompatActivity a) {
        // Draining the looper first lets pending fragment transactions commit, so the lookup sees
        // the screen the last action produced.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static View view(AppCompatActivity a, int id) {
        // Searching the top fragment's view rather than the activity resolves ids shared by
        // several forms (email, pass, ok) to the visible one.
        return top(a).getView().findViewById(id);
    }

    private static boolean shown(AppCompatActivity a, int id) {
        // A fragment without this id gives null, which counts as not shown.
        View v = view(a, id);
        return v != null && v.isShown();
    }

    private static boolean signedIn(AppCompatActivity a) {
        // Signed in means the profile fragment is on top with logout visible and login hidden.
        return top(a) instanceof ProfileFragment && shown(a, R.id.logout) && !shown(a, R.id.login);
    }

    private static void click(AppCompatActivity a, int id) {
        view(a, id).performClick();
        // Clicks often post work or start fragment changes, so the looper is drained before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(AppCompatActivity a, int id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    private static String text(AppCompatActivity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    private static String error(AppCompatActivity a, int id) {
        // Returns null when no error is set, so assertNull can check that an error was cleared.
        CharSequence e = ((TextInputLayout) view(a, id)).getError();
        return e == null ? null : e.toString();
    }

    /** Runs the action and returns the text of the next toast shown. */
    private static String toastAfter(Runnable action) {
        // Counting toasts beforehand keeps a toast from an earlier step from satisfying the wait;
        // polling covers toasts that follow a server reply.
        int before = ShadowToast.shownToastCount();
        action.run();
        waitFor("toast", () -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String profileEmail() {
        return ((Globals) RuntimeEnvironment.getApplication()).wrapper.getPrefs().getProfileEmail();
    }

    private static Profile row(String email) {
        // Looks up the single local Profile row with this e-mail in the app's database session.
        return ((Globals) RuntimeEnvironment.getApplication()).daoSession.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Email.eq(email)).unique();
    }

    /** Category rows of the catalogue as "title count". */
    private static List<String> categories(Activity a) {
        // Drains the looper so rows added by a finished load are present; a missing list yields an
        // empty result, letting waitFor keep polling.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout list = (LinearLayout) a.findViewById(R.id.category_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.category_item_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.category_item_count)).getText());
        }
        return rows;
    }

    private static View child(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.equals(((TextView) group.getChildAt(i)).getText().toString())) return group.getChildAt(i);
        }
        // The AssertionError names the missing text, which shows in the failure message.
        throw new AssertionError("no " + text);
    }

}
