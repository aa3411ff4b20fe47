package com.cylelin.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The documents of a device (insurance, permit, ...) with their expiry dates, kept in the
 * device's "documentExpiryDetails" attribute.
 */
public class DocumentExpireAttribute {

    private List<DocumentExpireModel> documentExpireList = new ArrayList<>();

    public List<DocumentExpireModel> getDocumentExpireList() {
        // JSON with "documentExpireList": null leaves the field null
        if (documentExpireList == null) {
            documentExpireList = new ArrayList<>();
        }
        return documentExpireList;
    }

    public void setDocumentExpireList(List<DocumentExpireModel> documentExpireList) {
        this.documentExpireList = documentExpireList;
    }
}
