/*
 * Parses a JSON array of tag objects into Tags, taking each tag's id from its embedded web tags.
 * getTags returns an empty list for null or empty input. Otherwise it lets Gson run the
 * per-element deserializer over the array.
 */
package ru.melmeno.tickets.model.parsers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.melmeno.tickets.model.Tags;

public class TagParser {

    /**
     * Null or empty input returns the empty list without building Gson. Malformed JSON throws a
     * Gson exception to the caller.
     */
    @NonNull
    public List<Tags> getTags(@Nullable String jsonData) {
        List<Tags> t = new ArrayList<>();
        if (jsonData != null && !jsonData.isEmpty()) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Tags.class, new CategoryTagDeserializer())
                    .create();
            // The TypeToken carries the generic element type, so Gson applies the registered Tags
            // adapter to each array element.
            Type tagListType = new TypeToken<ArrayList<Tags>>() {
            }.getType();
            t = gson.fromJson(jsonData, tagListType);
        }
        return t;
    }

    private class CategoryTagDeserializer implements JsonDeserializer<Tags> {
        @Override
        public Tags deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Each element must have title, alias, id and a webtags array. If one is missing, get
            // or getAsJsonArray returns null and the next call on it fails.
            JsonObject jsonObject = json.getAsJsonObject();
            Tags tag = new Tags();
            tag.setTitle(jsonObject.get("title").getAsString());
            String alias = jsonObject.get("alias").getAsString();
            tag.setAlias(alias);
            JsonArray arrayWebTag = jsonObject.getAsJsonArray("webtags");
            int length = arrayWebTag.size();
            // The tag's own id is the fallback; the loop replaces it with the id of the first web
            // tag whose alias equals the tag's alias. Example: alias "rock", id 5, webtags [{alias
            // "pop", id 7}, {alias "rock", id 9}] gives id 9. With no matching alias it stays 5.
            long webId = jsonObject.get("id").getAsLong();
            for (int i = 0; i < length; i++) {
                JsonObject object = arrayWebTag.get(i).getAsJsonObject();
                String aliasWebTag = object.get("alias").getAsString();
                if (aliasWebTag.equals(alias)) {
                    webId = object.get("id").getAsLong();
                    break;
                }
            }
            tag.setId(webId);
            return tag;
        }
    }
}
