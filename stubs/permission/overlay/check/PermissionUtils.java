// Stand-in for permission.overlay.check.PermissionUtils (a renamed overlay-permission check; no library
// publishes this name): the same check as overlay.permission.util.PermissionUtils.canDrawOverlays.
package permission.overlay.check;

import android.content.Context;

public class PermissionUtils {

    public static boolean isGranted(Context context) {
        return overlay.permission.util.PermissionUtils.canDrawOverlays(context);
    }
}
