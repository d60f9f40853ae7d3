/*
 * Holds one line of an idea's text with a numeric id; lines compare and hash by that id alone.
 */
package com.normevia.launcher.model.idea;

public class LineInfo {

    long lineId;
    String lineText;

    public LineInfo(long lineId, String lineText) {
        super();
        this.lineId = lineId;
        this.lineText = lineText;
    }

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public String getLineText() {
        return lineText;
    }

    public void setLineText(String lineText) {
        this.lineText = lineText;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LineInfo) {
            return lineId == ((LineInfo) o).lineId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits, consistent with equals; for example an id of 5 hashes
        // to 5.
        return (int) (lineId ^ (lineId >>> 32));
    }
}
