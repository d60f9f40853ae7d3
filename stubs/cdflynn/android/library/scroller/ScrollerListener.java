// Stand-in for the BubbleScroller library (cdflynn.android.library.scroller), which no registry serves here.
package cdflynn.android.library.scroller;

/**
 * Told where the finger is on the scroller: sectionPosition is the section index plus the
 * fraction of that section passed (e.g. 2.5 = halfway through section 2).
 */
public interface ScrollerListener {
    void onScrollPositionChanged(float sectionPosition, int section);

    void onSectionClicked(int section);
}
