/*
 * Reuses the whole current-affairs paging screen and changes only the request action and the title
 * string.
 */
package com.app.education.Views;

import android.view.View;

import com.app.education.R;

/**
 * Daily news, listed and paged the way current affairs are.
 */
public class DailyNewsActivity extends CurrentaffairActivity {
    @Override
    protected String getNewsAction() {
        return "get_all_daily_news";
    }

    @Override
    protected int getPageTitle() {
        return R.string.daily_news;
    }

    public static void onBackClick(DailyNewsActivity dailyNewsActivity, View view) {
        CurrentaffairActivity.onBackClick(dailyNewsActivity, view);
    }
}
