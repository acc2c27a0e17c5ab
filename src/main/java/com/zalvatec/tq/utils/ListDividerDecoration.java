/*
 * RecyclerView decoration that reserves a gap after each item, sized from the theme's listDivider
 * drawable. It draws nothing in the gap. Items in a leading or trailing band of edgeInsets length,
 * and the final item, get no gap.
 */
package com.zalvatec.tq.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvatec.tq.StringDecoder;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] dividerAttrs = {android.R.attr.listDivider};
    private Drawable divider;
    private int orientation;
    private int[] edgeInsets = {0,0};

    /**
     *
     * @param orientation 0 横向, 1 纵向
     * @param edgeInsets 格式:头部、尾部不加分割线的条目数
     */
    public ListDividerDecoration(Context context, int orientation, int[] edgeInsets) {
        // The theme attribute supplies the drawable whose intrinsic height or width sets the gap
        // size.
        final TypedArray typedArray = context.obtainStyledAttributes(dividerAttrs);
        divider = typedArray.getDrawable(0);
        typedArray.recycle();
        setOrientation(orientation);
        // edgeInsets must hold at least two entries, head count then tail count, since isLast
        // indexes both.
        this.edgeInsets = edgeInsets;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {}

    @Override
    public void getItemOffsets(Rect outRect, int index, RecyclerView parent) {
        int itemCount = parent.getAdapter().getItemCount();
        boolean isLast = isLast(index, itemCount);
        if (orientation == RecyclerView.VERTICAL)
            outRect.set(0, 0, 0, isLast ? 0 : divider.getIntrinsicHeight());
        else
            outRect.set(0, 0, isLast ? 0 : divider.getIntrinsicWidth(), 0);
    }

    /**
     * Returns true for items that get no gap. Example: itemCount 10 and edgeInsets {1, 2} make
     * index 0 true (head), indices 8 and 9 true (tail) and index 5 false.
     */
    private boolean isLast(int index, int itemCount) {
        if (index < edgeInsets[0])
            return true;
        if (index >= itemCount - edgeInsets[1])
            return true;
        else
            return index + 1 == itemCount;
    }

    /**
     * RecyclerView.HORIZONTAL is 0 and VERTICAL is 1, matching the constructor's documented
     * values; anything else throws.
     */
    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.HORIZONTAL &&
                orientation != RecyclerView.VERTICAL)
            throw new IllegalArgumentException(StringDecoder.decode(""));
        this.orientation = orientation;
    }
}
