package com.cylelin.android.gpstracker.utils;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Saripaar rule for a login name: an e-mail address, or a user name of letters and digits as the
 * login field's input filter lets through. An empty field is left to NotEmpty.
 */
@ValidateUsing(EmailValidator.Rule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EmailValidator {
    int sequence() default -1;

    int messageResId() default -1;

    String message() default "Invalid email";

    class Rule extends AnnotationRule<EmailValidator, String> {
        protected Rule(EmailValidator emailValidator) {
            super(emailValidator);
        }

        @Override
        public boolean isValid(String data) {
            return data.matches("[a-zA-Z0-9]*") || f.a.a.g_2.a(false).b(data);
        }
    }
}
