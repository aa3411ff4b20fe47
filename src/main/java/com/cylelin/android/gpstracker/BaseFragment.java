package com.cylelin.android.gpstracker;

/**
 * Form screen type that LiveTrackingPresenter casts its view to before handing it to
 * AbstractTrackingMap.setFragment. The map screens extend BaseFormActivity but not this class.
 */
public class BaseFragment extends BaseFormActivity {
}
