package ru.melmeno.tickets.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

public final class StringUtils {

    /**
     * A Russian number: +7, 7, 8 or nothing, then 10 digits. Spaces, dashes and brackets are
     * ignored, so "+7 (999) 123-45-67" and "89991234567" both pass.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("(\\+7|7|8)?\\d{10}");

    private StringUtils() {
    }

    /**
     * True for null and for text of only whitespace.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isValidEmail(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidTelephoneNumber(CharSequence phone) {
        return phone != null
                && PHONE_PATTERN.matcher(phone.toString().replaceAll("[\\s()\\-]", "")).matches();
    }

    /**
     * Upper-cases the first letter of each word and lower-cases the rest, e.g. "пн" gives "Пн".
     */
    public static String toCamelCase(String text) {
        if (text == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder(text.length());
        boolean wordStart = true;
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                wordStart = true;
                sb.append(c);
            } else {
                sb.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
                wordStart = false;
            }
        }
        return sb.toString();
    }
}
