/*
 * A null target returns false; otherwise the whole text must match Android's email address
 * pattern.
 */
package validation;

import android.util.Patterns;

public final class EmailValidator {
    private EmailValidator() {
    }

    public static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
