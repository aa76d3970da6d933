/*
 * Copies a parsed sale option's id, title and selected flag into the app's TypeOfSale through its
 * builder, with no conversion or checks.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.TypeOfSale;
import ru.melmeno.tickets.network.rest.api.v4.model.TypeOfSaleModel;

public class TypeOfSaleMapper implements Mapper<TypeOfSaleModel, TypeOfSale> {

    @Override
    @NonNull
    public TypeOfSale map(@NonNull TypeOfSaleModel model) {
        return new TypeOfSale.Builder()
                .id(model.getId())
                .title(model.getTitle())
                .selected(model.getSelected())
                .build();
    }
}
