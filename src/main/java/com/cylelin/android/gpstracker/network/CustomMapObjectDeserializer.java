/*
 * Converts any JSON tree into plain Java values when Gson is asked for a Map<String, Object>.
 * readJsonElement recurses: objects become maps, arrays become lists, and primitives become
 * Boolean, String, Long or Double. deserialize casts the top-level result to a map, so the input
 * must be a JSON object or JSON null; an array would fail the cast.
 */
package com.cylelin.android.gpstracker.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.g_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomMapObjectDeserializer implements JsonDeserializer<Map<String, Object>> {

    @Override
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return (Map<String, Object>) readJsonElement(json);
    }

    public Object readJsonElement(JsonElement je) {
        if (je.isJsonArray()) {
            List<Object> array = new ArrayList<>();
            for (JsonElement element : je.getAsJsonArray()) {
                array.add(readJsonElement(element));
            }

            return array;
        } else if (je.isJsonObject()) {
            Map<String, Object> map = new g_2<>();

            Set<Map.Entry<String, JsonElement>> entries = je.getAsJsonObject().entrySet();

            for (Map.Entry<String, JsonElement> entry : entries) {
                // Keys keep their names. Values are converted recursively, so nested objects and
                // arrays become nested maps and lists.
                map.put(entry.getKey(), readJsonElement(entry.getValue()));
            }

            return map;
        } else if (je.isJsonPrimitive()) {
            JsonPrimitive prim = je.getAsJsonPrimitive();
            if (prim.isBoolean()) {
                return prim.getAsBoolean();
            } else if (prim.isString()) {
                return prim.getAsString();
            } else if (prim.isNumber()) {
                //hint: parse to long or double
                Number value = prim.getAsNumber();
                // Whole numbers become Long and the rest Double: 3.0 equals its long value 3, so
                // it gives 3L; 2.5 differs from 2, so it stays 2.5.
                if (value.doubleValue() == value.longValue()) {
                    return value.longValue();
                } else {
                    return value.doubleValue();
                }
            }
        }

        // JSON null, and any primitive that is neither boolean, string nor number, comes back as
        // null.
        return null;
    }
}
