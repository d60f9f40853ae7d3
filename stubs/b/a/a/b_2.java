// Stand-in for the obfuscated class b.a.a.b_2 (no library publishes this name), the guard LauncherService
// asks before it shows a notification overlay: whether the app may draw over other apps (the check of
// overlay.permission.util.PermissionUtils).
package b.a.a;

import android.content.Context;

public class b_2 {

    public static boolean a(Context context) {
        return overlay.permission.util.PermissionUtils.canDrawOverlays(context);
    }
}
