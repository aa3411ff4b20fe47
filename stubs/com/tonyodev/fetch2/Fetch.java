/** Replacement for Fetch2 (com.tonyodev, not served): a download manager that fetches files over HTTP and reports to listeners. */
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.c_2;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs downloads on background threads (as many at once as the configuration allows) and calls
 * the callbacks and listeners on the main thread. Member names are the ones the app calls
 * (obfuscated copy): {@code A} = enqueue, {@code B} = retry, {@code k} = remove, {@code y} =
 * getDownload, {@code z} = addListener, {@code l} = removeListener.
 */
public class Fetch {

    private static final String TAG = "Fetch";
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final d_2 configuration;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, Download> downloads = new ConcurrentHashMap<>();
    private volatile boolean closed;

    /**
     * The shared instance, made from the configuration the application sets.
     */
    public static class Impl {
        private static d_2 defaultConfiguration;
        private static Fetch defaultInstance;

        /**
         * A new configuration (the application sets it once as it starts) also starts a new
         * default instance: the old one is closed, with its downloads and listeners.
         */
        public static synchronized void setDefaultInstanceConfiguration(d_2 configuration) {
            defaultConfiguration = configuration;
            if (defaultInstance != null) {
                defaultInstance.close();
                defaultInstance = null;
            }
        }

        /**
         * The shared instance; a new one once the last was closed.
         */
        public static synchronized Fetch getDefaultInstance() {
            if (defaultConfiguration == null) {
                throw new IllegalStateException("Fetch default configuration not set");
            }
            if (defaultInstance == null || defaultInstance.closed) {
                defaultInstance = new Fetch(defaultConfiguration);
            }
            return defaultInstance;
        }

        public static Fetch a() {
            return getDefaultInstance();
        }
    }

    private Fetch(d_2 configuration) {
        this.configuration = configuration;
        this.executor = Executors.newFixedThreadPool(configuration.concurrentLimit);
    }

    /**
     * Queues the request and starts it when a thread is free. The first callback gets the
     * request once it is queued; the second gets REQUEST_ALREADY_EXIST when the same download is
     * already queued or running.
     */
    public Fetch A(Request request, Func<Request> func, Func<Error> func2) {
        checkOpen();
        Download running = downloads.get(request.g());
        if (running != null && (running.status == Status.QUEUED || running.status == Status.DOWNLOADING)) {
            mainHandler.post(() -> func2.call(Error.REQUEST_ALREADY_EXIST));
            return this;
        }
        Download download = new Download(request);
        downloads.put(request.g(), download);
        mainHandler.post(() -> func.call(request));
        notifyListeners(download, "added", (listener, d) -> listener.R0(d));
        queue(download);
        return this;
    }

    /**
     * Starts a failed download again.
     */
    public Fetch B(int id) {
        checkOpen();
        Download download = downloads.get(id);
        if (download != null && download.status == Status.FAILED) {
            download.error = Error.NONE;
            download.downloaded = 0;
            download.total = -1;
            queue(download);
        }
        return this;
    }

    /**
     * Removes the download: a running transfer stops; the file is left as it is.
     */
    public Fetch k(int id) {
        checkOpen();
        Download download = downloads.remove(id);
        if (download != null) {
            download.stopped = true;
            download.status = Status.REMOVED;
            notifyListeners(download, "removed", (listener, d) -> listener.L1(d));
        }
        return this;
    }

    public Fetch z(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch l(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    /**
     * Hands the download with the id (null if none) to the callback.
     */
    public Fetch y(int id, Func<Download> func) {
        Download download = downloads.get(id);
        Download snapshot = download == null ? null : download.copy();
        mainHandler.post(() -> func.call(snapshot));
        return this;
    }

    /**
     * Stops all downloads and drops the listeners; the instance can't be used again.
     */
    public void close() {
        closed = true;
        for (Download download : downloads.values()) {
            download.stopped = true;
        }
        listeners.clear();
        executor.shutdown();
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Fetch instance is closed");
        }
    }

    private void queue(Download download) {
        download.status = Status.QUEUED;
        notifyListeners(download, "queued", (listener, d) -> listener.onQueued(d, false));
        executor.execute(() -> run(download));
    }

    private void run(Download download) {
        if (download.stopped) {
            return;
        }
        download.status = Status.DOWNLOADING;
        notifyListeners(download, "started", (listener, d) -> listener.onStarted(d, Collections.emptyList(), 1));
        long start = System.currentTimeMillis();
        long[] lastReport = {start};
        try {
            boolean finished = configuration.downloader.download(download.request.getUrl(), download.request.getHeaders(),
                    new File(download.request.getFile()), (downloaded, total) -> {
                        download.downloaded = downloaded;
                        download.total = total;
                        long now = System.currentTimeMillis();
                        if (now - lastReport[0] >= PROGRESS_INTERVAL_MS) {
                            lastReport[0] = now;
                            reportProgress(download, now - start);
                        }
                        return !download.stopped;
                    });
            if (!finished || download.stopped) {
                return;
            }
            download.status = Status.COMPLETED;
            download.total = download.downloaded;
            reportProgress(download, System.currentTimeMillis() - start);
            notifyListeners(download, "completed", (listener, d) -> listener.P1(d));
        } catch (IOException e) {
            if (download.stopped) {
                return;
            }
            download.status = Status.FAILED;
            download.error = e instanceof c_2.ResponseException ? Error.REQUEST_NOT_SUCCESSFUL
                    : e instanceof SocketTimeoutException ? Error.CONNECTION_TIMED_OUT : Error.UNKNOWN;
            notifyListeners(download, "failed: " + e, (listener, d) -> listener.onError(d, d.Q1(), e));
        }
    }

    private void reportProgress(Download download, long elapsedMs) {
        long bytesPerSecond = elapsedMs > 0 ? download.downloaded * 1000 / elapsedMs : 0;
        long eta = download.total > 0 && bytesPerSecond > 0
                ? (download.total - download.downloaded) * 1000 / bytesPerSecond : -1;
        notifyListeners(download, "progress " + download.F0() + "%",
                (listener, d) -> listener.onProgress(d, eta, bytesPerSecond));
    }

    private interface Event {
        void send(FetchListener listener, Download snapshot);
    }

    /**
     * Sends the event to every listener on the main thread, with the download as it is now.
     */
    private void notifyListeners(Download download, String what, Event event) {
        if (configuration.loggingEnabled) {
            Log.d(TAG, "Download " + download.g() + " " + what);
        }
        Download snapshot = download.copy();
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                event.send(listener, snapshot);
            }
        });
    }
}
