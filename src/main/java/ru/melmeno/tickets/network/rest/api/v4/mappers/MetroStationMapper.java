/*
 * Creates a MetroStation from a station model. The line id comes from the nested line model when
 * that model is present, and from the station's own line id field otherwise.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.network.rest.api.v4.model.MetroLineModel;
import ru.melmeno.tickets.network.rest.api.v4.model.StationModel;

public class MetroStationMapper implements Mapper<StationModel, MetroStation> {

    @NonNull
    @Override
    public MetroStation map(@NonNull StationModel stationModel) {
        final long lineId;
        final MetroLineModel metroLineModel = stationModel.getMetroLineModel();
        if (metroLineModel != null) {
            lineId = metroLineModel.getId();
        } else {
            lineId = stationModel.getLineId();
        }
        // The third constructor argument is always null here, whichever source the line id came
        // from.
        return new MetroStation(Long.valueOf(stationModel.getId()), stationModel.getTitle(), null, lineId);
    }
}
