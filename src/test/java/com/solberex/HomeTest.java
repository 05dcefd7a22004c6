/*
 * Drives Home under Robolectric: each button must start its screen, the stories buttons must leave
 * their filter in StatusFileScanner, and Back must show a dialog whose cancel keeps the activity
 * while its exit finishes it.
 */
package com.solberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import app.storage.StatusFileScanner;

import com.solberex.activity.StoriesActivity;
import com.whatsstatus.scan.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void buttonsOpenTheirScreensAndBackAsksToExit() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();

        home.findViewById(R.id.openWeb).performClick();
        // getNextStartedActivity takes the intent off the queue, so each check reads the start
        // caused by the click just before it.
        assertEquals(WhatsScan.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.openRecent).performClick();
        assertEquals(StoriesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("recent", StatusFileScanner.filter);
        home.findViewById(R.id.openSaved).performClick();
        assertEquals(StoriesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("saved", StatusFileScanner.filter);

        home.onBackPressed();
        // Home keeps no reference to its dialog, so the latest one Robolectric saw is the one to
        // drive; a second Back builds a new dialog, which is why it is looked up again below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, home.containerLayout.getChildCount());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }
}
