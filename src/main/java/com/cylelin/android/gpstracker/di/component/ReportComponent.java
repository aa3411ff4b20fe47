/*
 * Declares one inject method; DaggerReportComponent implements it for ReportActivity.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.ReportActivity;

public interface ReportComponent {

  void inject(ReportActivity reportActivity);
}
