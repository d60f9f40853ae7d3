// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves here.
package com.nightonke.boommenu;

/**
 * Kind of the buttons a BoomMenuButton shows.
 */
public enum ButtonEnum {
    TextOutsideCircle
}
