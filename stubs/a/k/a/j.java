package a.k.a;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Stand-in for the shrunk fragment manager: attaches fragments to its activity and makes their views. */
public class j {
    public final Activity activity;

    public j(Activity activity) {
        this.activity = activity;
    }

    /** Attaches the fragment and creates its view inside the container. */
    public View a(Fragment fragment, ViewGroup container) {
        fragment.host = activity;
        return fragment.onCreateView(LayoutInflater.from(activity), container, null);
    }
}
