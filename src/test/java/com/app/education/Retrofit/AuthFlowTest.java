package com.app.education.Retrofit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Modals.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AuthFlowTest {
    private static final String EMAIL = "asha@example.com";
    private StubServer server;
    private ApiInterface api;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        PrefsHelper.putString("base_url", server.url());
        api = ApiServiceFactory.createService(false, ApiInterface.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signUpWithOtpThenLogInAndChangePassword() throws Exception {
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("full_name", "Asha Rao")
                .addFormDataPart("phone", "9876543210")
                .addFormDataPart("email", EMAIL)
                .addFormDataPart("password", "secret1")
                .addFormDataPart("custom_fields", "{\"city\":\"Pune\",\"state\":\"Maharashtra\"}")
                .build();
        retrofit2.Response<String> sent = await(api.sendEmailOtp(form));
        assertTrue(ApiClient.getResponseModal(sent.body()).getStatus());

        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Device-Signup-Auth", sent.headers().get("X-Device-Signup-Auth"));
        MultipartBody otp = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("email", EMAIL)
                .addFormDataPart("otp", server.lastOtp(EMAIL))
                .build();
        assertTrue(ApiClient.getResponseModal(await(api.verifyOtp(headers, otp)).body()).getStatus());

        retrofit2.Response<String> login = await(api.Login(json("{\"username\":\"" + EMAIL + "\",\"password\":\"secret1\"}")));
        assertEquals("1", ApiClient.getResponseModal(login.body()).getResult().getData());
        String cookie = login.headers().get("X-Device-Logged-In-Auth");
        assertNotNull(cookie);
        PrefsHelper.putString("cookie", cookie);

        Response wrongOld = ApiClient.getResponseModal(await(api.ChangePassword(json("{\"new_conf_pass\":\"secret2\",\"old_pass\":\"nope12\",\"new_pass\":\"secret2\"}"))).body());
        assertEquals("0", wrongOld.getResult().getData());
        Response changed = ApiClient.getResponseModal(await(api.ChangePassword(json("{\"new_conf_pass\":\"secret2\",\"old_pass\":\"secret1\",\"new_pass\":\"secret2\"}"))).body());
        assertEquals("1", changed.getResult().getData());

        Response oldLogin = ApiClient.getResponseModal(await(api.Login(json("{\"username\":\"" + EMAIL + "\",\"password\":\"secret1\"}"))).body());
        assertFalse(oldLogin.getStatus());
        assertEquals("0", oldLogin.getResult().getData());
    }

    private static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json"), text);
    }

    private static retrofit2.Response<String> await(Call<String> call) throws InterruptedException {
        AtomicReference<retrofit2.Response<String>> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                result.set(response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                failure.set(t);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        assertNotNull("no answer in 10 s", result.get());
        return result.get();
    }
}
