/*
 * Lists the languages defined in three parallel resource arrays and stores the chosen code and id
 * in preferences. When opened from settings, it restarts the settings screen after a choice.
 * Activities created later attach through the base activity's locale wrap.
 */
package com.app.education.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Adapter.LanguageAdapter;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.LocaleHelper;
import com.app.education.Modals.LanguageModal;
import com.app.education.R;

import java.util.ArrayList;
import java.util.List;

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
        // names, codes and ids are parallel: index i of each array describes the same language,
        // and the order of names sets the order on screen.
        String[] names = getResources().getStringArray(R.array.language_names);
        String[] codes = getResources().getStringArray(R.array.language_codes);
        int[] ids = getResources().getIntArray(R.array.language_ids);
        ImageView close = findViewById(R.id.iv_close);
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));
        close.setOnClickListener(new MultiScreenClickListener(this, 6));
        List<LanguageModal> list = new ArrayList<>();
        // The loop runs over names.length, so codes and ids must have at least as many entries.
        for (int i = 0; i < names.length; i++) {
            list.add(new LanguageModal(ids[i], codes[i], names[i]));
        }
        RecyclerView languages = findViewById(R.id.rv_languages);
        languages.setLayoutManager(new LinearLayoutManager(this));
        languages.setAdapter(new LanguageAdapter(list, new MultiEventListener(this, 0)));
    }

    public static void onLanguageSelected(LanguageActivity activity, LanguageModal languageModal) {
        // Both the code and the id are stored, under separate keys.
        PrefsHelper.putString(LocaleHelper.SELECTED_LANGUAGE, languageModal.getCode());
        PrefsHelper.putInt("lang_default", languageModal.getId());
        if (activity.getIntent().getBooleanExtra("from_settings", false)) {
            // With the default launch mode, CLEAR_TOP finishes and recreates the existing settings
            // screen, so it attaches a fresh context instead of resuming with the old one.
            activity.startActivity(new Intent(activity, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        // Called on both paths, so a choice always closes this screen.
        activity.finish();
    }

    public static void onBackClick(LanguageActivity activity, View view) {
        activity.finish();
    }
}
