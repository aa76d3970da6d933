/*
 * Converts a finished-order network model into FinishOrder, taking its id and its payment URL,
 * which the builder stores as url.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.FinishOrder;
import ru.melmeno.tickets.network.rest.api.v4.model.FinishOrderModel;

public class FinishOrderMapper implements Mapper<FinishOrderModel, FinishOrder> {

    @NonNull
    @Override
    public FinishOrder map(@NonNull FinishOrderModel finishOrderModel) {
        return new FinishOrder.Builder()
                .id(finishOrderModel.getId())
                .url(finishOrderModel.getPaymentUrl())
                .build();
    }
}
