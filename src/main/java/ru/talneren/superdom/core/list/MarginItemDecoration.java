package ru.talneren.superdom.core.list;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.talneren.superdom.core.page.ScreenUtil;

/**
 * Spaces the items of a list. Margins are given in dp. In a vertical list every item gets the
 * start and end margins and a bottom margin, and the first item also a top margin; in a
 * horizontal list the first item gets the start margin, every item the end margin, and all get the
 * top and bottom margins. setInitTopBottomMargins(false) drops the top and bottom margins.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    public enum MarginOrientation {
        VERTICAL,
        HORIZONTAL
    }

    private MarginOrientation orientation = MarginOrientation.VERTICAL;
    /**
     * All margins are in dp and are converted to pixels on each call; the default is 10 dp.
     */
    private int topBottomMargin = 10;
    private int startMargin = 0;
    private int endMargin = 0;
    private boolean initTopBottomMargins = true;

    public MarginItemDecoration() {
    }

    public void setOrientation(MarginOrientation orientation) {
        this.orientation = orientation;
    }

    public void setTopBottomMargin(int topBottomMargin) {
        this.topBottomMargin = topBottomMargin;
    }

    public void setStartMargin(int startMargin) {
        this.startMargin = startMargin;
    }

    public void setEndMargin(int endMargin) {
        this.endMargin = endMargin;
    }

    public void setInitTopBottomMargins(boolean initTopBottomMargins) {
        this.initTopBottomMargins = initTopBottomMargins;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // NO_POSITION (−1) during removal animations, so such a view is never treated as first.
        int position = parent.getChildAdapterPosition(view);
        boolean first = position == 0;
        // ScreenUtil.toDP turns dp into pixels despite its name.
        int verticalMargin = initTopBottomMargins ? ScreenUtil.toDP(topBottomMargin) : 0;
        if (orientation == MarginOrientation.HORIZONTAL) {
            // Only the first item gets the start margin, so the gap between items is one end
            // margin, not two.
            outRect.left = first ? ScreenUtil.toDP(startMargin) : 0;
            outRect.right = ScreenUtil.toDP(endMargin);
            outRect.top = verticalMargin;
            outRect.bottom = verticalMargin;
        } else {
            // Start goes to the physical left and end to the right, in right-to-left layouts too.
            outRect.left = ScreenUtil.toDP(startMargin);
            outRect.right = ScreenUtil.toDP(endMargin);
            // Only the first item gets a top margin; the gap between items is one bottom margin.
            outRect.top = first ? verticalMargin : 0;
            outRect.bottom = verticalMargin;
        }
    }
}
