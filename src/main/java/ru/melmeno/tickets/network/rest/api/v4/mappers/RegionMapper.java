/*
 * Copies only the id and title of a region network model into a new Region, with no checks; no
 * other field is set.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.Region;
import ru.melmeno.tickets.network.rest.api.v4.model.RegionModel;

public class RegionMapper implements Mapper<RegionModel, Region> {

    @NonNull
    @Override
    public Region map(@NonNull RegionModel regionModel) {
        final Region region = new Region();
        region.setId(regionModel.getId());
        region.setTitle(regionModel.getTitle());
        return region;
    }
}
