/*
 * Scans two fixed folders under external storage and sorts their files into static image and video
 * lists that the grid fragments and adapters read directly. Each load method clears and refills
 * its lists in place, so an adapter holding a list sees new contents without being recreated.
 */
package app.storage;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class StatusFileScanner {
	public static ArrayList<File> statusImages = new ArrayList<>();
	public static ArrayList<File> statusVideos = new ArrayList<>();
	public static ArrayList<File> recentImages = new ArrayList<>();
	public static ArrayList<File> recentVideos = new ArrayList<>();
	/**
	 * Read by the grid fragments: "recent" selects the recent lists, anything else the saved ones.
	 */
	public static String filter;

	public static void loadStatusMedia() {
		statusImages.clear();
		statusVideos.clear();

		File statusFolder = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsAppStatusSaved");
		// A missing folder is created, and a null listing leaves the lists empty rather than
		// failing.
		if (!statusFolder.exists()) {
			statusFolder.mkdirs();
		}
		File[] statusFiles = statusFolder.listFiles();

		if (statusFiles != null) {
			for (File statusFile : statusFiles) {
				// Case-sensitive checks: ".jpg" files are images, ".gif" and ".mp4" go to the
				// video list, all else is skipped.
				if (statusFile.getName().endsWith(".jpg")) {
					if (!statusImages.contains(statusFile)) {
						statusImages.add(statusFile);
					}
				} else if (statusFile.getName().endsWith(".gif") || statusFile.getName().endsWith(".mp4")) {
					if (!statusVideos.contains(statusFile)) {
						statusVideos.add(statusFile);
					}
				}
			}
		}

	}

	public static void loadRecentMedia() {
		recentImages.clear();
		recentVideos.clear();

		File recentFolder = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses");
		if (!recentFolder.exists()) {
			recentFolder.mkdirs();
		}
		File[] recentFiles = recentFolder.listFiles();

		if (recentFiles != null) {
			for (File recentFile : recentFiles) {
				if (recentFile.getName().endsWith(".jpg")) {
					if (!recentImages.contains(recentFile)) {
						recentImages.add(recentFile);
					}
				} else if (recentFile.getName().endsWith(".gif") || recentFile.getName().endsWith(".mp4")) {
					if (!recentVideos.contains(recentFile)) {
						recentVideos.add(recentFile);
					}
				}
			}
		}

	}
}
