package ru.talneren.superdom.core.list;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a row of short lines under a horizontal pager-like list, one per item, and highlights the
 * line of the item on screen; the highlight follows the scroll.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    private final int indicatorHeight;
    private final float strokeWidth;
    private final int itemPadding;
    private final int itemLength;
    private final int colorActive;
    private final int colorInactive;

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final Paint paint = new Paint();

    /**
     * @param indicatorHeightDp height of the strip under the list that holds the lines, in dp
     * @param strokeWidthDp     thickness of the lines, in dp
     * @param itemPaddingDp     gap between two lines, in dp
     * @param itemLengthDp      length of one line, in dp
     * @param colorActive       colour of the current item's line
     * @param colorInactive     colour of the other lines
     */
    public LinePagerIndicatorDecoration(int indicatorHeightDp, float strokeWidthDp, int itemPaddingDp,
                                        int itemLengthDp, int colorActive, int colorInactive) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.indicatorHeight = Math.round(indicatorHeightDp * density);
        this.strokeWidth = Math.max(1f, strokeWidthDp * density);
        this.itemPadding = Math.round(itemPaddingDp * density);
        this.itemLength = Math.round(itemLengthDp * density);
        this.colorActive = colorActive;
        this.colorInactive = colorInactive;

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || adapter.getItemCount() < 2) {
            return;
        }
        int itemCount = adapter.getItemCount();

        float totalLength = itemLength * itemCount + itemPadding * (itemCount - 1);
        float startX = (parent.getWidth() - totalLength) / 2f;
        float y = parent.getHeight() - indicatorHeight / 2f;

        paint.setColor(colorInactive);
        float x = startX;
        for (int i = 0; i < itemCount; i++) {
            canvas.drawLine(x, y, x + itemLength, y, paint);
            x += itemLength + itemPadding;
        }

        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }
        View activeChild = layoutManager.findViewByPosition(activePosition);
        if (activeChild == null || activeChild.getWidth() == 0) {
            return;
        }
        // How far the first visible item has scrolled out to the left, from 0 to 1.
        float progress = interpolator.getInterpolation(-activeChild.getLeft() / (float) activeChild.getWidth());
        drawHighlight(canvas, startX, y, activePosition, progress, itemCount);
    }

    private void drawHighlight(Canvas canvas, float startX, float y, int position, float progress, int itemCount) {
        paint.setColor(colorActive);
        float width = itemLength + itemPadding;
        float highlightStart = startX + width * position;
        if (progress == 0f || position == itemCount - 1) {
            canvas.drawLine(highlightStart, y, highlightStart + itemLength, y, paint);
        } else {
            // The line of the item leaving shrinks while the next one grows.
            float partial = itemLength * progress;
            canvas.drawLine(highlightStart + partial, y, highlightStart + itemLength, y, paint);
            float nextStart = highlightStart + width;
            canvas.drawLine(nextStart, y, nextStart + partial, y, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = indicatorHeight;
    }
}
