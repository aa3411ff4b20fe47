/** Replacement for Fetch2 (com.tonyodev, not served): FetchConfiguration (+ its Builder {@code a}) under the obfuscated names the app uses. */
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.c_2;

/**
 * Settings of a {@link Fetch}: the downloader, how many downloads run at once, and whether events
 * are logged.
 */
public class d_2 {

    final Context context;
    final boolean loggingEnabled;
    final int concurrentLimit;
    final c_2 downloader;

    private d_2(a builder) {
        this.context = builder.context;
        this.loggingEnabled = builder.loggingEnabled;
        this.concurrentLimit = builder.concurrentLimit;
        this.downloader = builder.downloader;
    }

    /**
     * Builder: {@code c} = enableLogging, {@code d} = setDownloadConcurrentLimit,
     * {@code e} = setHttpDownloader, {@code a} = build.
     */
    public static class a {
        private final Context context;
        private boolean loggingEnabled;
        private int concurrentLimit = 1;
        private c_2 downloader;

        public a(Context context) {
            this.context = context.getApplicationContext();
        }

        public a c(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public a d(int limit) {
            this.concurrentLimit = Math.max(1, limit);
            return this;
        }

        public a e(c_2 downloader) {
            this.downloader = downloader;
            return this;
        }

        /**
         * Without a downloader set, a plain HttpURLConnection one is used.
         */
        public d_2 a() {
            if (downloader == null) {
                downloader = new i_2(c_2.a.SEQUENTIAL);
            }
            return new d_2(this);
        }
    }
}
