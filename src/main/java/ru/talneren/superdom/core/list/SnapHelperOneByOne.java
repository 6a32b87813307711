/*
 * Picks the fling target as the item now snapped, moved one step in the direction of the
 * velocity's sign and clamped to the list.
 */
package ru.talneren.superdom.core.list;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A snap helper that moves at most one item per fling, like a pager.
 */
public class SnapHelperOneByOne extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View currentView = findSnapView(layoutManager);
        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        // Any speed counts as one step: velocity -3000 from position 4 gives 3, and zero velocity
        // stays at 4.
        int target = layoutManager.getPosition(currentView) + Integer.signum(velocity);
        int lastPosition = layoutManager.getItemCount() - 1;
        return Math.max(0, Math.min(target, lastPosition));
    }
}
