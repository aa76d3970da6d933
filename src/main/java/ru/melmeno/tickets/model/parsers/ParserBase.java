/*
 * Generic contract for turning JSON text into a list of items or a single item.
 */
package ru.melmeno.tickets.model.parsers;

import java.util.List;

public interface ParserBase<E> {

    List<E> getItems(String eventsJson);

    E getItem(String itemJson);
}
