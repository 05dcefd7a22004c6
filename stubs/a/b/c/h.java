package a.b.c;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import a.k.a.j;

/**
 * Stand-in for the shrunk app-compat activity: a plain framework activity with the calls the
 * screens make on it.
 */
public class h extends Activity {

    /** The action bar of the window, or of the toolbar set by {@link #x(Toolbar)}. */
    public a q() {
        return new a(getActionBar());
    }

    /** The delegate that installs a toolbar. */
    public h p() {
        return this;
    }

    /** Makes the toolbar the action bar of this screen. */
    public void x(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The fragment manager of this screen. */
    public j l() {
        return new j(this);
    }

    /** Runs when up is pressed; true when it was handled. */
    public boolean u() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && u()) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
