/*
 * Runnable that holds a fragment and a type. When run with type 0, it casts the fragment and
 * passes it to AssessmentFragment.notifyLoadMoreInserted; any other type does nothing.
 */
package com.app.education.Fragments;

import androidx.fragment.app.Fragment;

public final class DeferredFragmentTask implements Runnable{

    public final Object fragment;
    public final int type;
    public DeferredFragmentTask(Fragment fragment, int type) { this.type = type;this.fragment=fragment; }
    @Override
    public final void run() {
        switch(type){
            case 0:
                AssessmentFragment.notifyLoadMoreInserted((AssessmentFragment) fragment);
                break;
        }
    }
}
