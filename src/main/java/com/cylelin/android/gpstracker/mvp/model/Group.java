package com.cylelin.android.gpstracker.mvp.model;

/**
 * A tracking-server group. groupId is the parent group's id, 0 for a top-level group.
 */
public class Group extends ExtendedModel {

    private String name;
    private long groupId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
