package com.cylelin.android.gpstracker.mvp.model;

import com.google.gson.Gson;

import e.d.c.f_2;

/**
 * A tracking-server device. Besides the plain settings, two attributes carry JSON objects: the
 * fuel calibration under "fuelReadings" and the documents with expiry dates under
 * "documentExpiryDetails". Each is read back as a nested object or as JSON text.
 */
public class Device extends ExtendedModel {

    private static final String FUEL_READINGS_ATTRIBUTE = "fuelReadings";
    private static final String DOCUMENT_EXPIRY_ATTRIBUTE = "documentExpiryDetails";

    private String name;
    private String uniqueId;
    private String status;
    private q.c.a.b lastUpdate;
    private long positionId;
    private String phone;
    private String model;
    private String contact;
    private String category;
    private q.c.a.b creationTime;
    private q.c.a.b expirationTime;
    private long groupId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * "online", "offline" or "unknown".
     */
    public String getStatus() {
        return status;
    }

    public q.c.a.b getLastUpdate() {
        return lastUpdate;
    }

    /**
     * The id of the latest position, 0 when the device never reported one.
     */
    public long getPositionId() {
        return positionId;
    }

    public String getPhone() {
        return phone;
    }

    public String getModel() {
        return model;
    }

    public String getContact() {
        return contact;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public q.c.a.b getCreationTime() {
        return creationTime;
    }

    /**
     * Null for a device that never expires.
     */
    public q.c.a.b getExpirationTime() {
        return expirationTime;
    }

    /**
     * The stored fuel calibration, or null when the device has none.
     */
    public DeviceFuelReadingsAttribute getDeviceFuelReadingAttributeModel(f_2 gson) {
        Object value = getAttributes().get(FUEL_READINGS_ATTRIBUTE);
        if (value == null) {
            return null;
        }
        String json = value instanceof String ? (String) value : gson.r(value);
        return gson.i(json, DeviceFuelReadingsAttribute.class);
    }

    /**
     * The stored documents, or null when the device has none.
     */
    public DocumentExpireAttribute getDocumentExpireDetailsAttribute(f_2 gson) {
        Object value = getAttributes().get(DOCUMENT_EXPIRY_ATTRIBUTE);
        if (value == null) {
            return null;
        }
        String json = value instanceof String ? (String) value : gson.r(value);
        return gson.i(json, DocumentExpireAttribute.class);
    }
}
