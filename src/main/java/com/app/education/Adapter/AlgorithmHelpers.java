/*
 * Static one-line helpers that share no state: an index sum handed to a calculator, a dialog
 * window attribute copy, a provider algorithm registration, and a code-to-name lookup.
 */
package com.app.education.Adapter;

import android.app.Dialog;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import indexing.IndexCalculator;

public final class AlgorithmHelpers {
    public static int combineIndices(int first, int second, int third, @NonNull IndexCalculator calculator, int index, int offset) {
        // The three ints are summed first, and int overflow wraps silently. The offset is added to
        // the calculator's result, not to its input.
        return calculator.calculate(first + second + third, index) + offset;
    }

    public static void copyWindowAttributes(@NonNull Dialog dialog, @NonNull WindowManager.LayoutParams params) {
        params.copyFrom(dialog.getWindow().getAttributes());
    }

    public static StringBuilder registerAlgorithm(@NonNull ConfigurableProvider provider, @NonNull String key, @NonNull String className, @NonNull String extra) {
        provider.addAlgorithm(key, className);
        // The returned builder is new and holds only extra, so it says nothing about the
        // registration just made.
        return new StringBuilder().append(extra);
    }

    public static String rendererName(int type) {
        if(type == 1) {
            return "meet";
        }

        // Any type other than 1 or 2 returns the four-letter string "null", not a null reference.
        return type == 2 ? "slice" : "null";
    }
}
