/** Replacement for Fetch2 (com.tonyodev, not served): callbacks of download events, on the main thread. */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * The app implements this twice, once with the library's names and once with the obfuscated
 * ones, so the events with arguments exist under both: Fetch calls the real name, whose default
 * hands on to the obfuscated one (block updates are never sent: each file is one stream). Of the
 * one-argument events, this Fetch sends {@code R0} (added), {@code P1} (completed) and
 * {@code L1} (removed); the other names are the library's pause/resume/cancel/delete/waiting
 * events, which it never sends.
 */
public interface FetchListener {

    void L(Download download);

    void L1(Download download);

    void P1(Download download);

    void R0(Download download);

    void U(Download download);

    void a1(Download download);

    void q1(Download download);

    void y0(Download download);

    default void onQueued(Download download, boolean waitingOnNetwork) {
        a2(download, waitingOnNetwork);
    }

    default void a2(Download download, boolean waitingOnNetwork) {
    }

    default void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
        b(download, downloadBlocks, totalBlocks);
    }

    default void b(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
    }

    default void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        c(download, etaInMilliSeconds, downloadedBytesPerSecond);
    }

    default void c(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
    }

    default void onError(Download download, Error error, Throwable throwable) {
        d(download, error, throwable);
    }

    default void d(Download download, Error error, Throwable throwable) {
    }

    default void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {
        e(download, downloadBlock, totalBlocks);
    }

    default void e(Download download, DownloadBlock downloadBlock, int totalBlocks) {
    }
}
