/** Adapter: obfuscated name of com.google.gson.Gson used by the app; wraps a real (final) Gson. */
package e.d.c;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class f_2 {

    private final Gson gson;

    /** A default Gson. */
    public f_2() {
        this(new Gson());
    }

    /** Wraps the given Gson, e.g. the one the network module builds with the app's adapters. */
    public f_2(Gson gson) {
        this.gson = gson;
    }

    /** The wrapped Gson, for code that holds the same object under the real type. */
    public Gson gson() {
        return gson;
    }

    /** fromJson(String, Class) */
    public <T> T i(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /** fromJson(String, Type) */
    public <T> T j(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /** toJson(Object) */
    public String r(Object src) {
        return gson.toJson(src);
    }

    /** toJson(Object, Type) */
    public String s(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }
}
