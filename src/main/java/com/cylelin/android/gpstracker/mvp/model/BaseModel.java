package com.cylelin.android.gpstracker.mvp.model;

/**
 * A tracking-server object, known by its numeric id. Models sort by id.
 */
public class BaseModel implements Comparable<BaseModel> {

    private long id;

    public long getId() {
        return id;
    }

    /**
     * Used when a model's properties are copied into another (a User into a ManagedUser).
     */
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int compareTo(BaseModel other) {
        return Long.compare(id, other.id);
    }
}
