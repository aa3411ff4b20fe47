/** Adapter: obfuscated name of androidx.core.content.FileProvider used by the app; hands on to it. */
package c.g.e;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class b {

    private b() {
    }

    /** getUriForFile */
    public static Uri e(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
