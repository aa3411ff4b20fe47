/** Adapter: obfuscated name of javax.inject.Provider used by the app; it is a real Provider. */
package l.a;

import javax.inject.Provider;

public interface a<T> extends Provider<T> {
}
