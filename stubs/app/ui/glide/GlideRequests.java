package app.ui.glide;

import android.content.Context;

/** Stand-in for the image loader's generated request manager of the app. */
public class GlideRequests {
    public final Context context;

    public GlideRequests(Context context) {
        this.context = context;
    }

    /** A new request for a drawable. */
    public GlideRequest s() {
        return new GlideRequest(context);
    }
}
