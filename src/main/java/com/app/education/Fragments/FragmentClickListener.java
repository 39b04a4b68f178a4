package com.app.education.Fragments;

import android.app.Dialog;
import android.view.View;

/**
 * The type decides how target is cast: 0 and 1 expect fragments, while 2 expects a Dialog. A
 * mismatch throws ClassCastException only on click.
 */
public final class FragmentClickListener implements View.OnClickListener{


    public final Object target;
    public final int type;
    public FragmentClickListener(Object target,int type) { this.type = type;this.target = target; }

    @Override
    public final void onClick(View view) {
        switch(type){
            case 0:
                FragmentGeneralInstructions.onNextClicked((FragmentGeneralInstructions)target, view);
                break;
            case 1:
                HomeFragment.openQuizEngine((HomeFragment)target,view);
                break;
            case 2:
                PlansFragment.onDialogCloseClick((Dialog) target,view);
                break;
        }

    }
}
