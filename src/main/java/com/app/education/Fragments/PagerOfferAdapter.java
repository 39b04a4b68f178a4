/*
 * An empty Fragment subclass with only a no-argument constructor.
 */
package com.app.education.Fragments;

import androidx.fragment.app.Fragment;

public class PagerOfferAdapter extends Fragment {
    public PagerOfferAdapter() {
    }
}
