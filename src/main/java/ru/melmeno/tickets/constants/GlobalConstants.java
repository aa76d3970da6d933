/*
 * Holds fixed values for the app: media URLs, the defaults Globals uses to seed the first region
 * and profile, limits and timings, and nested groups of numeric codes for errors, screens,
 * delivery and payment types.
 */
package ru.melmeno.tickets.constants;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class GlobalConstants {

    /**
     * Private constructor so the holder is never instantiated.
     */
    private GlobalConstants(){}

    public static final String IMAGE_URL_SCALED = "http://media.tickets.example/media/library/scaled";

    public static final String SLIDE_URL = "http://media.tickets.example/media/slides";

    public static final String VENUE_SCHEME_URL = "http://media.tickets.example/venue/";

    public static final String DEFAULT_PROFILE_EMAIL = "default";

    public static final String FRONTEND_DEFAULT_SESSION_ID = "sesson_android_2015_melmeno_msk";

    public static final String DEFAULT_REGION_NAME = "Москва";

    /**
     * Boxed Long; Globals uses this as both the region id and the profile's frontend region id.
     */
    public static final Long DEFAULT_REGION_ID = 1l;

    public static final Long DEFAULT_PROFILE_ID = 1l;

    /**
     * Passed to BitmapAjaxCallback.setCacheLimit at startup, so it caps how many images that cache
     * keeps.
     */
    public static final int MAX_IMG_CASH_COUNT = 30;

    public static final int SERVER_TIMEOUT = 30;

    public static final int CLEAN_CASH_TRIGGER_SIZE = 5000000;

    /**
     * Derived from the trigger: 5000000 - 3000000 = 2000000, so cleaning stops well below the size
     * that starts it.
     */
    public static final int TARGET_CLEAN_STOP_SIZE = CLEAN_CASH_TRIGGER_SIZE - 3000000;

    public final static int SLIDER_COUNT_SHOW = 2;

    public final static int ONE_SLIDE_TIME = 5000;

    public final static int SPLASH_DELAY = 2000;

    public final static int REFRESH_SLIDE_TIME = 50000;

    public final static String APPLICATION_NAME = "melmeno-android";

    public final static int METTERS_FOR_NEAREST_EVENTS = 5000;

    /**
     * Only the reference is final; the HashSet built from these three titles can still be changed
     * at runtime.
     */
    public static final Set<String> CATEGORY_NOT_SHOW = new HashSet<>(Arrays.asList("Главные события", "Рекомендуем", "Каникулы"));

    public static final String IMAGE_SIZE_200_150 = "200x150";

    public static final String SESSION_COMPANY_PRFIX = "rudigipeople_";

    public static final class ErrorCode{

        public static final int SUCCESS = 1;

        /**
         * Integer.MAX_VALUE sits far from every other code here (1, -6, -43, 404), so it can't be
         * mistaken for one of them.
         */
        public static final int INTERNAL_ERROR = Integer.MAX_VALUE;

        public static final int TICKET_LESS_THEN_NEEDED = -6;

        public static final int TICKETS_MORE_THEN_MAX = -43;

        public static final int EXTERNAL_ERROR = 404;

    }

    public static final class ScreenScale{

        public static final String SCALE_XLARGE = "960x720";

        public static final String SCALE_LARGE = "640x480";

        public static final String SCALE_NORMAL = "470x320";

        public static final String SCALE_SMALL = "426x320";

    }

    public static final class ActivitiesIdentifier{

        /** Main Screen **/
        public static final int MAIN = 1;

        public static final int PROFILE = 2;

        public static final int BASKET = 3;

        public static final int SEARCH = 4;

        public static final int CHANGE_TOWN = 5;

        public static final int CASH_DESKS = 6;

        public static final int ETICKET = 7;

        public static final int SETTINGS = 8;

        public static final int ABOUT_APP = 9;

    }

    /**
     * Ids are not consecutive (1, 3, 14), so compare them by value and do not use them as indexes.
     */
    public static final class DELIVERY_TYPE_ID{

        public static final int COURIER = 1;

        public static final int ETICKET = 3;

        public static final int ITSELF = 14;

    }

    public static final class PAYMENT_TYPE_ID{

        public static final int CASH = 1;

        public static final int BANK_CARD_ONLINE = 47;

    }
}
