package app.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.StatusFileScanner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Holds the grids and adapters of the status screens, and shares and saves their files.
 */
public class GridHolder {
	public static RecyclerView recentImageGrid;
	public static MediaAdapter recentImageAdapter;
	public static RecyclerView statusImageGrid;
	public static MediaAdapter statusImageAdapter;
	public static RecyclerView recentVideoGrid;
	public static MediaAdapter recentVideoAdapter;
	public static RecyclerView statusVideoGrid;
	public static MediaAdapter statusVideoAdapter;

	/**
	 * Sends the file to another app; a type of 'i' sends an image, any other value a video. The
	 * context may be the application's, so the send starts a new task.
	 */
	public static void shareMedia(File file, Context context, char type) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(type == 'i' ? "image/*" : "video/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Copies the file into the saved folder, then rescans it so that the saved screen lists the copy.
	 */
	public static void saveMedia(File file) throws IOException {
		File savedFolder = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsAppStatusSaved");
		savedFolder.mkdirs();
		Files.copy(file.toPath(), new File(savedFolder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		StatusFileScanner.loadStatusMedia();
	}
}
