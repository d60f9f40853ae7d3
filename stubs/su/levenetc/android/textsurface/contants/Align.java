// Stand-in for the TextSurface library (su.levenetc.android.textsurface), which no registry serves here.
package su.levenetc.android.textsurface.contants;

/**
 * Flags placing a text next to its anchor text; they may be OR-ed.
 */
public final class Align {
    /** Centred horizontally on the anchor (without it the text starts at the anchor's left edge). */
    public static final int CENTER_OF = 2;
    /** Right below the anchor. */
    public static final int BOTTOM_OF = 8;

    private Align() {
    }
}
