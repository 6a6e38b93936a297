/*
 * Draws separators between RecyclerView items: a themed list divider below or beside each child,
 * or a full border around each child in grid mode. The constructor loads both drawables and
 * setOrientation picks the mode. onDraw and getItemOffsets both switch on that one field, so in
 * the list modes the space reserved per item matches what is painted into it.
 */
package com.dalrodex.view.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrodex.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL_LIST = 0;
    public static final int HORIZONTAL_LIST = 1;
    public static final int GRID = 2;


    /**
     * Single-attribute list for obtainStyledAttributes, so the divider is read at index 0 from the
     * context's theme.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;
    private Drawable mGrid;

    /**
     * Stays 0, which is VERTICAL_LIST, until setOrientation is called.
     */
    private int mOrientation;

    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        // The TypedArray must be recycled once read; the drawable obtained from it is kept.
        styledAttributes.recycle();
        Resources res = context.getResources();
        mGrid = res.getDrawable(R.drawable.full_border);
    }

    public void setOrientation(int orientation) {
        // Accepts only 0 to 2, the three mode constants.
        if (orientation < VERTICAL_LIST || orientation > GRID) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        switch (mOrientation) {
            case VERTICAL_LIST:
                drawVertical(c, parent);
                break;
            case HORIZONTAL_LIST:
                drawHorizontal(c, parent);
                break;
            case GRID:
                drawGrid(c, parent);
                break;
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just past the child's bottom margin and spans the list's padded
            // width; for example a child with bottom 200, bottomMargin 8 and a 2-pixel divider
            // gets bounds top 208, bottom 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same layout turned sideways: a strip as wide as the divider starts past the child's
            // right margin and spans the list's padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    // Draws a border around each child, including its margins
    public void drawGrid(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int right = child.getRight() + params.rightMargin;
            // Each edge is pushed outward by the matching margin, so the border encloses the
            // child's margin area.
            final int left = child.getLeft() - params.leftMargin;
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;

            mGrid.setBounds(left, top, right, bottom);
            mGrid.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (mOrientation) {
            case VERTICAL_LIST:
                // Reserves the divider's height below each item, the gap drawVertical paints into.
                // GRID adds no offset, so its borders fall in the margin area or, with zero
                // margins, on the child's own edges.
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
                break;
            case HORIZONTAL_LIST:
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
                break;
        }
    }
}
