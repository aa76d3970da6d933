/*
 * Compound view that inflates its own layout into itself and binds the text field and clear button
 * with ButterKnife. It wires the button so that it shows only while the field holds text. The
 * public methods pass the hint, extra text watchers and text reads straight to the inner field.
 */
package ru.melmeno.tickets.ui.custom_views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.melmeno.tickets.R;

/**
 * Поле поиска с кнопкой очистки, которая видна, пока в поле есть текст.
 */
public class CustomSearchView extends FrameLayout {

    @BindView(R.id.searchView)
    TextView searchView;

    @BindView(R.id.search_fragment_clear_title)
    ImageButton clearButton;

    public CustomSearchView(Context context) {
        super(context);
        init(context);
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so the bound views exist before any public method runs.
     */
    private void init(Context context) {
        ButterKnife.bind(this, inflate(context, R.layout.view_custom_search, this));
        // Hidden at start because the field begins empty and the watcher fires only on a change.
        clearButton.setVisibility(INVISIBLE);
        // Setting empty text fires onTextChanged, which hides the button again.
        clearButton.setOnClickListener(v -> searchView.setText(""));
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE keeps the button's space in the layout, so the field does not shift as
                // text comes and goes.
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setHint(CharSequence hint) {
        searchView.setHint(hint);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        searchView.addTextChangedListener(watcher);
    }

    public CharSequence getText() {
        return searchView.getText();
    }
}
