/*
 * A text view that shows a metro station's title with a small filled circle in the line's colour
 * drawn to its left. init applies dimension-based left and drawable padding and a text style, and
 * setMetroStation sets the text and builds the circle bitmap on each call. If there is no line, no
 * colour or an unparsable colour, no drawable is shown.
 */
package ru.melmeno.tickets.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.model.MetroLine;
import ru.melmeno.tickets.model.MetroStation;

public class MetroStationView extends TextView {

    /**
     * The bitmap is 40 px wide and 42 px tall, and the circle of radius 20 is centred at (20, 20),
     * so it fills the width and leaves 2 px empty at the bottom.
     */
    private static final int CIRCLE_DIAMETR = 40;
    private static final int CIRCLE_HEIGHT = 42;
    private static final int CIRCLE_RADIUS = CIRCLE_DIAMETR / 2;

    private MetroStation metroStation;

    public MetroStationView(final Context context) {
        super(context);
        init(context);
    }

    public MetroStationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MetroStationView(final Context context,
                            final AttributeSet attrs,
                            final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        final int drawablePadding = getContext().getResources().getDimensionPixelSize(
                R.dimen.metro_station_drawable_padding
        );
        final int leftPadding = getContext().getResources().getDimensionPixelSize(
                R.dimen.metro_station_left_padding
        );
        // Only the left padding is replaced; the top, right and bottom values from the style or
        // attributes are kept.
        setPadding(leftPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        // The resource-only setTextAppearance overload exists from API 23; older devices need the
        // one that also takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(R.style.TextAppearance_App_Description);
        } else {
            setTextAppearance(context, R.style.TextAppearance_App_Description);
        }
        setCompoundDrawablePadding(drawablePadding);
    }

    /**
     * Package-private: MetroStationsView calls it for each station it lays out.
     */
    void setMetroStation(MetroStation metroStation) {
        this.metroStation = metroStation;
        setText(metroStation.getTitle());
        BitmapDrawable bitmapDrawable = getBitmap();
        // A null drawable from getBitmap clears any earlier left icon, so a reused view does not
        // keep a stale colour.
        setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable, null, null, null);
        invalidate();
    }

    private BitmapDrawable getBitmap() {
        BitmapDrawable res = null;
        if (metroStation != null) {
            MetroLine metroLine = metroStation.getMetroLine();
            if (metroLine != null) {
                Bitmap bg = Bitmap.createBitmap(CIRCLE_DIAMETR, CIRCLE_HEIGHT, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bg);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                String color = metroLine.getRgbColor();
                if (color != null) {
                    try {
                        paint.setColor(Color.parseColor(color));
                    } catch (IllegalArgumentException e) {
                        // Colour.parseColor throws for text it cannot parse; the station is then
                        // shown without a circle rather than crashing.
                        return null;
                    }
                    canvas.drawCircle(CIRCLE_RADIUS, CIRCLE_RADIUS, CIRCLE_RADIUS, paint);
                    res = new BitmapDrawable(getResources(), bg);
                }
            }
        }
        return res;
    }
}
