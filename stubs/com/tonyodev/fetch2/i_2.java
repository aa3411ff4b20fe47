/** Replacement for Fetch2 (com.tonyodev, not served): HttpUrlConnectionDownloader under the obfuscated name the app uses. */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Downloads with HttpURLConnection: one GET, the body streamed into the file. The file downloader
 * type is accepted as the library's is; every file is read in one stream.
 */
public class i_2 implements c_2 {

    private static final int TIMEOUT_MS = 20_000;

    public i_2(c_2.a fileDownloaderType) {
    }

    @Override
    public boolean download(String url, Map<String, String> headers, File file, Progress progress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new ResponseException(code);
            }
            long total = connection.getContentLengthLong();
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long downloaded = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    if (!progress.onBytes(downloaded, total)) {
                        return false;
                    }
                }
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }
}
