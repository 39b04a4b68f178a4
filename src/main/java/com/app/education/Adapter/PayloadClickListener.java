/*
 * Click listener with payload and owner fixed at construction: kind 5 hands the SliderModal
 * payload, the ViewPagerAdapter owner and the view to ViewPagerAdapter.onSliderClick; other kinds
 * do nothing.
 */
package com.app.education.Adapter;

import android.view.View;

import com.app.education.Modals.SliderModal;

public final class PayloadClickListener implements View.OnClickListener {
    public final Object payload;
    public final Object owner;
    public final int kind;

    public PayloadClickListener(Object payload, Object owner, int kind) {
        this.payload = payload;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            ViewPagerAdapter.onSliderClick((SliderModal) payload, (ViewPagerAdapter) owner, view);
        }
    }
}
