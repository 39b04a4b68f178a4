// Stand-in for the PhonePe SDK's transaction screen: its presenter (x) keeps the steps the screen's dialogs ask for.
package com.phonepe.intent.sdk.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class TransactionActivity extends Activity {
    public final Presenter x = new Presenter();

    public static class Presenter {
        public final List<String> steps = new ArrayList<>();

        public void g() {
            steps.add("cancel");
        }

        public void j() {
            steps.add("confirm");
        }

        public void h(String status) {
            steps.add(status);
        }
    }
}
