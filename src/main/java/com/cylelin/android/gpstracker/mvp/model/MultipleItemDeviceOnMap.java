package com.cylelin.android.gpstracker.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Item of the device list on a map: the row type and the object it shows (a Device).
 */
public class MultipleItemDeviceOnMap implements MultiItemEntity {

    private final int itemType;
    private final Object object;

    public MultipleItemDeviceOnMap(int itemType, Object object) {
        this.itemType = itemType;
        this.object = object;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getObject() {
        return object;
    }
}
