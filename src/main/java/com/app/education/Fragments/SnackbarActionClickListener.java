package com.app.education.Fragments;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * For type 0, target is a HomeFragment and payload an ArrayList. For any other type, target must
 * be a Snackbar and payload a View.OnClickListener, which runs before the snackbar call below.
 */
public final class SnackbarActionClickListener implements View.OnClickListener{
    public final int type;
    public final Object target;
    public final Object payload;
    public SnackbarActionClickListener(Object target,Object payload,int type){
        this.type=type;
        this.target=target;
        this.payload=payload;
    }

    @Override
    public final void onClick(View view) {
        switch(type){
            case 0:
                HomeFragment.openAboutExamUpdates((HomeFragment) target,(ArrayList)payload,view);
                break;
            default: {
                BaseTransientBottomBar snackbar = (Snackbar) target;
                ((View.OnClickListener) payload).onClick(view);
                // dismiss the snackbar with the action event
                snackbar.dismiss();
            }
        }

    }
}
