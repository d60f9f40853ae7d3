// Stand-in for the FantasySlide library (com.github.mzule.fantasyslide), which no registry serves here.
package com.github.mzule.fantasyslide;

import android.view.View;
import android.view.ViewGroup;

/**
 * Moves one item of a SideBar while its drawer slides. itemPosition is the item's vertical centre
 * as a fraction of the bar's height (0 top, 1 bottom); slideOffset is how far the drawer is open
 * (0 closed, 1 open); left is true for a bar at the left edge.
 */
public interface Transformer {
    void apply(ViewGroup sideBar, View itemView, float itemPosition, float slideOffset, boolean left);
}
