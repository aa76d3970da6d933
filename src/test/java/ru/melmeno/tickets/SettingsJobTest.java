/*
 * Drives the app's screens and background pieces through Robolectric and checks what a user or the
 * system would observe. Screens are built from the intents that earlier steps start, and clicks
 * are followed by running the main looper. Restarts use the activity controller's recreate, and
 * the test then reads the new instance from the controller. The cleaner and upgrade tests act on
 * the application object instead, through its scheduled alarm, its DaoSession and its preferences.
 * Results are read from Robolectric shadows: the started activity or service, the latest dialog or
 * toast, and the scheduled alarms.
 */
package ru.melmeno.tickets;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.database.EventWorker;
import ru.melmeno.tickets.helpers.SharedPrefs;
import ru.melmeno.tickets.model.Event;
import ru.melmeno.tickets.model.EventDao;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.Venue;
import ru.melmeno.tickets.ui.EventListActivity;
import ru.melmeno.tickets.ui.MainActivity;
import ru.melmeno.tickets.ui.activity.CheckoutOfferActivity;
import ru.melmeno.tickets.ui.activity.SearchActivity;
import ru.melmeno.tickets.ui.activity.SettingsActivity;
import ru.melmeno.tickets.ui.fragments.SettingsFragment;
import ru.melmeno.tickets.ui.fragments.SpamFragment;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.EventListCleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's settings and about items, the dialogs the app shows (search reset, location rationale),
 * and the background work: the nightly event cleaner and the upgrade receiver.
 */
public class SettingsJobTest extends AppTest {

