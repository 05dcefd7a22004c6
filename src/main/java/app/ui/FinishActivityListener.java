/*
 * Click handler that finishes the Home activity it was constructed with.
 */
package app.ui;

import android.view.View;

import com.solberex.Home;

public class FinishActivityListener implements View.OnClickListener {
	public final Home activity;

	public FinishActivityListener(Home ctx) {
		this.activity = ctx;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
