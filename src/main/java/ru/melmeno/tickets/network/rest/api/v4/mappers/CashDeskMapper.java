/*
 * Builds the app's CashDesk from a desk network model. Plain fields are copied, and coordinates
 * are parsed out of a comma-separated text field. A lowercase copy of the address is stored for
 * search, and metro stations are mapped one by one with MetroStationMapper. The sale option and
 * region are mapped only when present, with their ids stored alongside.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.model.CashDesk;
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.model.Region;
import ru.melmeno.tickets.model.SaleOption;
import ru.melmeno.tickets.network.rest.api.v4.model.DeskModel;
import ru.melmeno.tickets.network.rest.api.v4.model.RegionModel;
import ru.melmeno.tickets.network.rest.api.v4.model.SaleOptionModel;
import ru.melmeno.tickets.network.rest.api.v4.model.StationModel;

public class CashDeskMapper implements Mapper<DeskModel, CashDesk> {

    @NonNull
    @Override
    public CashDesk map(@NonNull DeskModel entity) {
        final CashDesk model = new CashDesk();
        model.setId(entity.getId());
        model.setTitle(entity.getTitle());
        // Both coordinates default to 0 and stay 0 when the text is empty or cannot be parsed.
        float coordinatesLatitude = 0f;
        float coordinatesLongitude = 0f;
        if (!TextUtils.isEmpty(entity.getGoogleMaps())) {
            try {
                // Expects "latitude, longitude"; for example "55.75, 37.61" splits into two parts
                // that trim and parse to 55.75 and 37.61.
                final String[] coordinates = entity.getGoogleMaps().split(",");
                final float latitude = Float.parseFloat(coordinates[0].trim());
                coordinatesLongitude = Float.parseFloat(coordinates[1].trim());
                // Latitude is held in a local and assigned only after longitude parses, so a
                // failure on either part leaves both at 0 rather than one set.
                coordinatesLatitude = latitude;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        model.setCoordinatesLatitude(coordinatesLatitude);
        model.setCoordinatesLongitude(coordinatesLongitude);
        model.setWorkHours(entity.getWorkHours());
        // getAddress must not return null, because the next step lowercases it for the search
        // field.
        model.setAddress(entity.getAddress());
        // заполнение поля для поиска
        model.setAddressForSearch(entity.getAddress().toLowerCase());
        model.setPhone(entity.getPhone());
        model.setBsoPossible(entity.isBsoPossible());
        model.setAcceptCards(entity.isAcceptCards());
        model.setEticketPossible(entity.isEticketPossible());
        model.setAcceptPayment(entity.isAcceptPayment());

        // The station list is not null-checked, so a null list throws NullPointerException at
        // size().
        final List<StationModel> metroStationsModel = entity.getMetroStations();
        final List<MetroStation> metroStations = new ArrayList<>(metroStationsModel.size());
        final Mapper<StationModel, MetroStation> metroStationMapper = new MetroStationMapper();
        for (StationModel stationModel : metroStationsModel) {
            metroStations.add(metroStationMapper.map(stationModel));
        }
        model.setMetroStations(metroStations);

        final SaleOptionModel saleOptionModel = entity.getSaleOptionModel();
        if (saleOptionModel != null) {
            final Mapper<SaleOptionModel, SaleOption> saleOptionMapper = new SaleOptionMapper();
            model.setSaleOption(saleOptionMapper.map(saleOptionModel));
            model.setSaleOptionId(saleOptionModel.getId());
        }

        final RegionModel region = entity.getRegion();
        if (region != null) {
            final Mapper<RegionModel, Region> mapper = new RegionMapper();
            model.setRegion(mapper.map(region));
            model.setRegionId(region.getId());
        }
        return model;
    }
}
