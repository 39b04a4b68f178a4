/*
 * Forwards a click to one of two static fragment handlers chosen by type, passing the stored
 * target and the clicked view. A type other than 0 or 1 makes the click do nothing.
 */
package com.app.education.Fragments;

import android.view.View;

/**
 * The type decides how target is cast: 0 expects a HomeFragment, 1 a QuizFragment.
 */
public final class HomeQuizClickListener implements View.OnClickListener{

    public final int type;
    public final Object target;
    public HomeQuizClickListener(Object target,int type){
        this.type=type;
        this.target=target;
    }

    @Override
    public final void onClick(View view) {
        switch(type){
            case 0:
                HomeFragment.openCurrentAffairs((HomeFragment) target, view);
                break;
            case 1:
                QuizFragment.onQuizViewClick((QuizFragment) target,view);
                break;
        }


    }
}
