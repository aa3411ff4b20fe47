package com.cylelin.android.gpstracker.mvp.model;

/**
 * A tracking-server object, known by its numeric id. Models sort by id.
 */
public class BaseModel implements Comparable<BaseModel> {

    private long id;

    public long getId() {
        return id;
    }

    @Override
    public int compareTo(BaseModel other) {
        return Long.compare(id, other.id);
    }
}
