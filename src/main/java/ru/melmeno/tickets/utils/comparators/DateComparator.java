/*
 * Sort option labelled "By date" in Russian; it returns order code 3 to
 * CategoryComparator.getOrderType.
 */
package ru.melmeno.tickets.utils.comparators;

import android.support.annotation.NonNull;

public class DateComparator implements CategoryComparatorBase{

    private static final String DESCRIPTION = "По дате";

    @NonNull
    @Override
    public String getDescription() {
        return DESCRIPTION;
    }

    @Override
    public int getOrderByValue() {
        return 3;
    }
}
