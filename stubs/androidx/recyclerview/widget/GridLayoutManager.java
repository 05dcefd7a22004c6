package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for the support grid layout manager: the given number of columns. */
public class GridLayoutManager extends RecyclerView.LayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(spanCount);
    }
}
