/*
 * Copies a parsed payment option's title, id and selected flag into the app's TypeOfPayment
 * through its builder, one field each, with no conversion or checks.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.TypeOfPayment;
import ru.melmeno.tickets.network.rest.api.v4.model.TypeOfPaymentModel;

public class TypeOfPaymentMapper implements Mapper<TypeOfPaymentModel, TypeOfPayment> {

    @Override
    @NonNull
    public TypeOfPayment map(@NonNull TypeOfPaymentModel model) {
        return new TypeOfPayment.Builder()
                .title(model.getTitle())
                .id(model.getId())
                .selected(model.getSelected())
                .build();
    }
}
