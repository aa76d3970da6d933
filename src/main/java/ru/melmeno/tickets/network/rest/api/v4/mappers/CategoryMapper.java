/*
 * Copies a category network model's id, title, alias and event count into a new Category, with no
 * checks or conversions of any value.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.Category;
import ru.melmeno.tickets.network.rest.api.v4.model.CategoryModel;

public class CategoryMapper implements Mapper<CategoryModel, Category> {

    @NonNull
    @Override
    public Category map(@NonNull CategoryModel entity) {
        Category model = new Category();
        model.setId(entity.getId());
        model.setTitle(entity.getTitle());
        model.setAlias(entity.getAlias());
        model.setEventCount(entity.getEventCount());
        return model;
    }
}
