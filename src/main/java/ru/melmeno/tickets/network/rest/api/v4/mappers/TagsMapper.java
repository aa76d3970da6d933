/*
 * Copies a parsed tag's id, alias and title into a new Tags object, then maps its nested tag type
 * through TagTypeMapper.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.TagType;
import ru.melmeno.tickets.model.Tags;
import ru.melmeno.tickets.network.rest.api.v4.model.TagTypeModel;
import ru.melmeno.tickets.network.rest.api.v4.model.TagsModel;

public class TagsMapper implements Mapper<TagsModel, Tags> {

    @Override
    @NonNull
    public Tags map(@NonNull TagsModel model) {
        Tags tags = new Tags();
        tags.setId(model.getId());
        tags.setAlias(model.getAlias());
        tags.setTitle(model.getTitle());
        Mapper<TagTypeModel, TagType> tagTypeMapper = new TagTypeMapper();
        // The nested tag type is mapped without a null check, so each tag in the response must
        // include one.
        tags.setTagType(tagTypeMapper.map(model.getTagType()));

        return tags;
    }
}
