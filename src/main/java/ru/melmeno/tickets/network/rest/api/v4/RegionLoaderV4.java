/*
 * Loads region, metro line and station lists from the remote API and maps them into domain
 * objects. All three methods follow one pattern: call RegionApi with the frontend session from
 * SessionProvider plus any filter ids, unwrap the response through the inherited handleListResult
 * into a list of transport models, then build a presized list by mapping each model with a new
 * mapper. None of these chains sets an observeOn scheduler, so mapping runs on whichever thread
 * the API Observable emits on.
 */
package ru.melmeno.tickets.network.rest.api.v4;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.model.MetroLine;
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.model.Region;
import ru.melmeno.tickets.network.rest.RegionRestLoader;
import ru.melmeno.tickets.network.rest.api.v4.contract.RegionApi;
import ru.melmeno.tickets.network.rest.api.v4.mappers.Mapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.MetroLineMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.MetroStationMapper;
import ru.melmeno.tickets.network.rest.api.v4.mappers.RegionMapper;
import ru.melmeno.tickets.network.rest.api.v4.model.MetroLineModel;
import ru.melmeno.tickets.network.rest.api.v4.model.RegionModel;
import ru.melmeno.tickets.network.rest.api.v4.model.StationModel;
import ru.melmeno.tickets.utils.SessionProvider;

import rx.Observable;

public class RegionLoaderV4 extends BaseLoader implements RegionRestLoader {

    private final RegionApi regionApi;
    private final SessionProvider sessionProvider;

    public RegionLoaderV4(RegionApi regionApi, SessionProvider sessionProvider, Gson gson) {
        super(gson);
        this.regionApi = regionApi;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Observable<List<Region>> getRegions() {
        // No filter is sent here, so the result holds every region the API returns for this
        // frontend session.
        return regionApi.getRegions(sessionProvider.getFrontendSession())
            .flatMap(baseModel -> this.<RegionModel>handleListResult(baseModel, RegionModel.class))
            .map(resultList -> {
                // The output keeps the server's order with one Region per model, so an empty
                // response gives an empty list.
                List<Region> regions = new ArrayList<>(resultList.size());
                Mapper<RegionModel, Region> mapper = new RegionMapper();
                for (RegionModel regionModel : resultList) {
                    regions.add(mapper.map(regionModel));
                }
                return regions;
            });
    }

    @Override
    public Observable<List<MetroLine>> getMetroLines(long regionId) {
        // regionId is a primitive long, so a value is always sent, and no null can reach the API.
        return regionApi.getMetroLines(sessionProvider.getFrontendSession(), regionId)
            .flatMap(baseModel -> this.<MetroLineModel>handleListResult(baseModel, MetroLineModel.class))
            .map(metroModels -> {
                // The mapper is created inside map, so each emission gets its own MetroLineMapper.
                List<MetroLine> metroLines = new ArrayList<>(metroModels.size());
                Mapper<MetroLineModel, MetroLine> mapper = new MetroLineMapper();
                for (MetroLineModel metroLineModel : metroModels) {
                    metroLines.add(mapper.map(metroLineModel));
                }
                return metroLines;
            });
    }

    @Override
    public Observable<List<MetroStation>> getStations(Long metroLineId, Long regionId) {
        // Both ids are boxed Longs and are passed on unchanged, so a null id reaches RegionApi as
        // null.
        return regionApi.getStations(sessionProvider.getFrontendSession(), metroLineId, regionId)
            .flatMap(baseModel -> this.<StationModel>handleListResult(baseModel, StationModel.class))
            .map(stationModels -> {
                // Sized from the model count, and each StationModel maps to exactly one
                // MetroStation in the same order.
                List<MetroStation> metroStations = new ArrayList<>(stationModels.size());
                Mapper<StationModel, MetroStation> mapper = new MetroStationMapper();
                for (StationModel stationModel : stationModels) {
                    MetroStation station = mapper.map(stationModel);
                    metroStations.add(station);
                }
                return metroStations;
            });
    }
}
