package ru.melmeno.tickets.network.rest.api.v4;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;F&gt; for a given element class, so Gson can parse a JSON array into a list of F.
 */
class ListParametrizedType implements ParameterizedType {

    private final Type elementType;

    ListParametrizedType(Type elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
