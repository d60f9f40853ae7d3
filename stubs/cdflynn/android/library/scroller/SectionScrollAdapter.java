// Stand-in for the BubbleScroller library (cdflynn.android.library.scroller), which no registry serves here.
package cdflynn.android.library.scroller;

/**
 * The sections a BubbleScroller shows: each takes a share of the strip by its weight.
 */
public interface SectionScrollAdapter {
    int getSectionCount();

    String getSectionTitle(int section);

    int getSectionWeight(int section);

    int getHighlightColor();

    int getTextColor();

    int getTextPadding();
}
