/** Replacement for Fetch2 (com.tonyodev, not served): the Downloader interface under the obfuscated name the app uses. */
package com.tonyodev.fetch2core;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Fetches a URL into a file.
 */
public interface c_2 {

    /**
     * FileDownloaderType: how a file is fetched (the app asks for PARALLEL).
     */
    enum a {
        SEQUENTIAL, PARALLEL
    }

    /**
     * Told of the bytes written so far and the total (-1 when unknown); returns false to stop.
     */
    interface Progress {
        boolean onBytes(long downloaded, long total);
    }

    /**
     * A response whose HTTP status is not 2xx.
     */
    class ResponseException extends IOException {
        private static final long serialVersionUID = 1L;

        public final int code;

        public ResponseException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    /**
     * Sends a GET with the headers and writes the body into the file.
     *
     * @return false when the progress callback stopped it
     */
    boolean download(String url, Map<String, String> headers, File file, Progress progress) throws IOException;
}
