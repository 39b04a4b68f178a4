/*
 * One click listener type whose kind, target and value are fixed at construction and read on every
 * click to pick a static handler.
 */
package com.app.education.Adapter;

import android.view.View;

import com.app.education.Views.IntroActivity;

/**
 * Click router: the kind picks the handler, and target and value must be the types its case casts
 * to.
 */
public final class GenerateCodeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    public GenerateCodeClickListener(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 4 does anything; any other kind leaves the click ignored.
        switch (kind) {
            case 4:
                IntroActivity.onFacebookLoginClicked((IntroActivity) target, (String) value, view);
                break;
        }
    }
}
