// Stand-in for the Paytm PG SDK's payment screen: it reports "cancelled" to the waiting callback.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;

import paytm.PaytmCallback;
import paytm.PaytmController;
import paytm.PaytmTransactionHolder;

public class PaytmPGActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaytmCallback callback = PaytmTransactionHolder.getInstance().callback;
        PaytmController.getInstance().stopService();
        PaytmTransactionHolder.getInstance().callback = null;
        if (callback != null) {
            // Cancels at once; the SDK's screen shows a payment page.
            callback.onBackPressedCancelTransaction();
        }
        finish();
    }
}
