// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). Rounding settings; no caller hands them to a hierarchy, so nothing is drawn rounded.
package com.facebook.drawee.generic;

public class RoundingParams {
    private boolean roundAsCircle;

    public RoundingParams setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        return this;
    }
}
