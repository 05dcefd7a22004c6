package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import a.k.a.q;

/** Stand-in for the support view pager: shows one page of its adapter at a time. */
public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /** The page-change listeners; null until a caller sets the list. */
    public List<OnPageChangeListener> S;
    public int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(q adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.instantiateItem(this, i));
        }
        currentItem = 0;
        showCurrent();
    }

    /** Shows the page at the position and tells the listeners when it changed. */
    public void setCurrentItem(int position) {
        if (position == currentItem) {
            return;
        }
        currentItem = position;
        showCurrent();
        if (S != null) {
            for (OnPageChangeListener listener : S) {
                listener.onPageSelected(position);
            }
        }
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == currentItem ? View.VISIBLE : View.GONE);
        }
    }
}
