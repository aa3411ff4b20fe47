/** Adapter: obfuscated name of androidx.appcompat.app.AlertDialog used by the app; wraps a real AlertDialog. */
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public final class d_2 {

    private final AlertDialog dialog;

    private d_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /** setView */
    public void g(View view) {
        dialog.setView(view);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Adapter: AlertDialog.Builder. */
    public static final class a {
        private final AlertDialog.Builder builder;

        public a(Context context) {
            this.builder = new AlertDialog.Builder(context);
        }

        /** create */
        public d_2 a() {
            return new d_2(builder.create());
        }
    }
}
