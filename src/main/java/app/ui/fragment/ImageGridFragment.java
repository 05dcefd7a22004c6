/*
 * Builds a three-column grid of status images, picking the recent or saved image list by
 * StatusFileScanner.filter and storing the grid and its adapter in GridHolder's static fields.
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

public class ImageGridFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.st_video_image_fragment, container, false);

		// filter must be set before this view is created; a null value throws here.
		if (StatusFileScanner.filter.equals("recent")) {
			GridHolder.recentImageGrid = view.findViewById(R.id.videoImageRecyclerView);
			GridHolder.recentImageGrid.setLayoutManager(new GridLayoutManager(e(), 3));
			// Scanning runs only when the list is empty, so a non-empty list is reused as is;
			// loadRecentMedia also refills the recent video list.
			if (StatusFileScanner.recentImages.isEmpty()) {
				StatusFileScanner.loadRecentMedia();
			}
			GridHolder.recentImageAdapter = new MediaAdapter(StatusFileScanner.recentImages, j(), 'i');
			GridHolder.recentImageGrid.setAdapter(GridHolder.recentImageAdapter);

		} else {

			GridHolder.statusImageGrid = view.findViewById(R.id.videoImageRecyclerView);
			GridHolder.statusImageGrid.setHasFixedSize(true);
			GridHolder.statusImageGrid.setLayoutManager(new GridLayoutManager(e(), 3));
			if (StatusFileScanner.statusImages.isEmpty()) {
				StatusFileScanner.loadStatusMedia();
			}
			GridHolder.statusImageAdapter = new MediaAdapter(StatusFileScanner.statusImages, j(), 'i');
			GridHolder.statusImageGrid.setAdapter(GridHolder.statusImageAdapter);
		}

		return view;
	}
}
