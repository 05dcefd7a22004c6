package a.k.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Stand-in for the shrunk fragment pager adapter: each page is the view of a fragment. */
public abstract class q {
    public final j fragmentManager;

    public q(j fm) {
        this.fragmentManager = fm;
    }

    /** The fragment of the page at the position. */
    public abstract Fragment getItem(int position);

    /** The number of pages. */
    public abstract int getCount();

    /** Creates the view of the page at the position. */
    public View instantiateItem(ViewGroup container, int position) {
        return fragmentManager.a(getItem(position), container);
    }
}
