/*
 * Hosts a WebView that loads a start URL built from a fixed address plus the device's default
 * language code, and presents itself to the server with a desktop browser user agent. The chrome
 * client links two web requests to the app, and both finish asynchronously. A media-capture
 * permission request is accepted only from an https page on the start URL's host; it is held in
 * permissionRequest until onRequestPermissionsResult grants or denies it. A file chooser request
 * is held in filePathCallback until onActivityResult with request code 200 delivers the picked
 * URI. The WebView is paused and resumed along with the activity.
 */
package com.solberex;

import a.b.c.h;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.whatsstatus.scan.manager.R;

import java.util.Locale;

public class WhatsScan extends h {
    public WebView webView;
    /**
     * Set by onShowFileChooser and answered in onActivityResult; while it is null, every activity
     * result is ignored.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Web permission request waiting on the runtime permission dialog; onRequestPermissionsResult
     * settles it and then sets it back to null.
     */
    public PermissionRequest permissionRequest;

    public final Activity activity = this;
    public String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/73.0.3683.75 Safari/537.36";
    /**
     * Adds the OS release string; on a device reporting release "13" this reads "Linux; U; Android
     * 13".
     */
    public static final String platformInfo = "Linux; U; Android " + Build.VERSION.RELEASE;
    public static final String sharedPlatformInfo = platformInfo;
    /**
     * Asked for together, under request code 203, only when neither permission is held yet.
     */
    public static final String[] mediaPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * The default locale's language code becomes the last path segment, for example "en" for an
     * English locale; isStartOrigin reads only the host of this URL.
     */
    public String startUrl = "https://web.whatsapp.com/\ud83c\udf10/"+Locale.getDefault().getLanguage();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // With no pending file callback there is nothing to answer, so the result is dropped
        // whatever its request code.
        if(filePathCallback == null)return;

        switch(requestCode) {
            case 200:
                // A cancelled picker, or a result with no data URI, answers null so the page's
                // chooser ends with no file selected.
                if(resultCode != RESULT_CANCELED && data.getData() != null) {
                    Uri[] uris = {data.getData()};
                    filePathCallback.onReceiveValue(uris);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                break;
            default:
                Log.d("WAWEBTOGO", "Got activity result with unknown request code " + requestCode +  " - " + data.toString());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whats_scan);
        q().f();
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.whatscolor));
        }

        webView = findViewById(R.id.webview);
        webView.loadUrl(startUrl);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        // Replaces the WebView's default user agent, so the server sees the desktop browser string
        // above instead of a mobile one.
        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // A request from any other host, or from a non-https page, is denied at once and
                // never stored, so a later permission result cannot grant it.
                if (!isStartOrigin(request.getOrigin())) {
                    request.deny();
                    return;
                }
                // Stored before any runtime permission dialog is shown, so that
                // onRequestPermissionsResult can settle this same request.
                permissionRequest = request;
                // Only the first requested resource picks the branch; the grant in every branch
                // passes all resources the page listed. Request codes: 201 asks for camera only,
                // 202 for microphone only, 203 for both.
                if (request.getResources()[0].equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    // Neither permission held asks for both (203); only camera missing asks for
                    // 201; only microphone missing asks for 202; if both are already held, the
                    // request is granted right away.
                    if ((a.g.c.a_2.a(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) &&
                            (a.g.c.a_2.a(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED)) {
                        a.g.b.a_2.d(activity, mediaPermissions, 203);
                    } else if (a.g.c.a_2.a(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        a.g.b.a_2.d(activity, new String[]{
                                Manifest.permission.CAMERA
                        }, 201);
                    } else if (a.g.c.a_2.a(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                        a.g.b.a_2.d(activity, new String[]{
                                Manifest.permission.RECORD_AUDIO
                        }, 202);
                    } else request.grant(request.getResources());
                }
                else if (request.getResources()[0].equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                    // An audio-only request needs just RECORD_AUDIO: it is granted right away if
                    // held, otherwise asked for under 202.
                    if (a.g.c.a_2.a(activity,
                            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        request.grant(request.getResources());
                    } else {
                        a.g.b.a_2.d(activity, new String[]{
                                Manifest.permission.RECORD_AUDIO
                        }, 202);
                    }
                }
                else {
                    try {
                        // Other resource types are granted without a runtime permission check; a
                        // RuntimeException from grant is logged so it does not escape the
                        // callback.
                        request.grant(request.getResources());
                    } catch (RuntimeException e) {
                        Log.d("WAWEBTOGO", "Granting permissions failed", e);
                    }
                }
            }

            // Enable for Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Kept for onActivityResult; the request code 200 used here must match the case
                // handled there.
                WhatsScan.this.filePathCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, 200);

                // Returning true tells the WebView that the app will invoke the callback itself.
                return true;
            }
        });

        // An empty WebViewClient makes the WebView load navigated links itself instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient() {

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results arrive without a pending request, or with a code outside the 201–203 range used
        // by onPermissionRequest, are left alone.
        if (permissionRequest == null || requestCode < 201 || requestCode > 203) return;
        // Starts false for an empty result array, as after an interrupted dialog, and then ANDs
        // each entry; for example [GRANTED, DENIED] ends false and the request is denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        // Grants the full list of resources the page asked for, not only the permissions approved
        // in this dialog.
        if (granted) permissionRequest.grant(permissionRequest.getResources());
        else permissionRequest.deny();
        // Cleared so that a second result for the same request codes cannot settle it again.
        permissionRequest = null;
    }

    /**
     * Compares hosts without regard to case and requires the https scheme; for example an http
     * origin on the start host, or a null origin, returns false.
     */
    private boolean isStartOrigin(Uri origin) {
        if (origin == null) return false;
        Uri start = Uri.parse(startUrl);
        String startHost = start.getHost();
        return startHost != null
                && startHost.equalsIgnoreCase(origin.getHost())
                && "https".equalsIgnoreCase(origin.getScheme());
    }

    @Override
    public void onPause() {
        // The WebView is paused before the activity itself; on resume the order is reversed.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        webView.onResume();
    }
}
