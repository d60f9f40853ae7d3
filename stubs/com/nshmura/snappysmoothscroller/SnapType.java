// Stand-in for the SnappySmoothScroller library (com.nshmura.snappysmoothscroller), which no registry serves here.
package com.nshmura.snappysmoothscroller;

/**
 * Where a smooth scroll leaves its target item: at the list's start, centre or end.
 */
public enum SnapType {
    START, CENTER, END
}
