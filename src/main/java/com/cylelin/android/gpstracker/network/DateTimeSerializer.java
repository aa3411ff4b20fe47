/*
 * Writes a q.c.a.b as a JSON string made by h on the object returned from j_2.b(), the reverse
 * path of DateTimeDeserializer. A null value serializes to null rather than to a JSON string.
 */
package com.cylelin.android.gpstracker.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import q.c.a.i0.j_2;

public class DateTimeSerializer implements JsonSerializer<q.c.a.b> {
    @Override
    public JsonElement serialize(q.c.a.b src, Type typeOfSrc, JsonSerializationContext context) {
        q.c.a.i0.b formatter = j_2.b();
        return src==null?null:new JsonPrimitive(formatter.h(src));
    }
}
