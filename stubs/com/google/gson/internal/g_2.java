/** Adapter: obfuscated name of com.google.gson.internal.LinkedTreeMap used by the app; a Map backed by a real (final) LinkedTreeMap. */
package com.google.gson.internal;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class g_2<K, V> extends AbstractMap<K, V> {

    private final LinkedTreeMap<K, V> map = new LinkedTreeMap<>();

    @Override
    public V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
