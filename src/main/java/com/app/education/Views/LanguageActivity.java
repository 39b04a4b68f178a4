package com.app.education.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.LocaleHelper;
import com.app.education.R;

import prefs.PrefsHelper;

/**
 * Lets the user pick the app's language. Opened from the settings screen (extra from_settings),
 * it reopens the settings screen in the new language.
 */
public class LanguageActivity extends EduGorillaBaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        boolean fromSettings = getIntent().getBooleanExtra("from_settings", false);
        String[] names = getResources().getStringArray(R.array.language_names);
        String[] codes = getResources().getStringArray(R.array.language_codes);
        int[] ids = getResources().getIntArray(R.array.language_ids);
        ImageView close = findViewById(R.id.iv_close);
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));
        close.setOnClickListener(v -> finish());
        ListView languages = findViewById(R.id.lv_languages);
        languages.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        languages.setOnItemClickListener((parent, view, position, id) -> {
            PrefsHelper.putString(LocaleHelper.SELECTED_LANGUAGE, codes[position]);
            PrefsHelper.putInt("lang_default", ids[position]);
            if (fromSettings) {
                startActivity(new Intent(this, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
            finish();
        });
    }

    public static void onBackClick(LanguageActivity activity, View view) {
        activity.finish();
    }
}
