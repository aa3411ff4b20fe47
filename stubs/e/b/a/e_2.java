/** Stand-in for an unidentified dialog/toast library (obfuscated e.b.a.e_2): dialogs on AlertDialog and timed messages on Toast. */
package e.b.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Toast;

/**
 * A shown dialog; {@code d} dismisses it. {@code b(activity)} starts a builder,
 * {@code o(activity, message, ms)} a message shown by {@code r()}.
 */
public class e_2 {

    private final AlertDialog dialog;

    private e_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Told of a button tap, with the dialog it belongs to.
     */
    public interface OnButtonClickListener {
        void onClick(e_2 dialog);
    }

    public void d() {
        dialog.dismiss();
    }

    public static b b(Activity activity) {
        return new b(activity);
    }

    public static Message o(Activity activity, String message, int durationMillis) {
        return new Message(activity, message, durationMillis);
    }

    /**
     * A short text shown for a while.
     */
    public static class Message {
        private final Activity activity;
        private final String text;
        private final int durationMillis;

        Message(Activity activity, String text, int durationMillis) {
            this.activity = activity;
            this.text = text;
            this.durationMillis = durationMillis;
        }

        /**
         * Shows it: a long toast from 2.5 s on, else a short one.
         */
        public void r() {
            Toast.makeText(activity, text, durationMillis >= 2500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the dialog: {@code c} = title, {@code d} = type (1 error, 2 success: picks the icon
     * unless {@code h} gives an image), {@code a} = cancelable, {@code h} = image. Three buttons,
     * each with text, background colour and listener: the first ({@code m}, {@code l},
     * {@code o}) is the positive one, the second ({@code r}, {@code q}, {@code p}) the neutral
     * one, the third ({@code k}, {@code j}, {@code n}) the negative one. {@code e} and {@code f}
     * are look options of the original library with no effect here. {@code s} shows it.
     */
    public static class b {
        private final Activity activity;
        private String title;
        private int type;
        private int imageRes;
        private boolean cancelable = true;
        private final String[] texts = new String[3];
        private final int[] colors = new int[3];
        private final OnButtonClickListener[] listeners = new OnButtonClickListener[3];

        b(Activity activity) {
            this.activity = activity;
        }

        public b a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public b c(String title) {
            this.title = title;
            return this;
        }

        public b d(int type) {
            this.type = type;
            return this;
        }

        public b e() {
            return this;
        }

        public b f(boolean value) {
            return this;
        }

        public b h(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public b m(String text) {
            texts[0] = text;
            return this;
        }

        public b l(int color) {
            colors[0] = color;
            return this;
        }

        public b o(OnButtonClickListener listener) {
            listeners[0] = listener;
            return this;
        }

        public b r(String text) {
            texts[1] = text;
            return this;
        }

        public b q(int color) {
            colors[1] = color;
            return this;
        }

        public b p(OnButtonClickListener listener) {
            listeners[1] = listener;
            return this;
        }

        public b k(String text) {
            texts[2] = text;
            return this;
        }

        public b j(int color) {
            colors[2] = color;
            return this;
        }

        public b n(OnButtonClickListener listener) {
            listeners[2] = listener;
            return this;
        }

        /**
         * Shows the dialog.
         */
        public e_2 s() {
            int icon = imageRes != 0 ? imageRes
                    : type == 1 ? android.R.drawable.ic_dialog_alert
                    : type == 2 ? android.R.drawable.ic_dialog_info : 0;
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setIcon(icon)
                    .setCancelable(cancelable)
                    .create();
            e_2 result = new e_2(alertDialog);
            int[] whichButtons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
            for (int i = 0; i < 3; i++) {
                if (texts[i] != null) {
                    alertDialog.setButton(whichButtons[i], texts[i], (DialogInterface.OnClickListener) null);
                }
            }
            alertDialog.show();
            for (int i = 0; i < 3; i++) {
                Button button = alertDialog.getButton(whichButtons[i]);
                if (texts[i] == null || button == null) {
                    continue;
                }
                if (colors[i] != 0) {
                    button.setBackgroundColor(colors[i]);
                }
                OnButtonClickListener listener = listeners[i];
                button.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(result);
                    } else {
                        result.d();
                    }
                });
            }
            return result;
        }
    }
}
