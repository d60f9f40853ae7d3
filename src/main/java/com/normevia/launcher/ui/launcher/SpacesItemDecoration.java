/*
 * Spaces grid items: every item gets mSpace below it and half of mSpace toward each neighbouring
 * column, with no gap at the outer left and right edges.
 */
package com.normevia.launcher.ui.launcher;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mColumnCount;

    public SpacesItemDecoration(int mSpace, int mColumnCount) {
        this.mSpace = mSpace;
        this.mColumnCount = mColumnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = mSpace;
        // The column is the layout position modulo mColumnCount, which must be nonzero. Example
        // with 4 columns and mSpace 20: position 4 gets left 0 and right 10, and position 7 gets
        // left 10 and right 0.
        if (parent.getChildLayoutPosition(view) % mColumnCount == mColumnCount - 1) {
            outRect.right = 0;
        } else {
            outRect.right = mSpace / 2;
        }
        if (parent.getChildLayoutPosition(view) % mColumnCount == 0) {
            outRect.left = 0;
        } else {
            outRect.left = mSpace / 2;
        }
    }
}
