package com.evtaza.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that tells its OnScrollCallback each scroll, its direction, and when a scroll
 * reaches the top (scrolling up) or the bottom (scrolling down) of the list.
 */
public class ScrollRecyclerView extends RecyclerView {
    private OnScrollCallback onScrollCallback;

    public ScrollRecyclerView(Context context) {
        this(context, null);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (onScrollCallback != null) {
                    onScrollCallback.onScrollStateChanged(ScrollRecyclerView.this, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (onScrollCallback == null) {
                    return;
                }
                onScrollCallback.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    onScrollCallback.onScrollDown(ScrollRecyclerView.this, dy);
                    if (!canScrollVertically(1)) {
                        onScrollCallback.onScrollToBottom();
                    }
                } else if (dy < 0) {
                    onScrollCallback.onScrollUp(ScrollRecyclerView.this, dy);
                    if (isAtTop()) {
                        onScrollCallback.onScrollToTop();
                    }
                }
            }
        });
    }

    public void setOnScrollCallback(OnScrollCallback callback) {
        onScrollCallback = callback;
    }

    /** True when the list cannot scroll further up. */
    public boolean isAtTop() {
        return !canScrollVertically(-1);
    }
}
