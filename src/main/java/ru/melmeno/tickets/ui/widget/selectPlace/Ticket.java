/*
 * Holds a ticket's id and price plus a mutable inChart flag, which the two-argument constructor
 * leaves false.
 */
package ru.melmeno.tickets.ui.widget.selectPlace;

class Ticket {

    final long id;
    final float price;
    boolean inChart;

    Ticket(long id, float price) {
        this.id = id;
        this.price = price;
    }

    Ticket(long id, float price, boolean inChart) {
        this(id, price);
        this.inChart = inChart;
    }
}
