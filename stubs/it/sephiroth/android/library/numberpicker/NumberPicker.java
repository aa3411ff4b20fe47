/** Replacement for NumberPicker (it.sephiroth, not served): a number between minus and plus buttons. */
package it.sephiroth.android.library.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a whole number from 0 to 365; the buttons step it by one. Each change, by a button or by
 * code, goes to the listener.
 */
public class NumberPicker extends LinearLayout {

    private static final int MIN = 0;
    private static final int MAX = 365;

    private final TextView valueView;
    private int progress = MIN;
    private a listener;

    /**
     * OnNumberPickerChangeListener under the obfuscated name the app uses: {@code a} = start of a
     * change by the user, {@code b} = value changed, {@code c} = end of the user's change.
     */
    public interface a {
        void a(NumberPicker view);

        void b(NumberPicker view, int progress, boolean fromUser);

        void c(NumberPicker view);
    }

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(v -> step(-1));
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setMinEms(2);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> step(1));
        addView(minus);
        addView(valueView);
        addView(plus);
        valueView.setText(String.valueOf(progress));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        setProgress(value, false);
    }

    public void setNumberPickerChangeListener(a listener) {
        this.listener = listener;
    }

    private void step(int delta) {
        if (listener != null) {
            listener.a(this);
        }
        setProgress(progress + delta, true);
        if (listener != null) {
            listener.c(this);
        }
    }

    private void setProgress(int value, boolean fromUser) {
        progress = Math.max(MIN, Math.min(MAX, value));
        valueView.setText(String.valueOf(progress));
        if (listener != null) {
            listener.b(this, progress, fromUser);
        }
    }
}
