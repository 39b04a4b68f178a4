/*
 * Gives each test its own stub server and, when asked, a signed-in session on it. start() stores
 * the server's URL under both base-URL preference keys, which ApiServiceFactory-built services
 * then use. startSignedIn registers a user through the email OTP flow and logs in, saving the
 * session cookie and logged-in flag so screens open signed in. await and waitFor turn asynchronous
 * Retrofit calls and UI updates into blocking steps by idling the Robolectric main looper while
 * polling; every test relies on them.
 */
package com.app.education;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import server.StubServer;

public final class TestBackend {
    public final StubServer server;

    private TestBackend(StubServer server) {
        this.server = server;
    }

    public static TestBackend start() throws Exception {
        StubServer server = new StubServer(0).start();
        PrefsHelper.putString("base_url", server.url());
        PrefsHelper.putString("other_base_url", server.url());
        return new TestBackend(server);
    }

    public static TestBackend startSignedIn() throws Exception {
        TestBackend backend = start();
        backend.signUp("Asha Rao", "asha@example.com", "9876543210", "secret1");
        backend.logIn("asha@example.com", "secret1");
        return backend;
    }

    public void stop() {
        server.stop();
    }

    public ApiInterface api() {
        return ApiServiceFactory.createService(false, ApiInterface.class);
    }

    public void signUp(String name, String email, String phone, String password) throws InterruptedException {
        signUp(name, email, phone, password, "{\"city\":\"Pune\",\"state\":\"Maharashtra\"}");
    }

    /**
     * Sign-up takes two requests. The form goes to sendEmailOtp, whose response carries a sign-up
     * header. That header and the OTP the stub recorded for the email then go to verifyOtp, whose
     * reply status must be true.
     */
    public void signUp(String name, String email, String phone, String password, String customFields) throws InterruptedException {
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("full_name", name)
                .addFormDataPart("phone", phone)
                .addFormDataPart("email", email)
                .addFormDataPart("password", password)
                .addFormDataPart("custom_fields", customFields)
                .build();
        Response<String> sent = await(api().sendEmailOtp(form));
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StubServer.SIGNUP_AUTH, sent.headers().get(StubServer.SIGNUP_AUTH));
        MultipartBody otp = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("email", email)
                .addFormDataPart("otp", server.lastOtp(email))
                .build();
        assertTrue(ApiClient.getResponseModal(await(api().verifyOtp(headers, otp)).body()).getStatus());
    }

    public void logIn(String username, String password) throws InterruptedException {
        // The body is built by string concatenation, so the username and password must not contain
        // quotes or backslashes.
        Response<String> login = await(api().Login(json("{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}")));
        // The session value comes back as a response header; a missing header fails here rather
        // than later as an unexplained signed-out screen.
        String cookie = login.headers().get(StubServer.SESSION);
        assertNotNull(cookie);
        PrefsHelper.putString("cookie", cookie);
        PrefsHelper.putBoolean("is_logged_in", true);
    }

    public static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json"), text);
    }

    /**
     * Retrofit on Android delivers callbacks on the main thread, which Robolectric only runs when
     * its looper is idled, so this waits through waitFor. A transport failure becomes an
     * AssertionError; an HTTP error status still returns a Response.
     */
    public static Response<String> await(Call<String> call) throws InterruptedException {
        AtomicReference<Response<String>> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                result.set(response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                failure.set(t);
            }
        });
        waitFor(() -> result.get() != null || failure.get() != null);
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return result.get();
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each time so posted callbacks
     * and view updates run. A last idle gives the condition one more chance after the deadline; if
     * it still fails, an assertion error is thrown instead of returning.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("condition not met in 10 s", condition.getAsBoolean());
    }
}
