/*
 * Wraps plain text in a Description with its link from CommonUtils.getUrlFromText; unlike the
 * Base64 parser, nothing is decoded or stripped.
 */
package ru.melmeno.tickets.utils.description;

import android.support.annotation.NonNull;

import ru.melmeno.tickets.model.Description;
import ru.melmeno.tickets.utils.CommonUtils;

public class DescriptionCommonTextParser implements DescriptionParser {
    @NonNull
    @Override
    public Description getDescription(String descriptionString) {
        String url;
        Description descriptionObj;
        if (descriptionString != null) {
            url = CommonUtils.getUrlFromText(descriptionString);
            descriptionObj = new Description(descriptionString, url);
        } else {
            // Null input gives empty text and url, so the NonNull return holds.
            descriptionObj = new Description("", "");
        }
        return descriptionObj;
    }
}
