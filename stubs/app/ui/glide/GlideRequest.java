package app.ui.glide;

import android.content.Context;

import b.b.a.h;

/** Stand-in for the image loader's generated request of the app. */
public class GlideRequest extends h {

    public GlideRequest(Context context) {
        super(context);
    }

    /** Asks for the image at the given size. */
    public GlideRequest H(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
