/*
 * Turns a parsed tag type into the app's TagType in one step, handing its id, title and alias
 * straight to the TagType constructor with no further checks.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.TagType;
import ru.melmeno.tickets.network.rest.api.v4.model.TagTypeModel;

public class TagTypeMapper implements Mapper<TagTypeModel, TagType> {

    @Override
    @NonNull
    public TagType map(@NonNull TagTypeModel model) {

        return new TagType(Long.valueOf(model.getId()), model.getTitle(), model.getAlias());
    }
}
