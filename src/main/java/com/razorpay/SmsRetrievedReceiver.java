/*
 * Handles the SMS Retriever broadcast: it unregisters the presenter's otpAutoReadBroadcast
 * receiver, then on success hands the SMS text to the presenter as an activity result with request
 * code 1001 and RESULT_OK; a timeout is only tracked as an analytics event.
 */
package com.razorpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

final class SmsRetrievedReceiver extends BroadcastReceiver {

    private CheckoutPresenterImpl presenter;

    @Override
    public final void onReceive(Context context, Intent intent) {

        // Runs before the action check, so any delivery, including a non-matching action or a
        // failure status, stops further listening.
        this.presenter.activity.unregisterReceiver(this.presenter.otpAutoReadBroadcast);

        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            // Status codes other than SUCCESS and TIMEOUT are ignored.
            switch (smsRetrieverStatus.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    String smsMessage = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // A new intent carrying only the message lets the presenter treat the text
                    // like a result for request code 1001.
                    Intent newIntent = new Intent();
                    newIntent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, smsMessage);
                    this.presenter.onActivityResultReceived(1001, Activity.RESULT_OK, newIntent);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    AnalyticsUtil.trackEvent(AnalyticsEvent.AUTO_READ_OTP_SMS_RETRIEVER_API_TIMEOUT);
            }
        }
    }

    public SmsRetrievedReceiver(CheckoutPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
