// Stand-in for the Paytm PG SDK's payment screen: it reports "cancelled" to the waiting callback unless a test sets a paid result.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;

import paytm.PaytmCallback;
import paytm.PaytmController;
import paytm.PaytmTransactionHolder;

public class PaytmPGActivity extends Activity {
    private static String nextStatus;

    public static void setNextResultPaid() {
        nextStatus = "TXN_SUCCESS";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaytmCallback callback = PaytmTransactionHolder.getInstance().callback;
        Bundle parameters = getIntent().getBundleExtra("Parameters");
        String status = nextStatus;
        nextStatus = null;
        PaytmController.getInstance().stopService();
        PaytmTransactionHolder.getInstance().callback = null;
        if (callback != null) {
            if (status != null && parameters != null) {
                Bundle response = new Bundle();
                response.putString("STATUS", status);
                response.putString("MID", getIntent().getStringExtra("mid"));
                response.putString("ORDERID", getIntent().getStringExtra("orderId"));
                response.putString("CHECKSUMHASH", parameters.getString("CHECKSUMHASH"));
                callback.onTransactionResponse(response);
            } else {
                callback.onBackPressedCancelTransaction();
            }
        }
        finish();
    }
}
