/*
 * A compound view with minus and plus buttons around a number, which turns clicks into increment
 * and decrement callbacks clamped at zero. The constructor reads the starting value from the
 * styled attributes and inflates the layout. onFinishInflate then finds the children, wires their
 * clicks to this view and shows the value. The displayed number changes only through
 * setCurrentValue, which needs the children to have been found first.
 */
package ru.melmeno.tickets.ui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import ru.melmeno.tickets.R;

/**
 * Счётчик с кнопками "-" и "+". Сам значение не меняет, а сообщает
 * слушателю о нажатии; значение выставляется через setCurrentValue.
 */

public class CounterButton extends LinearLayout implements View.OnClickListener {
    /**
     * The starting value, and also the lower bound that clicks cannot go below.
     */
    private final int DEFAULT_CURRENT_VALUE = 0;
    private TextView currentCounterValueView;
    private VectorDrawableCompat vectorDrawableCompat;
    private OnCountChangedListener onCountChangedListener;

    private int currentValue;

    public CounterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CounterButton, 0, 0);
        // One drawable instance is created here and later set as the background of both buttons.
        vectorDrawableCompat = VectorDrawableCompat.create(context.getResources(), R.drawable.counter_btn_background, context.getTheme());
        try {
            getAttribute(typedArray);
            inflate(context, R.layout.counter_btn_layout, this);
        } finally {
            // Recycled in finally so the attribute array is released even if reading or inflating
            // throws.
            typedArray.recycle();
        }
    }

    public void setOnCountChangedListener(OnCountChangedListener onCountChangedListener) {
        this.onCountChangedListener = onCountChangedListener;
    }

    private void getAttribute(TypedArray typedArray) {
        currentValue = typedArray.getInteger(2, DEFAULT_CURRENT_VALUE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up here rather than in the constructor; this runs when the view is
        // inflated from XML.
        setupView();
    }

    private void setupView() {
        final AQuery aq = new AQuery(this);
        final TextView counterMinus = aq.id(R.id.counter_minus).clicked(this).getTextView();
        counterMinus.setBackground(vectorDrawableCompat);
        final TextView counterPlus = aq.id(R.id.counter_plus).clicked(this).getTextView();
        counterPlus.setBackground(vectorDrawableCompat);
        currentCounterValueView = aq.id(R.id.current_count).getTextView();
        currentCounterValueView.setText(String.valueOf(currentValue));
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        // The text view is assigned in setupView, so this must not be called before
        // onFinishInflate.
        currentCounterValueView.setText(String.valueOf(currentValue));
    }

    @Override
    public void onClick(View v) {
        int delta;

        switch (v.getId()) {
            case R.id.counter_minus:
                delta = -1;
                break;
            case R.id.counter_plus:
                delta = 1;
                break;
            default:
                delta = 0;
                break;
        }

        int value;

        value = currentValue + delta;

        // Clamps at zero: at 0, a minus click gives -1, which is raised back to 0, equals the
        // current value, and fires no callback.
        if (value <= DEFAULT_CURRENT_VALUE) {
            value = DEFAULT_CURRENT_VALUE;
        }

        // Example: at 2, a plus click gives 3, which is higher, so onIncrement fires; currentValue
        // itself stays 2 here.
        if (value != currentValue) {
            if (onCountChangedListener != null) {
                if (value > currentValue) {
                    onCountChangedListener.onIncrement();
                } else {
                    onCountChangedListener.onDecrement();
                }
            }
        }
    }

    public interface OnCountChangedListener {
        void onIncrement();

        void onDecrement();
    }
}
