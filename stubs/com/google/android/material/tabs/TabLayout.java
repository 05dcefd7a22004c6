package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/** Stand-in for the material tab layout: each child view is a tab, chosen by a tap. */
public class TabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /** The tab-selected listeners. */
    public final ArrayList<OnTabSelectedListener> F = new ArrayList<>();
    public int selectedPosition = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
        }
        selectTab(0);
    }

    /** Marks the tab at the position as selected and tells the listeners when it changed. */
    public void selectTab(int position) {
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        for (OnTabSelectedListener listener : F) {
            listener.onTabSelected(position);
        }
    }

    /** Selects the tab of the page that the pager shows. */
    public static class h implements ViewPager.OnPageChangeListener {
        public final TabLayout tabLayout;

        public h(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            tabLayout.selectTab(position);
        }
    }

    /** Moves the pager to the chosen tab. */
    public static class j implements OnTabSelectedListener {
        public final ViewPager viewPager;

        public j(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(int position) {
            viewPager.setCurrentItem(position);
        }
    }
}
