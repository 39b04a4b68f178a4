// Stand-in for the PhonePe SDK's payment-gateway screen: u() answers the caller and closes; no redirect page opens here (b()).
package com.phonepe.intent.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import b2bpg.B2BPGViewModel;

public class B2BPGActivity extends Activity {
    public static int y;
    public B2BPGViewModel x;
    public Object f;
    public View e;

    public void u(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    public void b(String url) {
    }
}
