/*
 * Static helpers that share no state: int sums, appends to a caller's StringBuilder, code-to-name
 * lookups, a session id check, and a button tint taken from a stored color string.
 */
package com.app.education.Adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.Button;

import androidx.annotation.NonNull;

import prefs.PrefsHelper;
import session.SessionContext;
import values.ParamProvider;

public final class ResourceHelpers {
    public static int addWithOffsets(@NonNull ParamProvider provider, int index, int offset) {
        // Plain int addition, so overflow wraps silently.
        return provider.getValue() + index + offset;
    }

    public static void appendThree(@NonNull StringBuilder builder, @NonNull String first, @NonNull String second, @NonNull String third) {
        // The caller's builder is changed in place and nothing is returned. appendTwo, by
        // contrast, returns the builder's whole contents, including anything already in it.
        builder.append(first).append(second).append(third);
    }

    public static String appendTwo(@NonNull StringBuilder builder, @NonNull String first, @NonNull String second) {
        return builder.append(first).append(second).toString();
    }

    public static String documentTypeName(int type) {
        if(type == 1) {
            return "Document";
        }

        // Unknown types return the text "null".
        return type == 2 ? "RenderOptions" : "null";
    }

    public static boolean matchesSessionId(@NonNull SessionContext context, @NonNull String id) {
        // Uses String.equals, so the match is exact and case-sensitive.
        return context.getSession().getId().equals(id);
    }

    public static String phoneErrorName(int error) {
        if(error == 1) {
            return "INVALID_COUNTRY_CODE";
        }
        if(error == 2) {
            return "NOT_A_NUMBER";
        }
        if(error == 3) {
            return "TOO_SHORT_AFTER_IDD";
        }
        if(error == 4) {
            return "TOO_SHORT_NSN";
        }

        // Codes 1 to 5 map to names. Anything else, including 0, returns the text "null".
        return error == 5 ? "TOO_LONG" : "null";
    }

    public static void setTintFromColor(String colorKey, Button button) {
        // Color.parseColor throws IllegalArgumentException when the stored string is not a color
        // it recognises, such as "#RRGGBB" or "#AARRGGBB".
        button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(PrefsHelper.getString(
                colorKey))));
    }
}
