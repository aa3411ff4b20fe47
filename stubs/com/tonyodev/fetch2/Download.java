/** Replacement for Fetch2 (com.tonyodev, not served): the state of one download as reported to listeners. */
package com.tonyodev.fetch2;

import android.net.Uri;

import java.io.File;

/**
 * Member names are the ones the app calls (obfuscated copy): {@code g} = getId,
 * {@code o} = getStatus, {@code F0} = getProgress, {@code Q1} = getError, {@code o1} = getFileUri.
 */
public class Download {

    final Request request;
    volatile Status status = Status.ADDED;
    volatile long downloaded;
    volatile long total = -1;
    volatile Error error = Error.NONE;
    /** Set when the download is removed or its Fetch closed; the transfer then stops. */
    volatile boolean stopped;

    Download(Request request) {
        this.request = request;
    }

    public int g() {
        return request.g();
    }

    public Status o() {
        return status;
    }

    /**
     * Percent done, or -1 while the size is unknown.
     */
    public int F0() {
        if (status == Status.COMPLETED) {
            return 100;
        }
        return total > 0 ? (int) (downloaded * 100 / total) : -1;
    }

    public Error Q1() {
        return error;
    }

    public Uri o1() {
        return Uri.fromFile(new File(request.getFile()));
    }

    /**
     * A snapshot, so a listener sees the state of the moment of its event.
     */
    Download copy() {
        Download copy = new Download(request);
        copy.status = status;
        copy.downloaded = downloaded;
        copy.total = total;
        copy.error = error;
        return copy;
    }
}
