package com.cylelin.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The partial device update an end user may send: name, contact and category, attributes to set
 * and attribute keys to remove.
 */
public class DeviceGenericAttributeUpdates {

    private long id;
    private String name;
    private String contact;
    private String category;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private final List<String> attributesToRemove = new ArrayList<>();

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public List<String> getAttributesToRemove() {
        return attributesToRemove;
    }

    public void set(String key, Object value) {
        attributes.put(key, value);
    }
}
