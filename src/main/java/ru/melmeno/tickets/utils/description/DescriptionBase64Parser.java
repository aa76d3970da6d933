package ru.melmeno.tickets.utils.description;

import android.support.annotation.NonNull;
import android.util.Base64;

import ru.melmeno.tickets.model.Description;
import ru.melmeno.tickets.utils.CommonUtils;

/**
 * Decodes the Base64 text and strips img tags. The URL is taken from the stripped text, not the
 * raw input, so the link is one the reader sees and never an image's address.
 */
public class DescriptionBase64Parser implements DescriptionParser {
    @NonNull
    @Override
    public Description getDescription(String descriptionString) {
        byte[] decodedString;
        String description;
        String url;
        Description descriptionObj;
        if (descriptionString != null) {
            decodedString = Base64.decode(descriptionString, Base64.DEFAULT);
            description = CommonUtils.deleteImgTag(new String(decodedString));
            url = CommonUtils.getUrlFromText(description);
            descriptionObj = new Description(description, url);
        } else {
            // Null input gives empty text and an empty URL, never null.
            descriptionObj = new Description("", "");
        }
        return descriptionObj;
    }
}
