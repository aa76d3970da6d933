/*
 * Sort option labelled "Top" in Russian; it returns order code 1 to
 * CategoryComparator.getOrderType.
 */
package ru.melmeno.tickets.utils.comparators;

import android.support.annotation.NonNull;

public class TopComparator implements CategoryComparatorBase {

    private static final String DESCRIPTION = "Топ";

    @NonNull
    @Override
    public String getDescription() {
        return DESCRIPTION;
    }

    @Override
    public int getOrderByValue() {
        return 1;
    }
}
