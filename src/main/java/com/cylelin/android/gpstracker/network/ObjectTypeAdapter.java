/*
 * Reads JSON into plain Java values token by token, recursing for nested arrays and objects.
 * Arrays become lists, objects become g_2 maps, strings and booleans pass through, and numbers
 * become Long or Double depending on their text. Writing is handed to the Object adapter of a
 * separate Gson instance. Each read call prints the next token to standard output.
 */
package com.cylelin.android.gpstracker.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.g_2;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ObjectTypeAdapter extends TypeAdapter<Object> {

    /**
     * The delegate comes from a fresh default Gson, so writing does not pass back through this
     * adapter or any adapters registered elsewhere.
     */
    private final TypeAdapter<Object> delegate
            = new Gson().getAdapter(Object.class);

    @Override
    public Object read(JsonReader in) throws IOException {
        System.out.println("parser:  **********" + in.peek());
        switch (in.peek()) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;

            case BEGIN_OBJECT:
                Map<String, Object> map = new g_2<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;

            case STRING:
                return in.nextString();

            case NUMBER:
                System.out.println("parser:  **********" + in.peek());
                // The number is read as text so the choice is exact: any '.', 'e' or 'E' gives a
                // Double, so "2.0" gives 2.0 and "1e3" gives 1000.0, while "42" gives 42L. An
                // integer outside the long range makes parseLong throw NumberFormatException.
                String number = in.nextString();
                if (number.indexOf('.') != -1 || number.indexOf('e') != -1 || number.indexOf('E') != -1)
                    return Double.parseDouble(number);
                else
                    return Long.parseLong(number);
            case BOOLEAN:
                return in.nextBoolean();

            case NULL:
                in.nextNull();
                return null;

            default:
                // The remaining tokens, such as END_ARRAY, END_OBJECT, NAME or END_DOCUMENT,
                // cannot start a value, so reaching one means the reader is out of step.
                throw new IllegalStateException();
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        delegate.write(out, value);
    }

}
