package a.g.c;

import android.content.Context;
import android.os.Process;

/** Stand-in for the shrunk context-compat: checks a permission through the framework. */
public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
