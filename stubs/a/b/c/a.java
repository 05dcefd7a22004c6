package a.b.c;

import android.app.ActionBar;

/** Stand-in for the shrunk app-compat action bar: hands on to the framework's action bar. */
public class a {
    public final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** Hides the bar. */
    public void f() {
        bar.hide();
    }

    /** Shows the up arrow. */
    public void n(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    /** Shows home. */
    public void o(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }
}
