// Stand-in for badge.view.widget.BadgeView (a renamed badge library; no library publishes this name): the same
// badge view as i.a.a.e_2, under the name the callers declare their fields with.
package badge.view.widget;

import android.content.Context;

public class BadgeView extends i.a.a.e_2 {

    public BadgeView(Context context) {
        super(context);
    }
}
