/*
 * Pairs a sort option with an ascending flag. Callers toggle the direction with setAsc, while the
 * label and the integer order code come straight from the wrapped CategoryComparatorBase. Both
 * delegating getters refuse a null option.
 */
package ru.melmeno.tickets.utils.comparators;

import android.support.annotation.NonNull;

public class CategoryComparator{

    private final CategoryComparatorBase comparator;
    /**
     * Ascending unless setAsc(false) is called.
     */
    private boolean asc = true;

    public CategoryComparator(@NonNull CategoryComparatorBase comparator) {
        super();
        this.comparator = comparator;
    }

    public boolean isAsc() {
        return this.asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }

    public String getDescription() {
        // @NonNull is only a hint, so a null option is caught here on each call instead of at
        // construction.
        if (comparator == null) {
            throw new IllegalArgumentException("Comparator is null");
        }
        return comparator.getDescription();
    }

    public int getOrderType() {
        if (comparator == null) {
            throw new IllegalArgumentException("Comparator is null");
        }
        return comparator.getOrderByValue();
    }
}
