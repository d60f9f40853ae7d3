// Stand-in for the Spotlight library (com.takusemba.spotlight), which no registry serves here.
package com.takusemba.spotlight;

/**
 * Told when the spotlight overlay has appeared.
 */
public interface OnSpotlightStartedListener {
    void onStarted();
}
