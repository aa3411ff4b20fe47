package com.cylelin.android.gpstracker;

import com.mobsandgeeks.saripaar.Validator;
import com.cylelin.android.gpstracker.utils.EmailValidator;

/**
 * Base of the screens whose fields Saripaar validates. The app's own rules are registered here,
 * before any Validator reads the annotations.
 */
public class FormValidationActivity extends BaseFormActivity {

    static {
        Validator.registerAnnotation(EmailValidator.class);
    }
}
