/*
 * Reuses the result screen and adds a static handler that triggers the back action.
 */
package com.app.education.Views;

import android.view.View;

public class QuizResultActivity extends ResultActivity {

    public static void onBackClick(QuizResultActivity activity, View view) {
        activity.onBackPressed();
    }
}
