package b.b.a;

import android.content.Context;

import app.ui.glide.GlideRequests;

/** Stand-in for the shrunk image loader's entry point: the request manager of a context. */
public class c_2 {

    public static GlideRequests d(Context context) {
        return new GlideRequests(context);
    }
}
