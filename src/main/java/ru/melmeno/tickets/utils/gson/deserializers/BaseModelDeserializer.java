/*
 * Gson deserializer building a BaseModel from the code and message fields, reading message
 * differently when code is the success constant.
 */
package ru.melmeno.tickets.utils.gson.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.melmeno.tickets.constants.GlobalConstants;
import ru.melmeno.tickets.network.rest.api.v4.model.BaseModel;

public class BaseModelDeserializer implements JsonDeserializer<BaseModel> {
  @Override
  public BaseModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
    JsonParseException {

    JsonObject jsonObject = json.getAsJsonObject();

    // A missing code field makes get return null and this call throw.
    int code = jsonObject.get("code").getAsInt();
    String message;

    JsonElement messageElement = jsonObject.get("message");

    // For code 1 the message is kept as raw JSON text
    if (code == GlobalConstants.ErrorCode.SUCCESS) {
      // toString keeps an object or array message as JSON text, where getAsString would throw on
      // it.
      message = messageElement.toString();
    } else {
      message = messageElement.getAsString();
    }

    return new BaseModel(code, message);
  }
}
