/*
 * Turns a basket network model into the app's Basket. Payment type, sale type and amount are each
 * converted by their own mapper only when the model holds them. The sub-event list is converted
 * item by item with SubeventMapper. All of these, plus count, ttl and the e-ticket flag, then go
 * into Basket's builder.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.model.Amount;
import ru.melmeno.tickets.model.Basket;
import ru.melmeno.tickets.model.SubEvent;
import ru.melmeno.tickets.model.TypeOfPayment;
import ru.melmeno.tickets.model.TypeOfSale;
import ru.melmeno.tickets.network.rest.api.v4.model.BasketModel;
import ru.melmeno.tickets.network.rest.api.v4.model.SubEventModel;

public class BasketMapper implements Mapper<BasketModel, Basket> {

    @NonNull
    @Override
    public Basket map(@NonNull BasketModel basketModel) {

        // Stays null when the model has no payment type, so Basket receives null rather than a
        // default; the sale type and amount below follow the same rule.
        TypeOfPayment typeOfPayment = null;
        if (basketModel.getTypeofpayment() != null) {
            final TypeOfPaymentMapper typeOfPaymentMapper = new TypeOfPaymentMapper();
            typeOfPayment = typeOfPaymentMapper.map(basketModel.getTypeofpayment());
        }

        TypeOfSale typeOfSale = null;
        if (basketModel.getTypeofsale() != null) {
            final TypeOfSaleMapper typeOfSaleMapper = new TypeOfSaleMapper();
            typeOfSale = typeOfSaleMapper.map(basketModel.getTypeofsale());
        }

        Amount amount = null;
        if (basketModel.getAmount() != null) {
            final AmountMapper amountMapper = new AmountMapper();
            amount = amountMapper.map(basketModel.getAmount());
        }

        // Unlike the three optional parts above, the sub-event list is not null-checked, so a null
        // list makes size() throw NullPointerException, while an empty list gives an empty result.
        final List<SubEventModel> subeventsModel = basketModel.getSubevents();
        // Presized to the model list and filled in the same order, so sub-event positions match
        // the response.
        final List<SubEvent> subEvents = new ArrayList<>(subeventsModel.size());
        final Mapper<SubEventModel, SubEvent> mapper = new SubeventMapper();
        for (SubEventModel subEventModel : subeventsModel) {
            subEvents.add(mapper.map(subEventModel));
        }

        final Basket.Builder builder = new Basket.Builder();
        builder.count(basketModel.getCount())
                .amount(amount)
                .eticketPossible(basketModel.isEticketPossible())
                .ttl(basketModel.getTtl())
                .subevents(subEvents)
                .typeofpayment(typeOfPayment)
                .typeofsale(typeOfSale);
        return builder.build();
    }
}
