/** Adapter: obfuscated name of androidx.appcompat.app.AppCompatDialog (the appcompat class with a (Context, int) constructor) used by the app. */
package androidx.appcompat.app;

import android.content.Context;

public class h_2 extends AppCompatDialog {

    public h_2(Context context, int theme) {
        super(context, theme);
    }
}
