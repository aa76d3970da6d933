/*
 * Checks the app's first start end to end: the seeded region and default profile, the single daily
 * alarm that starts the event cleaner, and the main screen opened from the launcher intent. That
 * screen's category list and slider must match what the test server serves. The expected category
 * rows are computed independently by fetching the server's JSON, dropping hidden titles and
 * sorting by event count, so the screen is compared against served data rather than a fixed list.
 * A second test grows the server's slide list through reflection before the screen starts, to
 * check that the slider wraps after its last slide.
 */
package ru.melmeno.tickets;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.model.Profile;
import ru.melmeno.tickets.ui.MainActivity;
import ru.melmeno.tickets.utils.EventListCleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void firstStartSeedsDefaultsAndShowsTheServedCatalogue() throws Exception {
        Globals app = (Globals) RuntimeEnvironment.getApplication();
        // Application start-up has already run before the test body, so the default region and
        // profile are stored and the first-launch flag is cleared.
        assertEquals(GlobalConstants.DEFAULT_REGION_NAME, app.regionWorker.getRegion(GlobalConstants.DEFAULT_REGION_ID).getTitle());
        Profile profile = app.profileWorker.getProfile(GlobalConstants.DEFAULT_PROFILE_EMAIL);
        assertEquals(GlobalConstants.DEFAULT_REGION_ID, profile.getRegionId());
        assertEquals(GlobalConstants.DEFAULT_REGION_ID, profile.getFrontendRegionId());
        assertEquals(GlobalConstants.FRONTEND_DEFAULT_SESSION_ID, profile.getFrontendSession());
        // The user session is only checked for presence, since its value is not fixed.
        assertNotNull(profile.getUserSession());
        assertFalse(app.wrapper.getPrefs().getFirstLaunch());

        // the cleaner: one repeating alarm, daily from tomorrow at 03:00
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // Exactly one alarm is scheduled; scheduling it a second time would show up here as a
        // duplicate.
        assertEquals(1, alarms.size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        ShadowPendingIntent operation = shadowOf(alarm.operation);
        // The alarm's PendingIntent must start a service, and that service must be the
        // EventListCleaner component.
        assertTrue(operation.isServiceIntent());
        assertEquals(EventListCleaner.class.getName(), operation.getSavedIntent().getComponent().getClassName());
        // The expected trigger time is tomorrow at 03:00, with seconds and milliseconds taken from
        // now, and less than a minute's difference is allowed.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 3);
        tomorrow.set(Calendar.MINUTE, 0);
        assertTrue(Math.abs(alarm.triggerAtTime - tomorrow.getTimeInMillis()) < 60000);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the package's launch intent checks that MainActivity is the entry the launcher
        // opens.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        LinearLayout list = (LinearLayout) activity.findViewById(R.id.category_list);
        SliderLayout slider = (SliderLayout) activity.findViewById(R.id.slider);
        // Categories and slides both fill after loading, so the test polls until each view has
        // children.
        waitFor("categories and slides", () -> list.getChildCount() > 0 && slider.getPagerIndicator().getChildCount() > 0);
        // the drawer is dark under its white footer item
        View drawer = activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_slider_layout);
        // Color.luminance runs from 0 for black to 1 for white, so a value below 0.2 means a dark
        // background.
        assertTrue(Color.luminance(((ColorDrawable) drawer.getBackground()).getColor()) < 0.2f);

        // what the server serves for the default session's region: the shown categories by event count, most first
        List<JsonObject> served = new ArrayList<>();
        for (JsonElement c : served("/v4/categories/list")) {
            // Titles listed in CATEGORY_NOT_SHOW are dropped, since the screen is expected not to
            // show them.
            if (!GlobalConstants.CATEGORY_NOT_SHOW.contains(c.getAsJsonObject().get("title").getAsString())) {
                served.add(c.getAsJsonObject());
            }
        }
        // Sorting b minus a puts larger counts first, so counts 3 and 7 come out as 7 then 3.
        // List.sort is stable, so equal counts keep the server's order.
        served.sort((a, b) -> b.get("event_count").getAsInt() - a.get("event_count").getAsInt());
        List<String> expected = new ArrayList<>();
        for (JsonObject c : served) {
            // Each expected row is the title, a space and the count, which matches how the shown
            // rows are joined below.
            expected.add(c.get("title").getAsString() + " " + c.get("event_count").getAsInt());
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.category_item_title)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.category_item_count)).getText());
        }
        // Comparing whole lists checks the order of the rows as well as their contents.
        assertEquals(expected, shown);
        assertTrue(slider.isShown());
        // The slider shows one indicator per slide the server serves.
        assertEquals(served("/v4/sliders/list").size(), slider.getPagerIndicator().getChildCount());
    }

    @Test
    public void moreThanFiveSlidesCycleRound() {
        // the server may serve any number of slides: three more for Moscow make six
        JsonArray slides = ((JsonObject) ReflectionHelpers.getField(ReflectionHelpers.getField(server, "state"), "cat")).getAsJsonArray("sliders");
        // Copies of the first three served slides are appended, giving six in all. The server's
        // private state is changed before any screen loads from it.
        for (int i = 0; i < 3; i++) {
            // deepCopy keeps each new slide separate from its original, and the new ids 10, 11 and
            // 12 keep the six slides distinct.
            JsonObject more = slides.get(i).getAsJsonObject().deepCopy();
            more.addProperty("id", 10 + i);
            slides.add(more);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        SliderLayout slider = (SliderLayout) activity.findViewById(R.id.slider);
        waitFor("six slides", () -> slider.getPagerIndicator().getChildCount() == 6);
        // Six forward moves over six slides land back on position 0, which shows the slider wraps
        // rather than stopping at the last slide.
        for (int i = 0; i < 6; i++) {
            slider.moveNextPosition(false);
        }
        assertEquals(0, slider.getCurrentPosition());
    }

    /**
     * Fetches a path from the test server using the default frontend session and returns the array
     * under message. The reader decodes UTF-8 and is closed by try-with-resources.
     */
    private static JsonArray served(String path) throws Exception {
        URL url = new URL(server.endpoint() + path + "?session=" + GlobalConstants.FRONTEND_DEFAULT_SESSION_ID);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("message");
        }
    }
}
