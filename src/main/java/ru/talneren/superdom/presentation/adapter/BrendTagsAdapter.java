package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.talneren.superdom.core.page.ScreenUtil;
import ru.talneren.superdom.data.http.model.response.item.TagItem;

/**
 * Lays tag chips out in a LinearLayout, in rows of the given height that fit into the screen
 * width. It is not a RecyclerView adapter. A tag of type "allBadge" shows all tags, a tag of type
 * "promotion" opens its promotion.
 */
public class BrendTagsAdapter {

    public interface OnBrandTagsAdapterClickListener {
        void showAll();

        void promotionOnClick(String projectBuildingId);
    }

    /** OUTLINE: coloured border and text; FILLED: coloured chip with white text. */
    public enum ColorStyle {
        OUTLINE,
        FILLED
    }

    private final Context context;
    private final int screenWidthPx;
    private final int rowHeightPx;
    /**
     * Read when each chip is built, so setColorStyle must come before createForLayout to take
     * effect.
     */
    private ColorStyle colorStyle = ColorStyle.OUTLINE;
    private OnBrandTagsAdapterClickListener listener;

    public BrendTagsAdapter(Context context, int screenWidthPx, int rowHeightPx) {
        this.context = context;
        this.screenWidthPx = screenWidthPx;
        this.rowHeightPx = rowHeightPx;
    }

    public void setOnBrandTagsAdapterClickListener(OnBrandTagsAdapterClickListener listener) {
        this.listener = listener;
    }

    public void setColorStyle(ColorStyle colorStyle) {
        this.colorStyle = colorStyle;
    }

    /**
     * Replaces the content of the container with the chips of these tags. id is handed to
     * promotionOnClick for a promotion tag that carries no id of its own.
     */
    public void createForLayout(LinearLayout container, ArrayList<TagItem> tags, int color, String id) {
        // Calling this again rebuilds the chips from scratch instead of adding to the old ones. An
        // empty tag list leaves the container empty.
        container.removeAllViews();
        // The page's side margins are left out.
        int width = screenWidthPx - ScreenUtil.toDP(32);
        LinearLayout row = null;
        int rowWidth = 0;
        for (TagItem tag : tags) {
            // The chip is built first because its paint is needed to measure the text.
            TextView chip = createChip(tag, color, id);
            // Text width plus 12 dp of padding on each side plus the 8 dp right margin. For
            // example, at density 1 a 100 px title takes 132 px. String.valueOf measures a null
            // title as the text "null".
            int chipWidth = (int) chip.getPaint().measureText(String.valueOf(tag.getTitle())) + ScreenUtil.toDP(24 + 8);
            // The first chip always opens a row. A chip that would pass the width starts a new
            // row; an exact fit stays. A chip wider than the whole width still gets a row of its
            // own.
            if (row == null || rowWidth + chipWidth > width) {
                row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_VERTICAL);
                container.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, rowHeightPx);
                rowWidth = 0;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This margin is the 8 dp already counted in chipWidth.
            params.rightMargin = ScreenUtil.toDP(8);
            row.addView(chip, params);
            rowWidth += chipWidth;
        }
    }

    private TextView createChip(TagItem tag, int color, String id) {
        TextView chip = new TextView(context);
        chip.setText(tag.getTitle());
        chip.setSingleLine(true);
        chip.setPadding(ScreenUtil.toDP(12), ScreenUtil.toDP(6), ScreenUtil.toDP(12), ScreenUtil.toDP(6));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(ScreenUtil.toDP(16));
        if (colorStyle == ColorStyle.FILLED) {
            background.setColor(color);
            chip.setTextColor(Color.WHITE);
        } else {
            background.setStroke(ScreenUtil.toDP(1), color);
            chip.setTextColor(color);
        }
        chip.setBackground(background);
        // Only these two types are clickable. The listener must be set before a chip is tapped.
        if ("allBadge".equals(tag.getType())) {
            chip.setOnClickListener(v -> listener.showAll());
        } else if ("promotion".equals(tag.getType())) {
            // The tag's own id takes precedence; the id argument is used only when the tag has
            // none.
            chip.setOnClickListener(v -> listener.promotionOnClick(tag.getId() != null ? tag.getId() : id));
        }
        return chip;
    }
}
