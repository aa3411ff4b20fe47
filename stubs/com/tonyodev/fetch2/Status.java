/** Replacement for Fetch2 (com.tonyodev, not served): where a download stands. */
package com.tonyodev.fetch2;

public enum Status {
    ADDED, QUEUED, DOWNLOADING, COMPLETED, FAILED, REMOVED
}
