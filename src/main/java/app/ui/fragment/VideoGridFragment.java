/*
 * Builds a three-column grid of status videos: StatusFileScanner.filter picks recent or saved
 * files, and the grid and its adapter are stored in GridHolder's static fields.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.gallery.GridHolder;
import app.ui.gallery.MediaAdapter;
import app.storage.StatusFileScanner;

import com.whatsstatus.scan.manager.R;

public class VideoGridFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.st_video_image_fragment, container, false);

		if (StatusFileScanner.filter.equals("recent")) {
			GridHolder.recentVideoGrid = view.findViewById(R.id.videoImageRecyclerView);
			GridHolder.recentVideoGrid.setHasFixedSize(true);
			GridHolder.recentVideoGrid.setLayoutManager(new GridLayoutManager(e(), 3));

			// A scan runs only while the video list is empty, and each scan also clears and
			// refills the matching image list, so a folder with no videos rescans images every
			// time this view is created.
			if (StatusFileScanner.recentVideos.isEmpty()) {
				StatusFileScanner.loadRecentMedia();
			}

			GridHolder.recentVideoAdapter = new MediaAdapter(StatusFileScanner.recentVideos, j(), 'v');
			GridHolder.recentVideoGrid.setAdapter(GridHolder.recentVideoAdapter);

		} else {

			GridHolder.statusVideoGrid = view.findViewById(R.id.videoImageRecyclerView);
			GridHolder.statusVideoGrid.setHasFixedSize(true);
			GridHolder.statusVideoGrid.setLayoutManager(new GridLayoutManager(e(), 3));
			if (StatusFileScanner.statusVideos.isEmpty()) {
				StatusFileScanner.loadStatusMedia();
			}
			// Type 'v' makes the adapter use the video item layout and open the video viewer on
			// click.
			GridHolder.statusVideoAdapter = new MediaAdapter(StatusFileScanner.statusVideos, j(), 'v');
			GridHolder.statusVideoGrid.setAdapter(GridHolder.statusVideoAdapter);
		}

		return view;
	}
}
