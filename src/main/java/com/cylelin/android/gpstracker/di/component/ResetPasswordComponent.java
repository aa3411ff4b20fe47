/*
 * Declares one inject method; DaggerResetPasswordComponent implements it for
 * ResetPasswordActivity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.ResetPasswordActivity;

public interface ResetPasswordComponent {

  void inject(ResetPasswordActivity resetPasswordActivity);
}
