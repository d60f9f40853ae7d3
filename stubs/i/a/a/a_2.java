// Stand-in for the badge library that the build ships obfuscated as package i.a.a (no library publishes
// these names): a_2 is the badge's interface as the callers use it (text, number, stroke, drag listener).
package i.a.a;

import android.view.View;

public interface a_2 {

    /** Shows a text badge. */
    a_2 a(String text);

    /** Listens to the badge being dragged; state 5 means it was dragged away (and is now hidden). */
    a_2 a(a_3 listener);

    /** Shows the number; 0 hides the badge, a negative number shows a dot. */
    a_2 a(int number);

    /** Border colour and width (dp when isDp). */
    a_2 a(int color, float width, boolean isDp);

    interface a_3 {
        int STATE_START = 1;
        int STATE_CANCELED = 4;
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, a_2 badge, View targetView);
    }
}
