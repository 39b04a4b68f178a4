// Stand-in for the PhonePe SDK's open-intent transaction screen: it opens the payment app (d.a) and answers with a result JSON (a.m).
package com.phonepe.intent.sdk.ui;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenIntentTransactionActivity extends Activity {
    public final ResultFactory a = new ResultFactory();
    public Object b;
    public String c;
    public final IntentLauncher d = new IntentLauncher();
    public int h;

    public static class ResultFactory {
        public Result m(String status) {
            return new Result(status);
        }
    }

    public static class Result {
        private final String status;

        Result(String status) {
            this.status = status;
        }

        public String toJsonString() {
            try {
                return new JSONObject().put("status", status).toString();
            } catch (JSONException e) {
                return "{}";
            }
        }
    }

    public static class IntentLauncher {
        public int launches;

        public void a(Object request, String packageName, Activity activity) {
            launches++;
        }
    }
}
