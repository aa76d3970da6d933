/*
 * Builds a horizontal two-row date picker: a paged row of month checkboxes above a row of 365 day
 * cells starting at today's midnight. init reads colors and drawables, calls generateList to build
 * the Day and Month lists, then wires the adapters and scroll listeners. Scrolling the days moves
 * the month pager to the month under the screen centre, and paging months scrolls the days to that
 * month's first day; the daysScrollFromMonth and monthsScrollFromDay flags stop each side from
 * echoing the other. Tapping a day toggles it in selectedDays, checking a month toggles all its
 * days, and getSelectedDays returns their times.
 */
package ru.melmeno.tickets.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.decorators.SubeventListDecorator;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.StringUtils;

/**
 * Calendar view is composed from two RecycleViews:
 * 1) at top is months names;
 * 2) at bottom is every day in a year starting from today.
 * <p/>
 * If a day is selected - fill its background and replace its circle indicator.
 * If user scroll by days, then we scroll by months synchronously.
 * If user scroll by months, then set days list position at first day in selected month, but don't sync otherwise.
 * <p/>
 * <p/>
 * Every day represented as class {@link Day}
 */
public class CalendarView extends LinearLayout {

    private static final String TAG = CommonUtils.getTag(CalendarView.class);
    private static final int DAY_IN_YEAR = 365;
    private TypedArray monthNames;

    private RecyclerViewPager monthsRecycleView;
    private RecyclerView daysRecycleView;

    private DaysRecycleAdapter daysRecycleAdapter;
    private List<Month> months;
    private List<Day> days;
    private MonthsRecycleAdapter monthsRecycleAdapter;

    /**
     * Both sets use equals, which matches a Day by its time and a Month by its year and name; 40
     * and 13 are only initial capacities.
     */
    private Set<Day> selectedDays = new HashSet<>(40);
    private Set<Month> selectedMonth = new HashSet<>(13);

    private int selectedBackgroundColor;
    private int unselectedBackgroundColor;
    private int weekendTextColor;
    private int workdayTextColor;
    /**
     * A selected day shows inselectedCircleDrawable (weekend_circle) and an unselected day shows
     * selectedCircleDrawable (workday_circle).
     */
    private VectorDrawableCompat inselectedCircleDrawable;
    private VectorDrawableCompat selectedCircleDrawable;

    public CalendarView(Context context) {
        super(context);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.view_calendar, this);

        Resources.Theme theme = context.getTheme();
        selectedBackgroundColor = ResourcesCompat.getColor(context.getResources(), R.color.search_selected_color, theme);
        unselectedBackgroundColor = ResourcesCompat.getColor(context.getResources(), R.color.search_unselected_color, theme);
        inselectedCircleDrawable = VectorDrawableCompat.create(context.getResources(), R.drawable.weekend_circle, context.getTheme());
        selectedCircleDrawable = VectorDrawableCompat.create(context.getResources(), R.drawable.workday_circle, context.getTheme());

        TypedValue value = new TypedValue();
        weekendTextColor = ResourcesCompat.getColor(context.getResources(), R.color.weekend_color, theme);
        // A resource such as a color selector is read through its id, otherwise value.data holds
        // the plain color value.
        theme.resolveAttribute(android.R.attr.textColorSecondary, value, true);
        workdayTextColor = value.resourceId != 0
                ? ResourcesCompat.getColor(context.getResources(), value.resourceId, theme)
                : value.data;

        monthNames = getResources().obtainTypedArray(R.array.widget_calendar_months);

        daysRecycleView = (RecyclerView) findViewById(R.id.days);
        monthsRecycleView = (RecyclerViewPager) findViewById(R.id.months);

        daysRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        monthsRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // generateList reads month names from monthNames, so the array can only be recycled after
        // it runs.
        generateList();
        monthNames.recycle();

        daysRecycleAdapter = new DaysRecycleAdapter(days);
        daysRecycleView.setAdapter(daysRecycleAdapter);
        daysRecycleView.addItemDecoration(new SubeventListDecorator(getResources().getDrawable(R.drawable.list_divider_vertical)));
        // A touch while the days list is idle starts a user drag, so the month-driven flag is
        // cleared and day scrolling moves the month pager again; returning false lets the list
        // handle the touch itself.
        daysRecycleView.setOnTouchListener((v, event) -> {
            if (daysRecycleView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                daysScrollFromMonth = false;
            }

            return false;
        });

