// Stand-in for the TextSurface library (su.levenetc.android.textsurface), which no registry serves here.
package su.levenetc.android.textsurface.contants;

/**
 * How a set runs its animations: one after another, or all at once.
 */
public enum TYPE {
    SEQUENTIAL, PARALLEL
}
