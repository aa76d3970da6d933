package ru.melmeno.tickets;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;
import com.mikepenz.materialdrawer.Drawer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.melmeno.tickets.helpers.SharedPrefs;
import ru.melmeno.tickets.stubserver.StubServer;
import ru.melmeno.tickets.ui.activity.base.NavigationDrawerActivity;
import ru.melmeno.tickets.utils.SliderController;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app as Android would: Globals from the manifest, its network pointed
 * at a stand-in server started on this machine for the test class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        resetProcessState();
        server = StubServer.start(0);
        System.setProperty("tickets.api.endpoint", server.endpoint());
    }

    /** The activities the test created; a test leaves them running. */
    private final List<Activity> created = new ArrayList<>();

    @Before
    public void trackActivities() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    /**
     * Each test is a fresh process: Robolectric keeps the app's static singletons between tests, so the
     * prefs and the slider controller of an earlier test's app are dropped, and a slider left cycling
     * (its timer thread posts to the main looper) is stopped.
     */
    @After
    public void resetProcessStateAfterTest() {
        for (Activity activity : created) {
            SliderLayout slider = find(activity.getWindow().getDecorView(), SliderLayout.class);
            if (slider != null) {
                slider.stopAutoCycle();
            }
        }
        resetProcessState();
    }

    private static void resetProcessState() {
        ReflectionHelpers.setStaticField(SharedPrefs.class, "sInstance", null);
        ReflectionHelpers.setStaticField(SliderController.class, "sliderController", null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a drawer item through the drawer's own listener: the intent of the activity it starts. */
    protected static Intent drawer(NavigationDrawerActivity activity, long id) {
        Drawer d = ReflectionHelpers.getField(activity, "mikePenzDrawer");
        d.getOnDrawerItemClickListener().onItemClick(null, d.getPosition(id), d.getDrawerItem(id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity the intent names, as Android would. */
    protected static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view of the type in the tree, depth first. */
    protected static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }
}
