/*
 * Checks how DateFormatter parses server timestamps and builds short display strings; local()
 * clears a Calendar first, so seconds and milliseconds are zero and the default time zone applies.
 */
package ru.melmeno.tickets.utils;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;

public class DateFormatterTest {

    private static Date local(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute);
        return c.getTime();
    }

    @Test
    public void serverDateIsReadInLocalTimeAndBadTextGivesEpoch() {
        Date expected = local(2017, Calendar.MARCH, 5, 19, 30);
        assertEquals(expected, DateFormatter.formatServerDate("2017-03-05T19:30:00"));
        // The +03:00 offset does not shift the result: the same local wall time is expected as for
        // the text with no zone.
        assertEquals(expected, DateFormatter.formatServerDate("2017-03-05T19:30:00.000+03:00"));
        // Text in another layout gives new Date(0), not null or an exception.
        assertEquals(new Date(0), DateFormatter.formatServerDate("05.03.2017 19:30"));
    }

    @Test
    public void shortFormsForListsAndNoDateGivesEmptyText() {
        assertEquals("05.03", DateFormatter.getDateAsDayAndMonth("2017-03-05T19:30:00"));
        assertEquals("05.03\n19:30", DateFormatter.formatDateForRealEventForList("2017-03-05T19:30:00"));
        assertEquals("05.03.2017 09:05", DateFormatter.getDateByPattern(local(2017, Calendar.MARCH, 5, 9, 5), "dd.MM.yyyy HH:mm"));
        assertEquals("", DateFormatter.getDateForSubeventList(null));
    }
}
