/*
 * Checks that a CalendarView's month list has one entry for each distinct month in the 365 days
 * from today's midnight. It then lays the list out, clicks the last month and expects
 * getSelectedDays to hold the final day of that range.
 */
package ru.melmeno.tickets.ui.widget;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import ru.melmeno.tickets.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    /** The 365 days from today run into today's month of next year: that month has its own box, which selects its days. */
    @Test
    public void eachMonthOfTheYearAheadHasItsOwnBox() {
        CalendarView calendar = new CalendarView(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        Calendar day = Calendar.getInstance();
        // Zeroing the time of day lets the final day match a value from getSelectedDays to the
        // millisecond.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Set<Integer> yearMonths = new HashSet<>();
        for (int i = 0; i < 365; i++, day.add(Calendar.DAY_OF_YEAR, 1)) {
            // year*12+month gives every calendar month its own number, so the set counts months
            // correctly across the change of year.
            yearMonths.add(day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH));
        }
        // The loop steps one day past its last pass, so this moves back from day 366 to day 365,
        // the end of the range.
        day.add(Calendar.DAY_OF_YEAR, -1);

        RecyclerView months = (RecyclerView) calendar.findViewById(R.id.months);
        int last = months.getAdapter().getItemCount() - 1;
        assertEquals(yearMonths.size(), last + 1);
        months.scrollToPosition(last);
        months.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        months.layout(0, 0, 1000, 100);
        months.findViewHolderForAdapterPosition(last).itemView.performClick();
        boolean lastDaySelected = false;
        for (long selected : calendar.getSelectedDays()) lastDaySelected |= selected == day.getTimeInMillis();
        assertTrue(lastDaySelected);
    }
}
