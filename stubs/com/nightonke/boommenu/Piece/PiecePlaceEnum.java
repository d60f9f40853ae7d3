// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves here.
package com.nightonke.boommenu.Piece;

/**
 * How many dots the closed button shows; one button opens per dot.
 */
public enum PiecePlaceEnum {
    DOT_2_1(2);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
