/*
 * Custom Gson deserializer for the aunt detail response. It checks data.aunt.show_photo, and when
 * that value is not a JSON array it deletes the key from the incoming tree. It then binds the
 * whole response to AuntDetailDTO with a plain Gson instance.
 */
package com.sydevan.app.dataRespone.http.JsonDeserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.sydevan.app.dataRespone.http.dto.AuntDetailDTO;

import java.lang.reflect.Type;

public class AuntDetailDTOJsonDeserializer implements JsonDeserializer<AuntDetailDTO> {

    @Override
    public AuntDetailDTO deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Walks data, then aunt, then show_photo; each step expects the key to exist and to hold
        // an object.
        Boolean isJsonArray = json
                .getAsJsonObject()
                .getAsJsonObject("data")
                .getAsJsonObject("aunt")
                .get("show_photo")
                .isJsonArray();
        AuntDetailDTO newFullJsonDTO;
        if (!isJsonArray) {
            //如果不是json数组的格式
            json.getAsJsonObject()
                    .getAsJsonObject("data")
                    .getAsJsonObject("aunt")
                    .remove("show_photo");
            // The removal changes the caller's JsonElement, so show_photo is also gone from that
            // tree after this returns.
            newFullJsonDTO = new Gson().fromJson(json, AuntDetailDTO.class);
        } else {
            //二次解析
            newFullJsonDTO = new Gson().fromJson(json, AuntDetailDTO.class);
        }
        return newFullJsonDTO;
    }
}
