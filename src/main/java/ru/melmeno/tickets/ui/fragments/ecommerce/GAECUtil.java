/*
 * A contract for a single call that takes an order id, plus a shared affiliation constant.
 */
package ru.melmeno.tickets.ui.fragments.ecommerce;

public interface GAECUtil {
    String AFFILIATION = "androidapp";

    void sendGAEC(long orderId);
}
