/*
 * Maps Date entity properties to Long database values for greenDAO, using epoch milliseconds from
 * Date.getTime. Null passes through unchanged in both directions, so an absent column stays
 * absent.
 */
package ru.melmeno.tickets.model.types;

import de.greenrobot.dao.converter.PropertyConverter;

import java.util.Date;

public class DateCustomType implements PropertyConverter<Date, Long> {

    @Override
    public Date convertToEntityProperty(Long databaseValue) {

        if (databaseValue == null)
            return null;
        else
            return new Date(databaseValue);
    }

    @Override
    public Long convertToDatabaseValue(Date entityProperty) {

        if (entityProperty == null)
            return null;
        else
            return entityProperty.getTime();
    }
}
