/*
 * Builds a hall chart plus a price legend from one sector's places. setPlaces gives each distinct
 * positive price a color from a resource array, in the order prices first appear. It counts
 * distinct row and place numbers and sorts the prices for the legend. It then hands the places,
 * both counts, the color map and the basket ids to the chart view. The listener and place-state
 * calls pass straight through to that chart.
 */
package ru.melmeno.tickets.ui.widget.selectPlace;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.model.SectorWithPlaces;

/**
 * Представление для выбора мест в схеме зала для мероприятии.
 */
public class SelectPlaceView extends FrameLayout {

    private SimpleGraphView simpleGraphView;
    private LinearLayout pricesView;
    /**
     * Read once in init; entry i is the color of the i-th distinct price met in setPlaces.
     */
    private TypedArray colors;

    public SelectPlaceView(Context context) {
        super(context);
        init(context);
    }

    public SelectPlaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectPlaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_select_place, this);
        setBackgroundResource(android.R.color.white);
        colors = getResources().obtainTypedArray(R.array.select_place_widget_price_colors);

        simpleGraphView = (SimpleGraphView) findViewById(R.id.chart);
        pricesView = (LinearLayout) findViewById(R.id.prices);
    }

    public void setOnPlaceClickListener(@Nullable SelectPlaceView.OnPlaceClickListener onPlaceClickListener) {
        simpleGraphView.setOnPlaceClickListener(onPlaceClickListener);
    }

    public void updatePlaceState(long ticketId, boolean added) {
        simpleGraphView.updatePlaceState(ticketId, added);
    }

    public void setPlaces(@NonNull SectorWithPlaces sectorWithPlace, @NonNull Set<Long> ticketInBasket) {

        // 1. Находим все возможные цены и сопоставляем с каждой ценой определенный цвет.
        HashMap<Float, Integer> ticketPriceColors = new HashMap<>();

        // 2. Находим количество рядов и мест в ряду по числу различных номеров ряда и места.
        Set<String> rowCountSet = new HashSet<>();
        Set<String> columnCountSet = new HashSet<>();

        // Counts colors handed out and is also the next index into colors. For prices met as 500,
        // 300, 500, the price 500 gets index 0 and 300 gets index 1.
        int assignColorCnt = 0;
        // присваеваем каждой стоимости места определенный цвет
        List<ru.melmeno.tickets.model.Place> places = sectorWithPlace.getPlaces();
        for (ru.melmeno.tickets.model.Place place : places) {

            Float ticketPrice = place.getPrice();
            // Null, zero and negative prices get no color and no legend entry, but their place
            // still counts toward rows and columns below.
            if (ticketPrice != null && ticketPrice > 0) {
                Integer color = ticketPriceColors.get(ticketPrice);
                if (color == null) {
                    // 0 is the fallback value when the array entry at this index holds no color.
                    color = colors.getColor(assignColorCnt, 0);
                    ticketPriceColors.put(ticketPrice, color);
                    assignColorCnt++;
                }
            }

            // Rows and numbers are counted as distinct strings. Rows "1" and "2" with numbers "1"
            // to "10" give 2 rows and 10 columns. A null row or number counts as one more distinct
            // value.
            rowCountSet.add(place.getRow());
            columnCountSet.add(place.getNumber());
        }

        // сортируем цены
        List<Float> priceKeys = new ArrayList<>(ticketPriceColors.keySet());
        // HashMap keys have no order, so the legend is sorted ascending, cheapest first.
        Collections.sort(priceKeys, (lhs, rhs) -> Float.compare(lhs, rhs));

        // отображаем список с ценами и цветами
        pricesView.removeAllViews();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.price_width);
        // Splits the screen width evenly among the prices, but never goes below price_width. A
        // 1080 px screen with 3 prices gives 360 px each. With no prices the base width is kept,
        // which also avoids dividing by zero.
        int calculated = ticketPriceColors.isEmpty() ? itemWidth : size.x / ticketPriceColors.size();
        if (itemWidth > calculated) {
            calculated = itemWidth;
        }
        // One LayoutParams object is shared by every legend entry.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(calculated, FrameLayout.LayoutParams.WRAP_CONTENT);
        for (Float price : priceKeys) {
            PriceColorView priceColorView = new PriceColorView(getContext());
            priceColorView.setLayoutParams(lp);
            // Every key in priceKeys comes from this map, so get returns a value here and unboxing
            // it cannot hit null.
            priceColorView.setPriceAndColor(price, ticketPriceColors.get(price));
            pricesView.addView(priceColorView);
        }

        simpleGraphView.setPlaces(places, rowCountSet.size(), columnCountSet.size(), ticketPriceColors, ticketInBasket);
    }

    public interface OnPlaceClickListener {
        void onPlaceClick(long ticketId, boolean added);
    }
}
