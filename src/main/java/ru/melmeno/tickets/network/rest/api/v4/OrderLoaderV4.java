/*
 * Wraps the order steps of the ticket REST client around OrderApi. Each method reads the frontend
 * and user session ids from SessionProvider, calls the matching OrderApi endpoint, and hands the
 * response to BaseLoader's handleResult or handleListResult along with the expected v4 model
 * class. It then converts the emitted model objects into app model types with a new mapper. The
 * session values are read when a method is called, not when its Observable is subscribed. Each
 * call carries only the values for its own step, so what links the steps is the pair of session
 * ids they share.
 */
package ru.melmeno.tickets.network.rest.api.v4;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.model.ContactData;
import ru.melmeno.tickets.model.Delivery;
import ru.melmeno.tickets.model.FinishOrder;
import ru.melmeno.tickets.model.OrderOption;
import ru.melmeno.tickets.model.TypeOfPayment;
import ru.melmeno.tickets.model.TypeOfSale;
import ru.melmeno.tickets.network.rest.OrderRestLoader;
import ru.melmeno.tickets.network.rest.api.v4.contract.OrderApi;
import ru.melmeno.tickets.network.rest.api.v4.mappers.ContactDataMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.DeliveryMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.FinishOrderMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.Mapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.OrderOptionMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.TypeOfPaymentMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.TypeOfSaleMapper;
import ru.melmeno.tickets.network.rest.api.v4.model.ContactDataModel;
import ru.melmeno.tickets.network.rest.api.v4.model.DeliveryModel;
import ru.melmeno.tickets.network.rest.api.v4.model.FinishOrderModel;
import ru.melmeno.tickets.network.rest.api.v4.model.OrderOptionModel;
import ru.melmeno.tickets.network.rest.api.v4.model.TypeOfPaymentModel;
import ru.melmeno.tickets.network.rest.api.v4.model.TypeOfSaleModel;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;

/**
 * Gson is only passed up to BaseLoader; no method here uses it directly.
 */
public class OrderLoaderV4 extends BaseLoader implements OrderRestLoader {

    /**
     * Read on every call; loadOffer uses only the frontend session, the other methods use both.
     */
    private final SessionProvider sessionProvider;
    private final OrderApi orderApi;

    public OrderLoaderV4(SessionProvider sessionProvider, OrderApi orderApi, Gson gson) {
        super(gson);

        this.sessionProvider = sessionProvider;
        this.orderApi = orderApi;
    }

    @Override
    public Observable<List<TypeOfSale>> getTypeOfSale() {
        // handleListResult gets TypeOfSaleModel.class so it can emit a typed list. The map step
        // converts the elements one by one, keeping the server's order and size; an empty list
        // gives an empty result.
        return orderApi
                .getTypeOfSale(sessionProvider.getFrontendSession(), sessionProvider.getUserSession())
                .flatMap(baseModel -> handleListResult(baseModel, TypeOfSaleModel.class))
                .map((typeOfSaleModels) -> {
                    // Sized to the source list, since exactly one TypeOfSale is added per model.
                    List<TypeOfSale> typeOfSales = new ArrayList<>(typeOfSaleModels.size());
                    // A new mapper is built on each emission; it is never stored in a field.
                    Mapper<TypeOfSaleModel, TypeOfSale> mapper = new TypeOfSaleMapper();
                    for (TypeOfSaleModel typeOfSaleModel : typeOfSaleModels) {
                        typeOfSales.add(mapper.map(typeOfSaleModel));
                    }
                    return typeOfSales;
                });
    }

    @Override
    public Observable<List<TypeOfSale>> setTypeOfSale(long idTypeOfSale) {
        // idTypeOfSale is forwarded unchanged. The answer is a full list of sale types again, so
        // it goes through the same list conversion as getTypeOfSale.
        return orderApi
                .setTypeOfSale(sessionProvider.getFrontendSession(), sessionProvider.getUserSession(), idTypeOfSale)
                .flatMap(baseModel -> handleListResult(baseModel, TypeOfSaleModel.class))
                .map((typeOfSaleModels) -> {
                    List<TypeOfSale> typeOfSales = new ArrayList<>(typeOfSaleModels.size());
                    Mapper<TypeOfSaleModel, TypeOfSale> mapper = new TypeOfSaleMapper();
                    for (TypeOfSaleModel typeOfSaleModel : typeOfSaleModels) {
                        typeOfSales.add(mapper.map(typeOfSaleModel));
                    }
                    return typeOfSales;
                });
    }

