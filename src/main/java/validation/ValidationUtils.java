/*
 * Text holding only whitespace counts as empty, because it is trimmed first.
 */
package validation;

import android.widget.EditText;

public final class ValidationUtils {
    private ValidationUtils() {
    }

    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }
}
