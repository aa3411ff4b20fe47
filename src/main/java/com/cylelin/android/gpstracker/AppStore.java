package com.cylelin.android.gpstracker;

/**
 * Where the app keeps the files it downloads.
 */
public class AppStore {

    /**
     * The download folder path, without a trailing slash; the folder itself is not created. Same
     * folder as BaseFormActivity.getDownloadDirectory, which openFileBrowser opens.
     */
    public static String getDownloadDirectory(BaseFormActivity activity) {
        return BaseFormActivity.getDownloadDirectory(activity);
    }
}
