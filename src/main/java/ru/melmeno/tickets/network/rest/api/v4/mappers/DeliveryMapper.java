/*
 * Converts a delivery network model into Delivery by passing address, date, region id and station
 * id unchanged through the builder.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.Delivery;
import ru.melmeno.tickets.network.rest.api.v4.model.DeliveryModel;

public class DeliveryMapper implements Mapper<DeliveryModel, Delivery> {

    @NonNull
    @Override
    public Delivery map(@NonNull DeliveryModel deliveryModel) {
        // The ids are copied as given; no region or station lookup happens here.
        return new Delivery.Builder()
                .address(deliveryModel.getAddress())
                .date(deliveryModel.getDate())
                .regionId(deliveryModel.getRegionId())
                .stationId(deliveryModel.getStationId())
                .build();
    }
}
