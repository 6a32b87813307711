package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.TagItem;

/**
 * Lays tag chips out in a LinearLayout, row by row: a chip goes on the current row while the row
 * still fits into the screen width, otherwise it starts a new row. It is not a RecyclerView
 * adapter. A tag of type "allBadge" shows all tags, a tag of type "promotion" opens its promotion;
 * other tags are not clickable.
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

    private static final String TYPE_ALL = "allBadge";
    private static final String TYPE_PROMOTION = "promotion";
    private static final int TEXT_SIZE_SP = 13;
    private static final int CHIP_PADDING_H_DP = 12;
    private static final int CHIP_PADDING_V_DP = 6;
    private static final int CHIP_GAP_DP = 8;

    private final Context context;
    private final int screenWidthPx;
    private final int rowHeightPx;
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
        this.colorStyle = colorStyle != null ? colorStyle : ColorStyle.OUTLINE;
    }

    /**
     * Replaces the content of the container with the chips of these tags. id is handed to
     * promotionOnClick for a promotion tag that carries no id of its own.
     */
    public void createForLayout(LinearLayout container, ArrayList<TagItem> tags, int color, String id) {
        container.removeAllViews();
        container.setOrientation(LinearLayout.VERTICAL);
        if (tags == null || tags.isEmpty()) return;

        int gap = dp(CHIP_GAP_DP);
        int available = availableWidth(container);
        LinearLayout row = null;
        int rowWidth = 0;
        for (TagItem tag : tags) {
            TextView chip = createChip(tag, color, id);
            int chipWidth = Math.min(measureChip(chip), available);
            if (row == null || rowWidth + gap + chipWidth > available) {
                row = newRow();
                container.addView(row);
                rowWidth = 0;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    chipWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            if (row.getChildCount() > 0) {
                params.leftMargin = gap;
                rowWidth += gap;
            }
            row.addView(chip, params);
            rowWidth += chipWidth;
        }
    }

    private int availableWidth(LinearLayout container) {
        int width = screenWidthPx > 0 ? screenWidthPx : context.getResources().getDisplayMetrics().widthPixels;
        // The container usually sits inside the page's side margins; leave room for them.
        width -= container.getPaddingLeft() + container.getPaddingRight() + dp(32);
        return Math.max(width, dp(48));
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rowHeightPx > 0 ? rowHeightPx : ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView createChip(TagItem tag, int color, String id) {
        TextView chip = new TextView(context);
        chip.setText(tag.getTitle());
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        chip.setSingleLine(true);
        chip.setEllipsize(TextUtils.TruncateAt.END);
        chip.setGravity(Gravity.CENTER);
        chip.setPadding(dp(CHIP_PADDING_H_DP), dp(CHIP_PADDING_V_DP), dp(CHIP_PADDING_H_DP), dp(CHIP_PADDING_V_DP));

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(16));
        if (colorStyle == ColorStyle.FILLED) {
            background.setColor(color);
            chip.setTextColor(Color.WHITE);
        } else {
            background.setColor(Color.TRANSPARENT);
            background.setStroke(dp(1), color);
            chip.setTextColor(color);
        }
        chip.setBackground(background);

        String type = tag.getType();
        if (TYPE_ALL.equals(type)) {
            chip.setOnClickListener(v -> {
                if (listener != null) listener.showAll();
            });
        } else if (TYPE_PROMOTION.equals(type)) {
            String promotionId = tag.getId() != null && !tag.getId().isEmpty() ? tag.getId() : id;
            chip.setOnClickListener(v -> {
                if (listener != null) listener.promotionOnClick(promotionId);
            });
        } else {
            chip.setClickable(false);
        }
        return chip;
    }

    /** The chip's width: its text width plus its side padding. */
    private int measureChip(TextView chip) {
        CharSequence text = chip.getText();
        float textWidth = text != null ? chip.getPaint().measureText(text.toString()) : 0f;
        return (int) Math.ceil(textWidth) + chip.getPaddingLeft() + chip.getPaddingRight() + 1;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
