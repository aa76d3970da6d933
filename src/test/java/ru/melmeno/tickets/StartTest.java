package ru.melmeno.tickets;

import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ru.melmeno.tickets.ui.MainActivity;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void mainActivityShowsCategories() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getLaunchIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup();
        MainActivity activity = controller.get();
        waitFor("categories", () -> ((LinearLayout) activity.findViewById(R.id.category_list)).getChildCount() > 0);
        assertTrue(true);
    }
}
