package ru.melmeno.tickets.ui.widget.selectPlace;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Схема мест сектора: ряды сверху вниз, места слева направо, каждое место цветом своей цены.
 * Занятые места серые, места из корзины обведены. Касание свободного места (или места из
 * корзины) передаётся слушателю.
 */
public class SimpleGraphView extends View {

    private static final int FREE_STATUS = 0;
    private static final int BUSY_COLOR = 0xFFD0D0D0;

    private final Paint placePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Row titles top to bottom, and the places of each row; Place.number is the seat's column.
    private final List<String> rows = new ArrayList<>();
    private final List<List<Place>> rowPlaces = new ArrayList<>();
    private final Map<Long, Place> placesByTicket = new HashMap<>();
    private int columnCount;

    private float cellSize;
    private float left;

    @Nullable
    private SelectPlaceView.OnPlaceClickListener onPlaceClickListener;

    public SimpleGraphView(Context context) {
        super(context);
        init();
    }

    public SimpleGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnPlaceClickListener(@Nullable SelectPlaceView.OnPlaceClickListener onPlaceClickListener) {
        this.onPlaceClickListener = onPlaceClickListener;
    }

    /**
     * Rows and seats are ordered by their numbers. Only free or basket places of a positive price
     * get a colour and can be tapped.
     */
    public void setPlaces(@NonNull List<ru.melmeno.tickets.model.Place> places, int rowCount, int columnCount,
                          @NonNull Map<Float, Integer> priceColors, @NonNull Set<Long> ticketInBasket) {
        rows.clear();
        rowPlaces.clear();
        placesByTicket.clear();

        TreeSet<String> rowTitles = new TreeSet<>(SimpleGraphView::compareNumbers);
        TreeSet<String> numbers = new TreeSet<>(SimpleGraphView::compareNumbers);
        for (ru.melmeno.tickets.model.Place place : places) {
            rowTitles.add(String.valueOf(place.getRow()));
            numbers.add(String.valueOf(place.getNumber()));
        }
        rows.addAll(rowTitles);
        List<String> columns = new ArrayList<>(numbers);
        for (int i = 0; i < rows.size(); i++) {
            rowPlaces.add(new ArrayList<>());
        }
        this.columnCount = Math.max(columnCount, columns.size());

        for (ru.melmeno.tickets.model.Place place : places) {
            long ticketId = place.getId();
            boolean inChart = ticketInBasket.contains(ticketId);
            Integer status = place.getStatus();
            boolean available = inChart || (status != null && status == FREE_STATUS);
            Integer color = available ? priceColors.get(place.getPrice()) : null;
            int column = Collections.binarySearch(columns, String.valueOf(place.getNumber()), SimpleGraphView::compareNumbers);
            Place chartPlace = new Place(column, ticketId, place.getPrice(), color, inChart);
            rowPlaces.get(rows.indexOf(String.valueOf(place.getRow()))).add(chartPlace);
            placesByTicket.put(ticketId, chartPlace);
        }

        requestLayout();
        invalidate();
    }

    public void updatePlaceState(long ticketId, boolean added) {
        Place place = placesByTicket.get(ticketId);
        if (place != null) {
            place.inChart = added;
            invalidate();
        }
    }

    /**
     * Numeric strings compare by value ("2" before "10"), others as text after them.
     */
    private static int compareNumbers(String lhs, String rhs) {
        Integer l = parse(lhs);
        Integer r = parse(rhs);
        if (l != null && r != null) {
            return l.compareTo(r);
        }
        if (l != null || r != null) {
            return l != null ? -1 : 1;
        }
        return lhs.compareTo(rhs);
    }

    @Nullable
    private static Integer parse(String value) {
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float maxCell = 40 * getResources().getDisplayMetrics().density;
        // One extra column on the left holds the row titles.
        cellSize = Math.min(maxCell, (float) width / (columnCount + 1));
        // With a bounded height the cells shrink further so that every row fits.
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && !rows.isEmpty()) {
            cellSize = Math.min(cellSize, (float) heightSize / rows.size());
        }
        left = (width - cellSize * (columnCount + 1)) / 2f;
        int height = (int) Math.ceil(cellSize * rows.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = cellSize * 0.4f;
        textPaint.setTextSize(cellSize * 0.45f);
        markPaint.setStrokeWidth(cellSize * 0.1f);

        for (int row = 0; row < rows.size(); row++) {
            float cy = getPaddingTop() + cellSize * row + cellSize / 2f;
            canvas.drawText(rows.get(row), left + cellSize / 2f, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);

            for (Place place : rowPlaces.get(row)) {
                float cx = left + cellSize * (place.number + 1) + cellSize / 2f;
                placePaint.setColor(place.color != null ? place.color : BUSY_COLOR);
                canvas.drawCircle(cx, cy, radius, placePaint);
                if (place.inChart) {
                    canvas.drawCircle(cx, cy, radius * 0.8f, markPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                Place place = findPlace(event.getX(), event.getY());
                if (place != null && place.color != null && onPlaceClickListener != null) {
                    onPlaceClickListener.onPlaceClick(place.ticketId, !place.inChart);
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Nullable
    private Place findPlace(float x, float y) {
        if (cellSize <= 0) {
            return null;
        }
        int row = (int) Math.floor((y - getPaddingTop()) / cellSize);
        int column = (int) Math.floor((x - left) / cellSize) - 1;
        if (row < 0 || row >= rows.size()) {
            return null;
        }
        for (Place place : rowPlaces.get(row)) {
            if (place.number == column) {
                return place;
            }
        }
        return null;
    }
}
