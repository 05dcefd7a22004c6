/*
 * Tests WhatsScan as opened from Home's web button. It checks the page loaded and its WebView
 * settings, and that pause and resume are passed on to the WebView. It also checks how a page's
 * camera and microphone requests are answered from their origin and the runtime permissions held,
 * and how a chosen file is returned to the page. The set-up takes the chrome client from the
 * WebView's shadow, so each test calls its callbacks directly as the page would.
 */
package com.solberex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.whatsstatus.scan.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WhatsScanTest {
    private WhatsScan scan;
    private WebChromeClient chrome;
    /**
     * Set by the fake request's grant or deny; stays null when the screen asks the user instead.
     */
    private String answer;

    @Before
    public void openFromHome() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.openWeb).performClick();
        scan = Screens.next(home, WhatsScan.class);
        chrome = shadowOf(scan.webView).getWebChromeClient();
    }

    @Test
    public void loadsTheStartPageWithItsSettings() {
        String url = shadowOf(scan.webView).getLastLoadedUrl();
        assertEquals(scan.startUrl, url);
        // The start URL is the https web page followed by the device language, such as en for an
        // English locale.
        assertTrue(url.startsWith("https://web.whatsapp.com/") && url.endsWith("/" + Locale.getDefault().getLanguage()));
        WebSettings settings = scan.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled());
        assertEquals(scan.userAgent, settings.getUserAgentString());
        // Pinch zoom is on while the on-screen zoom buttons stay hidden.
        assertTrue(settings.getBuiltInZoomControls() && !settings.getDisplayZoomControls());
        assertFalse(scan.getActionBar().isShowing());
        assertEquals(scan.getColor(R.color.whatscolor), scan.getWindow().getStatusBarColor());

        ShadowInstrumentation.getInstrumentation().callActivityOnPause(scan);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(scan);
        assertTrue(shadowOf(scan.webView).wasOnPauseCalled() && shadowOf(scan.webView).wasOnResumeCalled());
    }

    @Test
    public void answersPermissionRequestsByOriginAndHeldPermissions() {
        String video = PermissionRequest.RESOURCE_VIDEO_CAPTURE;
        String audio = PermissionRequest.RESOURCE_AUDIO_CAPTURE;
        // A foreign origin is denied, and so is plain http on the right host even for a resource
        // needing no permission, so the scheme is part of the match.
        assertEquals("denied", ask("https://evil.example", video));
        assertEquals("denied", ask("http://web.whatsapp.com", "other"));
        // With neither permission held, a video request asks the user with code 203, and a denied
        // reply makes the screen deny the page.
        assertEquals("asked 203", ask("https://web.whatsapp.com", video));
        reply(PackageManager.PERMISSION_DENIED);
        assertEquals("denied", answer);
        assertEquals("asked 202", ask("https://web.whatsapp.com", audio));
        reply(PackageManager.PERMISSION_DENIED);
        assertEquals("denied", answer);
        // An unlisted resource from the right origin is granted at once without asking.
        assertEquals("granted", ask("https://web.whatsapp.com", "other"));

        shadowOf(scan.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the microphone held, video still asks, now with code 201, and a granted reply
        // grants the page; audio then needs no asking.
        assertEquals("asked 201", ask("https://web.whatsapp.com", video));
        reply(PackageManager.PERMISSION_GRANTED);
        assertEquals("granted", answer);
        assertEquals("granted", ask("https://web.whatsapp.com", audio));

        shadowOf(scan.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals("granted", ask("https://web.whatsapp.com", video));

        shadowOf(scan.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // With the camera held but the microphone withdrawn, the video request asks again with 202
        // and names only RECORD_AUDIO, so only missing permissions are requested.
        assertEquals("asked 202", ask("https://web.whatsapp.com", video));
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(scan).getLastRequestedPermission().requestedPermissions);
    }

    /** The permission screen's answer to the last request, given to each permission it asked for. */
    private void reply(int result) {
        // Each asked permission gets the same result, delivered as the result of the permission
        // activity Robolectric recorded as started.
        String[] asked = shadowOf(scan).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** What the screen did with a page's request: granted, denied, or asked with a request code. */
    private String ask(String origin, String resource) {
        answer = null;
        // Comparing the last request object before and after the callback tells whether the screen
        // asked; a new one with no grant or deny means it did, and its request code is returned.
        PermissionsRequest before = shadowOf(scan).getLastRequestedPermission();
        chrome.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(origin); }
            public String[] getResources() { return new String[]{resource}; }
            public void grant(String[] resources) { answer = "granted"; }
            public void deny() { answer = "denied"; }
        });
        PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        return answer == null && asked != before ? "asked " + asked.requestCode : answer;
    }

    @Test
    public void handsThePickedFileOrNullToThePage() {
        // The lambda cannot assign a local, so it writes into this one-slot array.
        final Uri[][] received = new Uri[1][];
        final Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return chooser; }
        };
        assertTrue(chrome.onShowFileChooser(scan.webView, value -> received[0] = value, params));
        // The callback returns true and starts the chooser for a result with code 200.
        assertEquals(200, shadowOf(scan).getNextStartedActivityForResult().requestCode);

        Uri picked = Uri.parse("content://files/photo.jpg");
        shadowOf(scan).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // An OK result with data comes back as a one-element array holding the picked Uri.
        assertArrayEquals(new Uri[]{picked}, received[0]);

        shadowOf(scan).receiveResult(chooser, Activity.RESULT_CANCELED, new Intent());
        // A cancelled result hands null to the page.
        assertNull(received[0]);
    }
}
