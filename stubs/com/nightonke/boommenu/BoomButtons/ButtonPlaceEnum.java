// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves here.
package com.nightonke.boommenu.BoomButtons;

/**
 * Where the opened buttons go: SC_2_1 puts them in one row across the screen's centre.
 */
public enum ButtonPlaceEnum {
    SC_2_1
}
