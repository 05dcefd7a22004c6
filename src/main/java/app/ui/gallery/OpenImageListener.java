/*
 * Click handler that opens ImageViewerActivity for one adapter position, passing that file's path
 * under the "path" extra.
 */
package app.ui.gallery;

import android.content.Intent;
import android.view.View;

import com.solberex.activity.ImageViewerActivity;

public class OpenImageListener implements View.OnClickListener {
	public final MediaAdapter adapter;
	public final int position;

	public OpenImageListener(MediaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.context, ImageViewerActivity.class);
		// The file is looked up at click time, so it reflects the adapter's list then, not at
		// binding.
		intent.putExtra("path", this.adapter.files.get(this.position).getPath());
		this.adapter.context.startActivity(intent);
	}
}
