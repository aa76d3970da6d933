/*
 * Wraps a RadioButton and a recommend label in one checkable frame, and forwards only user-made
 * check changes to its own listener. init inflates the layout into this view, binds both children
 * and listens to the inner button. setChecked and toggle raise the stateChanged flag around their
 * change, so onCheckedChanged skips the callback.
 */
package ru.melmeno.tickets.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.melmeno.tickets.R;

public class RadioButtonRecommend extends FrameLayout implements Checkable, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.button)
    RadioButton radioButton;

    @BindView(R.id.recommend)
    TextView recommend;

    // true while the state is changed programmatically, so the listener is not notified
    private boolean stateChanged = false;

    private OnRadioButtonCheckedChangeListener mListener;

    public RadioButtonRecommend(Context context) {
        super(context);
        init(context);
    }

    public RadioButtonRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadioButtonRecommend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final View layout = inflate(context, R.layout.custom_radio_button, this);
        // Binding right after inflate means radioButton is non-null, for every constructor, before
        // the listener is attached.
        ButterKnife.bind(this, layout);
        radioButton.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The label starts hidden when the view comes from XML; setRecommend(true) shows it.
        setRecommend(false);
    }

    @Override
    public void setChecked(boolean b) {
        stateChanged = true;
        // The flag is reset after the call returns, so only the callback raised during this
        // setChecked is suppressed.
        radioButton.setChecked(b);
        stateChanged = false;
    }

    @Override
    public boolean isChecked() {
        return radioButton.isChecked();
    }

    @Override
    public void toggle() {
        stateChanged = true;
        // RadioButton's toggle only checks an unchecked button and leaves a checked one as is.
        radioButton.toggle();
        stateChanged = false;
    }

    public void setRecommend(boolean isRecommend) {
        recommend.setVisibility(isRecommend ? VISIBLE : GONE);
    }

    public void setText(String text) {
        radioButton.setText(text);
    }

    public void setOnCheckedChangeListener(OnRadioButtonCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Example: a user tap on the inner button reaches mListener with the new state, while
        // setChecked(true) does not.
        if (mListener != null && !stateChanged) {
            mListener.onCheckedChange(this, b);
        }
    }

    public interface OnRadioButtonCheckedChangeListener {
        void onCheckedChange(RadioButtonRecommend view, boolean isChecked);
    }
}
