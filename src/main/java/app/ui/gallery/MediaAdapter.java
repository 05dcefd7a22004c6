/*
 * Feeds a list of media files to a RecyclerView as thumbnail items, with type 'i' for images and
 * any other value for videos. With an empty list, getItemCount reports one item,
 * onCreateViewHolder inflates a warning layout for it and onBindViewHolder leaves it unbound; a
 * null list shows nothing. Bound items load a thumbnail from the file path and get a click
 * listener that opens the matching viewer for that position.
 */
package app.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.glide.GlideRequest;
import app.ui.glide.GlideRequests;

import b.b.a.h;
import b.b.a.m.w.c.i;
import b.b.a.m.w.c.l;

import com.whatsstatus.scan.manager.R;

import java.io.File;
import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter {
	public ArrayList<File> files = new ArrayList<>();
	public Context context;
	public char type;

	public class MediaViewHolder extends RecyclerView.ViewHolder {
		public ImageView thumbnail;

		public MediaViewHolder(LinearLayout v) {
			super(v);
			this.thumbnail = v.findViewById(R.id.vvr);
		}
	}

	public MediaAdapter(ArrayList<File> myDataset, Context context, char type) {
		this.files = myDataset;
		this.context = context;
		this.type = type;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LinearLayout v;
		// The layout is chosen from the list's state when a holder is created, not per position,
		// since no view types are reported.
		if (this.files == null || this.files.isEmpty()) {
			v = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.st_empty_warning, parent, false);
		} else if (this.type == 'i') {
			v = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.st_recyclerview_image_item, parent, false);
		} else {
			v = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.st_recyclerview_video_item, parent, false);
		}
		return new MediaViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MediaViewHolder vh = (MediaViewHolder) holder;
		if (files != null && !files.isEmpty()) {
			if (this.type == 'i') {
				// Both branches build the same thumbnail request from the file path with 350
				// passed for both sizes; only the click listener differs.
				GlideRequests requests = (GlideRequests) b.b.a.c_2.d(this.context);
				h request = requests.s();
				request.E(this.files.get(position).getPath());
				b.b.a.q.a_2 options = ((GlideRequest) request).H(350, 350);
				((GlideRequest) options.u(l.c, new i())).C(vh.thumbnail);
				vh.thumbnail.setOnClickListener(new OpenImageListener(this, position));
			} else {
				GlideRequests requests = (GlideRequests) b.b.a.c_2.d(this.context);
				h request = requests.s();
				request.E(this.files.get(position).getPath());
				b.b.a.q.a_2 options = ((GlideRequest) request).H(350, 350);
				((GlideRequest) options.u(l.c, new i())).C(vh.thumbnail);
				vh.thumbnail.setOnClickListener(new OpenVideoListener(this, position));
			}
		}
	}

	@Override
	public int getItemCount() {
		if (this.files != null) {
			if (this.files.isEmpty()) {
				// One row for the empty-list warning.
				return 1;
			}
			return this.files.size();
		}
		return 0;
	}
}
