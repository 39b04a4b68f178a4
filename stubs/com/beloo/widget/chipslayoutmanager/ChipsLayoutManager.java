// Stand-in for ChipsLayoutManager: lays the chips out in rows (at most maxViewsInRow each, a row ends where the row breaker says), rows centred.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.IRowBreaker;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int STRATEGY_DEFAULT = 1;

    private int childGravity = Gravity.CENTER;
    private int maxViewsInRow = Integer.MAX_VALUE;
    private IChildGravityResolver gravityResolver;
    private IRowBreaker rowBreaker;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("you have passed null context to builder");
        }
        return new Builder();
    }

    public static final class Builder {
        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        public Builder setChildGravity(int gravity) {
            manager.childGravity = gravity;
            return this;
        }

        /**
         * Ignored: this stub never scrolls, while the real manager scrolls its content when
         * scrolling is enabled.
         */
        public Builder setScrollingEnabled(boolean enabled) {
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            manager.maxViewsInRow = max;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            manager.gravityResolver = resolver;
            return this;
        }

        public Builder setRowBreaker(IRowBreaker breaker) {
            manager.rowBreaker = breaker;
            return this;
        }

        /**
         * Ignored: rows always run left to right and stack top to bottom, while the real manager
         * can also lay chips out in columns.
         */
        public Builder setOrientation(int orientation) {
            return this;
        }

        /**
         * Ignored: the real library can spread or fill rows, for example with STRATEGY_FILL_VIEW,
         * but here each row is only placed by the child gravity.
         */
        public Builder setRowStrategy(int strategy) {
            return this;
        }

        /**
         * Ignored: the last row here is always placed the same way as every other row.
         */
        public Builder withLastRow(boolean withLastRow) {
            return this;
        }

        public ChipsLayoutManager build() {
            if (manager.gravityResolver == null) {
                int gravity = manager.childGravity;
                manager.gravityResolver = position -> gravity;
            }
            return manager;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is measured and laid out on each pass, with no recycling of off-screen views,
        // whereas the real manager lays out only what fits in view.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int position = 0; position < state.getItemCount(); position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int childWidth = widthWithMargins(child);
            if (!row.isEmpty() && (row.size() >= maxViewsInRow || rowWidth + childWidth > width)) {
                top += layoutRow(row, rowWidth, width, top, position - row.size());
                row.clear();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += childWidth;
            if (rowBreaker != null && rowBreaker.isItemBreakRow(position)) {
                top += layoutRow(row, rowWidth, width, top, position + 1 - row.size());
                row.clear();
                rowWidth = 0;
            }
        }
        if (!row.isEmpty()) {
            layoutRow(row, rowWidth, width, top, state.getItemCount() - row.size());
        }
    }

    private int layoutRow(List<View> row, int rowWidth, int width, int top, int firstPosition) {
        int rowHeight = 0;
        for (View child : row) {
            rowHeight = Math.max(rowHeight, heightWithMargins(child));
        }
        int horizontal = childGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int left = getPaddingLeft();
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left += Math.max(0, (width - rowWidth) / 2);
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            left += Math.max(0, width - rowWidth);
        }
        for (int i = 0; i < row.size(); i++) {
            View child = row.get(i);
            int childWidth = widthWithMargins(child);
            int childHeight = heightWithMargins(child);
            int vertical = gravityResolver.getItemGravity(firstPosition + i) & Gravity.VERTICAL_GRAVITY_MASK;
            int childTop = top;
            if (vertical == Gravity.CENTER_VERTICAL) {
                childTop += (rowHeight - childHeight) / 2;
            } else if (vertical == Gravity.BOTTOM) {
                childTop += rowHeight - childHeight;
            }
            layoutDecoratedWithMargins(child, left, childTop, left + childWidth, childTop + childHeight);
            left += childWidth;
        }
        return rowHeight;
    }

    private int widthWithMargins(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
    }

    private int heightWithMargins(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
    }
}
