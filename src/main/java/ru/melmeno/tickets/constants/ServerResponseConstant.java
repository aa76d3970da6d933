/*
 * Names string keys grouped by entity (slides, venues, tickets, dates, categories, subevents,
 * metro, events, tags) plus the database name, all as plain constants. Several groups reuse the
 * same string, so two names can hold one value, and changing one must not change the other.
 */
package ru.melmeno.tickets.constants;

import android.provider.BaseColumns;

/**
 * Implementing BaseColumns also brings in _ID ("_id") and _COUNT ("_count"), which differ from ID
 * and CATEGORY_COUNT here; the suppression silences every warning in the class.
 */
@SuppressWarnings("ALL")
public class ServerResponseConstant implements BaseColumns {

    public final static String API = "api";

    public final static String VERSION = "version";

    public static final String MESSAGE = "message";

    public static final String CODE = "code";

    public static final String TS = "ts";

    /**Database description*/
    public static final String DATABASE_NAME = "melmeno-db";

    //Обьекты созданные в процессе обработки

    public final static String METRO_STATIONS_DEL_PRICE = "del_price";

    /** ОБЩИЕ ПОЛЯ**/
    public final static String ID = "id";

    public final static String TITLE = "title";

    /**
     * English-title keys are spelled differently: TITLE_ENG is title_eng but CATEGORY_ENG_TITLE is
     * eng_title, so they cannot be swapped.
     */
    public final static String TITLE_ENG = "title_eng";

    /**
     * Singular date; EVENT_DATES is the plural dates and END_DATE is end_date.
     */
    public final static String DATE = "date";

    /**
     * Основные сущности(обьекты сервера)
     */

    //Slides

    public final static String SLIDE = "slide";

    //Venue

    public final static String VENUE_ADDRESS = "address";

    public final static String VENUE_STATIONS = "stations";


    public final static String VENUE_GOOGLE_ADDRESS = "google_address";

    public final static String VENUE_REGION_ID = "region_id";


    /**
     * Same string as SUB_EVENT_EVENT_IMAGE; the two names are separate constants, so edit each on
     * its own.
     */
    public final static String VENUE_IMAGE = "image";

    /**
     * Same value as SUB_EVENT_TYPE.
     */
    public final static String VENUE_TYPE = "type";

    //Tickets

    public final static String TICKET_COMMISSION_MONEY = "commission_money";

    public final static String TICKET_PRICE = "price";

    public final static String TICKET_ADMISSION = "admission";

    public final static String TICKET_SECTOR = "sector";

    public final static String TICKET_ROW = "row";

    public final static String TICKET_SEAT = "seat";

    //EventDate(Dates)

    public final static String END_DATE = "end_date";


    //Category

    public final static String CATEGORY_COUNT = "count";

    public final static String CATEGORY_WEIGHT = "weight";

    public final static String CATEGORY_ENG_TITLE = "eng_title";

    //Subevent

    public final static String SUBEVENT = "subevent";

    public static final String SUB_EVENT_DESCRIPTION = "description";

    /**
     * Date and time come as two separate keys, str_date and str_time.
     */
    public static final String SUB_EVENT_STR_DATE = "str_date";

    public static final String SUB_EVENT_STR_TIME = "str_time";

    public static final String SUB_EVENT_VENUE = "venue";

    public static final String SUB_EVENT_ORIGINAL_IMAGE = "original_image";

    /**
     * Holds image, not event_image, matching VENUE_IMAGE.
     */
    public static final String SUB_EVENT_EVENT_IMAGE = "image";

    public static final String SUB_EVENT_ETICKET_POSSIBLE = "eticket_possible";

    public static final String SUB_EVENT_TYPE = "type";

    public static final String SUB_EVENT_AGE = "age";

    public static final String SUB_EVENT_CATEGORIES_IDS = "categories_ids";

    public static final String SUB_EVENT_HAS_OFFER = "has_offer";

    public static final String SUB_EVENT_TICKET_COUNT = "ticket_count";

    public static final String SUB_EVENT_MIN_PRICE = "min_price";

    public static final String SUB_EVENT_MAX_PRICE = "max_price";

    public static final String SUB_EVENT_REDEMPTION_TIME = "redemption_time";

    public static final String SUB_EVENT_EVENT = "event";

    /**
     * Same value as SLIDE in the slides group.
     */
    public static final String SUB_EVENT_SLIDE = "slide";

    public final static String SUB_EVENT_TAGS = "tags";

    public final static String SUB_EVENT_SECTORS = "sectors";

    public final static String EVENT_LINK = "link";

    //Metro lines

    /**
     * Поле цвет
     */
    public final static String METRO_LINES_COLOR = "color";

    /**
     * Поле цвет в RGB
     */

    public final static String METRO_LINES_RGB_COLOR = "rgb_color";

    public final static String METRO_STATIONS_LINES = "lines";

    //Events

    public final static String EVENT_SUBEVENTS = "subevents";

    public final static String EVENT_DATES = "dates";

    //MetaPurchaseLinks

    public final static String TAG_SHOW = "show";

    /**
     * The key is webtags as one word, not web_tag as the name suggests.
     */
    public final static String TAG_WEB_TAG = "webtags";

    //Alias

    public final static String ALIAS = "alias";

}
