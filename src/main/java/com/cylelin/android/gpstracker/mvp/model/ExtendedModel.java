package com.cylelin.android.gpstracker.mvp.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A model with the server's free-form "attributes" map. Values arrive as String, Boolean, Long or
 * Double (Double only, when read back from the stored session), so the typed getters accept any
 * Number and numeric or boolean text. A missing or unreadable value gives null, 0 or false.
 */
public class ExtendedModel extends BaseModel {

    private Map<String, Object> attributes = new LinkedHashMap<>();

    public Map<String, Object> getAttributes() {
        // JSON with "attributes": null leaves the field null
        if (attributes == null) {
            attributes = new LinkedHashMap<>();
        }
        return attributes;
    }

    /**
     * A null value removes the key, so copying an unset attribute leaves it unset.
     */
    public void set(String key, Object value) {
        if (value == null) {
            getAttributes().remove(key);
        } else {
            getAttributes().put(key, value);
        }
    }

    public boolean attributesContainskey(String key) {
        return getAttributes().containsKey(key);
    }

    public String getString(String key) {
        Object value = getAttributes().get(key);
        return value != null ? value.toString() : null;
    }

    public double getDouble(String key) {
        Object value = getAttributes().get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0.0;
            }
        }
        return 0.0;
    }

    public long getLong(String key) {
        Object value = getAttributes().get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return (long) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }

    public int getInteger(String key) {
        return (int) getLong(key);
    }

    public boolean getBoolean(String key) {
        Object value = getAttributes().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value instanceof String && Boolean.parseBoolean(((String) value).trim());
    }

    /**
     * Same reading as getBoolean: true only for a stored true or "true".
     */
    public boolean getBooleanValue(String key) {
        return getBoolean(key);
    }
}
