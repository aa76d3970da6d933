/*
 * Contract for a sort option: a display label and an integer order code.
 */
package ru.melmeno.tickets.utils.comparators;

public interface CategoryComparatorBase {

    String getDescription();
    int getOrderByValue();
}
