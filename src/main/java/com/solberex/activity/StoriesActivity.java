/*
 * Shows the status media for the current StatusFileScanner.filter ("recent" or saved) as two tabs,
 * images and videos, in a ViewPager. The toolbar title is chosen from the same filter. The pager
 * and the tab layout are tied together by registering an object bound to each widget in the
 * other's listener list.
 */
package com.solberex.activity;

import a.b.c.h;
import a.k.a.j;
import a.k.a.q;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.fragment.ImageGridFragment;
import app.ui.fragment.VideoGridFragment;
import app.storage.StatusFileScanner;

import com.google.android.material.tabs.TabLayout;
import com.whatsstatus.scan.manager.R;

import java.util.ArrayList;
import java.util.List;

public class StoriesActivity extends h {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.st_activity_saved_stories);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title resource is picked once at creation from the filter, so the filter must
        // already be set when this screen opens.
        toolbar.setTitle(getString(StatusFileScanner.filter.equals(
                "recent") ? R.string.title_activity_recent_stories : R.string.title_activity_saved_stories ));
        p().x(toolbar);
        q().n(true);
        q().o(true);
        StoriesPagerAdapter pagerAdapter = new StoriesPagerAdapter(l());

        // Set up the ViewPager with the sections adapter.
        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        TabLayout.h pageChangeListener = new TabLayout.h(tabLayout);
        // The pager's S list may still be null, so it is created before an object built around
        // tabLayout is added to it.
        if (viewPager.S == null) {
            viewPager.S = new ArrayList<>();
        }
        viewPager.S.add(pageChangeListener);
        // An object built around viewPager goes into the tab layout's F list; the contains check
        // keeps it from being added twice.
        TabLayout.j tabSelectedListener = new TabLayout.j(viewPager);
        if (!tabLayout.F.contains(tabSelectedListener)) {
            tabLayout.F.add(tabSelectedListener);
        }

    }

    @Override
    public boolean u() {
        onBackPressed();
        return true;
    }

    /**
     * Fixed two-page adapter: titles hold the tab labels at the same indexes as fragments, and
     * both lists are filled once in the constructor.
     */
    public class StoriesPagerAdapter extends q {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public StoriesPagerAdapter(j fm) {
            super(fm);
            fragments.clear();
            fragments.add(new ImageGridFragment());
            titles.add(getString(R.string.tab_image));
            fragments.add(new VideoGridFragment());
            titles.add(getString(R.string.tab_video));
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the image grid and 1 the video grid; each call returns the same
            // instance created in the constructor.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
