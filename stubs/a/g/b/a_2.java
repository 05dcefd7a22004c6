package a.g.b;

import android.app.Activity;

/** Stand-in for the shrunk activity-compat: asks for permissions through the framework. */
public class a_2 {

    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
