/** Replacement for MaterialSearchView (com.miguelcatalan, not served): a search bar with a back button and a query field. */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.tpgpstrack.bossgps.gpstracker.R;

/**
 * A bar with a back button (id {@code action_up_btn}, as in the library) and a one-line query
 * field. Typing reports the text as a change; the keyboard's search action reports it as a
 * submit. Member names are the ones the app calls (the app was built against an obfuscated copy).
 */
public class MaterialSearchView extends FrameLayout {

    private final ImageButton backButton;
    private final EditText queryField;
    private OnQueryTextListener listener;

    /**
     * Query callbacks: {@code a} = text changed, {@code b} = submitted. Return true when handled.
     */
    public interface OnQueryTextListener {
        boolean a(String newText);

        boolean b(String query);
    }

    /**
     * The same listener under the obfuscated name some callers use.
     */
    public interface h_2 extends OnQueryTextListener {
    }

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        backButton = new ImageButton(context);
        backButton.setId(R.id.action_up_btn);
        backButton.setBackground(null);
        backButton.setOnClickListener(v -> A());
        queryField = new EditText(context);
        queryField.setSingleLine(true);
        queryField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.a(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryField.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) {
                listener.b(queryField.getText().toString());
            }
            hideKeyboard();
            return true;
        });
        bar.addView(backButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        bar.addView(queryField, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBackIcon(Drawable drawable) {
        backButton.setImageDrawable(drawable);
    }

    public void setHint(CharSequence hint) {
        queryField.setHint(hint);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /**
     * Closes the search: empties the query (reported as a change), drops the focus and hides the
     * keyboard. The bar stays shown.
     */
    public void A() {
        if (queryField.length() > 0) {
            queryField.setText(null);
        }
        queryField.clearFocus();
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(queryField.getWindowToken(), 0);
        }
    }
}
