package com.app.education.Adapter;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind; // 0 = BoughtAdapter

    public final Object target;

    public ViewClickListener(@NonNull Object target, int id) {
        kind = id;

        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes to BoughtAdapter. target must match the cast for its kind.
        switch (kind) {
            case 0: BoughtAdapter.onCloseClick((Dialog) target, view); break;
        }
    }
}
