/*
 * Checks the stories screen as Home opens it. The recent folder's images and videos must appear as
 * square thumbnails on two tabs whose selection tracks the pager, and an empty saved folder must
 * show a warning row on both tabs. The scanner must also sort each folder's files into image and
 * video lists by extension. The scanner's lists are static, so each test starts by emptying them.
 */
package com.solberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.storage.StatusFileScanner;

import com.google.android.material.tabs.TabLayout;
import com.solberex.activity.StoriesActivity;
import com.whatsstatus.scan.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    @Before
    public void reset() {
        Screens.reset();
    }

    @Test
    public void recentShowsImageAndVideoThumbnailsInTwoTabs() throws Exception {
        Screens.jpg(Screens.recent(), "a.jpg", Color.RED);
        Screens.jpg(Screens.recent(), "b.jpg", Color.RED);
        File clip = Screens.file(Screens.recent(), "c.mp4");
        Screens.file(Screens.recent(), "d.gif");
        Bitmap frame = Bitmap.createBitmap(700, 350, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GREEN);
        // The shadow retriever hands back this green 700 by 350 frame for c.mp4 at time 0, giving
        // its thumbnail a known colour; d.gif gets no frame and is checked only by the cell count.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, frame);

        StoriesActivity stories = Screens.openStories(Screens.RECENT);
        ActionBar bar = stories.getActionBar();
        assertEquals(stories.getString(R.string.title_activity_recent_stories), bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        ViewPager pager = stories.findViewById(R.id.container);
        TabLayout tabs = stories.findViewById(R.id.tabs);
        RecyclerView images = (RecyclerView) pager.getChildAt(0);
        assertShown(pager, tabs, 0);
        assertEquals(3, images.getNumColumns());
        assertEquals(2, images.getChildCount());
        assertThumbnail(images.getChildAt(0), Color.RED);

        tabs.getChildAt(1).performClick();
        // Draining the main looper lets anything the tab click queued run before the pages are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(pager, tabs, 1);
        RecyclerView videos = (RecyclerView) pager.getChildAt(1);
        assertEquals(2, videos.getChildCount());
        // The cell is found by the clip's index in recentVideos, so this relies on cells being in
        // the scanner list's order rather than in name order.
        assertThumbnail(videos.getChildAt(StatusFileScanner.recentVideos.indexOf(clip)), Color.GREEN);

        // Moving the pager directly, not through a tab, must also move the tab selection back.
        pager.setCurrentItem(0);
        assertShown(pager, tabs, 0);

        stories.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(stories.isFinishing());
    }

    private static void assertShown(ViewPager pager, TabLayout tabs, int page) {
        for (int i = 0; i < 2; i++) {
            assertEquals(i == page, pager.getChildAt(i).getVisibility() == View.VISIBLE);
            assertEquals(i == page, tabs.getChildAt(i).isSelected());
        }
    }

    private static void assertThumbnail(View item, int color) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) item.findViewById(R.id.vvr)).getDrawable()).getBitmap();
        // Both sources, 600 by 400 and 700 by 350, come out as 350 by 350, so the centre pixel at
        // 175,175 lies inside the picture.
        assertEquals(350, shown.getWidth());
        assertEquals(350, shown.getHeight());
        int pixel = shown.getPixel(175, 175);
        // A tolerance of 8 per channel allows for JPEG at quality 90 shifting the colour slightly;
        // blue is not compared.
        assertEquals(Color.red(color), Color.red(pixel), 8);
        assertEquals(Color.green(color), Color.green(pixel), 8);
    }

    @Test
    public void savedWithNothingShowsTheWarningRowOnBothTabs() {
        StoriesActivity stories = Screens.openStories(Screens.SAVED);
        assertEquals(stories.getString(R.string.title_activity_saved_stories), stories.getActionBar().getTitle());
        ViewPager pager = stories.findViewById(R.id.container);
        ((TabLayout) stories.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // Opening the second tab first lets the loop inspect both pages; each must hold one row
        // with no thumbnail view and the warning text as its first child.
        shadowOf(Looper.getMainLooper()).idle();
        for (int page = 0; page < 2; page++) {
            RecyclerView grid = (RecyclerView) pager.getChildAt(page);
            assertEquals(1, grid.getChildCount());
            assertNull(grid.getChildAt(0).findViewById(R.id.vvr));
            assertEquals(stories.getString(R.string.empty_warning),
                    ((TextView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void scannerListsJpgAsImagesAndMp4AndGifAsVideosInEachFolder() throws Exception {
        // b.JPG is left out of the expected lists, so the extension match is case sensitive; e.png
        // and f.jpg.txt are ignored, and .gif counts as video.
        for (String name : new String[]{"a.jpg", "b.JPG", "c.mp4", "d.gif", "e.png", "f.jpg.txt"}) {
            Screens.file(Screens.recent(), name);
        }
        Screens.file(Screens.saved(), "g.jpg");
        Screens.file(Screens.saved(), "h.gif");
        StatusFileScanner.loadRecentMedia();
        StatusFileScanner.loadStatusMedia();
        assertEquals("[a.jpg]", names(StatusFileScanner.recentImages));
        assertEquals("[c.mp4, d.gif]", names(StatusFileScanner.recentVideos));
        assertEquals("[g.jpg]", names(StatusFileScanner.statusImages));
        assertEquals("[h.gif]", names(StatusFileScanner.statusVideos));
    }

    private static String names(List<File> files) {
        // A TreeSet sorts the names, so the assertion does not depend on scan order.
        TreeSet<String> names = new TreeSet<>();
        for (File file : files) {
            names.add(file.getName());
        }
        return names.toString();
    }
}
