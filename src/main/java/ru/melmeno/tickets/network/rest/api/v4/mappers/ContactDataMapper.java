/*
 * Converts a contact network model into ContactData by passing e-mail, name and phone unchanged
 * through the builder.
 */
package ru.melmeno.tickets.network.rest.api.v4.mappers;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.ContactData;
import ru.melmeno.tickets.network.rest.api.v4.model.ContactDataModel;

public class ContactDataMapper implements Mapper<ContactDataModel, ContactData> {

    @NonNull
    @Override
    public ContactData map(@NonNull ContactDataModel contactDataModel) {
        // No field is validated or normalised here; values reach the builder exactly as the model
        // returns them.
        return new ContactData.Builder()
                .email(contactDataModel.getEmail())
                .name(contactDataModel.getName())
                .phone(contactDataModel.getPhone())
                .build();
    }
}
