/*
 * Singleton that reads the top-level code from raw reply JSON without mapping the full body.
 */
package com.sydevan.app.helper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * 读接口返回的 json 原文
 */
public final class JsonParseHelper {

    private static final JsonParseHelper INSTANCE = new JsonParseHelper();

    public static JsonParseHelper getInstant() {
        return INSTANCE;
    }

    private JsonParseHelper() {
    }

    /**
     * 返回里的 code，读不出时为 -1
     */
    public int getCode(String json) {
        try {
            JsonElement code = JsonParser.parseString(json).getAsJsonObject().get("code");
            // A missing or JSON-null code gives -1, the same as malformed text or a root that is
            // not an object, which are caught below.
            return code == null || code.isJsonNull() ? -1 : code.getAsInt();
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
