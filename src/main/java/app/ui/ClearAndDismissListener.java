/*
 * Click handler that empties the Home activity's container layout and then dismisses the given
 * dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.solberex.Home;

public class ClearAndDismissListener implements View.OnClickListener {
	public final Home activity;
	public final Dialog dialog;

	public ClearAndDismissListener(Home ctx, Dialog dialog) {
		this.activity = ctx;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		activity.containerLayout.removeAllViews();
		dialog.dismiss();
	}
}
