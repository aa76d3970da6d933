/*
 * Creates a MetroLine from the line model's id, boxed to Long, its title and its RGB color, with
 * an empty string as the third constructor argument.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.MetroLine;
import ru.melmeno.tickets.network.rest.api.v4.model.MetroLineModel;

public class MetroLineMapper implements Mapper<MetroLineModel, MetroLine> {

    @NonNull
    @Override
    public MetroLine map(@NonNull MetroLineModel metroLineModel) {
        return new MetroLine(Long.valueOf(metroLineModel.getId()), metroLineModel.getTitle(), "",
                metroLineModel.getRgbColor());
    }
}
