/*
 * Shows one price legend entry made of a colored line and a price label. Each constructor calls
 * init, which inflates the item layout into this view and keeps its two children. setPriceAndColor
 * then fills those children.
 */
package ru.melmeno.tickets.ui.widget.selectPlace;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.melmeno.tickets.R;

/**
 * Представление для отображения стоимости и цвета места.
 */
public class PriceColorView extends FrameLayout {

    private View line;
    private TextView text;

    public PriceColorView(Context context) {
        super(context);
        init(context);
    }

    public PriceColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PriceColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * setPriceAndColor relies on the line and text fields set here, so every constructor calls
     * this before anything else can use the view.
     */
    private void init(Context context) {
        View rootView = View.inflate(context, R.layout.item_price_for_add_ticket_with_place, this);
        line = rootView.findViewById(R.id.price_view_line);
        text = (TextView) rootView.findViewById(R.id.price_view_text);
    }

    public void setPriceAndColor(float price, @ColorInt int color) {
        // The cast to int drops the fraction instead of rounding, so a price of 149.99 shows as
        // "149 р.".
        text.setText(String.format("%s р.", Integer.toString((int) price)));
        line.setBackgroundColor(color);
    }
}
