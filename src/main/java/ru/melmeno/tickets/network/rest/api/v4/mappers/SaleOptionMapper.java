/*
 * Creates a SaleOption from the model's id, boxed to Long, and its title; OrderOptionMapper builds
 * the same kind of object from an order option.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.SaleOption;
import ru.melmeno.tickets.network.rest.api.v4.model.SaleOptionModel;

public class SaleOptionMapper implements Mapper<SaleOptionModel, SaleOption> {

    @NonNull
    @Override
    public SaleOption map(@NonNull SaleOptionModel saleOptionModel) {
        return new SaleOption(Long.valueOf(saleOptionModel.getId()), saleOptionModel.getTitle());
    }
}
