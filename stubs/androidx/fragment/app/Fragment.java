package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the support fragment: a page whose view its host creates. */
public class Fragment {
    /** The activity that hosts this fragment, set by the fragment manager. */
    public Activity host;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The context of the host. */
    public Context j() {
        return host;
    }

    /** The host activity. */
    public Activity e() {
        return host;
    }
}
