/*
 * Provides static file helpers: reading an asset as text, deleting a downloaded file by path, and
 * streaming a URL to a file. download runs the request on OkHttp's background thread and posts its
 * single result to the main thread through a Handler. Every failure, including a non-success HTTP
 * status, goes through one path that deletes the target file, shows a toast and reports null.
 */
package com.app.education.Helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.app.education.R;
import com.app.education.Retrofit.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

public final class FileUtil {
    private FileUtil() {
    }

    public interface DownloadListener {
        void onDownloaded(Long size_kb);
    }

    /**
     * Returns the asset's whole content decoded as UTF-8, or an empty string when the asset cannot
     * be opened or read.
     */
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
        // A missing file is silently ignored; a failed delete is only logged.
        if (file.exists() && !file.delete()) {
            Timber.e("Could not delete %s", path);
        }
    }

    /**
     * Fetches url into target off the main thread. The listener hears on the main thread the
     * file's size in kB, or null once the download failed (the partial file removed, the user told).
     */
    public static void download(Context context, String url, File target, DownloadListener listener) {
        // OkHttp callbacks run off the main thread, so the toast and listener are posted through
        // this handler.
        Handler main = new Handler(Looper.getMainLooper());
        ApiClient.getInstance().getClient(false).callFactory().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.e("Download %s: %s", url, e.getMessage());
                target.delete();
                main.post(() -> {
                    Toast.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                    listener.onDownloaded(null);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The output file is opened before the status check, so even a failed HTTP reply
                // creates or truncates the target; the failure path then deletes it.
                try (Response answer = response; InputStream in = answer.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    if (!answer.isSuccessful()) {
                        // A non-success status is thrown into the same catch, so it is handled
                        // exactly like a network error.
                        throw new IOException("HTTP " + answer.code());
                    }
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    // Reuses onFailure, so the partial file is removed and the listener hears
                    // null.
                    onFailure(call, e);
                    return;
                }
                // Rounds up to whole kB: 0 bytes gives 0, 1 byte gives 1, 1024 gives 1, and 1025
                // gives 2.
                main.post(() -> listener.onDownloaded((target.length() + 1023) / 1024));
            }
        });
    }
}
