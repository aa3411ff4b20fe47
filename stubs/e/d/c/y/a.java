/** Adapter: obfuscated name of com.google.gson.reflect.TypeToken used by the app; hands on to a real TypeToken. */
package e.d.c.y;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Like TypeToken, a subclass `new a<List<Group>>() {}` captures its type argument.
 */
public class a<T> {

    private final TypeToken<?> token;

    protected a() {
        Type superclass = getClass().getGenericSuperclass();
        this.token = TypeToken.get(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    private a(TypeToken<?> token) {
        this.token = token;
    }

    /** getParameterized */
    public static a<?> c(Type rawType, Type... typeArguments) {
        return new a<>(TypeToken.getParameterized(rawType, typeArguments));
    }

    /** getType */
    public final Type f() {
        return token.getType();
    }
}
