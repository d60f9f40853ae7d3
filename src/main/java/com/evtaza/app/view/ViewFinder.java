package com.evtaza.app.view;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds child views and caches them in a SparseArray stored as the parent view's tag.
 */
public class ViewFinder {

    /**
     * Returns the child with the given id, looking it up only once per parent and answering later
     * calls from a cache. The caller chooses T; a mismatch fails at the caller's assignment.
     */
    public static <T extends View> T findCachedView(View view, int id) {

        View v;

        // The parent's tag is used as the cache. It must be unset or a SparseArray, or this cast
        // throws.
        SparseArray<View> cachedViews = (SparseArray<View>) view.getTag();

        if(cachedViews==null){

            cachedViews = new SparseArray<>();

            view.setTag(cachedViews);
        }


        // A null result is stored too, but get still returns null, so a missing child is searched
        // again on each call.
        if((v = cachedViews.get(id))==null){

            v = view.findViewById(id);

            cachedViews.put(id,v);

        }

        return (T) v;
    }
}
