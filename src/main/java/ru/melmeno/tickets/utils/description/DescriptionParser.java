/*
 * Contract for turning a raw description string into a non-null Description.
 */
package ru.melmeno.tickets.utils.description;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.Description;

public interface DescriptionParser {
    @NonNull
    Description getDescription(String desc);
}
