/*
 * Mutable message holding a command tag in what, a position, and the IdeaInfo and LineInfo it
 * refers to. All four fields start unset and are filled through setters after construction.
 */
package com.normevia.launcher.event;

import com.normevia.launcher.model.idea.IdeaInfo;
import com.normevia.launcher.model.idea.LineInfo;

public class MusicEvent {
    public final static String INIT = "INIT";
    public final static String PLAY = "PLAY";
    public final static String PRE = "PRE";
    public final static String NEXT = "NEXT";
    public final static String CLOSE = "CLOSE";
    public final static String ON_COMPLETION = "ON_COMPLETION";

    /**
     * Unlike the upper-case tags above, this value is lower case, so it must be compared through
     * the constant exactly.
     */
    public final static String LINE_ON_COMPLETION = "line_on_completion";

    private String what;
    /**
     * Reads as 0 until setPosition is called, the same as a position set to zero on purpose.
     */
    private int position;

    private IdeaInfo ideaInfo;
    private LineInfo lineInfo;

    public IdeaInfo getIdeaInfo() {
        return ideaInfo;
    }

    public LineInfo getLineInfo() {
        return lineInfo;
    }

    public int getPosition() {
        return position;
    }

    public String getWhat() {
        return what;
    }

    public void setIdeaInfo(IdeaInfo ideaInfo) {
        this.ideaInfo = ideaInfo;
    }

    public void setLineInfo(LineInfo lineInfo) {
        this.lineInfo = lineInfo;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setWhat(String what) {
        this.what = what;
    }
}
