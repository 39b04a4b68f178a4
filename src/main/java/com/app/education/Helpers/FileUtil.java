package com.app.education.Helpers;

import android.content.Context;

import java.io.File;

import timber.log.Timber;

public final class FileUtil {
    private FileUtil() {
    }

    public static void deleteDownloadedFile(Context context, String path) {
        if (path == null) {
            return;
        }
        File file = new File(path.startsWith("file://") ? path.substring("file://".length()) : path);
        if (file.exists() && !file.delete()) {
            Timber.e("Could not delete %s", path);
        }
    }
}
