package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for the support linear layout manager: one column. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
        super(1);
    }

    protected LinearLayoutManager(int spanCount) {
        super(spanCount);
    }
}
