/*
 * Rx contract for the order steps: list desks, send personal data and delivery details, read and
 * choose sale and payment types, load the offer as a string, and finish the order with a referral
 * code.
 */
package ru.melmeno.tickets.network.rest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import ru.melmeno.tickets.model.ContactData;
import ru.melmeno.tickets.model.Delivery;
import ru.melmeno.tickets.model.FinishOrder;
import ru.melmeno.tickets.model.OrderOption;
import ru.melmeno.tickets.model.TypeOfPayment;
import ru.melmeno.tickets.model.TypeOfSale;

import rx.Observable;

public interface OrderRestLoader {

    public Observable<List<OrderOption>> getDesksForOrder();

    public Observable<ContactData> setPersonalData(@NonNull String name,
                                                   @NonNull String email,
                                                   @Nullable String phone);

    /**
     * Only the address is required; region, subregion, station and date are optional, and the date
     * is passed as a String rather than as a date type.
     */
    public Observable<Delivery> setDelivery(@NonNull String address,
                                            @Nullable Long regionId,
                                            @Nullable Long subregionId,
                                            @Nullable Long stationId,
                                            @Nullable String date);

    public Observable<List<TypeOfSale>> getTypeOfSale();

    /**
     * Like setTypeOfPayment, this takes one chosen id but returns a list of the same type its
     * getter returns.
     */
    public Observable<List<TypeOfSale>> setTypeOfSale(long idTypeOfSale);

    public Observable<List<TypeOfPayment>> getTypeOfPayment();

    public Observable<List<TypeOfPayment>> setTypeOfPayment(long typeOfPaymentId);

    public Observable<String> loadOffer();

    public Observable<FinishOrder> finishOrder(String referralCode);

}
