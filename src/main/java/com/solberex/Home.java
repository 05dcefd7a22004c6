/*
 * Entry screen of the app: its three buttons start the web page screen or the stories screen, and
 * Back asks before leaving. The two stories buttons share openStories, which writes the chosen
 * filter to the static StatusFileScanner.filter before starting StoriesActivity, so the stories
 * screen sees the filter of the last button pressed.
 */
package com.solberex;

import a.b.c.h;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.storage.StatusFileScanner;
import app.ui.ClearAndDismissListener;
import app.ui.FinishActivityListener;

import com.solberex.activity.StoriesActivity;
import com.whatsstatus.scan.manager.R;

public class Home extends h {
    /** The container of the exit dialog's message. */
    public ViewGroup containerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        findViewById(R.id.openWeb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, WhatsScan.class));
            }
        });
        findViewById(R.id.openRecent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStories("recent");
            }
        });
        findViewById(R.id.openSaved).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStories("saved");
            }
        });
    }

    /**
     * The filter travels in a static field, not in the intent, so it must be written before
     * startActivity and stays until another call replaces it.
     */
    public void openStories(String filter) {
        StatusFileScanner.filter = filter;
        startActivity(new Intent(this, StoriesActivity.class));
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        // Reassigned on each Back press, so the field points at the newest dialog's container.
        containerLayout = dialog.findViewById(R.id.exitContainer);
        dialog.findViewById(R.id.exit).setOnClickListener(new FinishActivityListener(this));
        dialog.findViewById(R.id.cancel).setOnClickListener(new ClearAndDismissListener(this, dialog));
        dialog.show();
    }
}
