package com.app.education.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.education.Modals.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Test
    public void nullBodyGivesAFailedResponseWithoutResult() {
        Response response = ApiClient.getResponseModal(null);
        assertFalse(response.getStatus());
        assertEquals("", response.getMsg());
        assertEquals(0, response.getCode().intValue());
        assertNull(response.getResult());
    }

    @Test
    public void envelopeDataComesBackAsText() {
        String envelope = "{\"status\": true, \"msg\": \"ok\", \"code\": 200, \"result\": {\"data\": %s}}";
        Response number = ApiClient.getResponseModal(String.format(envelope, "1"));
        assertTrue(number.getStatus());
        assertEquals(200, number.getCode().intValue());
        assertEquals(1, Integer.valueOf(number.getResult().getData()).intValue());
        assertEquals("{\"coi\":[[3,\"SSC\"]]}", ApiClient.getResponseModal(String.format(envelope, "{\"coi\": [[3, \"SSC\"]]}")).getResult().getData());
        assertEquals("https://x/y", ApiClient.getResponseModal(String.format(envelope, "\"https://x/y\"")).getResult().getData());
        assertEquals("null", ApiClient.getResponseModal(String.format(envelope, "null")).getResult().getData());
    }
}
