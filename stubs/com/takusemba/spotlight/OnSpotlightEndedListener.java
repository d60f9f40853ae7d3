// Stand-in for the Spotlight library (com.takusemba.spotlight), which no registry serves here.
package com.takusemba.spotlight;

/**
 * Told when the last target has been dismissed and the overlay is gone.
 */
public interface OnSpotlightEndedListener {
    void onEnded();
}
