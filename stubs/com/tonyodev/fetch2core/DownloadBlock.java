/** Replacement for Fetch2 (com.tonyodev, not served): a part of a download; the app only passes these along. */
package com.tonyodev.fetch2core;

/**
 * This Fetch reads each file in one stream, so it reports no blocks.
 */
public interface DownloadBlock {
}
