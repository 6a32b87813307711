package ru.talneren.superdom.core.list;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a row of short lines under a horizontal pager-like list, one per item, and highlights the
 * line of the item on screen.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    private final int indicatorHeight;
    private final int itemPadding;
    private final int itemLength;
    private final int colorActive;
    private final int colorInactive;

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
        // System density, not a context's; dp values are converted once here.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.indicatorHeight = Math.round(indicatorHeightDp * density);
        this.itemPadding = Math.round(itemPaddingDp * density);
        this.itemLength = Math.round(itemLengthDp * density);
        this.colorActive = colorActive;
        this.colorInactive = colorInactive;

        // Round caps reach half the stroke width beyond each end of itemLength.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidthDp * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // Needs an adapter and a LinearLayoutManager on the list.
        int itemCount = parent.getAdapter().getItemCount();
        // With one item or none, no indicator is drawn.
        if (itemCount < 2) {
            return;
        }
        // The leftmost visible item counts as current while scrolling. NO_POSITION (−1) matches no
        // line, so none is highlighted.
        int active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // Centres the row; e.g. width 1080, 3 lines of 60 px with 24 px gaps start at
        // (1080−180−48)/2 = 426.
        float x = (parent.getWidth() - itemLength * itemCount - itemPadding * (itemCount - 1)) / 2f;
        // The middle of the strip that getItemOffsets reserves below every item.
        float y = parent.getHeight() - indicatorHeight / 2f;
        for (int i = 0; i < itemCount; i++) {
            paint.setColor(i == active ? colorActive : colorInactive);
            canvas.drawLine(x, y, x + itemLength, y, paint);
            x += itemLength + itemPadding;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item reserves the strip below itself, so the lines never overlap item content.
        outRect.bottom = indicatorHeight;
    }
}
