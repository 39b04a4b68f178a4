package com.app.education.Helpers;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

public final class FileUtil {
    private FileUtil() {
    }

    public static String readFileFromAsset(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Timber.e("Asset %s: %s", fileName, e.getMessage());
            return "";
        }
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
