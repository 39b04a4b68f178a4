/*
 * Checks how SmsRetrievedReceiver handles an SMS Retriever broadcast for the checkout presenter:
 * on success it hands the message on, and on timeout it only logs. deliver sets up a presenter
 * with a real activity, registers the receiver on it and feeds it one broadcast directly. It then
 * asserts that the receiver has unregistered itself, whatever the status. Each test then reads
 * what reached the presenter.
 */
package com.razorpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmsRetrievedReceiverTest {
    private static CheckoutPresenterImpl deliver(int status) {
        CheckoutPresenterImpl presenter = new CheckoutPresenterImpl();
        // The presenter is built with no arguments, so its activity and receiver are set on its
        // fields directly.
        presenter.activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter.otpAutoReadBroadcast = new SmsRetrievedReceiver(presenter);
        presenter.activity.registerReceiver(presenter.otpAutoReadBroadcast, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), Context.RECEIVER_EXPORTED);
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(status, null))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is 482913");
        // Called directly rather than broadcast, so it runs synchronously on the test thread and
        // the assertions can follow at once.
        presenter.otpAutoReadBroadcast.onReceive(presenter.activity, sms);
        // No registered receiver pointing at this one means onReceive unregistered it.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.broadcastReceiver == presenter.otpAutoReadBroadcast));
        return presenter;
    }

    @Test
    public void successHandsTheMessageToTheCheckout() {
        CheckoutPresenterImpl presenter = deliver(CommonStatusCodes.SUCCESS);
        // A success is passed on as if an activity result had come back: request code 1001,
        // RESULT_OK and the SMS text intact in the data intent.
        assertEquals(1001, presenter.lastRequestCode);
        assertEquals(Activity.RESULT_OK, presenter.lastResultCode);
        assertEquals("Your code is 482913", presenter.lastData.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE));
    }

    @Test
    public void timeoutIsOnlyReported() {
        CheckoutPresenterImpl presenter = deliver(CommonStatusCodes.TIMEOUT);
        // On timeout no data reaches the presenter; the only trace is the
        // AUTO_READ_OTP_SMS_RETRIEVER_API_TIMEOUT entry logged under the AnalyticsUtil tag.
        assertNull(presenter.lastData);
        assertTrue(ShadowLog.getLogsForTag("AnalyticsUtil").stream()
                .anyMatch(log -> log.msg.equals("AUTO_READ_OTP_SMS_RETRIEVER_API_TIMEOUT")));
    }
}
