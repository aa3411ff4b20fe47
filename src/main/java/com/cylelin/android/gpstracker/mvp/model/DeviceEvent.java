package com.cylelin.android.gpstracker.mvp.model;

/**
 * EventBus message: a device was edited or deleted, so open lists can update their row.
 */
public class DeviceEvent {

    private final OBJECT_OPERATION operation;
    private final Device device;

    public DeviceEvent(OBJECT_OPERATION operation, Device device) {
        this.operation = operation;
        this.device = device;
    }

    public OBJECT_OPERATION getOperation() {
        return operation;
    }

    public Device getDevice() {
        return device;
    }
}
