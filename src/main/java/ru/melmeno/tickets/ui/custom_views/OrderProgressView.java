/*
 * A horizontal three-step indicator that highlights one step's bar and label and paints the other
 * two bars with the inactive color. init reads the step index and both colors from the styled
 * attributes, then inflates the child layout. setupView binds the six child views and applies the
 * colors for the chosen step. When the view is built from XML, setupView runs from
 * onFinishInflate; the code-only constructor calls it directly.
 */
package ru.melmeno.tickets.ui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;

import ru.melmeno.tickets.R;

/**
 * Индикатор шагов оформления заказа. Текущий шаг и цвета задаются
 * атрибутами разметки.
 */

public class OrderProgressView extends LinearLayout {
    @BindView(R.id.personal_data)
    TextView personalDataText;

    @BindView(R.id.payment_type)
    TextView paymentTypeText;

    @BindView(R.id.delivery_type)
    TextView deliveryTypeText;

    @BindView(R.id.personal_data_line)
    View personalDataColor;

    @BindView(R.id.payment_type_line)
    View paymentTypeColor;

    @BindView(R.id.delivery_type_line)
    View deliveryTypeColor;

    private int currentStep = 0;
    private int activeColor = Color.WHITE;
    private int inactiveColor = Color.GRAY;

    public OrderProgressView(Context context) {
        super(context);
        init(context, null);
        // A view built in code is not inflated from XML, so onFinishInflate would not run
        // setupView for it.
        setupView();
    }

    public OrderProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setBaselineAligned(false);
        setOrientation(HORIZONTAL);
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OrderProgress, 0, 0);
        try {
            getAttribute(typedArray);
        } finally {
            typedArray.recycle();
        }
        // Inflated after the attributes are read, with this view as the parent.
        inflate(context, R.layout.layout_process_order, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupView();
    }

    private void setupView() {
        // Binding happens here because the child views exist only after inflate.
        ButterKnife.bind(this);
        // Valid steps are 0, 1 and 2; any other value from the attributes throws when the view is
        // set up. The active label is set to white whatever activeColor holds, and the other
        // labels keep their layout colors.
        switch (currentStep) {
            case 0:
                ButterKnife.apply(Arrays.asList(deliveryTypeColor, paymentTypeColor), (view, index) -> view.setBackgroundColor(inactiveColor));
                personalDataColor.setBackgroundColor(activeColor);
                personalDataText.setTextColor(Color.WHITE);
                break;
            case 1:
                ButterKnife.apply(Arrays.asList(deliveryTypeColor, personalDataColor), (view, index) -> view.setBackgroundColor(inactiveColor));
                paymentTypeColor.setBackgroundColor(activeColor);
                paymentTypeText.setTextColor(Color.WHITE);
                break;
            case 2:
                ButterKnife.apply(Arrays.asList(personalDataColor, paymentTypeColor), (view, index) -> view.setBackgroundColor(inactiveColor));
                deliveryTypeColor.setBackgroundColor(activeColor);
                deliveryTypeText.setTextColor(Color.WHITE);
                break;
            default:
                throw new IllegalArgumentException("Incorrect type for current step - " + currentStep);
        }
    }

    private void getAttribute(TypedArray typedArray) {
        // Defaults are step 0, white for the active bar and gray for the inactive bars.
        currentStep = typedArray.getInteger(0, 0);
        activeColor = typedArray.getColor(1, Color.WHITE);
        inactiveColor = typedArray.getColor(2, Color.GRAY);
    }
}
