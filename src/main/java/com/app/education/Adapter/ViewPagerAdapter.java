/*
 * PagerAdapter for a slider. Each page is inflated from a binding and loads its image with Glide
 * from the base URL joined to the item's image path, center-cropped. Its root view gets a
 * PayloadClickListener built with the item, this adapter and kind 5. The root view is both the
 * child added to the container and the key returned, so isViewFromObject compares identities and
 * destroyItem removes that same view. onSliderClick is the static entry that passes a slider item
 * and this adapter's context on to CommonMethods.homeSliderClickListener.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.SliderModal;
import com.app.education.databinding.CustomLayoutBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class ViewPagerAdapter extends PagerAdapter {
    @NonNull
    private final Context context;
    @NonNull
    private final ArrayList<SliderModal> slider_items;

    public ViewPagerAdapter(@NonNull Context context, @NonNull ArrayList<SliderModal> slider_items) {
        super();
        this.context = context;
        this.slider_items = slider_items;
    }

    public static void onSliderClick(SliderModal sliderModal, ViewPagerAdapter adapter, View view) {
        handleSliderClick(sliderModal, adapter, view);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.slider_items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, because instantiateItem adds the root to the container
        // itself just below.
        CustomLayoutBinding bind = CustomLayoutBinding.inflate(LayoutInflater.from(context), container, false);
        SliderModal sliderModal = this.slider_items.get(position);
        // The two strings are joined with no separator added, so the base URL and image path must
        // already fit together.
        Glide.with(this.context).load(CommonMethods.getBaseUrl() + sliderModal.getImage_url()).centerCrop().into(bind.imageView);
        bind.getRoot().setOnClickListener(new PayloadClickListener(sliderModal, this, 5));

        container.addView(bind.getRoot());
        // The root view serves as the page key that isViewFromObject and destroyItem receive back.
        return bind.getRoot();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    private static final void handleSliderClick(SliderModal sliderModal, ViewPagerAdapter pagerAdapter, View view) {
        // Only the adapter's context is taken from the adapter.
        CommonMethods.homeSliderClickListener(sliderModal, pagerAdapter.context);
    }
}
