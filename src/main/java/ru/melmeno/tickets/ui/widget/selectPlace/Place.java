/*
 * Holds one place of the hall chart: its number, ticket id, price, optional color and an inChart
 * flag, the only field that can change after construction.
 */
package ru.melmeno.tickets.ui.widget.selectPlace;

import android.support.annotation.Nullable;

class Place {

    final int number;
    final long ticketId;
    @Nullable
    final Integer color;
    final float ticketPrice;
    boolean inChart;

    Place(int number, long ticketId, float ticketPrice, @Nullable Integer color, boolean inChart) {
        this.number = number;
        this.ticketId = ticketId;
        this.ticketPrice = ticketPrice;
        this.color = color;
        this.inChart = inChart;
    }
}
