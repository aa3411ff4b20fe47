/** Adapter: obfuscated name of BeanUtils used by the app; hands on to commons-beanutils. */
package q.d.b;

import org.apache.commons.beanutils.BeanUtils;

import java.lang.reflect.InvocationTargetException;

public final class d_2 {

    private d_2() {
    }

    /**
     * Copies the readable properties of orig into the same-named writable ones of dest
     * ({@code a} = copyProperties).
     */
    public static void a(Object dest, Object orig) throws IllegalAccessException, InvocationTargetException {
        BeanUtils.copyProperties(dest, orig);
    }
}
