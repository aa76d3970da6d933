/*
 * Sort option labelled "By price" in Russian; it returns order code 2 to
 * CategoryComparator.getOrderType.
 */
package ru.melmeno.tickets.utils.comparators;

import android.support.annotation.NonNull;

public class PriceComparator implements CategoryComparatorBase{

    private static final String DESCRIPTION = "По цене";

    @NonNull
    @Override
    public String getDescription() {
        return DESCRIPTION;
    }

    @Override
    public int getOrderByValue() {
        return 2;
    }
}
