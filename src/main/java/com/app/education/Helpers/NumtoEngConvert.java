/*
 * Scales are tried from largest to smallest, so the first one the magnitude reaches picks the
 * suffix. Anything below a thousand is printed as is.
 */
package com.app.education.Helpers;

import android.content.Context;

import com.app.education.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes a count in short English form: 950 stays "950", 1500 becomes "1.5 Thousand", 2300000
 * becomes "2.3 Million".
 */
public final class NumtoEngConvert {
    private static final long[] SCALES = {1_000_000_000L, 1_000_000L, 1_000L};
    private static final int[] NAMES = {R.string.number_billion, R.string.number_million, R.string.number_thousand};

    private NumtoEngConvert() {
    }

    public static CharSequence convert(int number, Context context) {
        for (int i = 0; i < SCALES.length; i++) {
            // Widening to long before abs stops Integer.MIN_VALUE from staying negative.
            if (Math.abs((long) number) >= SCALES[i]) {
                // Keeps one decimal, cut rather than rounded: 1999 gives 1.999, truncated to 1.9,
                // and 2000 gives 2.0, which is stripped and printed plainly as 2.
                BigDecimal scaled = BigDecimal.valueOf(number)
                        .divide(BigDecimal.valueOf(SCALES[i]), 1, RoundingMode.DOWN)
                        .stripTrailingZeros();
                return scaled.toPlainString() + " " + context.getString(NAMES[i]);
            }
        }
        return String.valueOf(number);
    }
}
