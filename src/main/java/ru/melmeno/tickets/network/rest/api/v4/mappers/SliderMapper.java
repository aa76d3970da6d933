/*
 * Copies a parsed slider entry field by field into the app's Slider model, keeping only the ids of
 * its nested event and venue instead of mapping those objects.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.Slider;
import ru.melmeno.tickets.network.rest.api.v4.model.SliderModel;

public class SliderMapper implements Mapper<SliderModel, Slider> {

    @Override
    @NonNull
    public Slider map(@NonNull SliderModel model) {
        return new Slider.Builder()
                .date(model.getDate())
                .id(model.getId())
                .slide(model.getSlide())
                .strDate(model.getStrDate())
                .strTime(model.getStrTime())
                .title(model.getTitle())
                .event(model.getEvent().getId())
                .venue(model.getVenue().getId())
                .build();
    }
}