        monthsRecycleAdapter = new MonthsRecycleAdapter(months);
        monthsRecycleView.setAdapter(monthsRecycleAdapter);
        dayOfMonthWidth = getResources().getDimensionPixelSize(R.dimen.widget_calendar_day_of_month_width);

        // Width is normally 0 during construction, so a layout listener keeps refreshing
        // scrollOffset until the view has a positive width and then removes itself; until then the
        // centre math uses 0.
        scrollOffset = getMeasuredWidth();
        if (scrollOffset == 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scrollOffset = getMeasuredWidth();
                    if (scrollOffset > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        else
                            getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }

        // Runs only for a page change not caused by day scrolling. Removing then adding keeps
        // onMonthSelectedDaysScrollListener registered once, and setting daysScrollFromMonth stops
        // daysScrollListener from moving the months back.
        monthsRecycleView.addOnPageChangedListener((oldPosition, newPosition) -> {
            if (!monthsScrollFromDay) {

                int dayPosition = months.get(newPosition).firstDayPosition;
                daysRecycleView.removeOnScrollListener(onMonthSelectedDaysScrollListener);
                daysRecycleView.addOnScrollListener(onMonthSelectedDaysScrollListener);
                daysScrollFromMonth = true;
                // The target offset puts the month's first day left of centre, shifted two cells
                // right and clamped at 0. With 100 px cells, a first day at position 20 and a 1080
                // px width, this is 2000 - 540 + 200 = 1660; smoothScrollBy takes the delta from
                // the tracked position.
                int scrollPos = dayOfMonthWidth * dayPosition - scrollOffset / 2;
                scrollPos += dayOfMonthWidth * 2;
                if (scrollPos <= 0) scrollPos = 0;
                daysRecycleView.smoothScrollBy(scrollPos - daysScrollPosition, 0);
            }
        });

        monthsRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Once a day-driven month scroll settles, the flag is cleared so the next page
                // change made by the user scrolls the days again.
                if (monthsScrollFromDay && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    daysRecycleView.removeOnScrollListener(onMonthSelectedDaysScrollListener);
                    monthsScrollFromDay = false;
                }
            }
        });

        daysRecycleView.addOnScrollListener(daysScrollListener);
        monthsRecycleView.setHasFixedSize(true);
        monthsRecycleView.setLongClickable(true);
    }

    /**
     * daysScrollPosition is the days list's horizontal offset, built only by summing dx in
     * daysScrollListener; scrollOffset is this view's width and dayOfMonthWidth is one day cell's
     * width, both in pixels.
     */
    private int daysScrollPosition = 0;
    private int scrollOffset = 0;
    private int dayOfMonthWidth = 0;
    /**
     * Each flag marks a scroll started by the other list, so the listener on that side skips
     * syncing back.
     */
    private boolean daysScrollFromMonth = false;
    private boolean monthsScrollFromDay = false;

    private RecyclerView.OnScrollListener daysScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // This listener must see every scroll event from offset 0 on, since it is the only
            // source of the absolute offset used by the page-change listener.
            daysScrollPosition += dx;

            if (!daysScrollFromMonth) {
                // Finds the day under the screen centre: offset 1660 and width 1080 give centre
                // 2200, which with 100 px cells is day index 22.
                int centerOfScreen = daysScrollPosition + scrollOffset / 2;
                int dayPosition = centerOfScreen / dayOfMonthWidth;

                // months is ordered by firstDayPosition, so the loop ends on the last month
                // starting at or before that day; the first month starts at 0, and the -1 guard
                // falls back to it.
                int monthPos = -1;
                for (Month month : months) {
                    if (month.firstDayPosition > dayPosition) break;
                    monthPos++;
                }
                if (monthPos == -1) monthPos = 0;

                // Set before scrolling so the page-change listener ignores the page change this
                // scroll causes.
                monthsScrollFromDay = true;
                monthsRecycleView.smoothScrollToPosition(monthPos);
            }
        }
    };
    private RecyclerView.OnScrollListener onMonthSelectedDaysScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Removes itself once the month-driven days scroll stops, and clears the flag so user
            // drags sync the months again.
            if (daysScrollFromMonth && newState == RecyclerView.SCROLL_STATE_IDLE) {
                daysRecycleView.removeOnScrollListener(onMonthSelectedDaysScrollListener);

                daysScrollFromMonth = false;
            }
        }
    };


    /**
     * Reset calendar to default state. Clear all selected days.
     */
    public void reset() {
        // Clears both sets, then rebinds both lists so the checkboxes and day backgrounds show the
        // cleared state.
        selectedDays.clear();
        selectedMonth.clear();

        monthsRecycleAdapter.notifyDataSetChanged();
        daysRecycleAdapter.notifyDataSetChanged();
    }

    /**
     * Scroll months list to the first month of the given year. */
    public void moveToMonthForYear(int year) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // Only the current and the next year can fall in the 365-day range; any other year is
        // ignored.
        if (year < currentYear || year > currentYear + 1) return;

        int position = 0;
        // Stops at the first month of that year; months run in date order from the current month.
        for (Month month : months) {
            if (month.year == year) break;

            position++;
        }

        monthsRecycleView.smoothScrollToPosition(position);
    }

    private void generateList() {
        // Builds days from today's midnight for 365 days and groups them into Month objects. Each
        // Month records its first index in days, which the scroll sync and month selection rely
        // on.
        days = new ArrayList<>(DAY_IN_YEAR);

        Calendar startCalendar = getStartCalendar(new Date());

        // Keyed by year and Calendar.MONTH, so each month of each year yields one Month, created at
        // its first day in the range. Insertion order keeps months starting from the current one.
        Map<Integer, Month> monthArray = new LinkedHashMap<>(12);

        for (int i = 0; i < DAY_IN_YEAR; i++) {
            // This key is unique per calendar month: year Y with month index 3 gives Y*12+3, so
            // the same month in different years gets different keys.
            int monthNum = startCalendar.get(Calendar.YEAR) * 12 + startCalendar.get(Calendar.MONTH);
            Month month = monthArray.get(monthNum);

            if (month == null) {
                // A Month's time is that of the first day met in it, so the first month's time is
                // today's midnight, not the first of that month. dayCount is the full month length
                // even when the range covers only part of the month.
                month = new Month(
                        startCalendar.get(Calendar.YEAR),
                        monthNames.getString(startCalendar.get(Calendar.MONTH)),
                        startCalendar.getTimeInMillis(), startCalendar.getActualMaximum(Calendar.DATE), i);

                monthArray.put(monthNum, month);
            }
            Day day = new Day(month,
                    startCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()),
                    CommonUtils.isWeekend(startCalendar.getTime()),
                    startCalendar.getTimeInMillis(),
                    startCalendar.get(Calendar.DAY_OF_MONTH));
            days.add(day);

            // Adding to DAY_OF_YEAR rolls over into the next month and year as needed.
            startCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        months = new ArrayList<>(monthArray.size());

        for (Map.Entry<Integer, Month> integerMonthEntry : monthArray.entrySet()) {
            months.add(integerMonthEntry.getValue());
        }
    }

    /**
     * Returns the midnight millis of each selected day in HashSet iteration order, so callers get
     * no date order; the array is empty when nothing is selected.
     */
    public long[] getSelectedDays() {
        long[] selectedDaysArray = new long[selectedDays.size()];
        int counter = 0;

        for (Day selectedDay : selectedDays) {
            selectedDaysArray[counter++] = selectedDay.time;
        }
        return selectedDaysArray;
    }

    /**
     * Returns a calendar set to the given date, without time.
     */
    private Calendar getStartCalendar(Date date) {
        // Uses the default time zone, so the result is local midnight.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(date);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        return startCalendar;
    }

    /**
     * Equality uses year and name only; each Day keeps a reference to the Month instance created
     * in generateList.
     */
    private class Month {
        final String name;
        final long time;
        final int dayCount;
        final int year;
        final int firstDayPosition;

        Month(int year, String name, long time, int dayCount, int firstDayPosition) {
            this.name = name;
            this.time = time;
            this.dayCount = dayCount;
            this.year = year;
            this.firstDayPosition = firstDayPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Month month = (Month) o;
            return year == month.year && name.equals(month.name);

        }

        @Override
        public int hashCode() {
            int result = name.hashCode();
            result = 31 * result + year;
            return result;
        }
    }

    /**
     * A Day's identity is its midnight time in millis, so two Day objects for the same date match
     * in selectedDays.
     */
    private class Day {
        final Month month;
        final long time;
        final String name;
        final boolean weekend;
        final int dayInMonth;

        Day(Month month, String name, boolean weekend, long time, int dayInMonth) {
            this.month = month;
            this.time = time;
            this.name = name;
            this.weekend = weekend;
            this.dayInMonth = dayInMonth;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Day day = (Day) o;
            return time == day.time;

        }

        @Override
        public int hashCode() {
            // Folds the 64-bit time into 32 bits, the same way Long.hashCode does.
            return (int) (time ^ (time >>> 32));
        }
    }


    private class DaysRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Day> items;
        /**
         * The item count and today's date are fixed when the adapter is built; the today marker
         * compares each day with this captured date.
         */
        private final int size;
        private final Date currentDate = new Date();

        DaysRecycleAdapter(List<Day> days) {
            items = days;
            size = days.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_calendar_item_day, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder) holder;
            Day day = items.get(position);
            vh.dayOfMonth.setText(String.valueOf(day.dayInMonth));
            vh.dayName.setText(StringUtils.toCamelCase(day.name));
            vh.dayName.setTextColor(day.weekend ? weekendTextColor : workdayTextColor);
            vh.todayView.setVisibility(CommonUtils.inOneDay(new Date(day.time), currentDate) ? View.VISIBLE : View.INVISIBLE);

            // Selected days get the selected background and weekend_circle, while the others get
            // the unselected background and workday_circle.
            if (selectedDays.contains(day)) {
                vh.daylayout.setBackgroundColor(CalendarView.this.selectedBackgroundColor);
                vh.dayCircle.setImageDrawable(inselectedCircleDrawable);
            } else {
                vh.daylayout.setBackgroundColor(CalendarView.this.unselectedBackgroundColor);
                vh.dayCircle.setImageDrawable(selectedCircleDrawable);
            }
        }

        @Override
        public int getItemCount() {
            return size;
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            final ViewGroup daylayout;
            final TextView dayOfMonth;
            final ImageView dayCircle;
            final TextView dayName;
            final View todayView;

            public ViewHolder(View itemView) {
                super(itemView);
                daylayout = (ViewGroup) itemView;
                daylayout.setOnClickListener(this);
                dayOfMonth = (TextView) itemView.findViewById(R.id.dayOfMonth);
                dayCircle = (ImageView) itemView.findViewById(R.id.day_circle);
                dayName = (TextView) itemView.findViewById(R.id.dayName);
                todayView = itemView.findViewById(R.id.today);
            }

            @Override
            public void onClick(View view) {

                // Toggles only this day in selectedDays and rebinds its cell; selectedMonth is not
                // changed here, so the month checkbox keeps its state.
                int adapterPosition = getAdapterPosition();
                Day day = items.get(adapterPosition);

                if (selectedDays.contains(day)) {
                    selectedDays.remove(day);
                } else {
                    selectedDays.add(day);
                }

                notifyItemChanged(adapterPosition);
            }
        }
    }

    private class MonthsRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<Month> items;

        MonthsRecycleAdapter(List<Month> months) {
            items = months;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each month cell is a bare checkbox whose text is the month name.
            View v = new AppCompatCheckBox(getContext(), null, R.attr.checkboxStyle);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder) holder;
            Month month = items.get(position);
            vh.monthName.setText(month.name);
            // The listener is detached while the checked state is set, so rebinding a recycled
            // holder does not run onCheckedChanged and change the selected days.
            vh.monthName.setOnCheckedChangeListener(null);
            vh.monthName.setChecked(selectedMonth.contains(month));
            vh.monthName.setOnCheckedChangeListener(vh);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
            CheckBox monthName;

            public ViewHolder(View itemView) {
                super(itemView);
                monthName = (CheckBox) itemView;
                monthName.setOnCheckedChangeListener(this);
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Month month = months.get(getAdapterPosition());
                int countDays = 0;
                // The last month may run up to the end of the days list
                for (int i = month.firstDayPosition; i < days.size(); i++) {
                    Day day = days.get(i);
                    // Stops at the first day of another Month; a Month's days are contiguous from
                    // firstDayPosition, so the loop covers exactly that month's days in the range.
                    if (day.month.time != month.time) break;

                    // The month is added or removed once per day; repeating that set operation has
                    // no further effect.
                    if (isChecked) {
                        if (!selectedDays.contains(day))
                            selectedDays.add(day);
                        selectedMonth.add(month);
                    } else {
                        selectedDays.remove(day);
                        selectedMonth.remove(month);
                    }
                    countDays++;
                }

                // Rebinds only the affected cells: a month first at position 20 with 31 days in
                // the range refreshes positions 20 to 50.
                daysRecycleAdapter.notifyItemRangeChanged(month.firstDayPosition, countDays);
            }
        }
    }

}
