// Stand-in for the autoimageslider library's SliderView (not served by the registry): shows the adapter's pages one at a time and cycles them.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Unlike the library's slider, this stub has no swiping. It holds only the current page's view,
 * and that page changes only on the auto-cycle timer.
 */
public class SliderView extends FrameLayout {
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::showPage;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 0) {
                position = (position + 1) % count;
                showPage();
            }
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };
    private SliderViewAdapter adapter;
    private int position;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(refresh);
        }
        this.adapter = adapter;
        adapter.registerObserver(refresh);
        position = 0;
        showPage();
    }

    /**
     * This stub ignores the direction and always moves forward, unlike the library, where it sets
     * which way auto-cycling moves.
     */
    public void setAutoCycleDirection(int direction) {
    }

    /**
     * This stub ignores the animation type and draws no indicator, unlike the library, which
     * animates page dots.
     */
    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            handler.removeCallbacks(advance);
        }
    }

    public void startAutoCycle() {
        handler.removeCallbacks(advance);
        if (autoCycle) {
            handler.postDelayed(advance, scrollTimeInSec * 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    @SuppressWarnings("unchecked")
    private void showPage() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        position = Math.min(position, count - 1);
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        addView(holder.itemView);
    }
}
