package com.cylelin.android.gpstracker.mvp.model;

/**
 * Body of a password change by the logged-in user: the current password and the new one.
 */
public class ResetOwnPasswordData {

    private String password;
    private String newPassword;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
