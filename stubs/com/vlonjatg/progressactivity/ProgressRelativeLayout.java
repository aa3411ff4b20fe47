/** Replacement for ProgressActivity (com.vlonjatg, not served): a RelativeLayout that shows its content, a spinner, or an error panel. */
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The children from the layout are the content. Loading hides them behind a centred spinner; an
 * error hides them behind an icon, a title, a description and a button. Member names are the
 * ones the app calls (obfuscated copy): {@code k} = showContent, {@code l} = showError,
 * {@code m} = showLoading.
 */
public class ProgressRelativeLayout extends RelativeLayout {

    private final List<View> contentViews = new ArrayList<>();
    /** Visibility of each content view when it was hidden; empty while the content shows. */
    private final List<Integer> savedVisibility = new ArrayList<>();
    private ProgressBar loadingView;
    private LinearLayout errorView;
    private ImageView errorImage;
    private TextView errorTitle;
    private TextView errorDescription;
    private Button errorButton;

    public ProgressRelativeLayout(Context context) {
        super(context);
    }

    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child != loadingView && child != errorView) {
            contentViews.add(child);
        }
    }

    /**
     * Shows the content.
     */
    public void k() {
        showOnly(null);
    }

    /**
     * Shows the error panel; the button runs the listener.
     */
    public void l(int iconRes, String title, String description, String buttonText, OnClickListener buttonListener) {
        if (errorView == null) {
            Context context = getContext();
            errorView = new LinearLayout(context);
            errorView.setOrientation(LinearLayout.VERTICAL);
            errorView.setGravity(Gravity.CENTER);
            errorView.setBackgroundColor(Color.WHITE);
            errorImage = new ImageView(context);
            errorTitle = new TextView(context);
            errorTitle.setTextSize(18);
            errorTitle.setGravity(Gravity.CENTER);
            errorDescription = new TextView(context);
            errorDescription.setGravity(Gravity.CENTER);
            errorButton = new Button(context);
            errorView.addView(errorImage);
            errorView.addView(errorTitle);
            errorView.addView(errorDescription);
            errorView.addView(errorButton);
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        errorImage.setImageResource(iconRes);
        errorTitle.setText(title);
        errorDescription.setText(description);
        errorButton.setText(buttonText);
        errorButton.setOnClickListener(buttonListener);
        showOnly(errorView);
    }

    /**
     * Shows the spinner.
     */
    public void m() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(loadingView, params);
        }
        showOnly(loadingView);
    }

    private void showOnly(View stateView) {
        if (stateView == null) {
            for (int i = 0; i < savedVisibility.size(); i++) {
                contentViews.get(i).setVisibility(savedVisibility.get(i));
            }
            savedVisibility.clear();
        } else if (savedVisibility.isEmpty()) {
            for (View view : contentViews) {
                savedVisibility.add(view.getVisibility());
                view.setVisibility(GONE);
            }
        }
        if (loadingView != null) {
            loadingView.setVisibility(stateView == loadingView ? VISIBLE : GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(stateView == errorView ? VISIBLE : GONE);
        }
    }
}
