/*
 * Converts between server timestamp strings and display strings. The fixed formats are kept per
 * thread in ThreadLocal holders because SimpleDateFormat is not thread-safe. getDateByPattern
 * instead builds a new formatter on each call. The string overloads first parse with the server
 * format through formatServerDate and then format the result, so a bad string yields text for time
 * 0 rather than an exception.
 */
package ru.melmeno.tickets.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /**
     * Parses in the default locale and time zone, because the pattern has no zone part.
     * SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of failing.
     */
    private final static ThreadLocal<DateFormat> dateFormatForServerDate = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        }
    };

    private final static ThreadLocal<DateFormat> dateFormatForDisplay = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            // Uses the default locale's long date and short time styles, so the output differs by
            // device language.
            return SimpleDateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
        }
    };

    private final static ThreadLocal<DateFormat> dateFormatForHourAndMinute = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            // The newline puts the time on a second line, as in "05.03\n18:30".
            return new SimpleDateFormat("dd.MM\nHH:mm", Locale.getDefault());
        }
    };

    private final static ThreadLocal<DateFormat> dateFormatForDayAndMonth = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("dd.MM", Locale.getDefault());
        }
    };

    private final static ThreadLocal<SimpleDateFormat> dateFormatDayOfWeek = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("EE", Locale.getDefault());
        }
    };

    /**
     * Метод преобразует дату проведения мероприятия в строку вида "dd MMMM yyyy, HH:mm".
     *
     * @param eventDate - дата проведения.
     * @return дата строкой или пустая строка, если дата не задана.
     */
    @NonNull
    public static String getDateForSubeventList(@Nullable Date eventDate) {
        return getDateByPattern(eventDate, "dd MMMM yyyy, HH:mm");
    }

    /**
     * A null date gives an empty string instead of an exception. The pattern is compiled on every
     * call, so an invalid pattern throws IllegalArgumentException here.
     */
    public static String getDateByPattern(@Nullable Date date, @NonNull String pattern) {
        String formattedDate;
        if (date == null) {
            formattedDate = "";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            formattedDate = simpleDateFormat.format(date);
        }
        return formattedDate;
    }

    /**
     * Возвращает строковое представление даты для отображения пользователю Изменяет формат даты с yyyy-MM-dd'T'HH:mm:ss на локальную
     *
     * @param dateInString - время в виде yyyy-MM-dd'T'HH:mm:ss
     * @return время для отображения пользователю
     */
    @NonNull
    public static String formatServerDateToDisplayString(@NonNull String dateInString) {
        Date date = formatServerDate(dateInString);
        return dateFormatForDisplay.get().format(date);
    }

    /**
     * No null check here: format throws NullPointerException for a null date.
     */
    public static String getDateAsDayAndMonth(Date date) {
        return dateFormatForDayAndMonth.get().format(date);
    }

    public static String getDateAsDayAndMonth(@NonNull String dateString) {
        Date date = formatServerDate(dateString);
        return getDateAsDayAndMonth(date);
    }

    public static String formatDateForRealEventForList(Date date) {
        return dateFormatForHourAndMinute.get().format(date);
    }

    public static String formatDateForRealEventForList(@NonNull String dateString) {
        Date date = formatServerDate(dateString);
        return formatDateForRealEventForList(date);
    }

    public static Date formatServerDate(@NonNull String dateInString) {
        Date date;
        try {
            // Parses from the start of the string, and any characters after the seconds field are
            // ignored.
            date = dateFormatForServerDate.get().parse(dateInString);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the stack trace is printed and time 0 is returned, so callers
            // always receive a Date.
            date = new Date(0);
        }
        return date;
    }

    /**
     * Short weekday name in the default locale, from the EE pattern.
     */
    public static String getDayOwWeek(@NonNull Date date) {
        return dateFormatDayOfWeek.get().format(date);
    }
}
