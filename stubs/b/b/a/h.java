package b.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import java.io.IOException;

import b.b.a.q.a_2;

/**
 * Stand-in for the shrunk image loader's request builder: loads the file at a path (an image, or
 * a frame of a video), downsamples and transforms it to the size and sets it into a view. It loads
 * at once, on the caller's thread.
 */
public class h extends a_2 {
    public final Context context;
    public String path;

    public h(Context context) {
        this.context = context;
    }

    /** The path of the file to load. */
    public h E(String path) {
        this.path = path;
        return this;
    }

    /** Loads the file into the view; the view is left as it is when the file can't be read. */
    public void C(ImageView view) {
        Bitmap bitmap = decode();
        if (bitmap == null) {
            return;
        }
        if (transformation != null && width > 0 && height > 0) {
            bitmap = transformation.transform(bitmap, width, height);
        }
        view.setImageBitmap(bitmap);
    }

    private Bitmap decode() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            if (downsample != null && width > 0 && height > 0) {
                options.inSampleSize = downsample.sampleSize(options.outWidth, options.outHeight, width, height);
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing left to free
            }
        }
    }
}
