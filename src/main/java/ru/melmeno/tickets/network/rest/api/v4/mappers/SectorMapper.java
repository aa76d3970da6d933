/*
 * Copies a sector network model's id, title, admission flag, count and maximum and minimum prices
 * into a new Sector.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.Sector;
import ru.melmeno.tickets.network.rest.api.v4.model.SectorModel;

public class SectorMapper implements Mapper<SectorModel, Sector> {

    @NonNull
    @Override
    public Sector map(@NonNull SectorModel sectorModel) {
        // No value is checked or converted here; prices and count are stored exactly as received.
        final Sector sector = new Sector();
        sector.setId(sectorModel.getId());
        sector.setTitle(sectorModel.getTitle());
        sector.setAdmission(sectorModel.getAdmission());
        sector.setCount(sectorModel.getCount());
        sector.setMaxPrice(sectorModel.getMaxPrice());
        sector.setMinPrise(sectorModel.getMinPrice());
        return sector;
    }
}
