/*
 * Plays status videos from a shared list, chosen by StatusFileScanner.filter as recentVideos or
 * statusVideos, starting at the "position" intent extra. The media controller's next and previous
 * buttons step through the list and wrap around at both ends. Share, save and delete act on
 * whichever video is current at that moment. As in the image viewer, the second button saves when
 * the filter is "recent"; otherwise it deletes the current video, rescans status media, refreshes
 * the shared video grid and closes.
 */
package com.solberex.activity;

import a.b.c.g;
import a.b.c.h;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertController;

import app.ui.gallery.GridHolder;
import app.storage.StatusFileScanner;

import com.whatsstatus.scan.manager.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VideoViewerActivity extends h {
    /**
     * Static and reassigned in every onCreate to one of the scanner's lists; it holds a reference
     * to that list, not a copy.
     */
    public static ArrayList<File> videoFiles;
    public ImageView shareButton;
    public ImageView saveButton;
    /**
     * Index into videoFiles; prev/next change it, so later share, save or delete calls use the
     * video now playing.
     */
    public int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q().f();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }

        setContentView(R.layout.activity_video_viewer);
        saveButton = findViewById(R.id.ivSave);
        shareButton = findViewById(R.id.ivShare);
        videoFiles = StatusFileScanner.filter.equals("recent") ? StatusFileScanner.recentVideos : StatusFileScanner.statusVideos;

        try{
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // getInt gives 0 when the key is missing; when the extras bundle is missing, a toast
            // is shown and playback starts from index 0.
            currentPosition = extras.getInt("position");

        }catch (NullPointerException e){
            Toast.makeText(this, getString(R.string.imageviewer_error), Toast.LENGTH_SHORT).show();
        }

        final VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoPath(videoFiles.get(currentPosition).getPath());
        MediaController mediaController = new MediaController(this,false);
        videoView.setMediaController(mediaController);
        videoView.setFitsSystemWindows(true);
        // A timeout of 0 keeps the controller on screen until it is hidden explicitly.
        mediaController.show(0);
        mediaController.setVisibility(View.VISIBLE);
        mediaController.setAnchorView(videoView);
        videoView.start();

        mediaController.setPrevNextListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next button: from the last index it wraps to 0, for example from 2 to 0 when the
                // list has three files; otherwise it moves forward by one.
                if(videoFiles.size()-1 == currentPosition){
                    currentPosition = 0;
                    videoView.setVideoPath(videoFiles.get(0).getPath());
                }
                else{
                    videoView.setVideoPath(videoFiles.get(++currentPosition).getPath());
                }
                // setVideoPath does not begin playback on its own, so start is called after every
                // switch.
                videoView.start();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous button: from index 0 it wraps to size-1, for example to 2 when the list
                // has three files; otherwise it moves back by one.
                if(0 == currentPosition){
                    currentPosition = videoFiles.size()-1;
                    videoView.setVideoPath(videoFiles.get(currentPosition).getPath());
                }
                else{
                    videoView.setVideoPath(videoFiles.get(--currentPosition).getPath());
                }
                videoView.start();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GridHolder.shareMedia(videoFiles.get(currentPosition), getApplicationContext(), 'v');
            }
        });

        // The icon is swapped for any filter other than "recent", matching the check in the click
        // handler below.
        if( !StatusFileScanner.filter.equals("recent") )
            saveButton.setImageResource(R.drawable.iv_delete);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( StatusFileScanner.filter.equals("recent") ){
                    try {
                        GridHolder.saveMedia(videoFiles.get(currentPosition));
                        Toast.makeText(getApplicationContext(),getString(R.string.story_saved), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(getApplicationContext(),getString(R.string.saving_failed), Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    // Same confirm dialog as the image viewer: deleteListener is stored next to
                    // the system "yes" label and null next to "no".
                    g.a_2 builder = new g.a_2(VideoViewerActivity.this);
                    AlertController.b_2 params = builder.a_4;
                    params.e = "Delete video";
                    params.g = "Are you sure you want to delete this video?";
                    DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes the video at the current index, which may be one reached
                            // through prev/next rather than the one first opened.
                            File file = videoFiles.get(currentPosition);
                            file.delete();
                            // Rescans and sets the shared video grid's adapter again so the
                            // deleted file leaves the grid, then closes the viewer.
                            StatusFileScanner.loadStatusMedia();
                            GridHolder.statusVideoAdapter.a_4.b();
                            GridHolder.statusVideoGrid.setAdapter(GridHolder.statusVideoAdapter);
                            finish();
                        }
                    };
                    params.h = params.a.getText(android.R.string.yes);
                    params.i = deleteListener;
                    params.j = params.a.getText(android.R.string.no);
                    params.k = null;
                    params.c = android.R.drawable.ic_dialog_alert;
                    builder.a().show();
                }
            }
        });

    }

}