    @Test
    public void settingsFromTheDrawerKeepTheMailingSwitchesAcrossARestartOfTheScreen() {
        // The drawer helper is given the running main screen and an item position; for position 8
        // it must return the intent the item starts, which is then used to build the settings
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        Intent next = drawer(main, 8);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // The controller is kept, not just the activity, because recreate and the later get both
        // go through it.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, next).setup();
        SettingsActivity settings = controller.get();
        assertTrue(shown(settings) instanceof SettingsFragment);

        settings.findViewById(R.id.settings_offerts).performClick();
        idle();  // the debouncing click listeners take clicks again once the looper has run
        // The offers row starts CheckoutOfferActivity; getNextStartedActivity reads the intent
        // that the click recorded.
        assertEquals(CheckoutOfferActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.settings_spam).performClick();
        idle();
        // The spam row swaps SpamFragment into the same container that SettingsFragment occupied.
        assertTrue(shown(settings) instanceof SpamFragment);
        ((CompoundButton) settings.findViewById(R.id.digest)).setChecked(true);
        // ShadowToast only reports the latest toast, so this check must follow the setChecked
        // directly. The expected text includes the double and trailing spaces exactly as shown.
        assertEquals("Дайджест  ON ", ShadowToast.getTextOfLatestToast());

        // recreate destroys the activity and builds a new one from saved state. Both the shown
        // fragment and the digest switch must come back this way, while new_event, never touched,
        // must stay off.
        controller.recreate();
        idle();
        // Only the instance from controller.get() is live now; the earlier reference points at the
        // destroyed activity.
        settings = controller.get();
        assertTrue(shown(settings) instanceof SpamFragment);
        assertTrue(((CompoundButton) settings.findViewById(R.id.digest)).isChecked());
        assertFalse(((CompoundButton) settings.findViewById(R.id.new_event)).isChecked());
        // back leads to the one settings list, not a second one laid over it
        settings.onBackPressed();
        idle();
        assertTrue(shown(settings) instanceof SettingsFragment);
        // A child count of one rules out a second SettingsFragment having been added during
        // recreate and left lying under the first.
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.fragment_container)).getChildCount());
    }

    @Test
    public void aboutItemShowsTheAppVersion() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Position 9 starts no activity, so drawer returns null; instead the about dialog appears,
        // and ShadowAlertDialog hands it back as the latest one.
        assertNull(drawer(main, 9));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        // The expected message is built from the package's own version name and code, so the check
        // does not depend on any particular build number.
        PackageInfo info = main.getPackageManager().getPackageInfo(main.getPackageName(), 0);
        assertEquals("О приложении", shadowOf(about).getTitle().toString());
        assertEquals("Версия " + info.versionName + "(сборка " + info.versionCode + ")", shadowOf(about).getMessage().toString());
        // Pressing the positive button and then running the looper must dismiss the dialog.
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(about.isShowing());
    }

    @Test
    public void searchResetQuestionOutlivesARestartAndClearsTheTitle() {
        // Types a title, presses reset, then restarts the screen before the question is answered.
        // The question must survive the restart, and so must the typed text.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup();
        ((TextView) controller.get().findViewById(R.id.searchView)).setText("Гамлет");
        controller.get().findViewById(R.id.resetBtn).performClick();
        idle();
        controller.recreate();
        idle();
        SearchActivity search = controller.get();
        assertEquals("Гамлет", ((TextView) search.findViewById(R.id.searchView)).getText().toString());
        // The dialog is looked up through its DialogFragment tag because the Dialog object from
        // before recreate belonged to the destroyed activity.
        Dialog question = ((DialogFragment) search.getSupportFragmentManager().findFragmentByTag("CLEAR_SEARCH_DIALOG")).getDialog();
        assertTrue(question.isShowing());
        assertEquals("Сбросить все фильтры?", ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) question).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming on the rebuilt instance empties the search field.
        assertEquals("", ((TextView) search.findViewById(R.id.searchView)).getText().toString());
    }

    @Test
    public void locationAskIsExplainedFirstWhenARationaleIsDue() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        LinearLayout categories = (LinearLayout) main.findViewById(R.id.category_list);
        // The category list fills after loading, so waitFor polls until it has a child to click.
        waitFor("categories", () -> categories.getChildCount() > 0);
        categories.getChildAt(0).performClick();
        // Rationale is forced for both location permissions before the event list screen starts,
        // so that screen should explain first and request nothing yet.
        for (String p : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}) {
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        EventListActivity list = Robolectric.buildActivity(EventListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        // No permission has been requested while the explanation is still open.
        assertNull(shadowOf(list).getLastRequestedPermission());
        Dialog why = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.expanation_coordinates_for_cashdesk), ((TextView) why.findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) why).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only after the positive button are both permissions requested together, fine location
        // first and coarse second.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(shadowOf(list).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void nightlyCleanerKeepsTodaysAndLaterEvents() throws Exception {
        Globals app = (Globals) RuntimeEnvironment.getApplication();
        Calendar day = Calendar.getInstance();
        // 30 * 60000 is thirty minutes in milliseconds, so this start falls thirty minutes before
        // the value moveDateToEndDay gives for today.
        Date tonight = new Date(CommonUtils.moveDateToEndDay(day.getTime()).getTime() - 30 * 60000);
        // The calendar then walks from today. Back one day at hour 12 gives yesterday noon, back
        // two more gives three days ago, and forward four gives tomorrow; the hour stays 12 for
        // all three.
        day.add(Calendar.DAY_OF_MONTH, -1);
        day.set(Calendar.HOUR_OF_DAY, 12);
        Date yesterday = day.getTime();
        day.add(Calendar.DAY_OF_MONTH, -2);
        Date before = day.getTime();
        day.add(Calendar.DAY_OF_MONTH, 4);
        Date tomorrow = day.getTime();
        // Events 1 and 2 are over by yesterday. Event 3 starts late today, event 4 starts
        // tomorrow, and event 5 began three days ago but ends tomorrow.
        new EventWorker(app.daoSession).addEvents(Arrays.asList(event(1, yesterday, null), event(2, before, yesterday),
                event(3, tonight, null), event(4, tomorrow, null), event(5, before, tomorrow)));

        // the alarm Globals set fires: its intent starts the cleaner
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().get(0);
        // Sending the alarm's PendingIntent only records the service start. The cleaner is then
        // built from that intent and handleIntent runs it synchronously, so the deletion has
        // happened before the checks.
        alarm.operation.send();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(EventListCleaner.class, started).create().handleIntent();

        // Clearing the session's entity cache makes the query read rows back from the database
        // instead of returning entities held from the insert.
        app.daoSession.clear();
        List<Long> left = new ArrayList<>();
        for (Event e : app.daoSession.getEventDao().queryBuilder().orderAsc(EventDao.Properties.Id).list()) left.add(e.getId());
        assertEquals(Arrays.asList(3L, 4L, 5L), left);
        // Each event was stored with one sub-event, so three sub-event rows left shows that the
        // removed events' sub-events went with them.
        assertEquals(3, app.daoSession.getSubEventDao().count());
    }

    @Test
    public void upgradeBroadcastResetsOlderPrefsOnce() {
        Globals app = (Globals) RuntimeEnvironment.getApplication();
        SharedPrefs prefs = app.wrapper.getPrefs();
        prefs.edit().putProfileEmail("user@example.ru").putCurrentTicketCount(2).apply();
        // The broadcast is addressed to the app's own package so that its receiver for
        // ACTION_MY_PACKAGE_REPLACED handles it. This first time it must reset the email and the
        // ticket count, set the first-launch flag and store version code 18.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        idle();
        assertEquals("default", prefs.getProfileEmail());
        assertEquals(0, prefs.getCurrentTicketCount().intValue());
        assertTrue(prefs.getFirstLaunch());
        assertEquals(18, prefs.getCurrentVersionCode().intValue());

        // already at 18: a later upgrade keeps what the user has since
        prefs.edit().putProfileEmail("user@example.ru").apply();
        // With version code 18 now stored, a second broadcast must leave the newly written email
        // untouched.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        idle();
        assertEquals("user@example.ru", prefs.getProfileEmail());
    }

    /**
     * Builds a minimal event in the default region with no categories or tags and one sub-event at
     * venue 50. The sub-event id is ten times the event id, so events 1 to 5 get sub-events 10 to
     * 50 and no two collide.
     */
    private static Event event(long id, Date start, Date end) {
        Event e = new Event(id);
        e.setTitle("Событие " + id);
        e.setRegionId(GlobalConstants.DEFAULT_REGION_ID);
        e.setCategories(Collections.emptyList());
        e.setTags(Collections.emptyList());
        SubEvent s = new SubEvent(id * 10);
        s.setDate(start);
        s.setEndDate(end);
        s.setVenue(new Venue(50L, "Клуб", null, null, null, null, null, null));
        e.setSubEventList(Collections.singletonList(s));
        return e;
    }

    private static Fragment shown(SettingsActivity a) {
        // Returns the fragment currently in the settings container, which is what the screen
        // shows.
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted clicks, fragment transactions and
        // dialog dismissals take effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
