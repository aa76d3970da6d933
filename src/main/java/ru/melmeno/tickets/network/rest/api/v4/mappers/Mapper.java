/*
 * Generic one-way converter from a network model T to an app model V.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

public interface Mapper<T,V> {

    @NonNull
    V map(@NonNull T t);
}
