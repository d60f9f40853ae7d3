package com.evtaza.widget.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Scrolling of a ScrollRecyclerView. Down is towards the end of the list (dy > 0), up back
 * towards its start (dy < 0).
 */
public interface OnScrollCallback {
    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollUp(ScrollRecyclerView recyclerView, int dy);

    void onScrollDown(ScrollRecyclerView recyclerView, int dy);

    void onScrollStateChanged(ScrollRecyclerView recyclerView, int newState);

    void onScrollToTop();

    void onScrollToBottom();
}