    @Override
    public Observable<List<TypeOfPayment>> getTypeOfPayment() {
        // Same pattern as getTypeOfSale, but TypeOfPaymentModel.class is passed to
        // handleListResult and TypeOfPaymentMapper does the conversion.
        return orderApi
                .getTypeOfPayment(sessionProvider.getFrontendSession(), sessionProvider.getUserSession())
                .flatMap(baseModel -> handleListResult(baseModel, TypeOfPaymentModel.class))
                .map((typeOfPaymentModels) -> {
                    List<TypeOfPayment> typeOfPayments = new ArrayList<>(typeOfPaymentModels.size());
                    Mapper<TypeOfPaymentModel, TypeOfPayment> mapper = new TypeOfPaymentMapper();
                    for (TypeOfPaymentModel typeOfPaymentModel : typeOfPaymentModels) {
                        typeOfPayments.add(mapper.map(typeOfPaymentModel));
                    }
                    return typeOfPayments;
                });
    }

    @Override
    public Observable<List<TypeOfPayment>> setTypeOfPayment(long typeOfPaymentId) {
        // typeOfPaymentId is passed to setTypeOfPayment unchanged. The answer is mapped the same way
        // as in getTypeOfPayment.
        return orderApi
                .setTypeOfPayment(sessionProvider.getFrontendSession(), sessionProvider.getUserSession(), typeOfPaymentId)
                .flatMap(baseModel -> handleListResult(baseModel, TypeOfPaymentModel.class))
                .map((typeOfPaymentModels) -> {
                    List<TypeOfPayment> typeOfPayments = new ArrayList<>(typeOfPaymentModels.size());
                    Mapper<TypeOfPaymentModel, TypeOfPayment> mapper = new TypeOfPaymentMapper();
                    for (TypeOfPaymentModel typeOfPaymentModel : typeOfPaymentModels) {
                        typeOfPayments.add(mapper.map(typeOfPaymentModel));
                    }
                    return typeOfPayments;
                });
    }

    @Override
    public Observable<ContactData> setPersonalData(@NonNull String name, @NonNull String email, @Nullable String phone) {
        // The NonNull and Nullable annotations are not checked here. The name, email and phone
        // values reach OrderApi as given, with a null phone passed through.
        return orderApi
                .setPersonalData(sessionProvider.getFrontendSession(), sessionProvider.getUserSession(), name, email, phone)
                .flatMap(baseModel -> handleResult(baseModel, ContactDataModel.class))
                .map((contactDataModel) -> {
                    Mapper<ContactDataModel, ContactData> mapper = new ContactDataMapper();
                    return mapper.map(contactDataModel);
                });
    }

    @Override
    public Observable<Delivery> setDelivery(@NonNull String address,
                                            @Nullable Long regionId,
                                            @Nullable Long subregionId,
                                            @Nullable Long stationId,
                                            @Nullable String date) {
        // Only address is marked NonNull. The region, subregion and station ids and the date can
        // be null and are forwarded as they are. The date string is neither parsed nor formatted
        // here.
        return orderApi
                .setDelivery(sessionProvider.getFrontendSession(), sessionProvider.getUserSession(), address, regionId,
                        subregionId, stationId, date)
                .flatMap(baseModel -> handleResult(baseModel, DeliveryModel.class))
                .map((deliveryModel) -> {
                    // Produces one Delivery per emitted DeliveryModel, the same single-object
                    // shape as setPersonalData.
                    Mapper<DeliveryModel, Delivery> mapper = new DeliveryMapper();
                    return mapper.map(deliveryModel);
                });
    }

    @Override
    public Observable<List<OrderOption>> getDesksForOrder() {
        // Returns every option the endpoint lists, converted in server order. Nothing is filtered
        // or sorted here, so the caller sees exactly what handleListResult emits.
        return orderApi
                .getDesksForOrder(sessionProvider.getFrontendSession(), sessionProvider.getUserSession())
                .flatMap(baseModel -> handleListResult(baseModel, OrderOptionModel.class))
                .map((orderOptionModels) -> {
                    List<OrderOption> orderOptions = new ArrayList<>(orderOptionModels.size());
                    Mapper<OrderOptionModel, OrderOption> mapper = new OrderOptionMapper();
                    for (OrderOptionModel orderOptionModel : orderOptionModels) {
                        orderOptions.add(mapper.map(orderOptionModel));
                    }
                    return orderOptions;
                });
    }

    @Override
    public Observable<FinishOrder> finishOrder(String referralCode) {
        // Only the two session ids and the referral code are sent. No order content is passed in
        // this call.
        return orderApi
                .finishOrder(sessionProvider.getFrontendSession(), sessionProvider.getUserSession(), referralCode)
                .flatMap(baseModel -> handleResult(baseModel, FinishOrderModel.class))
                .map((finishOrderModel) -> {
                    // Converts the single FinishOrderModel that handleResult emits into the app's
                    // FinishOrder.
                    Mapper<FinishOrderModel, FinishOrder> mapper = new FinishOrderMapper();
                    return mapper.map(finishOrderModel);
                });
    }

    @Override
    public Observable<String> loadOffer() {
        // Unlike the other methods, this sends no user session. It also has no mapper step,
        // because handleResult is asked for String.class directly and its emitted String is
        // returned as is.
        return orderApi
                .getOffer(sessionProvider.getFrontendSession())
                .flatMap(stringBaseModel -> handleResult(stringBaseModel, String.class));
    }
}
