/*
 * Converts an amount network model into the app's Amount by passing commission, delivery, tickets
 * and total unchanged through Amount's builder.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.Amount;
import ru.melmeno.tickets.network.rest.api.v4.model.AmountModel;

public class AmountMapper implements Mapper<AmountModel, Amount> {

    @NonNull
    @Override
    public Amount map(@NonNull AmountModel amountModel) {
        // No value is checked, rounded or recomputed here, so the total is taken as received
        // rather than summed from the other parts.
        return new Amount.Builder()
                .commission(amountModel.getCommission())
                .delivery(amountModel.getDelivery())
                .tickets(amountModel.getTickets())
                .total(amountModel.getTotal())
                .build();
    }
}
