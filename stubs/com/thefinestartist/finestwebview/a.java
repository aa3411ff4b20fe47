/** Replacement for FinestWebView (com.thefinestartist, not served): FinestWebView.Builder under the obfuscated name the app uses. */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens a URL in {@link FinestWebViewActivity} under a title bar. Member names are the ones the
 * app calls (obfuscated copy): {@code t} = title, {@code h} = enter/exit animations,
 * {@code i} = show(url). The other setters style the library's toolbar, menu and progress bar,
 * which this screen does not have; they are accepted and have no effect.
 */
public class a {

    private final Context context;
    private String title;
    private int animationOpenEnter;
    private int animationOpenExit;

    public a(Context context) {
        this.context = context;
    }

    public a t(String title) {
        this.title = title;
        return this;
    }

    public a o(int value) {
        return this;
    }

    /**
     * Animations of opening (enter, exit) and closing (enter, exit); opening ones are used.
     */
    public a h(int openEnter, int openExit, int closeEnter, int closeExit) {
        this.animationOpenEnter = openEnter;
        this.animationOpenExit = openExit;
        return this;
    }

    public a a(int value) {
        return this;
    }

    public a b(boolean value) {
        return this;
    }

    public a c(int value) {
        return this;
    }

    public a d(int value) {
        return this;
    }

    public a e(int value) {
        return this;
    }

    public a f(int value) {
        return this;
    }

    public a g(int value) {
        return this;
    }

    public a k(boolean value) {
        return this;
    }

    public a l(boolean value) {
        return this;
    }

    public a m(boolean value) {
        return this;
    }

    public a n(boolean value) {
        return this;
    }

    public a r(int value) {
        return this;
    }

    public a v(boolean value) {
        return this;
    }

    public a w(boolean value) {
        return this;
    }

    public a x(boolean value) {
        return this;
    }

    /**
     * Shows the page.
     */
    public void i(String url) {
        Intent intent = new Intent(context, FinestWebViewActivity.class)
                .putExtra(FinestWebViewActivity.EXTRA_URL, url)
                .putExtra(FinestWebViewActivity.EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity && (animationOpenEnter != 0 || animationOpenExit != 0)) {
            ((Activity) context).overridePendingTransition(animationOpenEnter, animationOpenExit);
        }
    }
}
