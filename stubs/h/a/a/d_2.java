/** Replacement for Toasty (es.dmoral, not served) under the obfuscated name the app uses: coloured success/error/info/warning toasts. */
package h.a.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

/**
 * {@code b} = success (green), {@code c} = error (red), {@code d} = info (blue),
 * {@code e} = warning (orange). The toast is returned unshown. Where the platform gives the toast
 * a view, its background takes the colour and, with {@code withIcon}, the message gets an icon.
 */
public final class d_2 {

    private d_2() {
    }

    public static Toast b(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon, Color.parseColor("#388E3C"), android.R.drawable.checkbox_on_background);
    }

    public static Toast c(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon, Color.parseColor("#D50000"), android.R.drawable.ic_dialog_alert);
    }

    public static Toast d(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon, Color.parseColor("#3F51B5"), android.R.drawable.ic_dialog_info);
    }

    public static Toast e(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon, Color.parseColor("#FFA900"), android.R.drawable.ic_dialog_alert);
    }

    private static Toast make(Context context, CharSequence message, int duration, boolean withIcon, int color, int icon) {
        Toast toast = Toast.makeText(context, message, duration);
        View view = toast.getView();
        if (view != null) {
            if (view.getBackground() != null) {
                view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            View text = view.findViewById(android.R.id.message);
            if (text instanceof android.widget.TextView) {
                ((android.widget.TextView) text).setTextColor(Color.WHITE);
                if (withIcon) {
                    ((android.widget.TextView) text).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                }
            }
        }
        return toast;
    }
}
