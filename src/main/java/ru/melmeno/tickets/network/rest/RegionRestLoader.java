/*
 * Contract for loading regions, the metro lines of a region, and stations; the station filters are
 * boxed Longs, so they can be null.
 */
package ru.melmeno.tickets.network.rest;

import java.util.List;

import ru.melmeno.tickets.model.MetroLine;
import ru.melmeno.tickets.model.MetroStation;
import ru.melmeno.tickets.model.Region;

import rx.Observable;

public interface RegionRestLoader {

    public Observable<List<Region>> getRegions();

    public Observable<List<MetroLine>> getMetroLines(long regionId);

    public Observable<List<MetroStation>> getStations(Long line, Long region);
}
