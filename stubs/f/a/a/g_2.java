/** Adapter: obfuscated name of the e-mail validator bundled in Saripaar; hands on to commons.validator.routines.EmailValidator. */
package f.a.a;

import commons.validator.routines.EmailValidator;

/**
 * {@code a} = getInstance(allowLocal), {@code b} = isValid.
 */
public final class g_2 {

    private final EmailValidator validator;

    private g_2(EmailValidator validator) {
        this.validator = validator;
    }

    public static g_2 a(boolean allowLocal) {
        return new g_2(EmailValidator.getInstance(allowLocal));
    }

    public boolean b(String email) {
        return validator.isValid(email);
    }
}
