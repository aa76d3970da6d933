/*
 * A vertical filter panel that inflates a layout with a sort radio group, an "all" checkbox and a
 * container that setOptions fills with one checkbox per sale option; callers read back the sort
 * mode and the selected option ids. A single shared listener keeps "all" and the per-option boxes
 * mutually exclusive: checking "all" clears every option, checking every option collapses back to
 * "all", and unchecking the last option re-checks "all". The isUpdating flag stops that listener
 * from reacting to its own setChecked calls. Views must be bound before setOptions or the
 * listeners are used.
 */
package ru.melmeno.tickets.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.model.SaleOption;
import ru.melmeno.tickets.utils.CommonUtils;

public class CashDesksFilter extends LinearLayout {
    public static final String TAG = CommonUtils.getTag(CashDesksFilter.class);

    /**
     * These values are what getSortMode reports; the sort radio listener maps the alphabet button
     * to SORT_MODE_ALPHABET and any other checked id to SORT_MODE_NEAR.
     */
    public static final int SORT_MODE_ALPHABET = 1;
    public static final int SORT_MODE_NEAR = 2;

    @BindView(R.id.sortGroup)
    View sortGroup;

    @BindView(R.id.sort)
    RadioGroup sort;

    @BindView(R.id.sortAlphabet)
    RadioButton sortAlphabet;

    @BindView(R.id.sortNear)
    RadioButton sortNear;

    @BindView(R.id.filterAll)
    CheckBox filterAll;

    @BindView(R.id.type_cass_filter_group)
    LinearLayout saleOptionsLayout;

    private int sortMode = SORT_MODE_ALPHABET;
    // Suppresses listener re-entry while checkboxes are changed programmatically
    private AtomicBoolean isUpdating = new AtomicBoolean(false);
    /**
     * Ids of the individually checked options; it is cleared whenever "all" is selected, so an
     * empty list goes with the "all" state.
     */
    private final List<Integer> selectedSaleOptionsId = new ArrayList<>();

    public CashDesksFilter(Context context) {
        super(context);
        // A view created in code binds here directly, while the XML constructors leave binding to
        // onFinishInflate.
        init(context);
        initView();
    }

    public CashDesksFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CashDesksFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_cash_desks_filter, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, this);

        sort.setOnCheckedChangeListener((group, checkedId) -> sortMode = checkedId == R.id.sortAlphabet
                ? SORT_MODE_ALPHABET : SORT_MODE_NEAR);

        filterAll.setOnCheckedChangeListener(filterListener);
    }

    public void setOptions(List<SaleOption> saleOptions) {
        for (SaleOption saleOption : saleOptions) {
            // Each checkbox carries its SaleOption as its tag, which the shared listener reads
            // back to find the option id.
            CheckBox checkBox = new AppCompatCheckBox(getContext(), null, R.attr.checkboxStyle);
            checkBox.setText(saleOption.getTitle());
            checkBox.setTag(saleOption);
            saleOptionsLayout.addView(checkBox);
            checkBox.setOnCheckedChangeListener(filterListener);
        }
    }

    public void setSortGroupVisibility(boolean visible) {
        if (sortGroup != null) {
            sortGroup.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Reads isUpdating before acting, so setChecked calls made inside this block return at once
     * instead of re-entering and changing the id list.
     */
    private CompoundButton.OnCheckedChangeListener filterListener = (buttonView, isChecked) -> {
        if (!isUpdating.get()) {
            isUpdating.set(true);
            if (buttonView.getId() == R.id.filterAll) {
                if (isChecked) {
                    selectFilterAll();
                } else {
                    // The user cannot clear "all" directly: unchecking it just checks it again.
                    filterAll.setChecked(true);
                }
            } else {
                SaleOption saleOption = (SaleOption) buttonView.getTag();
                if (isChecked) {
                    selectedSaleOptionsId.add(Integer.valueOf(saleOption.getId().intValue()));
                    // Example with 3 options: checking the first gives a size of 1, so "all" is
                    // unchecked; checking the third one gives 3 equal to the child count, so the
                    // filter collapses to "all".
                    if (selectedSaleOptionsId.size() == saleOptionsLayout.getChildCount()) {
                        selectFilterAll();
                    } else {
                        filterAll.setChecked(false);
                    }
                } else {
                    // Boxing the id makes this remove(Object), removing the matching id rather
                    // than the element at that index.
                    selectedSaleOptionsId.remove(Integer.valueOf(saleOption.getId().intValue()));
                    if (selectedSaleOptionsId.isEmpty()) {
                        filterAll.setChecked(true);
                    }
                }
            }
            isUpdating.set(false);
        }
    };

    /**
     * Each option is unchecked while the listener is suppressed, so the list is cleared here in
     * one step instead of item by item.
     */
    private void selectFilterAll() {
        filterAll.setChecked(true);
        if (saleOptionsLayout != null) {
            int size = saleOptionsLayout.getChildCount();
            for (int i = 0 ; i < size ; i++) {
                ((CheckBox)saleOptionsLayout.getChildAt(i)).setChecked(false);
            }
        }
        selectedSaleOptionsId.clear();
    }

    @NonNull
    public List<Integer> getSelectedSaleOptions() {
        // Returns the live internal list, so later checkbox changes show up in it.
        return selectedSaleOptionsId;
    }

    public int getSortMode() {
        return sortMode;
    }
}
