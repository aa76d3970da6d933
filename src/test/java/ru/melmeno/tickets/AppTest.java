package ru.melmeno.tickets;

import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import ru.melmeno.tickets.helpers.SharedPrefs;
import ru.melmeno.tickets.stubserver.StubServer;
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

    /**
     * Each test is a fresh process: Robolectric keeps the app's static singletons between tests, so the
     * prefs and the slider controller of an earlier test's app are dropped.
     */
    @After
    public void resetProcessStateAfterTest() {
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
        long end = System.currentTimeMillis() + 10000;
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
}
