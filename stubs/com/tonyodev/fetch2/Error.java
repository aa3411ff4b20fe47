/** Replacement for Fetch2 (com.tonyodev, not served): why a download failed. */
package com.tonyodev.fetch2;

public enum Error {
    NONE,
    /** A download with the same URL and file is already queued or running. */
    REQUEST_ALREADY_EXIST,
    /** The server answered with a non-2xx status. */
    REQUEST_NOT_SUCCESSFUL,
    CONNECTION_TIMED_OUT,
    UNKNOWN
}
