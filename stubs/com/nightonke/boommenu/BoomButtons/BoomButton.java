// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves here.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * One button of an opened BoomMenuButton.
 */
public abstract class BoomButton extends LinearLayout {
    public BoomButton(Context context) {
        super(context);
    }
}
