// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves here.
package com.nightonke.boommenu;

import com.nightonke.boommenu.BoomButtons.BoomButton;

/**
 * Told about the menu opening ("boom"), closing ("reboom") and clicks on its buttons or its
 * background.
 */
public interface OnBoomListener {
    void onClicked(int index, BoomButton boomButton);

    void onBackgroundClick();

    void onBoomWillHide();

    void onBoomDidHide();

    void onBoomWillShow();

    void onBoomDidShow();
}
