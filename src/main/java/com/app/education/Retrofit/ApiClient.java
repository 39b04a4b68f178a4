/*
 * Builds and caches Retrofit clients for the app's two base URLs. Each client wraps an OkHttp
 * interceptor that adds the saved session cookie, the optional no-cache and Referer headers, and
 * counts requests in flight. Base URLs come from preferences, with a resource default. The shared
 * singleton has no loader, while getNewInstance returns a separate instance that shows its loader
 * view while any of its requests runs and hides it when the count returns to zero. Callbacks
 * arrive on the main thread.
 */
package com.app.education.Retrofit;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.education.Application.AppController;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import prefs.PrefsHelper;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import timber.log.Timber;

public class ApiClient {
    private static final String SESSION_HEADER = "X-Device-Logged-In-Auth";
    /**
     * Created lazily by getInstance, always without a loader.
     */
    private static ApiClient instance;
    private final ConstraintLayout loader;
    /**
     * Number of requests currently inside this instance's interceptor. It is atomic because OkHttp
     * runs interceptors on its own worker threads.
     */
    private final AtomicInteger running = new AtomicInteger();
    /**
     * Built clients keyed by base URL plus both flags; access is guarded by build's
     * synchronization.
     */
    private final Map<String, Retrofit> clients = new HashMap<>();

    private ApiClient(ConstraintLayout loader) {
        this.loader = loader;
    }

    /**
     * Synchronized so that concurrent first calls create only one shared instance.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient(null);
        }
        return instance;
    }

    /**
     * Each call creates a fresh instance with an empty client cache, so its clients and its
     * request counter are shared with neither the singleton nor other instances.
     */
    public static ApiClient getNewInstance(ConstraintLayout loader) {
        return new ApiClient(loader);
    }

    public Retrofit getClient(boolean noCache) {
        return build(setting("base_url", R.string.base_url), noCache, false);
    }

    public Retrofit getRefererClient(boolean noCache) {
        return build(setting("base_url", R.string.base_url), noCache, true);
    }

    public Retrofit getOtherClient() {
        return build(setting("other_base_url", R.string.other_base_url), false, false);
    }

    /**
     * Parses the body as the Response envelope. A null body, malformed JSON, or a body that Gson
     * maps to null all yield a new default Response, so callers never receive null.
     */
    public static Response getResponseModal(String body) {
        if (body != null) {
            try {
                Response response = new Gson().fromJson(body, Response.class);
                if (response != null) {
                    return response;
                }
            } catch (JsonParseException e) {
                Timber.w("Not an envelope: %s", body);
            }
        }
        return new Response();
    }

    /**
     * Reads the stored URL, falling back to the string resource, and appends a slash when one is
     * missing, so "abc" becomes "abc/"; Retrofit requires a base URL to end in a slash.
     */
    private static String setting(String pref, int defaultRes) {
        String url = PrefsHelper.getString(pref, AppController.getInstance().getString(defaultRes));
        return url.endsWith("/") ? url : url + "/";
    }

    private synchronized Retrofit build(String baseUrl, boolean noCache, boolean referer) {
        // For example, a URL with noCache true and referer false is keyed as "<url> true false",
        // so each combination gets its own client with its own captured flags.
        String key = baseUrl + " " + noCache + " " + referer;
        Retrofit retrofit = clients.get(key);
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                String cookie = PrefsHelper.getString("cookie");
                // The cookie is added only when it is set and the request does not already carry
                // the header, so a value supplied by the caller wins.
                if (cookie != null && !cookie.isEmpty() && chain.request().header(SESSION_HEADER) == null) {
                    request.header(SESSION_HEADER, cookie);
                }
                if (noCache) {
                    request.header("Cache-Control", "no-cache");
                }
                if (referer) {
                    // The Referer is the normalised base URL, trailing slash included.
                    request.header("Referer", baseUrl);
                }
                // The count is raised before proceeding and lowered in finally, so a call that
                // throws still lowers it and the loader cannot stay visible.
                running.incrementAndGet();
                updateLoader();
                try {
                    return chain.proceed(request.build());
                } finally {
                    running.decrementAndGet();
                    updateLoader();
                }
            }).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            clients.put(key, retrofit);
        }
        return retrofit;
    }

    private void updateLoader() {
        if (loader != null) {
            // Posted to the main thread because views may only be changed there. The count is read
            // when the post runs, so overlapping updates settle on the latest value.
            new Handler(Looper.getMainLooper()).post(() -> loader.setVisibility(running.get() > 0 ? View.VISIBLE : View.GONE));
        }
    }
}
