package com.cylelin.android.gpstracker.mvp.model;

/**
 * Body of a device or user search: the text, the page (from 0) and its size, and for users the
 * kind of user to look for.
 */
public class SearchQuery {

    private String search;
    private int page;
    private int size;
    private USER_TYPE userSearchType;

    public void setSearch(String search) {
        this.search = search;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUserSearchType(USER_TYPE userSearchType) {
        this.userSearchType = userSearchType;
    }
}
