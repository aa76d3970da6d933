package ru.melmeno.tickets.data.dataMappers.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between an app model M and a transport entity E. A null in gives a null out.
 */
public abstract class BaseDataMapper<M, E> {

    protected abstract E fromModelImpl(M model);

    protected abstract M toModelImpl(E entity);

    public E fromModel(M model) {
        return model == null ? null : fromModelImpl(model);
    }

    public M toModel(E entity) {
        return entity == null ? null : toModelImpl(entity);
    }

    public List<M> toModelList(List<E> entities) {
        List<M> models = new ArrayList<>();
        if (entities != null) {
            for (E entity : entities) {
                models.add(toModel(entity));
            }
        }
        return models;
    }
}
