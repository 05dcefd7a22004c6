/*
 * Shows one image file, taken from the "path" intent extra, with a share button and a second
 * button whose role depends on StatusFileScanner.filter. When the filter is "recent", that button
 * saves a copy through GridHolder.saveMedia. For any other filter it becomes a delete button:
 * after a confirm dialog it deletes the file, rescans status media, refreshes the shared image
 * grid and closes the viewer.
 */
package com.solberex.activity;

import a.b.c.g;
import a.b.c.h;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import app.ui.gallery.GridHolder;
import app.storage.StatusFileScanner;

import com.github.chrisbanes.photoview.PhotoView;
import com.whatsstatus.scan.manager.R;

import java.io.File;
import java.io.IOException;

public class ImageViewerActivity extends h {
    public PhotoView photoView;
    public ImageView shareButton;
    public ImageView saveButton;
    /**
     * File path from the "path" extra; the display, share and delete actions all use it.
     */
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q().f();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
        setContentView(R.layout.i_activity_image_viewer);
        saveButton = findViewById(R.id.ivSave);
        shareButton = findViewById(R.id.ivShare);

        // If the intent has no extras bundle, the NullPointerException only shows a toast and
        // setup goes on with imagePath still null.
        try{
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            imagePath = extras.getString("path");
        }catch (NullPointerException e){
            Toast.makeText(this, getString(R.string.imageviewer_error), Toast.LENGTH_SHORT).show();
        }

        photoView = findViewById(R.id.imageviewer);
        photoView.setImageURI(Uri.parse(imagePath));

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares with type flag 'i'; the video viewer passes 'v' to the same method.
                GridHolder.shareMedia(new File(imagePath), getApplicationContext(), 'i');
            }
        });
        // The icon is swapped for any filter other than "recent"; the click handler below tests
        // the same condition, so the icon and the action match.
        if( !StatusFileScanner.filter.equals("recent") )
            saveButton.setImageResource(R.drawable.iv_delete);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter is read again at click time, not captured at creation.
                if( StatusFileScanner.filter.equals("recent") ){
                    try {
                        GridHolder.saveMedia(new File(imagePath));
                        Toast.makeText(getApplicationContext(),getString(R.string.story_saved), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(getApplicationContext(),getString(R.string.saving_failed), Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    // Builds the confirm dialog field by field: the title and message are set,
                    // deleteListener is stored next to the system "yes" label and null next to the
                    // "no" label.
                    g.a_2 builder = new g.a_2(ImageViewerActivity.this);
                    AlertController.b_2 params = builder.a_4;
                    params.e = "Delete photo";
                    params.g = "Are you sure you want to delete this photo?";
                    DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Rebuilds the File from imagePath, so the file deleted is the one
                            // shown in this viewer.
                            File file = new File(imagePath);
                            file.delete();
                            // After the delete, the media is rescanned and the shared grid's
                            // adapter is set again, so the grid behind this screen no longer lists
                            // the file; finish then closes the viewer.
                            StatusFileScanner.loadStatusMedia();
                            GridHolder.statusImageAdapter.a_4.b();
                            GridHolder.statusImageGrid.setAdapter(GridHolder.statusImageAdapter);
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

    @Override
    public boolean u() {
        // Routes to onBackPressed and reports true.
        onBackPressed();
        return true;
    }
}
