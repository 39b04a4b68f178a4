// Stand-in for the Razorpay checkout presenter: the checkout screen, its OTP auto-read receiver, and the last result handed to it.
package com.razorpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;

public class CheckoutPresenterImpl {
    public Activity activity;
    public BroadcastReceiver otpAutoReadBroadcast;
    public int lastRequestCode;
    public int lastResultCode;
    public Intent lastData;

    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        lastResultCode = resultCode;
        lastData = data;
    }
}
