/*
 * Custom Gson deserializer for the company detail response. It reads data.company_photo, drops
 * that key from the incoming tree when it holds anything other than a JSON array, and then binds
 * the whole response to CompanyDetailDTO with a plain Gson instance.
 */
package com.sydevan.app.dataRespone.http.JsonDeserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.sydevan.app.dataRespone.http.dto.CompanyDetailDTO;

import java.lang.reflect.Type;

public class CompanyDetailDTOJsonDeserializer implements JsonDeserializer<CompanyDetailDTO> {
    @Override
    public CompanyDetailDTO deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Without data or company_photo there is nothing to drop.
        JsonElement data = json.getAsJsonObject().get("data");
        JsonElement photo = data != null && data.isJsonObject() ? data.getAsJsonObject().get("company_photo") : null;
        // A missing data object or a missing key counts as an array, so nothing is removed. For
        // example, {"data":{"company_photo":""}} holds a string and takes the removal branch.
        Boolean isJsonArray = photo == null || photo.isJsonArray();
        CompanyDetailDTO newFullJsonDTO;
        if (!isJsonArray) {
            //如果不是json数组的格式
            json.getAsJsonObject()
                    .getAsJsonObject("data")
                    .remove("company_photo");
            newFullJsonDTO = new Gson().fromJson(json, CompanyDetailDTO.class);
        } else {
            //二次解析
            newFullJsonDTO = new Gson().fromJson(json, CompanyDetailDTO.class);
        }
        return newFullJsonDTO;
    }
}
