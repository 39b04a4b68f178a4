// Stand-in for ChipsLayoutManager's IChildGravityResolver: the gravity of the item at a position within its row.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    int getItemGravity(int position);
}
