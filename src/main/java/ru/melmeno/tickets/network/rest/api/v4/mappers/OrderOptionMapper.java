/*
 * Builds an OrderOption from its network model. Each desk is converted with CashDeskMapper, and
 * each desk's sale option and sale option id are then overwritten with this order option's own id
 * and title.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.model.CashDesk;
import ru.melmeno.tickets.model.OrderOption;
import ru.melmeno.tickets.model.SaleOption;
import ru.melmeno.tickets.network.rest.api.v4.model.DeskModel;
import ru.melmeno.tickets.network.rest.api.v4.model.OrderOptionModel;

public class OrderOptionMapper implements Mapper<OrderOptionModel, OrderOption> {
    @NonNull
    @Override
    public OrderOption map(@NonNull OrderOptionModel orderOptionModel) {
        // The desk list is not null-checked; an empty list yields an option with no desks.
        final List<DeskModel> models = orderOptionModel.getModels();
        final List<CashDesk> cashDesks = new ArrayList<>(models.size());
        final Mapper<DeskModel, CashDesk> mapper = new CashDeskMapper();
        for (DeskModel model : models) {
            final CashDesk cashDesk = mapper.map(model);
            // Replaces any sale option CashDeskMapper set from the desk's own data, so every desk
            // in the result points to the enclosing option.
            cashDesk.setSaleOption(new SaleOption(Long.valueOf(orderOptionModel.getId()), orderOptionModel.getTitle()));
            cashDesk.setSaleOptionId(orderOptionModel.getId());
            cashDesks.add(cashDesk);
        }
        return new OrderOption.Builder()
                .id(orderOptionModel.getId())
                .title(orderOptionModel.getTitle())
                .models(cashDesks)
                .build();
    }
}
