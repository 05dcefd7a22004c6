/*
 * Click handler that opens VideoViewerActivity for one adapter position, sending only the list
 * index under the "position" extra rather than a file path.
 */
package app.ui.gallery;

import android.content.Intent;
import android.view.View;

import com.solberex.activity.VideoViewerActivity;

public class OpenVideoListener implements View.OnClickListener {
	public final MediaAdapter adapter;
	public final int position;

	public OpenVideoListener(MediaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, VideoViewerActivity.class);
		intent.putExtra("position", this.position);
		adapter.context.startActivity(intent);
	}
}
