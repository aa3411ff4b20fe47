package com.cylelin.android.gpstracker.utils;

import android.text.Html;

/**
 * Turns the server's HTML announcement into displayable text.
 */
public class HtmlUtils {

    public static String convert(String html) {
        return html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
