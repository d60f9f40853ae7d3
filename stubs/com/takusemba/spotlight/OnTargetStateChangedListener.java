// Stand-in for the Spotlight library (com.takusemba.spotlight), which no registry serves here.
package com.takusemba.spotlight;

/**
 * Told when one target is lit and when it is dismissed.
 */
public interface OnTargetStateChangedListener<T> {
    void onStarted(T target);

    void onEnded(T target);
}
