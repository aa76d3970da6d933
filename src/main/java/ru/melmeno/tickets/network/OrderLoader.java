/*
 * Passes order checkout calls straight to the order REST loader: listing and choosing payment and
 * sale types, contact data, delivery, finishing the order and fetching the offer. Nothing is
 * cached or scheduled here, so threading is whatever the REST loader's streams use.
 */
package ru.melmeno.tickets.network;

import java.util.List;

import ru.melmeno.tickets.model.ContactData;
import ru.melmeno.tickets.model.DaoSession;
import ru.melmeno.tickets.model.Delivery;
import ru.melmeno.tickets.model.FinishOrder;
import ru.melmeno.tickets.model.TypeOfPayment;
import ru.melmeno.tickets.model.TypeOfSale;
import ru.melmeno.tickets.network.base.BaseLoader;
import ru.melmeno.tickets.network.rest.OrderRestLoader;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;
import rx.Single;

public class OrderLoader extends BaseLoader {

    private final OrderRestLoader restLoader;

    public OrderLoader(OrderRestLoader restLoader, SessionProvider sessionProvider, DaoSession daoSession) {
        super(sessionProvider, daoSession);
        this.restLoader = restLoader;
    }

    public Observable<List<TypeOfPayment>> getTypesOfPayment() {
        return restLoader.getTypeOfPayment();
    }

    public Observable<List<TypeOfSale>> getTypesOfSale() {
        return restLoader.getTypeOfSale();
    }

    public Observable<List<TypeOfPayment>> setTypeOfPayment(long typeOfPaymentId) {
        return restLoader.setTypeOfPayment(typeOfPaymentId);
    }

    public Observable<List<TypeOfSale>> setTypeOfSale(long typeOfSaleId) {
        return restLoader.setTypeOfSale(typeOfSaleId);
    }

    public Observable<ContactData> updateOrder(String email, String phone, String name) {
        // The arguments are reordered: the REST call takes the name first, then the email and the
        // phone.
        return restLoader.setPersonalData(name, email, phone);
    }

    public Observable<FinishOrder> finishOrder(String referralCode) {
        return restLoader.finishOrder(referralCode);
    }

    public Observable<Delivery> setDelivery(Long regionId, Long subRegionId, Long metroStationId, String address) {
        // The address moves to the first argument, and null is passed as the fifth.
        return restLoader.setDelivery(address, regionId, subRegionId, metroStationId, null);
    }

    public Single<String> getOffer() {
        // toSingle errors if the offer stream completes without a value or emits more than one.
        return restLoader
                .loadOffer()
                .toSingle();
    }
}
