package ru.melmeno.tickets.utils;

import android.util.Log;

/**
 * Logging helper class.
 * <p/>
 * <p>LogUtils.makeLogTag(String str) will make a TAG out of a String for you, prefixed and cut
 * to the maximum tag length. Use this for the TAG of LOGD, LOGE, LOGI, LOGV, LOGW.</p>
 * <p/>
 * <p>The other methods (LOGD, LOGE., etc.) are wrappers around Log.d() and the like that replace
 * a null message. LOGD only logs when Log.isLoggable is true for the tag; LOGV logs nothing.</p>
 */
public class LogUtils {

    private static final String LOG_PREFIX = "melmeno_";
    /**
     * This is Android's tag length limit. On older releases, Log.isLoggable rejects longer tags
     * with IllegalArgumentException.
     */
    private static final int MAX_LOG_TAG_LENGTH = 23;
    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
    private static final String EMPTY_MESSAGE = "LogEmptyMsg";

    private LogUtils() {
    }

    /**
     * Prefixes str to form a tag. A null str throws NullPointerException.
     */
    public static String makeLogTag(String str) {
        // With the 11-char prefix, names over 12 chars are cut to 11: a 20-char name yields a
        // 22-char tag.
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
        }

        return LOG_PREFIX + str;
    }

    /**
     * Don't use this when obfuscating class names!
     */
    public static String makeLogTag(Class cls) {
        return makeLogTag(cls.getSimpleName());
    }

    /**
     * The default tag level is INFO, so these calls stay silent unless the tag's level is lowered
     * on the device.
     */
    public static void LOGD(final String tag, String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            message = message != null ? message : EMPTY_MESSAGE;
            Log.d(tag, message);
        }
    }

    public static void LOGD(final String tag, String message, Throwable cause) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            message = message != null ? message : EMPTY_MESSAGE;
            Log.d(tag, message, cause);
        }
    }

    public static void LOGV(final String tag, String message) {
    }

    public static void LOGV(final String tag, String message, Throwable cause) {
    }

    public static void LOGI(final String tag, String message) {
        message = message != null ? message : EMPTY_MESSAGE;
        Log.i(tag, message);
    }

    public static void LOGI(final String tag, String message, Throwable cause) {
        message = message != null ? message : EMPTY_MESSAGE;
        Log.i(tag, message, cause);
    }

    public static void LOGW(final String tag, String message) {
        message = message != null ? message : EMPTY_MESSAGE;
        Log.w(tag, message);
    }

    public static void LOGW(final String tag, String message, Throwable cause) {
        message = message != null ? message : EMPTY_MESSAGE;
        Log.w(tag, message, cause);
    }

    public static void LOGE(final String tag, String message) {
        message = message != null ? message : EMPTY_MESSAGE;
        Log.e(tag, message);
    }

    public static void LOGE(final String tag, String message, Throwable cause) {
        message = message != null ? message : EMPTY_MESSAGE;
        Log.e(tag, message, cause);
    }
}
