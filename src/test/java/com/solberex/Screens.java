package com.solberex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import app.storage.StatusFileScanner;

import com.solberex.activity.StoriesActivity;
import com.whatsstatus.scan.manager.R;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the screen tests share: the status folders, their files, and screens opened as the app opens them. */
final class Screens {

    static File recent() {
        return folder("/WhatsApp/Media/.Statuses");
    }

    static File saved() {
        return folder("/WhatsAppStatusSaved");
    }

    private static File folder(String path) {
        File folder = new File(Environment.getExternalStorageDirectory() + path);
        folder.mkdirs();
        return folder;
    }

    /** Empties the scanner's lists, which outlive a test. */
    static void reset() {
        StatusFileScanner.recentImages.clear();
        StatusFileScanner.recentVideos.clear();
        StatusFileScanner.statusImages.clear();
        StatusFileScanner.statusVideos.clear();
    }

    /** A picture 600 wide and 400 high, in one colour, written as JPEG. */
    static File jpg(File folder, String name, int color) throws IOException {
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static File file(File folder, String name) throws IOException {
        File file = new File(folder, name);
        file.createNewFile();
        return file;
    }

    /** Home, with the button of the filter pressed, and the stories screen it opens. */
    static StoriesActivity openStories(int button) {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(button).performClick();
        return next(home, StoriesActivity.class);
    }

    /** Builds the activity that the given one started last, with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the tab of the page and taps the thumbnail of the item; the viewer that it starts. */
    static <T extends Activity> T tap(StoriesActivity stories, int page, int item, Class<T> viewer) {
        ((ViewGroup) stories.findViewById(R.id.tabs)).getChildAt(page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup grid = (ViewGroup) ((ViewGroup) stories.findViewById(R.id.container)).getChildAt(page);
        grid.getChildAt(item).findViewById(R.id.vvr).performClick();
        return next(stories, viewer);
    }

    static final int RECENT = R.id.openRecent;
    static final int SAVED = R.id.openSaved;
}
