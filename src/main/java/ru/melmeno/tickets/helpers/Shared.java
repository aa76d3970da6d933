/*
 * Declares each stored preference with its key, type and default through annotations from the
 * org.jraf prefs library. SharedPrefs and SharedEditorWrapper use the same key strings and the
 * same defaults.
 */
package ru.melmeno.tickets.helpers;

import org.jraf.android.prefs.DefaultBoolean;
import org.jraf.android.prefs.DefaultInt;
import org.jraf.android.prefs.DefaultLong;
import org.jraf.android.prefs.DefaultString;
import org.jraf.android.prefs.Name;

public class Shared {
    @Name("FIRST_LAUNCH")
    @DefaultBoolean(true)
    Boolean firstLaunch;

    @Name("PROFILE_EMAIL")
    @DefaultString("default")
    String profileEmail;

    @Name("LAST_LOAD_SLIDER_TIME")
    @DefaultLong(0L)
    Long lastLoadSliderTime;

    /**
     * The field is named currentTicketCount, but the stored key is TICKET_COUNT.
     */
    @Name("TICKET_COUNT")
    @DefaultInt(0)
    Integer currentTicketCount;

    @Name("FILTER_IN_CASH_DESKS_OPENED")
    @DefaultBoolean(false)
    Boolean filterInCashDesksOpened;

    @Name("FILTER_IN_CATEGORY_EVENTS_OPENED")
    @DefaultBoolean(false)
    Boolean filterInCategoryEventsOpened;

    @Name("CURRENT_VERSION_CODE")
    @DefaultInt(0)
    Integer currentVersionCode;

}
