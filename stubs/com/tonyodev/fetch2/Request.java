/** Replacement for Fetch2 (com.tonyodev, not served): a URL to fetch into a file, with request headers. */
package com.tonyodev.fetch2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Member names are the ones the app calls (obfuscated copy): {@code a} = addHeader,
 * {@code g} = getId.
 */
public class Request {

    private final String url;
    private final String file;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public void a(String key, String value) {
        headers.put(key, value);
    }

    /**
     * Same URL and file give the same id.
     */
    public int g() {
        return (url + file).hashCode();
    }

    String getUrl() {
        return url;
    }

    String getFile() {
        return file;
    }

    Map<String, String> getHeaders() {
        return headers;
    }
}
