/*
 * Turns a JSON string into a q.c.a.b by passing it to j_2.b().e. A null element, or any exception
 * thrown during parsing, yields null instead of an error, and the exception message is printed to
 * standard output.
 */
package com.cylelin.android.gpstracker.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import q.c.a.i0.j_2;

/**
 * Desserializa o texto da data com o formatador de datas
 */
public class DateTimeDeserializer implements JsonDeserializer<q.c.a.b> {

    @Override
    public q.c.a.b deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A missing element returns null before getAsString is reached.
        if (json == null) return null;
        String time = json.getAsString();
        if (time != null)
            try {
                // DateTimeSerializer writes values with h on the object from this same j_2.b()
                // call, so reading and writing share one source.
                return j_2.b().e(time);
            } catch (Exception exception) {
                System.out.println(exception.getMessage());
            }
        return null;
    }

}
