/*
 * Opens the image and video viewers by tapping thumbnails on a stories screen built as Home builds
 * it. It then checks showing, sharing, saving into the saved folder, deleting only after the
 * dialog's yes, and stepping through videos with wrap-around. Sharing goes out with
 * FLAG_ACTIVITY_NEW_TASK, as GridHolder.shareMedia sends it, and the sent intent is read from the
 * application's shadow.
 */
package com.solberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.StatusFileScanner;
import app.ui.gallery.GridHolder;
import app.ui.gallery.MediaAdapter;

import com.solberex.activity.ImageViewerActivity;
import com.solberex.activity.StoriesActivity;
import com.solberex.activity.VideoViewerActivity;
import com.whatsstatus.scan.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    @Before
    public void reset() {
        Screens.reset();
    }

    @Test
    public void imageViewerShowsSharesAndSavesATappedRecentImage() throws Exception {
        File image = Screens.jpg(Screens.recent(), "a.jpg", Color.RED);
        ImageViewerActivity viewer = Screens.tap(Screens.openStories(Screens.RECENT), 0, 0, ImageViewerActivity.class);
        assertFalse(viewer.getActionBar().isShowing());
        assertNotNull(viewer.photoView.getDrawable());

        viewer.shareButton.performClick();
        assertSent(viewer, image, "image/*");
        viewer.saveButton.performClick();
        // A successful save shows story_saved, and the copy lands in the saved folder under the
        // same name.
        assertEquals(viewer.getString(R.string.story_saved), ShadowToast.getTextOfLatestToast());

        // With the source gone the copy fails and saving_failed is shown, while the copy from the
        // first save stays and must still be listed on the image page.
        image.delete();
        viewer.saveButton.performClick();
        assertEquals(viewer.getString(R.string.saving_failed), ShadowToast.getTextOfLatestToast());
        assertListedAsSaved(image, 0);
    }

    @Test
    public void savedImageIsDeletedOnlyWhenTheUserSaysYes() throws Exception {
        File image = Screens.jpg(Screens.saved(), "a.jpg", Color.RED);
        ImageViewerActivity viewer = Screens.tap(Screens.openStories(Screens.SAVED), 0, 0, ImageViewerActivity.class);
        // Opened from the saved screen, the same button carries the delete icon and deletes
        // instead of saving.
        assertEquals(R.drawable.iv_delete, shadowOf(viewer.saveButton.getDrawable()).getCreatedFromResId());
        assertDeletes(viewer.saveButton, "Delete photo", image);
        // The adapter still counts one item once its list is empty, matching the single warning
        // row an empty saved screen shows.
        assertEquals(1, GridHolder.statusImageAdapter.getCount());
        assertTrue(StatusFileScanner.statusImages.isEmpty());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void videoViewerPlaysTheTappedVideoWrapsAroundSharesAndSaves() throws Exception {
        for (String name : new String[]{"a.mp4", "b.gif", "c.mp4"}) {
            Screens.file(Screens.recent(), name);
        }
        VideoViewerActivity viewer = Screens.tap(Screens.openStories(Screens.RECENT), 1, 2, VideoViewerActivity.class);
        VideoView video = viewer.findViewById(R.id.videoView);
        // MediaController keeps its next and previous listeners in private fields, so reflection
        // fetches them to press the buttons without a drawn controller.
        MediaController controller = ReflectionHelpers.getField(video, "mMediaController");
        View.OnClickListener next = ReflectionHelpers.getField(controller, "mNextListener");
        View.OnClickListener previous = ReflectionHelpers.getField(controller, "mPrevListener");
        // The tapped cell at index 2 plays recentVideos entry 2; next from the last entry wraps to
        // 0, previous from 0 wraps back to 2, and previous again gives 1.
        assertPlaying(video, 2);
        next.onClick(null);
        assertPlaying(video, 0);
        previous.onClick(null);
        assertPlaying(video, 2);
        previous.onClick(null);
        assertPlaying(video, 1);

        viewer.shareButton.performClick();
        // Share and save act on the video now playing, index 1, not on the one tapped.
        assertSent(viewer, StatusFileScanner.recentVideos.get(1), "video/*");
        viewer.saveButton.performClick();
        assertEquals(viewer.getString(R.string.story_saved), ShadowToast.getTextOfLatestToast());
        assertListedAsSaved(StatusFileScanner.recentVideos.get(1), 1);
    }

    @Test
    public void savedVideoShownIsDeletedOnlyWhenTheUserSaysYes() throws Exception {
        Screens.file(Screens.saved(), "a.mp4");
        Screens.file(Screens.saved(), "b.mp4");
        VideoViewerActivity viewer = Screens.tap(Screens.openStories(Screens.SAVED), 1, 1, VideoViewerActivity.class);
        // The files are taken from the scanner list after the screen opened, so shown and other
        // match the cells by position, whatever their names.
        File shown = StatusFileScanner.statusVideos.get(1);
        File other = StatusFileScanner.statusVideos.get(0);
        assertDeletes(viewer.saveButton, "Delete video", shown);
        assertTrue(other.exists());
        // Only the shown video is removed: the other stays on disk and moves to index 0 of the
        // list, and the adapter counts one.
        assertEquals(1, GridHolder.statusVideoAdapter.getCount());
        assertEquals(other, StatusFileScanner.statusVideos.get(0));
        assertTrue(viewer.isFinishing());
    }

    private static void assertPlaying(VideoView video, int position) {
        assertEquals(StatusFileScanner.recentVideos.get(position).getPath(), shadowOf(video).getVideoPath());
        // START is the shadow's state after the view was told to start playing.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    private static void assertSent(android.app.Activity viewer, File file, String type) {
        Intent send = shadowOf(viewer.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // The stream extra must be the file Uri of this very file.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** The saved screen, opened anew, lists the copy on its page. */
    private static void assertListedAsSaved(File original, int page) {
        File copy = new File(Screens.saved(), original.getName());
        assertTrue(copy.exists());
        // A new Home opens a new saved screen, so the adapter checked here was built after the
        // save.
        StoriesActivity saved = Screens.openStories(Screens.SAVED);
        ViewGroup pager = saved.findViewById(R.id.container);
        assertTrue(((MediaAdapter) ((RecyclerView) pager.getChildAt(page)).getAdapter()).files.contains(copy));
    }

    /** "No" keeps the file; "yes" deletes it. */
    private static void assertDeletes(View deleteButton, String title, File file) {
        deleteButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dialog's button handler run before the file is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(file.exists());
        deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
    }
}
